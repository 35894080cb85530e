/*
 * Binds the pickup_activity_problem layout: an IMUILinearLayout content area, a RecyclerView and a
 * title TextView under a LinearLayout root. inflate creates the hierarchy and hands its root to
 * bind. bind resolves the three children in order, throws on the first missing id, and otherwise
 * stores them through the private constructor.
 */
package com.cyvidex.pickup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.imcommonkit.ui.widget.IMUILinearLayout;
import com.cyvidex.pickup.R;

public final class PickupActivityProblemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMUILinearLayout problemContent;

  /**
   * Filled from the id rv, not from a recycler_view id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared as a plain TextView, unlike the IMUITextView titleText fields in the scan bindings,
   * and filled from problem_title_text.
   */
  @NonNull
  public final TextView titleText;

  private PickupActivityProblemBinding(@NonNull LinearLayout rootView,
      @NonNull IMUILinearLayout problemContent, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.problemContent = problemContent;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupActivityProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupActivityProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's own LinearLayout. Attaching follows
    // separately, and a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.pickup_activity_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupActivityProblemBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing id is reported.
    int id;
    // A null lookup breaks out with id set to the failing id. Reaching the return means all three
    // children were found.
    missingId: {
      id = R.id.problem_content;
      IMUILinearLayout problemContent = (IMUILinearLayout) rootView.findViewById(id);
      if (problemContent == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.problem_title_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new PickupActivityProblemBinding((LinearLayout) rootView, problemContent, recyclerView,
          titleText);
    }
    // Example: if the layout lacks rv, id is R.id.rv and the exception message ends with a name of
    // the form package:id/rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
