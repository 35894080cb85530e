/*
 * Binds the three required views of delivery_activity_problem_detail. inflate inflates without
 * attaching, adds the root to the parent only when asked, and hands it to bind, which finds
 * recycler_view, tv_count and tv_title in that order and throws for the first one absent.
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
 * Holds the views of delivery_activity_problem_detail: the title, the parcel count and the waybill list.
 */
public final class DeliveryActivityProblemDetailBinding implements ViewBinding {
  /**
   * The root, returned typed by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, with views already found.
   */
  private DeliveryActivityProblemDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryActivityProblemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are ignored and it is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryActivityProblemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the flag below decides attaching.
    View root = inflater.inflate(R.layout.delivery_activity_problem_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryActivityProblemDetailBinding bind(@NonNull View rootView) {
    // The first view not found ends the block with its id left in id.
    int id;
    missingId: {
      // If the list is missing, the message names recycler_view even when tv_count and tv_title
      // are also absent.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed.
      return new DeliveryActivityProblemDetailBinding((LinearLayout) rootView, recyclerView,
          tvCount, tvTitle);
    }
    // The message carries the resource name, package:type/name, of the id left at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
