/*
 * Gives typed access to the controlsFragmentHome layout, whose root must be a ConstraintLayout.
 * inflate always inflates the layout unattached and then adds the root itself when asked, so the
 * binding wraps the layout root rather than the parent.
 */
package com.cyvidex.controls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.controls.R;

public final class ControlsFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ControlsFragmentHomeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlsFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlsFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root even when attaching, which bind
    // needs.
    View root = inflater.inflate(R.layout.controlsFragmentHome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlsFragmentHomeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with a ClassCastException.
    return new ControlsFragmentHomeBinding((ConstraintLayout) rootView);
  }
}
