/*
 * Gives typed access to the four views of the pickup_activity_check_code layout. Both inflate
 * overloads build the layout and pass its root to bind. bind finds each child by id and stops with
 * an error at the first one that is absent, so an instance only exists once every view was found.
 */
package com.cyvidex.pickup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.common.widget.edittext.CommonClearEditText;
import com.cyvidex.pickup.R;

public final class PickupActivityCheckCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonClearEditText codeInput;

  @NonNull
  public final RelativeLayout codeLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  private PickupActivityCheckCodeBinding(@NonNull LinearLayout rootView,
      @NonNull CommonClearEditText codeInput, @NonNull RelativeLayout codeLayout,
      @NonNull TextView titleText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.codeLayout = codeLayout;
    this.titleText = titleText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupActivityCheckCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupActivityCheckCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater size the root for that parent but
    // leaves adding it to the next step; attachToParent true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.pickup_activity_check_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupActivityCheckCodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the one to report.
    int id;
    missingId: {
      id = R.id.code_input;
      CommonClearEditText codeInput = rootView.findViewById(id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.code_layout;
      RelativeLayout codeLayout = rootView.findViewById(id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new PickupActivityCheckCodeBinding((LinearLayout) rootView, codeInput, codeLayout,
          titleText, hintText);
    }
    // Reports the missing view by its resource name rather than its number; if only hint_text is
    // absent, the message names hint_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
