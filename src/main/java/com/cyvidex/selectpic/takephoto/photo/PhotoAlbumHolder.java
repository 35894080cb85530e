/*
 * Binds one album folder into a list row: its cover image, a selected marker, the photo count and
 * the folder name. The image is loaded through ImageLoader2 with the context given at
 * construction.
 */
package com.cyvidex.selectpic.takephoto.photo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cyvidex.selectpic.databinding.ItemAlbumSelectBinding;
import com.cyvidex.selectpic.takephoto.recyclerview.adapter.BaseBindingRecyclerViewHolder;

public class PhotoAlbumHolder extends BaseBindingRecyclerViewHolder<ItemAlbumSelectBinding, PhotoFolderInfo> {
    private Context context;

    public PhotoAlbumHolder(@NonNull ViewGroup parent, int layoutId, Context mContext) {
        super(parent, layoutId);
        this.context = mContext;
    }

    @Override
    public void bindData(PhotoFolderInfo photoFolderInfo, final int position) {
        // The folder must already have a cover photo with a path, because its path is read here
        // without a check.
        ImageLoader2.loadImage(context, photoFolderInfo.getCoverPhoto().getPhotoPath(), ((ItemAlbumSelectBinding) binding).checkImage);
        // The marker is hidden with GONE rather than INVISIBLE, so it takes no space in the row
        // when the folder is not selected.
        if (photoFolderInfo.isSelected()) {
            ((ItemAlbumSelectBinding) binding).thumbImage.setVisibility(View.VISIBLE);
        } else {
            ((ItemAlbumSelectBinding) binding).thumbImage.setVisibility(View.GONE);
        }
        ((ItemAlbumSelectBinding) binding).countText.setText(photoFolderInfo.getSize());
        ((ItemAlbumSelectBinding) binding).titleText.setText(photoFolderInfo.getFolderName());
    }
}
