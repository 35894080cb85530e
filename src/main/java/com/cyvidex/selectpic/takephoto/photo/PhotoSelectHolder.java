/*
 * Draws one photo in the pick grid: it loads the image, then shows the photo's selection number
 * and a mask color. Both come from the PhotoSelectManageUtil passed in at construction. The number
 * shows the photo's 1-based place in the selection. The mask has three states: selected, still
 * selectable, or limit reached.
 */
package com.cyvidex.selectpic.takephoto.photo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.cyvidex.selectpic.R;
import com.cyvidex.selectpic.databinding.ItemPhotoSelectBinding;
import com.cyvidex.selectpic.takephoto.recyclerview.adapter.BaseBindingRecyclerViewHolder;

/**
 * description 照片选择状态
 */
public class PhotoSelectHolder extends BaseBindingRecyclerViewHolder<ItemPhotoSelectBinding, PhotoInfo> {
    private PhotoSelectManageUtil manageUtil;
    private Context context;

    public PhotoSelectHolder(@NonNull ViewGroup parent, int layoutId, PhotoSelectManageUtil util, Context mContext) {
        super(parent, layoutId);
        this.manageUtil = util;
        this.context = mContext;
    }

    /**
     * 更新蒙层状态
     */
    private void updateBackground(PhotoInfo data) {
        // Order matters here: a selected photo keeps the selected color even when the limit is
        // reached, and only unselected photos are dimmed with R.color.d once no more can be
        // chosen.
        if (manageUtil.isSelected(data.getPhotoPath()) != null) {
            ((ItemPhotoSelectBinding) binding).maskView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.e));
        } else if (manageUtil.isCanNextSelect()) {
            ((ItemPhotoSelectBinding) binding).maskView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.f));
        } else {
            ((ItemPhotoSelectBinding) binding).maskView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.d));
        }
    }

    /**
     * 更新选择状态
     */
    private void updateSelectState(PhotoInfo data) {
        // The selected copy is looked up by path, because the grid item itself never stores the
        // selection position.
        PhotoInfo info = manageUtil.isSelected(data.getPhotoPath());
        //选中
        if (info != null) {
            ((ItemPhotoSelectBinding) binding).nameText.setSelected((true));
            ((ItemPhotoSelectBinding) binding).nameText.setText(String.valueOf(info.getPosition()));
        } else {
            ((ItemPhotoSelectBinding) binding).nameText.setSelected((false));
            ((ItemPhotoSelectBinding) binding).nameText.setText("");
        }
        //更新多选框状态
        ((ItemPhotoSelectBinding) binding).nameText.setVisibility(!manageUtil.mBuilder.isMultiple() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void bindData(PhotoInfo photoInfo, final int position) {
        // The mask and counter are recomputed on every bind, so after the selection changes the
        // adapter has to rebind rows for them to update.
        ImageLoader2.loadImage(context, photoInfo.getPhotoPath(), ((ItemPhotoSelectBinding) binding).photoImage);
        updateSelectState(photoInfo);
        updateBackground(photoInfo);
    }
}
