/*
 * Gives typed access to six child views of the pickup_activity_completed_detail layout: an image,
 * a RecyclerView, a RelativeLayout container and three text views. inflate builds the layout,
 * optionally attaches it and passes the root to bind. bind resolves the children by id in a fixed
 * order and only constructs the binding when all are found. Otherwise it throws naming the first
 * absent id. getRoot returns the LinearLayout root.
 */
package com.cyvidex.pickup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.pickup.R;

public final class PickupActivityCompletedDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Held under the name recyclerView but looked up with the id detail_recycler_view; renaming the
   * field does not change which view is found, only the id in bind does.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The field type must match the real class of the content_layout view; a different class would
   * throw ClassCastException at the assignment in bind.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  private PickupActivityCompletedDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3) {
    this.rootView = rootView;
    this.image = image;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupActivityCompletedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupActivityCompletedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can build layout params for it, but the add happens
    // below; attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.pickup_activity_completed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupActivityCompletedDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the one to report.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The lookup uses detail_recycler_view rather than the field name, so this id is the one a
      // missing-view error would report.
      id = R.id.detail_recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root throws
      // ClassCastException here.
      return new PickupActivityCompletedDetailBinding((LinearLayout) rootView, image, recyclerView,
          contentLayout, text1, text2, text3);
    }
    // Turns the numeric id into its resource name; if text2 and text3 are both absent, only text2
    // is named, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
