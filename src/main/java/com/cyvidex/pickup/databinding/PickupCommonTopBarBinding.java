/*
 * Wraps a view tree that is already inflated and exposes seven required child views as typed final
 * fields. The static bind method is the only way to build an instance. It looks up each child
 * under the given root by ID, in a fixed order, and either returns a binding with every field set
 * or throws. A live instance therefore never holds a null field.
 */
package com.cyvidex.pickup.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.pickup.R;

public final class PickupCommonTopBarBinding implements ViewBinding {
  /**
   * Kept as plain View because bind accepts a root of any class and never casts it, so getRoot
   * returns exactly the object passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView titleView;

  /**
   * Private, so only bind creates instances, and it does so only after every argument has been
   * checked for null.
   */
  private PickupCommonTopBarBinding(@NonNull View rootView, @NonNull ImageView backIcon,
      @NonNull ImageView shareIcon, @NonNull ImageView searchIcon, @NonNull ImageView menuIcon,
      @NonNull LinearLayout container, @NonNull RelativeLayout headerLayout,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.shareIcon = shareIcon;
    this.searchIcon = searchIcon;
    this.menuIcon = menuIcon;
    this.container = container;
    this.headerLayout = headerLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupCommonTopBarBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the first ID that was not found. The
    // error message reports that ID.
    int id;
    missingId: {
      id = R.id.l;
      ImageView backIcon = (ImageView) rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.m;
      ImageView shareIcon = (ImageView) rootView.findViewById(id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.x;
      ImageView searchIcon = (ImageView) rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.K;
      ImageView menuIcon = (ImageView) rootView.findViewById(id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.c0;
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.y0;
      RelativeLayout headerLayout = (RelativeLayout) rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.P1;
      TextView titleView = (TextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view. A child of the wrong class fails
      // earlier, with a ClassCastException from its cast rather than the missing-view message.
      return new PickupCommonTopBarBinding(rootView, backIcon, shareIcon, searchIcon, menuIcon,
          container, headerLayout, titleView);
    }
    // getResourceName turns the integer ID into its full resource name, so the exception names the
    // view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
