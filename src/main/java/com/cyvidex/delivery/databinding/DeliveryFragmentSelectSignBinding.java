/*
 * Gives typed access to the sign type step layout: two navigation buttons, the sign type row with
 * its label and value, and the parcel count with its label. inflate creates the tree and always
 * finishes through bind. bind checks every required id in turn and either builds the holder from
 * all seven views or throws for the first one missing. Nothing is cached or shared; each call
 * produces a new holder over the given tree.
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
import androidx.viewbinding.ViewBinding;

import com.cyvidex.delivery.R;

/**
 * Holds the views of delivery_fragment_select_sign, the sign type step of the delivery task.
 */
public final class DeliveryFragmentSelectSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final LinearLayout layoutSignType;

  @NonNull
  public final TextView tvSignType;

  @NonNull
  public final TextView tvSignTypeLabel;

  @NonNull
  public final TextView tvParcelCount;

  @NonNull
  public final TextView tvParcelLabel;

  private DeliveryFragmentSelectSignBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnPrevious, @NonNull LinearLayout layoutSignType,
      @NonNull TextView tvSignType, @NonNull TextView tvSignTypeLabel,
      @NonNull TextView tvParcelCount, @NonNull TextView tvParcelLabel) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.layoutSignType = layoutSignType;
    this.tvSignType = tvSignType;
    this.tvSignTypeLabel = tvSignTypeLabel;
    this.tvParcelCount = tvParcelCount;
    this.tvParcelLabel = tvParcelLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryFragmentSelectSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-based layout parameters; the caller adds it
    // wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryFragmentSelectSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so inflate returns the layout root itself
    // and not the parent.
    View root = inflater.inflate(R.layout.delivery_fragment_select_sign, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryFragmentSelectSignBinding bind(@NonNull View rootView) {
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

      // findViewById checks the root view itself before its children, so layout_sign_type must sit
      // on a nested LinearLayout for layoutSignType to differ from getRoot().
      id = R.id.layout_sign_type;
      LinearLayout layoutSignType = rootView.findViewById(id);
      if (layoutSignType == null) {
        break missingId;
      }

      id = R.id.tv_sign_type;
      TextView tvSignType = rootView.findViewById(id);
      if (tvSignType == null) {
        break missingId;
      }

      id = R.id.tv_sign_type_label;
      TextView tvSignTypeLabel = rootView.findViewById(id);
      if (tvSignTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_parcel_count;
      TextView tvParcelCount = rootView.findViewById(id);
      if (tvParcelCount == null) {
        break missingId;
      }

      id = R.id.tv_parcel_label;
      TextView tvParcelLabel = rootView.findViewById(id);
      if (tvParcelLabel == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new DeliveryFragmentSelectSignBinding((LinearLayout) rootView, btnNext, btnPrevious,
          layoutSignType, tvSignType, tvSignTypeLabel, tvParcelCount, tvParcelLabel);
    }
    // The message carries the readable resource name, e.g. id/tv_parcel_label when only that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
