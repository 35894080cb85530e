/*
 * Shows a photo already chosen for upload as an item in a list. It draws the cropped or original
 * image, sets a leading margin on the first item only, and sends clicks on the thumb image to the
 * ItemClickPresenter passed in by the adapter.
 */
package com.cyvidex.selectpic.takephoto.photo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvidex.dimenconvert.R;
import com.cyvidex.selectpic.databinding.ItemPhotoAlsoSelectBinding;
import com.cyvidex.selectpic.takephoto.recyclerview.adapter.BaseBindingRecyclerViewHolder;
import com.cyvidex.selectpic.takephoto.recyclerview.callback.ItemClickPresenter;

/**
 * description 照片已经预选择状态
 */
public class PhotoPreUploadHolder extends BaseBindingRecyclerViewHolder<ItemPhotoAlsoSelectBinding, PhotoInfo> {
    /**
     * Given by the adapter's setItemClickPresenter. It must be set before a thumb is clicked,
     * because it is called without a null check.
     */
    private ItemClickPresenter presenter;
    private Context context;

    public PhotoPreUploadHolder(@NonNull ViewGroup parent, int layoutId, ItemClickPresenter presenter, Context mContext) {
        super(parent, layoutId);
        this.presenter = presenter;
        this.context = mContext;
    }

    /**
     * 点击事件
     */
    private void handleItemClick(final PhotoInfo data, final int position, View view) {
        // Passes the clicked view, photo and adapter position back, so the presenter can decide
        // what to do with the photo, for example remove it.
        presenter.onItemClick(view, data, position);
    }

    //动态更新margin
    private void updateMargin(int position) {
        // Any failure while reading or setting layout params is caught and ignored, so the image
        // still binds.
        try {
            ViewGroup.LayoutParams layoutParams = ((ItemPhotoAlsoSelectBinding) binding).rootLayout.getLayoutParams();
            if (layoutParams instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) layoutParams;
                // Only the first item gets a start margin, of the dimension R.dimen.e, which sets
                // the row apart from the edge.
                if (position == 0) {
                    lp.setMargins(binding.getRoot().getContext().getResources().getDimensionPixelSize(R.dimen.e), 0, 0, 0);
                } else {
                    // Holders are recycled, so other positions reset the margin to zero. Without
                    // this, a holder reused from position 0 would keep the leading gap.
                    lp.setMargins(0, 0, 0, 0);
                }
                ((ItemPhotoAlsoSelectBinding) binding).rootLayout.setLayoutParams(lp);
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void bindData(PhotoInfo photoInfo, final int position) {
        // getSmartPath shows the crop result when there is one.
        ImageLoader2.loadImage(context, photoInfo.getSmartPath(), ((ItemPhotoAlsoSelectBinding) binding).checkImage);
        // The click listener is set again on each bind, so it always carries the current photo and
        // position.
        updateMargin(position);
        ((ItemPhotoAlsoSelectBinding) binding).thumbImage.setOnClickListener(v -> handleItemClick(photoInfo, position, v));
    }
}
