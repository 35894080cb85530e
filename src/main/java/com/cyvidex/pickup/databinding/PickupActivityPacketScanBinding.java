/*
 * Binds the pickup_activity_packet_scan layout, whose root is a ConstraintLayout rather than the
 * LinearLayout used by the other bindings. It holds thirteen required children: an input field,
 * four ImageViews, several containers, three text views and a camera PreviewView. inflate creates
 * the hierarchy and passes its root to bind. bind finds every child in a set order, throws on the
 * first absent id, and otherwise builds the binding through the private constructor.
 */
package com.cyvidex.pickup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.common.widget.edittext.CommonClearEditText;
import com.cyvidex.imcommonkit.ui.widget.IMUITextView;
import com.cyvidex.pickup.R;

public final class PickupActivityPacketScanBinding implements ViewBinding {
  /**
   * A ConstraintLayout here; bind casts the root to this type, so a layout with a different root
   * fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonClearEditText inputEdit;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final ImageView topRightImageView;

  /**
   * Filled from packet_relative_layout. The frame container and the second relative layout
   * likewise use packet_-prefixed ids, not the plain ids used by the other scan bindings.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final RelativeLayout secondRelativeLayout;

  /**
   * Filled from second_text_view. The field name differs from the id.
   */
  @NonNull
  public final TextView textView;

  /**
   * Typed IMUITextView and filled from packet_title_text.
   */
  @NonNull
  public final IMUITextView titleText;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final PreviewView cameraPreview;

  /**
   * Private; only bind constructs it, after all thirteen lookups have passed their null checks.
   */
  private PickupActivityPacketScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonClearEditText inputEdit, @NonNull ImageView imageView,
      @NonNull ImageView secondImageView, @NonNull ImageView thirdImageView,
      @NonNull ImageView topRightImageView, @NonNull RelativeLayout relativeLayout,
      @NonNull FrameLayout frameContainer, @NonNull LinearLayout linearContainer,
      @NonNull RelativeLayout secondRelativeLayout, @NonNull TextView textView,
      @NonNull IMUITextView titleText, @NonNull TextView infoTextView,
      @NonNull PreviewView cameraPreview) {
    this.rootView = rootView;
    this.inputEdit = inputEdit;
    this.imageView = imageView;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.topRightImageView = topRightImageView;
    this.relativeLayout = relativeLayout;
    this.frameContainer = frameContainer;
    this.linearContainer = linearContainer;
    this.secondRelativeLayout = secondRelativeLayout;
    this.textView = textView;
    this.titleText = titleText;
    this.infoTextView = infoTextView;
    this.cameraPreview = cameraPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupActivityPacketScanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupActivityPacketScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's own ConstraintLayout. With true the
    // inflater would return parent, and the cast in bind would fail.
    View root = inflater.inflate(R.layout.pickup_activity_packet_scan, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupActivityPacketScanBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing id is reported.
    int id;
    // The labeled block lets a null lookup jump straight to the error code with id still set. When
    // every lookup succeeds, the return inside the block means the throw is never reached.
    missingId: {
      id = R.id.input_edit;
      // Any child cast throws ClassCastException if the layout declares a different widget type
      // under that id.
      CommonClearEditText inputEdit = (CommonClearEditText) rootView.findViewById(id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.second_image_view;
      ImageView secondImageView = (ImageView) rootView.findViewById(id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.third_image_view;
      ImageView thirdImageView = (ImageView) rootView.findViewById(id);
      if (thirdImageView == null) {
        break missingId;
      }

      id = R.id.top_right_image_view;
      ImageView topRightImageView = (ImageView) rootView.findViewById(id);
      if (topRightImageView == null) {
        break missingId;
      }

      id = R.id.packet_relative_layout;
      RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.packet_frame_container;
      FrameLayout frameContainer = (FrameLayout) rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.linear_container;
      LinearLayout linearContainer = (LinearLayout) rootView.findViewById(id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.packet_second_relative_layout;
      RelativeLayout secondRelativeLayout = (RelativeLayout) rootView.findViewById(id);
      if (secondRelativeLayout == null) {
        break missingId;
      }

      id = R.id.second_text_view;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.packet_title_text;
      IMUITextView titleText = (IMUITextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.info_text_view;
      TextView infoTextView = (TextView) rootView.findViewById(id);
      if (infoTextView == null) {
        break missingId;
      }

      // Uses the same camera_preview id as the other scan bindings. findViewById searches only
      // this root's hierarchy, so those views do not interfere.
      id = R.id.camera_preview;
      PreviewView cameraPreview = (PreviewView) rootView.findViewById(id);
      if (cameraPreview == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException when the inflated root has any
      // other type, even if every child was found.
      return new PickupActivityPacketScanBinding((ConstraintLayout) rootView, inputEdit,
          imageView, secondImageView, thirdImageView, topRightImageView, relativeLayout,
          frameContainer, linearContainer, secondRelativeLayout, textView, titleText,
          infoTextView, cameraPreview);
    }
    // Example: if info_text_view is absent, id equals R.id.info_text_view and the message ends
    // with a name of the form package:id/info_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
