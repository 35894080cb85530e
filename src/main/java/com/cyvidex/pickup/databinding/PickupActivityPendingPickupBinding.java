/*
 * Binds the pickup_activity_pending_pickup layout: two RadioButtons, the RadioGroup they are
 * looked up alongside, and a RecyclerView under a LinearLayout root. inflate builds the layout and
 * passes its root to bind, which resolves all four children and throws on the first one that is
 * absent.
 */
package com.cyvidex.pickup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.pickup.R;

public final class PickupActivityPendingPickupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the id h0, and fmBtn from i0; the field names do not follow the ids.
   */
  @NonNull
  public final RadioButton cnBtn;

  @NonNull
  public final RadioButton fmBtn;

  @NonNull
  public final RadioGroup parentCnFm;

  @NonNull
  public final RecyclerView rv;

  private PickupActivityPendingPickupBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton cnBtn, @NonNull RadioButton fmBtn, @NonNull RadioGroup parentCnFm,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.cnBtn = cnBtn;
    this.fmBtn = fmBtn;
    this.parentCnFm = parentCnFm;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupActivityPendingPickupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupActivityPendingPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root rather than parent. Attaching happens
    // on the next line, and a true flag there needs a non-null parent.
    View root = inflater.inflate(R.layout.pickup_activity_pending_pickup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupActivityPendingPickupBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing id is reported.
    int id;
    missingId: {
      // The radio buttons are searched before parent_cn_fm. Every lookup starts from the root, so
      // this order only decides which absent id gets reported.
      id = R.id.h0;
      RadioButton cnBtn = (RadioButton) rootView.findViewById(id);
      if (cnBtn == null) {
        break missingId;
      }

      id = R.id.i0;
      RadioButton fmBtn = (RadioButton) rootView.findViewById(id);
      if (fmBtn == null) {
        break missingId;
      }

      id = R.id.parent_cn_fm;
      RadioGroup parentCnFm = (RadioGroup) rootView.findViewById(id);
      if (parentCnFm == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = (RecyclerView) rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; another root type throws ClassCastException.
      return new PickupActivityPendingPickupBinding((LinearLayout) rootView, cnBtn, fmBtn,
          parentCnFm, rv);
    }
    // Example: without parent_cn_fm, id is R.id.parent_cn_fm and the message names it in the form
    // package:id/parent_cn_fm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
