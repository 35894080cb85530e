/*
 * Creates list holders by view type: READY_ITEM gives a grid photo holder, PRE_UPLOAD_ITEM gives a
 * chosen-photo holder, and ALBUM_ITEM gives an album row holder. The selection manager, click
 * presenter and context it stores are handed to the holders it creates.
 */
package com.cyvidex.selectpic.takephoto.photo;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvidex.selectpic.R;
import com.cyvidex.selectpic.takephoto.recyclerview.adapter.BaseBindingRecyclerViewAdapter;
import com.cyvidex.selectpic.takephoto.recyclerview.callback.ItemClickPresenter;

public class PhotoSelectAdapter extends BaseBindingRecyclerViewAdapter {
    private PhotoSelectManageUtil manageUtil;
    private Context context;
    private ItemClickPresenter presenter;

    public PhotoSelectAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickPresenter(ItemClickPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Must be called before grid holders are created, because each PhotoSelectHolder keeps the
     * manager it was given at construction.
     */
    public void setManageUtil(PhotoSelectManageUtil util) {
        this.manageUtil = util;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type comes from each item's viewType field, so the item class decides which
        // holder draws it.
        switch (viewType) {
            case PhotoSelectItemType.READY_ITEM:

                return new PhotoSelectHolder(parent, R.layout.item_photo_select, manageUtil, context);
            case PhotoSelectItemType.PRE_UPLOAD_ITEM:
                return new PhotoPreUploadHolder(parent, R.layout.o, presenter, context);
            case PhotoSelectItemType.ALBUM_ITEM:
                return new PhotoAlbumHolder(parent, R.layout.l, context);
            default:
        }
        // A view type not listed above falls through to this null return.
        return null;
    }
}
