/*
 * Binds the layout R.layout.n, which has a LinearLayout root, to thirty-four typed child views:
 * six ImageViews, three LinearLayouts, two TextView labels, two IMUITextViews and twenty-one
 * TextViews. inflate() builds the tree, and bind() resolves every id in the order the fields are
 * declared. The private constructor then stores the results once, in final fields. A single
 * missing view aborts the whole bind with an exception naming its id, so a layout change that
 * drops or renames any of these ids fails when the layout is bound, not later when the view is
 * used.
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

import com.cyvidex.imcommonkit.ui.widget.IMUITextView;
import com.cyvidex.pickup.R;

public final class PickupActivityProblemWaybillDetailBinding implements ViewBinding {
  /**
   * The same object that bind() received, narrowed to LinearLayout and returned by getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final ImageView sixthImage;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  /**
   * Both value fields keep the IMUITextView type, so callers can use that class's own methods
   * without casting.
   */
  @NonNull
  public final IMUITextView firstValueText;

  @NonNull
  public final IMUITextView secondValueText;

  /**
   * text1 through text21 are numbered in the order bind() looks them up, from R.id.K0 up to
   * R.id.X1.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView text8;

  @NonNull
  public final TextView text9;

  @NonNull
  public final TextView text10;

  @NonNull
  public final TextView text11;

  @NonNull
  public final TextView text12;

  @NonNull
  public final TextView text13;

  @NonNull
  public final TextView text14;

  @NonNull
  public final TextView text15;

  @NonNull
  public final TextView text16;

  @NonNull
  public final TextView text17;

  @NonNull
  public final TextView text18;

  @NonNull
  public final TextView text19;

  @NonNull
  public final TextView text20;

  @NonNull
  public final TextView text21;

  /**
   * Takes thirty-five parameters in field order: the root, then the thirty-four children. Most
   * neighbouring parameters share a type, so swapping two of them would still compile and silently
   * bind the wrong views.
   */
  private PickupActivityProblemWaybillDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull ImageView fourthImage, @NonNull ImageView fifthImage, @NonNull ImageView sixthImage,
      @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow,
      @NonNull LinearLayout thirdRow, @NonNull TextView firstLabel, @NonNull TextView secondLabel,
      @NonNull IMUITextView firstValueText, @NonNull IMUITextView secondValueText,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView text6,
      @NonNull TextView text7, @NonNull TextView text8, @NonNull TextView text9,
      @NonNull TextView text10, @NonNull TextView text11, @NonNull TextView text12,
      @NonNull TextView text13, @NonNull TextView text14, @NonNull TextView text15,
      @NonNull TextView text16, @NonNull TextView text17, @NonNull TextView text18,
      @NonNull TextView text19, @NonNull TextView text20, @NonNull TextView text21) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.firstValueText = firstValueText;
    this.secondValueText = secondValueText;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.text10 = text10;
    this.text11 = text11;
    this.text12 = text12;
    this.text13 = text13;
    this.text14 = text14;
    this.text15 = text15;
    this.text16 = text16;
    this.text17 = text17;
    this.text18 = text18;
    this.text19 = text19;
    this.text20 = text20;
    this.text21 = text21;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The returned root has no layout params until it is attached
   * somewhere.
   */
  @NonNull
  public static PickupActivityProblemWaybillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupActivityProblemWaybillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root, which bind() needs. When
    // attachToParent is true, the root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupActivityProblemWaybillDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup underway, so the code after the labelled block knows which one
    // failed.
    int id;
    missingId: {
      // The six ImageViews are looked up first. If R.id.n is missing, none of the later ids are
      // tried and the message names R.id.n.
      id = R.id.n;
      ImageView firstImage = (ImageView) rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.q;
      ImageView secondImage = (ImageView) rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.r;
      ImageView thirdImage = (ImageView) rootView.findViewById(id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.D;
      ImageView fourthImage = (ImageView) rootView.findViewById(id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.E;
      ImageView fifthImage = (ImageView) rootView.findViewById(id);
      if (fifthImage == null) {
        break missingId;
      }

      id = R.id.F;
      ImageView sixthImage = (ImageView) rootView.findViewById(id);
      if (sixthImage == null) {
        break missingId;
      }

      // Each of these three casts needs a LinearLayout. If one of these containers becomes another
      // ViewGroup type in the layout, the cast throws ClassCastException instead of reporting a
      // missing id.
      id = R.id.Q;
      LinearLayout firstRow = (LinearLayout) rootView.findViewById(id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.S;
      LinearLayout secondRow = (LinearLayout) rootView.findViewById(id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.a0;
      LinearLayout thirdRow = (LinearLayout) rootView.findViewById(id);
      if (thirdRow == null) {
        break missingId;
      }

      // The labels are cast to plain TextView, so any TextView subclass under R.id.A0 or R.id.B0
      // also passes the cast.
      id = R.id.A0;
      TextView firstLabel = (TextView) rootView.findViewById(id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.B0;
      TextView secondLabel = (TextView) rootView.findViewById(id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.H0;
      // The cast needs an IMUITextView, from a separate widget module. A plain TextView left under
      // R.id.H0 or R.id.J0 would fail here with ClassCastException.
      IMUITextView firstValueText = (IMUITextView) rootView.findViewById(id);
      if (firstValueText == null) {
        break missingId;
      }

      id = R.id.J0;
      IMUITextView secondValueText = (IMUITextView) rootView.findViewById(id);
      if (secondValueText == null) {
        break missingId;
      }

      // R.id.K0 and R.id.L0 are also used by the problem-confirm binding, as are w1, y1 and z1
      // further down. The reuse is fine, because each lookup starts at this rootView.
      id = R.id.K0;
      TextView text1 = (TextView) rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.L0;
      TextView text2 = (TextView) rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.P0;
      TextView text3 = (TextView) rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.Q0;
      TextView text4 = (TextView) rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.R0;
      TextView text5 = (TextView) rootView.findViewById(id);
      if (text5 == null) {
        break missingId;
      }

      // text6 through text11 come from R.id.k1 to R.id.q1. Reordering these blocks changes which
      // id is reported first when several are missing, but not what gets bound to each field.
      id = R.id.k1;
      TextView text6 = (TextView) rootView.findViewById(id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.l1;
      TextView text7 = (TextView) rootView.findViewById(id);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.m1;
      TextView text8 = (TextView) rootView.findViewById(id);
      if (text8 == null) {
        break missingId;
      }

      id = R.id.n1;
      TextView text9 = (TextView) rootView.findViewById(id);
      if (text9 == null) {
        break missingId;
      }

      id = R.id.p1;
      TextView text10 = (TextView) rootView.findViewById(id);
      if (text10 == null) {
        break missingId;
      }

      id = R.id.q1;
      TextView text11 = (TextView) rootView.findViewById(id);
      if (text11 == null) {
        break missingId;
      }

      id = R.id.w1;
      TextView text12 = (TextView) rootView.findViewById(id);
      if (text12 == null) {
        break missingId;
      }

      id = R.id.y1;
      TextView text13 = (TextView) rootView.findViewById(id);
      if (text13 == null) {
        break missingId;
      }

      id = R.id.z1;
      TextView text14 = (TextView) rootView.findViewById(id);
      if (text14 == null) {
        break missingId;
      }

      // If text15 is absent, the fourteen TextViews before it have already been found, but the
      // binding is still discarded and nothing is returned.
      id = R.id.C1;
      TextView text15 = (TextView) rootView.findViewById(id);
      if (text15 == null) {
        break missingId;
      }

      id = R.id.D1;
      TextView text16 = (TextView) rootView.findViewById(id);
      if (text16 == null) {
        break missingId;
      }

      id = R.id.E1;
      TextView text17 = (TextView) rootView.findViewById(id);
      if (text17 == null) {
        break missingId;
      }

      id = R.id.L1;
      TextView text18 = (TextView) rootView.findViewById(id);
      if (text18 == null) {
        break missingId;
      }

      id = R.id.M1;
      TextView text19 = (TextView) rootView.findViewById(id);
      if (text19 == null) {
        break missingId;
      }

      id = R.id.W1;
      TextView text20 = (TextView) rootView.findViewById(id);
      if (text20 == null) {
        break missingId;
      }

      id = R.id.X1;
      TextView text21 = (TextView) rootView.findViewById(id);
      if (text21 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all thirty-four lookups pass, so a wrong root
      // type surfaces as ClassCastException here.
      return new PickupActivityProblemWaybillDetailBinding((LinearLayout) rootView, firstImage,
          secondImage, thirdImage, fourthImage, fifthImage, sixthImage, firstRow, secondRow,
          thirdRow, firstLabel, secondLabel, firstValueText, secondValueText, text1, text2, text3,
          text4, text5, text6, text7, text8, text9, text10, text11, text12, text13, text14, text15,
          text16, text17, text18, text19, text20, text21);
    }
    // Reached only through a break. For example, if R.id.X1 is the only missing id, every earlier
    // lookup succeeds and the message names the resource behind R.id.X1.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended. Code that catches it learns
    // only the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
