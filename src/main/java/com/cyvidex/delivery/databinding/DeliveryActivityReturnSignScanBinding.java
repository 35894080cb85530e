/*
 * Holds typed references to the views of the delivery_activity_return_sign_scan layout, so callers
 * do not have to look them up again. A caller either inflates the layout through one of the
 * inflate overloads, which both end in bind, or passes an already inflated root to bind directly.
 * bind resolves twelve child views by id and throws at the first one that is absent. Otherwise it
 * passes all of them to the private constructor, so an instance exists only when every field is
 * non-null. Every field is final and set once.
 */
package com.cyvidex.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.common.widget.CommonCheckView;
import com.cyvidex.common.widget.edittext.CommonClearEditText;
import com.cyvidex.delivery.R;
import com.cyvidex.imcommonkit.ui.widget.IMUIButton;
import com.cyvidex.imcommonkit.ui.widget.IMUITextView;

public final class DeliveryActivityReturnSignScanBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot hands back. bind casts the root it receives
   * to LinearLayout, so the layout must have a LinearLayout at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CommonCheckView checkView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final CommonClearEditText scanInput;

  @NonNull
  public final IMUITextView statusText;

  @NonNull
  public final IMUIButton submitButton;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this constructor. Parameters arrive in lookup order, not field order. rootView
   * and bottomLayout are both LinearLayout, so swapping those two arguments would still compile
   * but would wire the wrong view.
   */
  private DeliveryActivityReturnSignScanBinding(@NonNull LinearLayout rootView,
      @NonNull IMUIButton submitButton, @NonNull Button actionButton,
      @NonNull CommonClearEditText scanInput, @NonNull RelativeLayout headerLayout,
      @NonNull FrameLayout previewContainer, @NonNull LinearLayout bottomLayout,
      @NonNull CommonCheckView checkView, @NonNull RecyclerView itemList,
      @NonNull TextView titleText, @NonNull IMUITextView statusText,
      @NonNull View dividerView, @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bottomLayout = bottomLayout;
    this.checkView = checkView;
    this.dividerView = dividerView;
    this.headerLayout = headerLayout;
    this.itemList = itemList;
    this.previewContainer = previewContainer;
    this.previewView = previewView;
    this.scanInput = scanInput;
    this.statusText = statusText;
    this.submitButton = submitButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_* attributes are not turned into layout params. The
   * returned root is also not attached, so the caller must place it in a window or container
   * itself.
   */
  @NonNull
  public static DeliveryActivityReturnSignScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryActivityReturnSignScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach, so the parent only supplies layout params.
    // Attaching is done by hand below, so bind always receives the layout root rather than the
    // parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.delivery_activity_return_sign_scan, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryActivityReturnSignScanBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // Any failed lookup breaks past the return and leaves id holding the resource that was not
    // found. For example, if submit_button and action_button resolve but scan_input does not, id
    // ends as R.id.scan_input and the exception names that id.
    missingId: {
      id = R.id.submit_button;
      IMUIButton submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.scan_input;
      CommonClearEditText scanInput = rootView.findViewById(id);
      if (scanInput == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.preview_container;
      FrameLayout previewContainer = rootView.findViewById(id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.check_view;
      CommonCheckView checkView = rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = rootView.findViewById(id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.status_text;
      IMUITextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even if every
      // child lookup succeeded.
      return new DeliveryActivityReturnSignScanBinding((LinearLayout) rootView, submitButton,
          actionButton, scanInput, headerLayout, previewContainer, bottomLayout, checkView,
          itemList, titleText, statusText, dividerView, previewView);
    }
    // getResourceName gives the package:type/entry form of the id, so the message identifies the
    // exact child that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
