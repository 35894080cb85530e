/*
 * Holds typed references to a RelativeLayout row and its two text views. inflate builds the row
 * from R.layout.r and always hands it to bind. bind looks up R.id.k0 and then R.id.l0, and stops
 * at the first one that is absent.
 */
package com.cyvidex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.common.R;

public final class CommonLayoutMulticheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView primaryTextView;

  @NonNull
  public final TextView secondaryTextView;

  private CommonLayoutMulticheckBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView primaryTextView,
      @NonNull TextView secondaryTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutMulticheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent shape the root's layout parameters while addView
    // controls whether it is attached. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.r, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutMulticheckBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // contentLayout is the root itself, not a child it looks up, so contentLayout and getRoot()
      // return the same object. If the root is not a RelativeLayout, the cast throws
      // ClassCastException before any lookup.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // Lookups run in this order, so if both text views are missing, only R.id.k0 is reported.
      id = R.id.k0;
      TextView primaryTextView = (TextView) rootView.findViewById(id);
      if (primaryTextView == null) {
        break missingId;
      }

      id = R.id.l0;
      TextView secondaryTextView = (TextView) rootView.findViewById(id);
      if (secondaryTextView == null) {
        break missingId;
      }

      return new CommonLayoutMulticheckBinding((RelativeLayout) rootView, contentLayout,
          primaryTextView, secondaryTextView);
    }
    // The thrown message uses the full resource name of the ID that failed, not its number, so the
    // layout file that lacks the view can be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
