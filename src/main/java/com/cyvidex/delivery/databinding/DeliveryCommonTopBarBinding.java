/*
 * Binds seven child views of a top bar that the caller has already inflated; the class offers bind
 * only, with no inflate. bind looks up each child by id in order and throws at the first one
 * missing, naming it. Otherwise it builds an instance whose fields are all non-null. The root is
 * kept as a plain View, so no cast is made and no particular container type is required.
 */
package com.cyvidex.delivery.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.delivery.R;

public final class DeliveryCommonTopBarBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, because bind never casts the root it receives.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView scanIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Private, reached only through bind. Four parameters are ImageViews, in the order back, more,
   * search, scan. Swapping any two of them compiles, but it would attach the wrong icon to a
   * field.
   */
  private DeliveryCommonTopBarBinding(@NonNull View rootView, @NonNull ImageView backIcon,
      @NonNull ImageView moreIcon, @NonNull ImageView searchIcon, @NonNull ImageView scanIcon,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout titleLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.moreIcon = moreIcon;
    this.searchIcon = searchIcon;
    this.scanIcon = scanIcon;
    this.contentLayout = contentLayout;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryCommonTopBarBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // The first lookup that returns null breaks out with id set to that resource. If search_icon
    // is absent, id is R.id.search_icon and the exception names it.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.more_icon;
      ImageView moreIcon = rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.scan_icon;
      ImageView scanIcon = rootView.findViewById(id);
      if (scanIcon == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // The titleText field comes from the top_bar_title id. The names differ, so both sides must
      // be kept in step on any rename.
      id = R.id.top_bar_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new DeliveryCommonTopBarBinding(rootView, backIcon, moreIcon, searchIcon, scanIcon,
          contentLayout, titleLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
