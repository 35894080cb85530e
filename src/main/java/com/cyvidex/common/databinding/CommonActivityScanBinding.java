/*
 * Binds the common_activity_scan layout, a LinearLayout root holding a single CameraX PreviewView,
 * into a binding object. inflate creates the views and hands the root to bind, which looks up the
 * preview by id and throws NullPointerException naming that id if it is absent.
 */
package com.cyvidex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.common.R;

public final class CommonActivityScanBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PreviewView previewView;

  private CommonActivityScanBinding(@NonNull LinearLayout rootView,
      @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its LayoutParams but attaches separately, so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.common_activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityScanBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.t0;
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new CommonActivityScanBinding((LinearLayout) rootView, previewView);
    }
    // Only reached when the preview is missing; the id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
