/*
 * Gives typed access to the views of the delivery_activity_out_for_scan layout under a
 * LinearLayout root. The layout combines a scan button, a clearable text input, two check views,
 * status texts, a camera PreviewView and a ViewPager2. Callers inflate the layout or bind an
 * existing root. bind looks up fifteen IDs in a fixed order and either builds the binding with all
 * of them or throws a NullPointerException carrying the resource name of the first absent ID.
 */
package com.cyvidex.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.cyvidex.delivery.R;
import com.cyvidex.imcommonkit.ui.widget.IMUIButton;
import com.cyvidex.imcommonkit.ui.widget.IMUITextView;

public final class DeliveryActivityOutForScanBinding implements ViewBinding {

  /**
   * Private root, returned by getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as IMUIButton; because findViewById casts to the declared type, the view at button_scan
   * must be that class or a subclass.
   */
  @NonNull
  public final IMUIButton scanButton;

  /**
   * Bound from edit_input as a CommonClearEditText, so a plain EditText at that ID fails the cast.
   */
  @NonNull
  public final CommonClearEditText inputEditText;

  @NonNull
  public final RelativeLayout layoutInput;

  @NonNull
  public final FrameLayout layoutPreview;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * Both check views must be CommonCheckView instances, at check_first and check_second.
   */
  @NonNull
  public final CommonCheckView checkFirst;

  @NonNull
  public final CommonCheckView checkSecond;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final TextView textStatus;

  /**
   * An IMUITextView, unlike the plain TextViews above it, so text_tip has a stricter class
   * requirement.
   */
  @NonNull
  public final IMUITextView textTip;

  /**
   * Declared as plain View, so any view class at view_slide is accepted; the field name differs
   * from the ID.
   */
  @NonNull
  public final View dividerView;

  /**
   * CameraX PreviewView; bind only looks it up and does not configure it.
   */
  @NonNull
  public final PreviewView cameraPreview;

  /**
   * Bound from view_pager; the pending-task binding uses a separate ID, view_pager_task, for its
   * pager.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that only bind builds instances, after all fifteen views are found.
   */
  private DeliveryActivityOutForScanBinding(@NonNull LinearLayout rootView,
      @NonNull IMUIButton scanButton, @NonNull CommonClearEditText inputEditText,
      @NonNull RelativeLayout layoutInput, @NonNull FrameLayout layoutPreview,
      @NonNull LinearLayout layoutBottom, @NonNull CommonCheckView checkFirst,
      @NonNull CommonCheckView checkSecond, @NonNull RelativeLayout layoutTop,
      @NonNull TextView textCount, @NonNull TextView textHint, @NonNull TextView textStatus,
      @NonNull IMUITextView textTip, @NonNull View dividerView, @NonNull PreviewView cameraPreview,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.scanButton = scanButton;
    this.inputEditText = inputEditText;
    this.layoutInput = layoutInput;
    this.layoutPreview = layoutPreview;
    this.layoutBottom = layoutBottom;
    this.checkFirst = checkFirst;
    this.checkSecond = checkSecond;
    this.layoutTop = layoutTop;
    this.textCount = textCount;
    this.textHint = textHint;
    this.textStatus = textStatus;
    this.textTip = textTip;
    this.dividerView = dividerView;
    this.cameraPreview = cameraPreview;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryActivityOutForScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryActivityOutForScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root; the parent, if given, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.delivery_activity_out_for_scan, parent, false);
    // A true attachToParent needs a non-null parent, and the root is added before bind validates
    // the views.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryActivityOutForScanBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Example: if both check_second and text_tip are missing, the six earlier lookups pass and
      // check_second returns null. The exception names check_second, and text_tip is never looked
      // up.
      id = R.id.button_scan;
      IMUIButton scanButton = rootView.findViewById(id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.edit_input;
      CommonClearEditText inputEditText = rootView.findViewById(id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.layout_input;
      RelativeLayout layoutInput = rootView.findViewById(id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      FrameLayout layoutPreview = rootView.findViewById(id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.check_first;
      CommonCheckView checkFirst = rootView.findViewById(id);
      if (checkFirst == null) {
        break missingId;
      }

      id = R.id.check_second;
      CommonCheckView checkSecond = rootView.findViewById(id);
      if (checkSecond == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.text_count;
      TextView textCount = rootView.findViewById(id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.text_hint;
      TextView textHint = rootView.findViewById(id);
      if (textHint == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = rootView.findViewById(id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.text_tip;
      IMUITextView textTip = rootView.findViewById(id);
      if (textTip == null) {
        break missingId;
      }

      id = R.id.view_slide;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      PreviewView cameraPreview = rootView.findViewById(id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Every one of the fifteen views was found; rootView is cast to LinearLayout and throws a
      // ClassCastException if the root is another class.
      return new DeliveryActivityOutForScanBinding((LinearLayout) rootView, scanButton,
          inputEditText, layoutInput, layoutPreview, layoutBottom, checkFirst, checkSecond,
          layoutTop, textCount, textHint, textStatus, textTip, dividerView, cameraPreview,
          viewPager);
    }
    // Resolves the int left in id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
