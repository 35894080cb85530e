/*
 * Gives typed, non-null access to the seven views of the photo step layout. Both inflate overloads
 * build the view tree and end in bind. bind looks up each child by id in a fixed order and
 * constructs the holder only when all of them exist; otherwise it throws with the first absent id.
 * Fields are set once in the private constructor, so a holder always points into the one tree it
 * was bound from.
 */
package com.cyvidex.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.delivery.R;

/**
 * Holds the views of delivery_fragment_photo, the photo step of the delivery task.
 */
public final class DeliveryFragmentPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvParcels;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private DeliveryFragmentPhotoBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnPrevious, @NonNull RecyclerView rvPhotos, @NonNull TextView tvHint,
      @NonNull TextView tvParcels, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.rvPhotos = rvPhotos;
    this.tvHint = tvHint;
    this.tvParcels = tvParcels;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Every public field is this view or one of its descendants, because bind found them with
    // findViewById on it.
    return rootView;
  }

  @NonNull
  public static DeliveryFragmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout parameters from a container and is left detached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryFragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters for that
    // parent while still returning the layout's own root; the add below is done by hand only when
    // asked.
    View root = inflater.inflate(R.layout.delivery_fragment_photo, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryFragmentPhotoBinding bind(@NonNull View rootView) {
    // The first view not found ends the block with its id left in id.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      Button btnPrevious = rootView.findViewById(id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      RecyclerView rvPhotos = rootView.findViewById(id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_parcels;
      TextView tvParcels = rootView.findViewById(id);
      if (tvParcels == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DeliveryFragmentPhotoBinding((LinearLayout) rootView, btnNext, btnPrevious,
          rvPhotos, tvHint, tvParcels, tvTip, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing tv_tip
    // yields a message ending in id/tv_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
