/*
 * Holds direct references to the children of the pickup_activity_fm_pickup_scan layout, so callers
 * reach its twelve named views through final fields instead of repeated lookups. A caller either
 * passes a LayoutInflater to inflate, which builds the layout and hands its root to bind, or calls
 * bind on a root it already has. bind resolves every child once and stops at the first absent id.
 * The private constructor only stores what bind found, so every field is non-null for the life of
 * the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.common.widget.CommonCheckView;
import com.cyvidex.common.widget.edittext.CommonClearEditText;
import com.cyvidex.imcommonkit.ui.widget.IMUIButton;
import com.cyvidex.imcommonkit.ui.widget.IMUITextView;
import com.cyvidex.pickup.R;

public final class PickupActivityFmPickupScanBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed LinearLayout because bind casts the
   * root it is given to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMUIButton actionButton;

  @NonNull
  public final Button plainButton;

  @NonNull
  public final CommonClearEditText barcodeInputEdit;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Filled from the scan_layout id, so the field name and the layout id differ.
   */
  @NonNull
  public final LinearLayout fmPickupScanLayout;

  @NonNull
  public final CommonCheckView checkView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from the status_text id, not from a text_view id.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final IMUITextView titleText;

  @NonNull
  public final View contentView;

  @NonNull
  public final PreviewView cameraPreview;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private PickupActivityFmPickupScanBinding(@NonNull LinearLayout rootView,
      @NonNull IMUIButton actionButton, @NonNull Button plainButton,
      @NonNull CommonClearEditText barcodeInputEdit, @NonNull RelativeLayout relativeLayout,
      @NonNull FrameLayout frameContainer, @NonNull LinearLayout fmPickupScanLayout,
      @NonNull CommonCheckView checkView, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView, @NonNull IMUITextView titleText, @NonNull View contentView,
      @NonNull PreviewView cameraPreview) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.plainButton = plainButton;
    this.barcodeInputEdit = barcodeInputEdit;
    this.relativeLayout = relativeLayout;
    this.frameContainer = frameContainer;
    this.fmPickupScanLayout = fmPickupScanLayout;
    this.checkView = checkView;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.titleText = titleText;
    this.contentView = contentView;
    this.cameraPreview = cameraPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupActivityFmPickupScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is built without parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupActivityFmPickupScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true the inflater would return parent instead of the
    // layout's own root, and bind would then search and cast the wrong view. The parent is still
    // used to build the root's layout params.
    View root = inflater.inflate(R.layout.pickup_activity_fm_pickup_scan, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupActivityFmPickupScanBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing id is reported.
    int id;
    // A failed lookup breaks out of this block while id still holds the id just searched, which
    // skips the constructor and reaches the throw below. Only when all twelve lookups succeed does
    // the return inside the block end the method.
    missingId: {
      id = R.id.action_button;
      // Each cast throws ClassCastException if the view under that id has another type, so
      // changing a widget's type in the layout also means changing it here and on the field.
      IMUIButton actionButton = (IMUIButton) rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.plain_button;
      Button plainButton = (Button) rootView.findViewById(id);
      if (plainButton == null) {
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
      LinearLayout fmPickupScanLayout = (LinearLayout) rootView.findViewById(id);
      if (fmPickupScanLayout == null) {
        break missingId;
      }

      id = R.id.check_view;
      CommonCheckView checkView = (CommonCheckView) rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.title_text;
      IMUITextView titleText = (IMUITextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.content_view;
      // There is no cast here: any view type under content_view passes.
      View contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      PreviewView cameraPreview = (PreviewView) rootView.findViewById(id);
      if (cameraPreview == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so a layout whose root has another type throws
      // ClassCastException here even when every child was found.
      return new PickupActivityFmPickupScanBinding((LinearLayout) rootView, actionButton,
          plainButton, barcodeInputEdit, relativeLayout, frameContainer, fmPickupScanLayout,
          checkView, recyclerView, textView, titleText, contentView, cameraPreview);
    }
    // Example: if plain_button is absent, id still equals R.id.plain_button, getResourceName
    // returns a name of the form package:id/plain_button, and the exception message ends with that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
