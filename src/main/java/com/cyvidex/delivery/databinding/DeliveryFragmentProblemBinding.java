/*
 * Wraps the root of the problem step layout, which has no child views to look up. inflate builds
 * the tree and passes it straight to bind, so the holder accepts any ConstraintLayout, whatever it
 * contains.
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
 * Binds layout delivery_fragment_problem, which exposes no child views, so only the root is kept.
 */
public final class DeliveryFragmentProblemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DeliveryFragmentProblemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryFragmentProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryFragmentProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.delivery_fragment_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryFragmentProblemBinding bind(@NonNull View rootView) {
    // With no child lookup to fail first, this check alone turns a null argument into an error
    // naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type throws ClassCastException here.
    return new DeliveryFragmentProblemBinding((ConstraintLayout) rootView);
  }
}
