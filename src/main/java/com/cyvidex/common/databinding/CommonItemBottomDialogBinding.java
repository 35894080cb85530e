/*
 * Binds the common_item_bottom_dialog layout, whose root is itself a TextView, so the binding's
 * root and its textView field refer to the same view. Only the three-argument inflate is offered.
 * Neither it nor bind does any id lookup before returning the binding.
 */
package com.cyvidex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.common.R;

public final class CommonItemBottomDialogBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private CommonItemBottomDialogBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_item_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemBottomDialogBinding bind(@NonNull View rootView) {
    // Explicit null check, since a cast alone lets null through and no child lookup would fail on
    // it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new CommonItemBottomDialogBinding((TextView) rootView, textView);
  }
}
