/*
 * Binds the layout R.layout.m, whose root is a LinearLayout, to five typed child views. inflate()
 * creates the tree and passes its root to bind(). bind() looks up each child by id in a fixed
 * order and either returns a fully populated binding or throws, naming the first id it could not
 * find.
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

public final class PickupActivityProblemDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private PickupActivityProblemDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageIcon, @NonNull RecyclerView itemList,
      @NonNull RelativeLayout contentLayout, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.itemList = itemList;
    this.contentLayout = contentLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupActivityProblemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupActivityProblemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated root itself, not the parent. When
    // attachToParent is true, parent must be non-null, because addView is invoked on it.
    View root = inflater.inflate(R.layout.m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupActivityProblemDetailBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps past the return, leaving id set to the failing id for the error
    // message.
    missingId: {
      id = R.id.l;
      ImageView imageIcon = (ImageView) rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.s0;
      RecyclerView itemList = (RecyclerView) rootView.findViewById(id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.y0;
      RelativeLayout contentLayout = (RelativeLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // R.id.W0 is also looked up by the signature binding. Sharing the name is fine, because
      // findViewById only searches below this rootView.
      id = R.id.W0;
      TextView firstText = (TextView) rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.P1;
      TextView secondText = (TextView) rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      // The cast to LinearLayout happens last, so a root of another type throws ClassCastException
      // only after all five children have been found.
      return new PickupActivityProblemDetailBinding((LinearLayout) rootView, imageIcon, itemList,
          contentLayout, firstText, secondText);
    }
    // Builds the message from the resource name of the id that failed. For example, if only the
    // RelativeLayout under R.id.y0 is absent, the first two lookups pass and the message names
    // R.id.y0.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
