/*
 * Binds the pickup_activity_packet_code_scan layout, whose LinearLayout root holds seventeen
 * required children, including a ViewPager2 and two CommonCheckView widgets. inflate builds the
 * layout and forwards the detached or attached root to bind. bind looks up each child in a fixed
 * order and hands them to the private constructor, which stores them in final fields. Because bind
 * throws on the first missing id, a binding never exists with a null view. Several ids match those
 * used by the other scan bindings, but each lookup searches only this binding's own root, so they
 * do not collide.
 */
package com.cyvidex.pickup.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvidex.common.widget.CommonCheckView;
import com.cyvidex.common.widget.edittext.CommonClearEditText;
import com.cyvidex.imcommonkit.ui.widget.IMUIButton;
import com.cyvidex.imcommonkit.ui.widget.IMUIConstraintLayout;
import com.cyvidex.imcommonkit.ui.widget.IMUITextView;
import com.cyvidex.pickup.R;

public final class PickupActivityPacketCodeScanBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied root to LinearLayout, so it must be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMUIButton actionButton;

  @NonNull
  public final Button plainButton;

  @NonNull
  public final IMUIConstraintLayout constraintContainer;

  @NonNull
  public final CommonClearEditText barcodeInputEdit;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Filled from the shared scan_layout id.
   */
  @NonNull
  public final LinearLayout packetCodeScanLayout;

  /**
   * Filled from option_check_view, while altCheckView below is filled from check_view. Swapping
   * the ids would swap which widget the calling code drives.
   */
  @NonNull
  public final CommonCheckView checkView;

  @NonNull
  public final CommonCheckView altCheckView;

  @NonNull
  public final RelativeLayout secondRelativeLayout;

  /**
   * Filled from text_view. statusText takes status_text separately, unlike the fm scan binding,
   * where textView itself is status_text.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final IMUITextView titleText;

  @NonNull
  public final View contentView;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; only bind calls it, and only after all seventeen lookups return non-null.
   */
  private PickupActivityPacketCodeScanBinding(@NonNull LinearLayout rootView,
      @NonNull IMUIButton actionButton, @NonNull Button plainButton,
      @NonNull IMUIConstraintLayout constraintContainer,
      @NonNull CommonClearEditText barcodeInputEdit, @NonNull RelativeLayout relativeLayout,
      @NonNull FrameLayout frameContainer, @NonNull LinearLayout packetCodeScanLayout,
      @NonNull CommonCheckView checkView, @NonNull CommonCheckView altCheckView,
      @NonNull RelativeLayout secondRelativeLayout, @NonNull TextView textView,
      @NonNull TextView secondTextView, @NonNull TextView statusText,
      @NonNull IMUITextView titleText, @NonNull View contentView,
      @NonNull PreviewView cameraPreview, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.plainButton = plainButton;
    this.constraintContainer = constraintContainer;
    this.barcodeInputEdit = barcodeInputEdit;
    this.relativeLayout = relativeLayout;
    this.frameContainer = frameContainer;
    this.packetCodeScanLayout = packetCodeScanLayout;
    this.checkView = checkView;
    this.altCheckView = altCheckView;
    this.secondRelativeLayout = secondRelativeLayout;
    this.textView = textView;
    this.secondTextView = secondTextView;
    this.statusText = statusText;
    this.titleText = titleText;
    this.contentView = contentView;
    this.cameraPreview = cameraPreview;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupActivityPacketCodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is built without parent layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupActivityPacketCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when the caller wants attaching. This way the returned view
    // is always the layout's root, which is the view bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.pickup_activity_packet_code_scan, parent, false);
    // Attaching needs a non-null parent; a null parent with true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupActivityPacketCodeScanBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing id is reported.
    int id;
    // Each null result breaks out with id holding the id that failed, so the code after the block
    // can name it. All lookups run from the same root, so their order only decides which absent id
    // gets reported when several are missing.
    missingId: {
      id = R.id.action_button;
      IMUIButton actionButton = (IMUIButton) rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.plain_button;
      Button plainButton = (Button) rootView.findViewById(id);
      if (plainButton == null) {
        break missingId;
      }

      id = R.id.constraint_container;
      IMUIConstraintLayout constraintContainer = (IMUIConstraintLayout) rootView.findViewById(id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.barcode_input_edit;
      CommonClearEditText barcodeInputEdit = (CommonClearEditText) rootView.findViewById(id);
      if (barcodeInputEdit == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = (FrameLayout) rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.scan_layout;
      LinearLayout packetCodeScanLayout = (LinearLayout) rootView.findViewById(id);
      if (packetCodeScanLayout == null) {
        break missingId;
      }

      // option_check_view is searched before check_view. If both are absent, the error names
      // option_check_view.
      id = R.id.option_check_view;
      CommonCheckView checkView = (CommonCheckView) rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.check_view;
      CommonCheckView altCheckView = (CommonCheckView) rootView.findViewById(id);
      if (altCheckView == null) {
        break missingId;
      }

      id = R.id.second_relative_layout;
      RelativeLayout secondRelativeLayout = (RelativeLayout) rootView.findViewById(id);
      if (secondRelativeLayout == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.second_text_view;
      TextView secondTextView = (TextView) rootView.findViewById(id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = (TextView) rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.title_text;
      IMUITextView titleText = (IMUITextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.content_view;
      // Taken as a plain View without a cast, so any widget under content_view satisfies it.
      View contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      PreviewView cameraPreview = (PreviewView) rootView.findViewById(id);
      if (cameraPreview == null) {
        break missingId;
      }

      // The ViewPager2 is the last lookup, so a layout missing only view_pager fails after the
      // sixteen other lookups have all succeeded.
      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PickupActivityPacketCodeScanBinding((LinearLayout) rootView, actionButton,
          plainButton, constraintContainer, barcodeInputEdit, relativeLayout, frameContainer,
          packetCodeScanLayout, checkView, altCheckView, secondRelativeLayout, textView,
          secondTextView, statusText, titleText, contentView, cameraPreview, viewPager);
    }
    // Example: if view_pager is absent, id is R.id.view_pager and the message reads Missing
    // required view with ID: followed by a name of the form package:id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
