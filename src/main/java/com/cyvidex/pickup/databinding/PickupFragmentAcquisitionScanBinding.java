/*
 * Inflates the pickup_fragment_acquisition_scan layout, or binds one already inflated, and exposes
 * seventeen required child views as typed final fields. Among them are a camera PreviewView, a
 * ViewPager2 and several project widgets. Both inflate overloads end in bind. bind checks the
 * children in a fixed order, throws on the first one missing, and casts the root to LinearLayout
 * only after all children are found.
 */
package com.cyvidex.pickup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvidex.common.widget.CommonCheckView;
import com.cyvidex.common.widget.edittext.CommonClearEditText;
import com.cyvidex.imcommonkit.ui.widget.IMUIButton;
import com.cyvidex.imcommonkit.ui.widget.IMUIConstraintLayout;
import com.cyvidex.imcommonkit.ui.widget.IMUITextView;
import com.cyvidex.pickup.R;

public final class PickupFragmentAcquisitionScanBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class, so getRoot can return it
   * without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMUIButton scanButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final IMUIConstraintLayout contentLayout;

  @NonNull
  public final CommonClearEditText inputField;

  @NonNull
  public final ImageView flashIcon;

  @NonNull
  public final ImageView galleryIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final CommonCheckView firstCheckView;

  @NonNull
  public final CommonCheckView secondCheckView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final IMUITextView hintText;

  /**
   * Declared as plain View. bind stores whatever class the layout uses for this ID, without
   * casting it.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, and called once, from bind. Many parameters share a type (three ImageViews, two
   * CommonCheckViews), so swapping two of them in that call would still compile but would bind the
   * wrong views.
   */
  private PickupFragmentAcquisitionScanBinding(@NonNull LinearLayout rootView,
      @NonNull IMUIButton scanButton, @NonNull Button submitButton,
      @NonNull IMUIConstraintLayout contentLayout, @NonNull CommonClearEditText inputField,
      @NonNull ImageView flashIcon, @NonNull ImageView galleryIcon, @NonNull ImageView closeIcon,
      @NonNull RelativeLayout bottomBar, @NonNull FrameLayout overlayContainer,
      @NonNull LinearLayout listContainer, @NonNull CommonCheckView firstCheckView,
      @NonNull CommonCheckView secondCheckView, @NonNull TextView statusText,
      @NonNull IMUITextView hintText, @NonNull View dividerView, @NonNull PreviewView previewView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.scanButton = scanButton;
    this.submitButton = submitButton;
    this.contentLayout = contentLayout;
    this.inputField = inputField;
    this.flashIcon = flashIcon;
    this.galleryIcon = galleryIcon;
    this.closeIcon = closeIcon;
    this.bottomBar = bottomBar;
    this.overlayContainer = overlayContainer;
    this.listContainer = listContainer;
    this.firstCheckView = firstCheckView;
    this.secondCheckView = secondCheckView;
    this.statusText = statusText;
    this.hintText = hintText;
    this.dividerView = dividerView;
    this.previewView = previewView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupFragmentAcquisitionScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. With a null parent the inflater has nothing to build
    // layout params from, so the root's layout_ attributes have no effect until the root is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupFragmentAcquisitionScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attachToParent is true. The parent is still given so the
    // inflater can create matching layout params. Attaching is done by hand below, so root is
    // always the layout's own root view and never the parent.
    View root = inflater.inflate(R.layout.pickup_fragment_acquisition_scan, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the root has already been added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static PickupFragmentAcquisitionScanBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the code after the labeled block can name the first view
    // that was not found.
    int id;
    missingId: {
      id = R.id.a;
      IMUIButton scanButton = (IMUIButton) rootView.findViewById(id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.b;
      Button submitButton = (Button) rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.e;
      IMUIConstraintLayout contentLayout = (IMUIConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.h;
      CommonClearEditText inputField = (CommonClearEditText) rootView.findViewById(id);
      if (inputField == null) {
        break missingId;
      }

      // R.id.x, R.id.G and R.id.K are also looked up by other bindings in this package. Each bind
      // searches only the tree under its own root, so reusing an ID across layouts does not clash.
      id = R.id.x;
      ImageView flashIcon = (ImageView) rootView.findViewById(id);
      if (flashIcon == null) {
        break missingId;
      }

      id = R.id.G;
      ImageView galleryIcon = (ImageView) rootView.findViewById(id);
      if (galleryIcon == null) {
        break missingId;
      }

      id = R.id.K;
      ImageView closeIcon = (ImageView) rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.L;
      RelativeLayout bottomBar = (RelativeLayout) rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.M;
      FrameLayout overlayContainer = (FrameLayout) rootView.findViewById(id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.O;
      LinearLayout listContainer = (LinearLayout) rootView.findViewById(id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.Y;
      CommonCheckView firstCheckView = (CommonCheckView) rootView.findViewById(id);
      if (firstCheckView == null) {
        break missingId;
      }

      id = R.id.d0;
      CommonCheckView secondCheckView = (CommonCheckView) rootView.findViewById(id);
      if (secondCheckView == null) {
        break missingId;
      }

      id = R.id.c1;
      TextView statusText = (TextView) rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.F1;
      IMUITextView hintText = (IMUITextView) rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.c2;
      // The only lookup with no cast, so any view class is accepted for this ID. Every other
      // lookup throws a ClassCastException if the layout uses a different class.
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.b2;
      PreviewView previewView = (PreviewView) rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.e2;
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout is reported only after all
      // seventeen children have been found.
      return new PickupFragmentAcquisitionScanBinding((LinearLayout) rootView, scanButton,
          submitButton, contentLayout, inputField, flashIcon, galleryIcon, closeIcon, bottomBar,
          overlayContainer, listContainer, firstCheckView, secondCheckView, statusText, hintText,
          dividerView, previewView, viewPager);
    }
    // Example: if the first fourteen lookups succeed and R.id.c2 returns null, id still equals
    // R.id.c2, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
