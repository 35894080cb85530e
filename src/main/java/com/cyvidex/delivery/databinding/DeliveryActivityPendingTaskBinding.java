/*
 * Binds the two views of the delivery_activity_pending_task layout, a CommonStepView and a
 * ViewPager2, under a LinearLayout root. inflate creates the tree detached, optionally adds it to
 * the parent, and then calls bind. bind throws a NullPointerException naming whichever of
 * step_view or view_pager_task is checked first and found missing.
 */
package com.cyvidex.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvidex.common.widget.stepview.CommonStepView;
import com.cyvidex.delivery.R;

public final class DeliveryActivityPendingTaskBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonStepView stepView;

  @NonNull
  public final ViewPager2 viewPager;

  private DeliveryActivityPendingTaskBinding(@NonNull LinearLayout rootView,
      @NonNull CommonStepView stepView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.stepView = stepView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryActivityPendingTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryActivityPendingTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-based layout params without
    // attaching it; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.delivery_activity_pending_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryActivityPendingTaskBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // step_view is checked first, so if both views are missing only step_view appears in the
      // message.
      id = R.id.step_view;
      CommonStepView stepView = rootView.findViewById(id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.view_pager_task;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or a ClassCastException is thrown.
      return new DeliveryActivityPendingTaskBinding((LinearLayout) rootView, stepView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
