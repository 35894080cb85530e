/*
 * Gives typed, non-null references to sixteen views of one inflated layout: a button, an edit
 * field, text views, images, check views, a camera preview and a pager. inflate builds the tree
 * from R.layout.q and passes its root to bind. bind finds each view by id in a fixed order and
 * hands them, with the LinearLayout root, to the private constructor. bind either returns a
 * complete binding or throws, so no instance exists with a missing view.
 */
package com.cyvidex.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvidex.common.widget.CommonCheckView;
import com.cyvidex.common.widget.edittext.CommonClearEditText;
import com.cyvidex.delivery.R;
import com.cyvidex.imcommonkit.ui.widget.IMUIConstraintLayout;
import com.cyvidex.imcommonkit.ui.widget.IMUITextView;

/**
 * All fields are final and set once, so the binding keeps the views that existed when bind ran; a
 * view swapped into the tree later is not picked up.
 */
public final class DeliveryFragmentDeliveryScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTransferCT;

  @NonNull
  public final IMUIConstraintLayout clTransferEditerror;

  @NonNull
  public final CommonClearEditText etScanPackageNumber;

  @NonNull
  public final ImageView ivInputTab;

  @NonNull
  public final ImageView ivScanTab;

  @NonNull
  public final ImageView ivWaybillDetail;

  @NonNull
  public final RelativeLayout layoutPreview;

  @NonNull
  public final FrameLayout llViewPager;

  @NonNull
  public final LinearLayout llWaybillScan;

  @NonNull
  public final CommonCheckView rbTheThird;

  @NonNull
  public final CommonCheckView rgWaybillGroup;

  @NonNull
  public final TextView tvScanHint;

  @NonNull
  public final IMUITextView tvScanPackageNumber;

  /**
   * Declared as plain View, so bind stores the lookup result without a cast and any view class
   * under this id is accepted.
   */
  @NonNull
  public final View viewScanLine;

  @NonNull
  public final PreviewView viewWaybillCapture;

  @NonNull
  public final ViewPager2 viewpagerCustomer;

  /**
   * Called only from bind after every argument has passed its null check, which is what makes the
   * NonNull field annotations hold.
   */
  private DeliveryFragmentDeliveryScanBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnTransferCT, @NonNull IMUIConstraintLayout clTransferEditerror,
      @NonNull CommonClearEditText etScanPackageNumber, @NonNull ImageView ivInputTab,
      @NonNull ImageView ivScanTab, @NonNull ImageView ivWaybillDetail,
      @NonNull RelativeLayout layoutPreview, @NonNull FrameLayout llViewPager,
      @NonNull LinearLayout llWaybillScan, @NonNull CommonCheckView rbTheThird,
      @NonNull CommonCheckView rgWaybillGroup, @NonNull TextView tvScanHint,
      @NonNull IMUITextView tvScanPackageNumber, @NonNull View viewScanLine,
      @NonNull PreviewView viewWaybillCapture, @NonNull ViewPager2 viewpagerCustomer) {
    this.rootView = rootView;
    this.btnTransferCT = btnTransferCT;
    this.clTransferEditerror = clTransferEditerror;
    this.etScanPackageNumber = etScanPackageNumber;
    this.ivInputTab = ivInputTab;
    this.ivScanTab = ivScanTab;
    this.ivWaybillDetail = ivWaybillDetail;
    this.layoutPreview = layoutPreview;
    this.llViewPager = llViewPager;
    this.llWaybillScan = llWaybillScan;
    this.rbTheThird = rbTheThird;
    this.rgWaybillGroup = rgWaybillGroup;
    this.tvScanHint = tvScanHint;
    this.tvScanPackageNumber = tvScanPackageNumber;
    this.viewScanLine = viewScanLine;
    this.viewWaybillCapture = viewWaybillCapture;
    this.viewpagerCustomer = viewpagerCustomer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryFragmentDeliveryScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the tree gets no parent layout params and stays detached; the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryFragmentDeliveryScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than parent,
    // which bind needs for its cast; parent still supplies layout params, and attaching happens
    // below.
    View root = inflater.inflate(R.layout.q, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryFragmentDeliveryScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in this order, so with several views absent only the earliest is reported: if
    // R.id.A and R.id.G1 are both missing, id is still R.id.A when the block is left.
    missingId: {
      id = R.id.c;
      // findViewById checks rootView and its descendants and returns the first view with this id;
      // a view of another class under that id makes the cast throw ClassCastException before the
      // null check runs.
      Button btnTransferCT = (Button) rootView.findViewById(id);
      if (btnTransferCT == null) {
        break missingId;
      }

      id = R.id.f;
      IMUIConstraintLayout clTransferEditerror = (IMUIConstraintLayout) rootView.findViewById(id);
      if (clTransferEditerror == null) {
        break missingId;
      }

      id = R.id.h;
      CommonClearEditText etScanPackageNumber = (CommonClearEditText) rootView.findViewById(id);
      if (etScanPackageNumber == null) {
        break missingId;
      }

      id = R.id.A;
      ImageView ivInputTab = (ImageView) rootView.findViewById(id);
      if (ivInputTab == null) {
        break missingId;
      }

      id = R.id.D;
      ImageView ivScanTab = (ImageView) rootView.findViewById(id);
      if (ivScanTab == null) {
        break missingId;
      }

      id = R.id.H;
      ImageView ivWaybillDetail = (ImageView) rootView.findViewById(id);
      if (ivWaybillDetail == null) {
        break missingId;
      }

      id = R.id.J;
      RelativeLayout layoutPreview = (RelativeLayout) rootView.findViewById(id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.K;
      FrameLayout llViewPager = (FrameLayout) rootView.findViewById(id);
      if (llViewPager == null) {
        break missingId;
      }

      id = R.id.L;
      LinearLayout llWaybillScan = (LinearLayout) rootView.findViewById(id);
      if (llWaybillScan == null) {
        break missingId;
      }

      id = R.id.Q;
      CommonCheckView rbTheThird = (CommonCheckView) rootView.findViewById(id);
      if (rbTheThird == null) {
        break missingId;
      }

      id = R.id.T;
      CommonCheckView rgWaybillGroup = (CommonCheckView) rootView.findViewById(id);
      if (rgWaybillGroup == null) {
        break missingId;
      }

      id = R.id.O0;
      TextView tvScanHint = (TextView) rootView.findViewById(id);
      if (tvScanHint == null) {
        break missingId;
      }

      id = R.id.p1;
      IMUITextView tvScanPackageNumber = (IMUITextView) rootView.findViewById(id);
      if (tvScanPackageNumber == null) {
        break missingId;
      }

      id = R.id.G1;
      View viewScanLine = rootView.findViewById(id);
      if (viewScanLine == null) {
        break missingId;
      }

      id = R.id.F1;
      PreviewView viewWaybillCapture = (PreviewView) rootView.findViewById(id);
      if (viewWaybillCapture == null) {
        break missingId;
      }

      id = R.id.I1;
      ViewPager2 viewpagerCustomer = (ViewPager2) rootView.findViewById(id);
      if (viewpagerCustomer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind gets a tree not rooted at a LinearLayout,
      // even when every child was found.
      return new DeliveryFragmentDeliveryScanBinding((LinearLayout) rootView, btnTransferCT,
          clTransferEditerror, etScanPackageNumber, ivInputTab, ivScanTab, ivWaybillDetail,
          layoutPreview, llViewPager, llWaybillScan, rbTheThird, rgWaybillGroup, tvScanHint,
          tvScanPackageNumber, viewScanLine, viewWaybillCapture, viewpagerCustomer);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
