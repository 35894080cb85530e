/*
 * Binds the views of the delivery_activity_completed_detail layout: a back image, a RecyclerView,
 * a RelativeLayout header and three TextViews under a LinearLayout root. inflate creates the tree
 * and delegates to bind. bind looks up the six IDs in order and throws a NullPointerException
 * naming the first ID it cannot find.
 */
package com.cyvidex.delivery.databinding;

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

import com.cyvidex.delivery.R;

public final class DeliveryActivityCompletedDetailBinding implements ViewBinding {

  /**
   * Private root; bind casts it to LinearLayout, so a root of any other class throws a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageBack;

  /**
   * Bound from recycler_list, the same ID name that DeliveryActivityPendingBinding uses for its
   * task list.
   */
  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textFooter;

  private DeliveryActivityCompletedDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageBack, @NonNull RecyclerView recyclerList,
      @NonNull RelativeLayout headerLayout, @NonNull TextView textTitle,
      @NonNull TextView textSubtitle, @NonNull TextView textFooter) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.recyclerList = recyclerList;
    this.headerLayout = headerLayout;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.textFooter = textFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryActivityCompletedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryActivityCompletedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Calling with attachToParent true and a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.delivery_activity_completed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryActivityCompletedDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // The back image is looked up as image_back_completed rather than image_back.
      id = R.id.image_back_completed;
      ImageView imageBack = rootView.findViewById(id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = rootView.findViewById(id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = rootView.findViewById(id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_footer;
      TextView textFooter = rootView.findViewById(id);
      if (textFooter == null) {
        break missingId;
      }

      // All six lookups succeeded at this point; the cast requires the root to be a LinearLayout.
      return new DeliveryActivityCompletedDetailBinding((LinearLayout) rootView, imageBack,
          recyclerList, headerLayout, textTitle, textSubtitle, textFooter);
    }
    // Converts the int ID left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
