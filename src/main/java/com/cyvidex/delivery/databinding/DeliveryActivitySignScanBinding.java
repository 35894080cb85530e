/*
 * Binds the twelve child views of the delivery_activity_sign_scan layout to final typed fields.
 * Both inflate overloads inflate without attaching, optionally add the root to the parent, and
 * then hand the root to bind. bind checks each child by id in a fixed order and throws on the
 * first gap. A returned binding therefore always has every field set, and its root is the
 * LinearLayout at the top of the layout.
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

public final class DeliveryActivitySignScanBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. It is only ever set from the view that bind received,
   * after a cast to LinearLayout.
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
   * Private, so bind is the only way to get an instance. The argument order follows the lookup
   * sequence rather than the field order. rootView and bottomLayout share the LinearLayout type,
   * so an accidental swap would compile silently.
   */
  private DeliveryActivitySignScanBinding(@NonNull LinearLayout rootView,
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
   * Passing a null parent means the root's layout_* attributes are not applied as layout params.
   * It also means the root stays unattached.
   */
  @NonNull
  public static DeliveryActivitySignScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryActivitySignScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false so that the view returned is the layout root itself. Had true been
    // passed, inflate would return the parent, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.delivery_activity_sign_scan, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryActivitySignScanBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // A break jumps over the return to the throw, with id left at the last id tried. If, say, the
    // first eleven lookups succeed and preview_view is absent, id is R.id.preview_view when the
    // throw runs.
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

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new DeliveryActivitySignScanBinding((LinearLayout) rootView, submitButton,
          actionButton, scanInput, headerLayout, previewContainer, bottomLayout, checkView,
          itemList, titleText, statusText, dividerView, previewView);
    }
    // The resource name takes the package:type/entry form, which pinpoints the missing child in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
