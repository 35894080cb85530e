/*
 * Binds the more_fragment_mine layout, whose root is a LinearLayout, to its single TextView. With
 * only one child there is a single lookup, so the missing-view check needs no labeled block.
 */
package com.cyvidex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.more.R;

public final class MoreFragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private MoreFragmentMineBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, and attached by hand only when asked, so the view passed to bind is
    // always the layout root.
    View root = inflater.inflate(R.layout.more_fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreFragmentMineBinding bind(@NonNull View rootView) {
    int id = R.id.r0;
    TextView textView = rootView.findViewById(id);
    // A missing view throws here with the id's resource name, so a layout without this id fails
    // when bind runs, not later when the field is used.
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a LinearLayout root; any other root type throws ClassCastException.
    return new MoreFragmentMineBinding((LinearLayout) rootView, textView);
  }
}
