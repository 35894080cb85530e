/*
 * Exposes the views of the delivery_activity_pending layout under a LinearLayout root: back,
 * filter and search images, three IMUILinearLayout tabs with matching count TextViews, and a
 * RecyclerView for tasks. inflate always inflates detached, adds the root to the parent first when
 * asked, and then calls bind. bind resolves ten IDs in order and fails with a NullPointerException
 * that names the first one not found.
 */
package com.cyvidex.delivery.databinding;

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

import com.cyvidex.delivery.R;
import com.cyvidex.imcommonkit.ui.widget.IMUILinearLayout;

public final class DeliveryActivityPendingBinding implements ViewBinding {

  /**
   * Private root, typed as LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageFilter;

  @NonNull
  public final ImageView imageSearch;

  /**
   * The three tab fields are IMUILinearLayout, so the views at layout_tab_all, layout_tab_pending
   * and layout_tab_done must be that class or a subclass.
   */
  @NonNull
  public final IMUILinearLayout layoutTabAll;

  @NonNull
  public final IMUILinearLayout layoutTabPending;

  @NonNull
  public final IMUILinearLayout layoutTabDone;

  /**
   * Named recyclerTasks but bound from recycler_list, the same ID name that
   * DeliveryActivityCompletedDetailBinding uses.
   */
  @NonNull
  public final RecyclerView recyclerTasks;

  /**
   * Each count text is bound from the ID that matches its tab: text_count_all, text_count_pending
   * and text_count_done.
   */
  @NonNull
  public final TextView textCountAll;

  @NonNull
  public final TextView textCountPending;

  @NonNull
  public final TextView textCountDone;

  /**
   * Private; only bind calls it, once all ten views are non-null.
   */
  private DeliveryActivityPendingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageBack, @NonNull ImageView imageFilter, @NonNull ImageView imageSearch,
      @NonNull IMUILinearLayout layoutTabAll, @NonNull IMUILinearLayout layoutTabPending,
      @NonNull IMUILinearLayout layoutTabDone, @NonNull RecyclerView recyclerTasks,
      @NonNull TextView textCountAll, @NonNull TextView textCountPending,
      @NonNull TextView textCountDone) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.imageFilter = imageFilter;
    this.imageSearch = imageSearch;
    this.layoutTabAll = layoutTabAll;
    this.layoutTabPending = layoutTabPending;
    this.layoutTabDone = layoutTabDone;
    this.recyclerTasks = recyclerTasks;
    this.textCountAll = textCountAll;
    this.textCountPending = textCountPending;
    this.textCountDone = textCountDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryActivityPendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryActivityPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root itself, and a non-null parent
    // only supplies its layout params.
    View root = inflater.inflate(R.layout.delivery_activity_pending, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryActivityPendingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // The back image here uses the ID image_back_pending, unlike the other layouts' back images.
      id = R.id.image_back_pending;
      ImageView imageBack = rootView.findViewById(id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_filter;
      ImageView imageFilter = rootView.findViewById(id);
      if (imageFilter == null) {
        break missingId;
      }

      id = R.id.image_search;
      ImageView imageSearch = rootView.findViewById(id);
      if (imageSearch == null) {
        break missingId;
      }

      id = R.id.layout_tab_all;
      IMUILinearLayout layoutTabAll = rootView.findViewById(id);
      if (layoutTabAll == null) {
        break missingId;
      }

      id = R.id.layout_tab_pending;
      IMUILinearLayout layoutTabPending = rootView.findViewById(id);
      if (layoutTabPending == null) {
        break missingId;
      }

      id = R.id.layout_tab_done;
      IMUILinearLayout layoutTabDone = rootView.findViewById(id);
      if (layoutTabDone == null) {
        break missingId;
      }

      // Example: a layout missing recycler_list passes the three image and three tab lookups and
      // stops here, and the message names recycler_list.
      id = R.id.recycler_list;
      RecyclerView recyclerTasks = rootView.findViewById(id);
      if (recyclerTasks == null) {
        break missingId;
      }

      id = R.id.text_count_all;
      TextView textCountAll = rootView.findViewById(id);
      if (textCountAll == null) {
        break missingId;
      }

      id = R.id.text_count_pending;
      TextView textCountPending = rootView.findViewById(id);
      if (textCountPending == null) {
        break missingId;
      }

      id = R.id.text_count_done;
      TextView textCountDone = rootView.findViewById(id);
      if (textCountDone == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed.
      return new DeliveryActivityPendingBinding((LinearLayout) rootView, imageBack, imageFilter,
          imageSearch, layoutTabAll, layoutTabPending, layoutTabDone, recyclerTasks, textCountAll,
          textCountPending, textCountDone);
    }
    // Turns the failed int ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
