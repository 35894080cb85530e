/*
 * Binds the five required views of delivery_activity_problem, two LinearLayout and TextView pairs
 * and a RecyclerView: inflate without attaching, attach on request, then bind by id with the first
 * missing view reported.
 */
package com.cyvidex.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.delivery.R;

/**
 * Holds the views of delivery_activity_problem. The layout also includes delivery_common_top_tool,
 * whose views DeliveryCommonTopToolBinding.bind finds from this root.
 */
public final class DeliveryActivityProblemBinding implements ViewBinding {
  /**
   * Only exposed through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout filterButton;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final LinearLayout groupButton;

  @NonNull
  public final TextView groupText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private: bind is the only caller and passes views it has already checked.
   */
  private DeliveryActivityProblemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout filterButton, @NonNull TextView filterText,
      @NonNull LinearLayout groupButton, @NonNull TextView groupText,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.filterButton = filterButton;
    this.filterText = filterText;
    this.groupButton = groupButton;
    this.groupText = groupText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryActivityProblemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ attributes are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryActivityProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; attaching happens below, once.
    View root = inflater.inflate(R.layout.delivery_activity_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryActivityProblemBinding bind(@NonNull View rootView) {
    // The first view not found ends the block with its id left in id.
    int id;
    missingId: {
      // Order matters only for the error: if both filter_button and recycler_view are missing,
      // filter_button is named.
      id = R.id.filter_button;
      LinearLayout filterButton = rootView.findViewById(id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filter_text;
      TextView filterText = rootView.findViewById(id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.group_button;
      LinearLayout groupButton = rootView.findViewById(id);
      if (groupButton == null) {
        break missingId;
      }

      id = R.id.group_text;
      TextView groupText = rootView.findViewById(id);
      if (groupText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The same id is used by DeliveryActivityProblemDetailBinding; each bind searches only under
      // its own root.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast after the lookups, so a root of another type fails here with
      // ClassCastException.
      return new DeliveryActivityProblemBinding((LinearLayout) rootView, filterButton, filterText,
          groupButton, groupText, recyclerView);
    }
    // Only a break gets here, with id holding the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
