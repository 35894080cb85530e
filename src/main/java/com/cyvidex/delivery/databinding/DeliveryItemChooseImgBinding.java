/*
 * Binds one cell of the image picker grid to its two ImageViews. inflate creates a fresh cell and
 * always passes it through bind. bind requires iv_image and then iv_delete, and throws, naming the
 * first absent id, if either is missing. Each call yields a new holder over the given view.
 */
package com.cyvidex.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.delivery.R;

/**
 * Holds the views of delivery_item_choose_img: one photo cell with its delete mark; the last cell
 * of the grid reuses ivImage as the add button.
 */
public final class DeliveryItemChooseImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivDelete;

  private DeliveryItemChooseImgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage,
      @NonNull ImageView ivDelete) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryItemChooseImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryItemChooseImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the cell layout parameters for that parent
    // while leaving it detached.
    View root = inflater.inflate(R.layout.delivery_item_choose_img, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null in this case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryItemChooseImgBinding bind(@NonNull View rootView) {
    // The first view not found ends the block with its id left in id.
    int id;
    missingId: {
      // Lookup order matters for the error: with both ids missing, the message names iv_image.
      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      // The cell root must be a RelativeLayout or this cast throws.
      return new DeliveryItemChooseImgBinding((RelativeLayout) rootView, ivImage, ivDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
