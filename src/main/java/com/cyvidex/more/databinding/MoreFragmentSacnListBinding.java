/*
 * Binds the more_fragment_sacn_list layout, rooted at a LinearLayout, to an ExpandableListView and
 * a TextView. Both inflate overloads end in bind, which looks up the list first and the text view
 * second. If either is absent, bind throws a NullPointerException naming the first missing id.
 */
package com.cyvidex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.more.R;

public final class MoreFragmentSacnListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView listView;

  @NonNull
  public final TextView textView;

  private MoreFragmentSacnListBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView listView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.listView = listView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreFragmentSacnListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreFragmentSacnListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. The root is added to it below only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.more_fragment_sacn_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreFragmentSacnListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // If both views are missing, only the list's id is reported, because it is looked up first.
    missingId: {
      id = R.id.e;
      ExpandableListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.T0;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // This line runs only when both lookups succeeded; the cast still requires the layout root
      // to be a LinearLayout.
      return new MoreFragmentSacnListBinding((LinearLayout) rootView, listView, textView);
    }
    // Reached only through a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
