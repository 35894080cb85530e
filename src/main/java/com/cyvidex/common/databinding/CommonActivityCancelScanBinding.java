/*
 * Binds the views of the common_activity_cancel_scan layout into one object with a final field per
 * view. The root is a LinearLayout holding eleven child views, among them a CameraX PreviewView, a
 * RecyclerView and a CommonClearEditText. Callers either inflate the layout through one of the
 * inflate overloads, which end in bind, or pass an already inflated root straight to bind. bind
 * looks up each view by id in a fixed order and fails on the first one that is absent, so a
 * returned binding never has a null field.
 */
package com.cyvidex.common.databinding;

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

import com.cyvidex.common.R;
import com.cyvidex.common.widget.CommonCheckView;
import com.cyvidex.common.widget.edittext.CommonClearEditText;
import com.cyvidex.imcommonkit.ui.widget.IMUITextView;

public final class CommonActivityCancelScanBinding implements ViewBinding {

  /**
   * Root of the inflated layout, returned by getRoot; it is private, so callers reach it only
   * through that method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final CommonClearEditText editText;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final CommonCheckView checkView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final IMUITextView uiTextView;

  @NonNull
  public final View view;

  @NonNull
  public final PreviewView previewView;

  /**
   * Private, so instances come only from bind, which has checked every argument for null first.
   */
  private CommonActivityCancelScanBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull CommonClearEditText editText, @NonNull RelativeLayout relativeLayout,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout,
      @NonNull CommonCheckView checkView, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView, @NonNull IMUITextView uiTextView, @NonNull View view,
      @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.relativeLayout = relativeLayout;
    this.frameLayout = frameLayout;
    this.linearLayout = linearLayout;
    this.checkView = checkView;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.uiTextView = uiTextView;
    this.view = view;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityCancelScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityCancelScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand below. The parent still supplies LayoutParams for the
    // root, while the returned view stays the layout root rather than the parent that inflate
    // would return when attaching.
    View root = inflater.inflate(R.layout.common_activity_cancel_scan, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityCancelScanBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to report it.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the view that was missing; lookups
      // run in this order and only the first absent view is reported.
      id = R.id.b;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.j;
      CommonClearEditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.w;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.x;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.D;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.I;
      CommonCheckView checkView = rootView.findViewById(id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.O;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Z;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.j0;
      IMUITextView uiTextView = rootView.findViewById(id);
      if (uiTextView == null) {
        break missingId;
      }

      id = R.id.u0;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.t0;
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of another type throws
      // ClassCastException.
      return new CommonActivityCancelScanBinding((LinearLayout) rootView, button, editText,
          relativeLayout, frameLayout, linearLayout, checkView, recyclerView, textView, uiTextView,
          view, previewView);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
