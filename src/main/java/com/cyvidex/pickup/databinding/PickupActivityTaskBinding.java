/*
 * Binds R.layout.pickup_activity_task to its two children, a step view and a ViewPager2, which
 * bind() resolves in that order. inflate() builds the tree and hands the root to bind(). If either
 * id is missing, bind() throws, naming that id, instead of returning a partial binding.
 */
package com.cyvidex.pickup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvidex.common.widget.stepview.CommonStepView;
import com.cyvidex.pickup.R;

/**
 * Binds the views of layout R.layout.pickup_activity_task. The root must be a LinearLayout containing both a
 * CommonStepView and a ViewPager2.
 */
public final class PickupActivityTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonStepView stepView;

  /**
   * bind() sets no adapter on this ViewPager2; it is returned exactly as found in the layout.
   */
  @NonNull
  public final ViewPager2 pager;

  private PickupActivityTaskBinding(@NonNull LinearLayout rootView, @NonNull CommonStepView stepView,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.stepView = stepView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupActivityTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupActivityTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.pickup_activity_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupActivityTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.x0;
      CommonStepView stepView = (CommonStepView) rootView.findViewById(id);
      if (stepView == null) {
        break missingId;
      }

      // Reached only if R.id.x0 was found. If both ids are missing, the message names R.id.x0, not
      // R.id.f2.
      id = R.id.f2;
      ViewPager2 pager = (ViewPager2) rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      return new PickupActivityTaskBinding((LinearLayout) rootView, stepView, pager);
    }
    // id still holds whichever of the two lookups failed, and its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
