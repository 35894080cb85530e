/*
 * Wraps a layout inflated straight into a caller's container and exposes its RecyclerView. Unlike
 * an unattached inflate, inflate attaches the inflated content to the given parent and then binds
 * that parent itself. As a result, getRoot returns the container passed in rather than a newly
 * created view.
 */
package com.cyvidex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.common.R;

import java.util.Objects;

public final class CommonStepRecycleviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private CommonStepRecycleviewBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonStepRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, with "parent" as the exception message. The content
    // has nowhere to go without a parent, and the parent becomes the bound root.
    Objects.requireNonNull(parent, "parent");
    // Passing a non-null parent with no attach flag attaches the inflated views to parent.
    inflater.inflate(R.layout.common_step_recycleview, parent);
    // Binds the parent, so the RecyclerView lookup searches the parent's whole subtree, including
    // views that were already there.
    return bind(parent);
  }

  @NonNull
  public static CommonStepRecycleviewBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.P;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // No cast is made here, so the root can be a view of any type.
      return new CommonStepRecycleviewBinding(rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
