/*
 * Wraps a layout that needs no named child views, holding only its ConstraintLayout root. inflate
 * creates it from R.layout.delivery_fragment_pending and bind checks and casts that root.
 */
package com.cyvidex.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.delivery.R;

/**
 * Binds layout R.layout.delivery_fragment_pending, which exposes no child views, so only the root is kept.
 */
public final class DeliveryFragmentPendingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DeliveryFragmentPendingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryFragmentPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryFragmentPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delivery_fragment_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryFragmentPendingBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check alone keeps a null root out; casting null to
    // ConstraintLayout succeeds and would leave getRoot returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DeliveryFragmentPendingBinding((ConstraintLayout) rootView);
  }
}
