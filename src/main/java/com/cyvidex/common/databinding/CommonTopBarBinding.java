/*
 * Gives typed access to a header view that has four icons, a LinearLayout, a RelativeLayout and a
 * title. There is no inflate method. Callers pass an already existing view to bind, which runs
 * seven lookups in a fixed order. It returns a holder only when each one succeeds, and otherwise
 * throws with the first missing ID.
 */
package com.cyvidex.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.common.R;

public final class CommonTopBarBinding implements ViewBinding {
  /**
   * Kept as a plain View, so any root type can be bound without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView titleView;

  private CommonTopBarBinding(@NonNull View rootView, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon, @NonNull ImageView fourthIcon,
      @NonNull LinearLayout container, @NonNull RelativeLayout headerLayout,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.container = container;
    this.headerLayout = headerLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Because no layout is inflated here, the caller must pass a view whose subtree contains all
   * seven IDs.
   */
  @NonNull
  public static CommonTopBarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The four icons are checked first, so a missing icon is reported before any missing
      // container or title.
      id = R.id.m;
      ImageView firstIcon = (ImageView) rootView.findViewById(id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.p;
      ImageView secondIcon = (ImageView) rootView.findViewById(id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.t;
      ImageView thirdIcon = (ImageView) rootView.findViewById(id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.v;
      ImageView fourthIcon = (ImageView) rootView.findViewById(id);
      if (fourthIcon == null) {
        break missingId;
      }

      // These casts throw ClassCastException when a view with the ID exists but has another class.
      // Only a null result counts as missing.
      id = R.id.H;
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.R;
      RelativeLayout headerLayout = (RelativeLayout) rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.p0;
      TextView titleView = (TextView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The root is stored without a cast, so getRoot returns exactly the view that was passed in.
      return new CommonTopBarBinding(rootView, firstIcon, secondIcon, thirdIcon, fourthIcon,
          container, headerLayout, titleView);
    }
    // The message uses the full resource name of the ID in id, the last one tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
