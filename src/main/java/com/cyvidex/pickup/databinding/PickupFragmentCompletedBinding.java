/*
 * Inflates a layout whose root is a LinearLayout, or binds one already inflated, and exposes four
 * required children: two ImageViews, a RecyclerView and a TextView. inflate always delegates to
 * bind. bind checks the children in a fixed order and throws on the first one missing.
 */
package com.cyvidex.pickup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.pickup.R;

public final class PickupFragmentCompletedBinding implements ViewBinding {
  /**
   * Typed to match the cast in bind, so getRoot needs no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView emptyText;

  private PickupFragmentCompletedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIcon, @NonNull ImageView filterIcon, @NonNull RecyclerView itemList,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.filterIcon = filterIcon;
    this.itemList = itemList;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupFragmentCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupFragmentCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater here. The parent only supplies layout params, and
    // attaching happens below, so root is always the inflated view itself.
    View root = inflater.inflate(R.layout.u, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupFragmentCompletedBinding bind(@NonNull View rootView) {
    int id;
    // When any lookup returns null, control leaves this block with id still set to that lookup's
    // ID.
    missingId: {
      id = R.id.B;
      ImageView closeIcon = (ImageView) rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.C;
      ImageView filterIcon = (ImageView) rootView.findViewById(id);
      if (filterIcon == null) {
        break missingId;
      }

      // R.id.v0 is also the list ID in the pending-pickup binding. Each search is confined to its
      // own root, so the two layouts can share the ID.
      id = R.id.v0;
      RecyclerView itemList = (RecyclerView) rootView.findViewById(id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.O1;
      TextView emptyText = (TextView) rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      // rootView is cast only after all four children are found. A root that is not a LinearLayout
      // fails here with a ClassCastException.
      return new PickupFragmentCompletedBinding((LinearLayout) rootView, closeIcon, filterIcon,
          itemList, emptyText);
    }
    // Example: if both ImageViews are found but R.id.v0 is absent, the message carries the
    // resource name of R.id.v0.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
