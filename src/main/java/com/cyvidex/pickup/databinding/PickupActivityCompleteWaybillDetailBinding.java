/*
 * Gives typed access to the twenty-two child views of the pickup_activity_complete_waybill_detail
 * layout: three images, one container and eighteen text labels. inflate creates the layout,
 * optionally adds it to a parent, and hands the root to bind. bind resolves every view by id in a
 * fixed order and gives up at the first id it cannot find, throwing an error that names that id.
 * Only when all lookups succeed does it call the private constructor, so a built instance never
 * holds a null view, and getRoot returns the LinearLayout that callers attach to the screen.
 */
package com.cyvidex.pickup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.pickup.R;

public final class PickupActivityCompleteWaybillDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * firstImage, secondImage and thirdImage are the first three lookups in bind, so if firstImage
   * is absent the error names it even when views further down are absent as well.
   */
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  /**
   * The field type must match the real class of the view with id details_layout; if that view were
   * of another type, the assignment in bind would throw ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * Each of label1 to label18 matches the id of the same name, and bind checks them in numeric
   * order; with both label7 and label12 absent, the error names label7 only.
   */
  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  @NonNull
  public final TextView label8;

  @NonNull
  public final TextView label9;

  @NonNull
  public final TextView label10;

  @NonNull
  public final TextView label11;

  @NonNull
  public final TextView label12;

  @NonNull
  public final TextView label13;

  @NonNull
  public final TextView label14;

  @NonNull
  public final TextView label15;

  @NonNull
  public final TextView label16;

  @NonNull
  public final TextView label17;

  @NonNull
  public final TextView label18;

  /**
   * Takes 23 views, the root plus the 22 children, in the order bind resolves them. Adding a view
   * means adding a field, a parameter here and a lookup step in bind, with the positions kept in
   * step.
   */
  private PickupActivityCompleteWaybillDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull LinearLayout detailsLayout,
      @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3,
      @NonNull TextView label4, @NonNull TextView label5, @NonNull TextView label6,
      @NonNull TextView label7, @NonNull TextView label8, @NonNull TextView label9,
      @NonNull TextView label10, @NonNull TextView label11, @NonNull TextView label12,
      @NonNull TextView label13, @NonNull TextView label14, @NonNull TextView label15,
      @NonNull TextView label16, @NonNull TextView label17, @NonNull TextView label18) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.detailsLayout = detailsLayout;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.label10 = label10;
    this.label11 = label11;
    this.label12 = label12;
    this.label13 = label13;
    this.label14 = label14;
    this.label15 = label15;
    this.label16 = label16;
    this.label17 = label17;
    this.label18 = label18;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupActivityCompleteWaybillDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupActivityCompleteWaybillDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params, while attach
    // stays false; the add happens below. A caller asking to attach must give a non-null parent,
    // or addView throws.
    View root = inflater.inflate(R.layout.pickup_activity_complete_waybill_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupActivityCompleteWaybillDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the one to report.
    int id;
    missingId: {
      // The id is stored before each lookup, so a break always leaves id naming the view that was
      // just found absent.
      id = R.id.firstImage;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.thirdImage;
      ImageView thirdImage = rootView.findViewById(id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = rootView.findViewById(id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = rootView.findViewById(id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label4;
      TextView label4 = rootView.findViewById(id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label5;
      TextView label5 = rootView.findViewById(id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.label6;
      TextView label6 = rootView.findViewById(id);
      if (label6 == null) {
        break missingId;
      }

      id = R.id.label7;
      TextView label7 = rootView.findViewById(id);
      if (label7 == null) {
        break missingId;
      }

      id = R.id.label8;
      TextView label8 = rootView.findViewById(id);
      if (label8 == null) {
        break missingId;
      }

      id = R.id.label9;
      TextView label9 = rootView.findViewById(id);
      if (label9 == null) {
        break missingId;
      }

      id = R.id.label10;
      TextView label10 = rootView.findViewById(id);
      if (label10 == null) {
        break missingId;
      }

      id = R.id.label11;
      TextView label11 = rootView.findViewById(id);
      if (label11 == null) {
        break missingId;
      }

      id = R.id.label12;
      TextView label12 = rootView.findViewById(id);
      if (label12 == null) {
        break missingId;
      }

      id = R.id.label13;
      TextView label13 = rootView.findViewById(id);
      if (label13 == null) {
        break missingId;
      }

      id = R.id.label14;
      TextView label14 = rootView.findViewById(id);
      if (label14 == null) {
        break missingId;
      }

      id = R.id.label15;
      TextView label15 = rootView.findViewById(id);
      if (label15 == null) {
        break missingId;
      }

      id = R.id.label16;
      TextView label16 = rootView.findViewById(id);
      if (label16 == null) {
        break missingId;
      }

      id = R.id.label17;
      TextView label17 = rootView.findViewById(id);
      if (label17 == null) {
        break missingId;
      }

      id = R.id.label18;
      TextView label18 = rootView.findViewById(id);
      if (label18 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; another root type would throw
      // ClassCastException here.
      return new PickupActivityCompleteWaybillDetailBinding((LinearLayout) rootView, firstImage,
          secondImage, thirdImage, detailsLayout, label1, label2, label3, label4, label5, label6,
          label7, label8, label9, label10, label11, label12, label13, label14, label15, label16,
          label17, label18);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so an absent label18
    // shows up in the message by name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
