/*
 * Inflates a LinearLayout-rooted layout, or binds one already inflated, and exposes a RadioGroup
 * and a RecyclerView as typed final fields. inflate always ends in bind, which throws naming the
 * first ID it cannot find.
 */
package com.cyvidex.pickup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.pickup.R;

public final class PickupFragmentPendingPickupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup filterGroup;

  @NonNull
  public final RecyclerView itemList;

  private PickupFragmentPendingPickupBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup filterGroup, @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.filterGroup = filterGroup;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupFragmentPendingPickupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupFragmentPendingPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout's own root. Attaching, when asked for, is
    // done by hand next and needs a non-null parent.
    View root = inflater.inflate(R.layout.w, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupFragmentPendingPickupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if it is missing the list is never looked up.
      id = R.id.k0;
      RadioGroup filterGroup = (RadioGroup) rootView.findViewById(id);
      if (filterGroup == null) {
        break missingId;
      }

      // Same ID as the list in the completed-view binding. Each bind searches only its own root,
      // so the two do not collide.
      id = R.id.v0;
      RecyclerView itemList = (RecyclerView) rootView.findViewById(id);
      if (itemList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found. A root of another
      // class throws a ClassCastException here.
      return new PickupFragmentPendingPickupBinding((LinearLayout) rootView, filterGroup, itemList);
    }
    // Example: if the RadioGroup lookup fails, id still holds R.id.k0, so that resource name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
