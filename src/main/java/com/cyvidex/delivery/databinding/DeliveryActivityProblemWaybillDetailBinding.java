/*
 * Binds delivery_activity_problem_waybill_detail, whose root must be a LinearLayout, into
 * twenty-four final fields: one Button, three ImageViews and twenty TextViews. inflate inflates
 * without attaching, adds the root to the parent only when asked, then calls bind. bind looks each
 * view up by id in a fixed order, so a layout that drops or renames any one of them fails at once
 * with that view's name rather than leaving a null field.
 */
package com.cyvidex.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.delivery.R;

/**
 * Holds the views of delivery_activity_problem_waybill_detail: consignee, waybill and problem details
 * of one problem parcel, with copy, call, voucher and delivery actions. The screen title is set through
 * the base activity's setBarTitle.
 */
public final class DeliveryActivityProblemWaybillDetailBinding implements ViewBinding {
  /**
   * Private; getRoot is its only way out, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and assigned once in the constructor, so it names the same view
   * for the binding's whole life.
   */
  @NonNull
  public final Button btnDelivery;

  @NonNull
  public final ImageView ivCopyWaybillNo;

  @NonNull
  public final ImageView ivCopyAddress;

  @NonNull
  public final TextView tvWaybillNo;

  /**
   * Each value view with a Label partner, such as this one, has both halves required; a layout
   * missing just the label still fails bind.
   */
  @NonNull
  public final TextView tvWaybillNoLabel;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final TextView tvProblemType;

  @NonNull
  public final TextView tvProblemTypeLabel;

  @NonNull
  public final TextView tvOrderCode;

  @NonNull
  public final TextView tvOrderCodeLabel;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvOrderTypeLabel;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvTotalCountLabel;

  /**
   * tvProblemVoucher has no label partner among the fields, unlike the problem type, reason and
   * date views.
   */
  @NonNull
  public final TextView tvProblemVoucher;

  @NonNull
  public final TextView tvProblemReason;

  @NonNull
  public final TextView tvProblemReasonLabel;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvConsignee;

  @NonNull
  public final TextView tvProblemDate;

  @NonNull
  public final TextView tvProblemDateLabel;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvWeightLabel;

  /**
   * Private, taking the twenty-four views in the order bind finds them; bind is the only caller.
   */
  private DeliveryActivityProblemWaybillDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDelivery, @NonNull ImageView ivCopyWaybillNo,
      @NonNull ImageView ivCopyAddress, @NonNull TextView tvWaybillNo,
      @NonNull TextView tvWaybillNoLabel, @NonNull ImageView ivCall,
      @NonNull TextView tvProblemType, @NonNull TextView tvProblemTypeLabel,
      @NonNull TextView tvOrderCode, @NonNull TextView tvOrderCodeLabel,
      @NonNull TextView tvOrderType, @NonNull TextView tvOrderTypeLabel,
      @NonNull TextView tvTotalCount, @NonNull TextView tvTotalCountLabel,
      @NonNull TextView tvProblemVoucher, @NonNull TextView tvProblemReason,
      @NonNull TextView tvProblemReasonLabel, @NonNull TextView tvAddress,
      @NonNull TextView tvPhone, @NonNull TextView tvConsignee, @NonNull TextView tvProblemDate,
      @NonNull TextView tvProblemDateLabel, @NonNull TextView tvWeight,
      @NonNull TextView tvWeightLabel) {
    this.rootView = rootView;
    this.btnDelivery = btnDelivery;
    this.ivCopyWaybillNo = ivCopyWaybillNo;
    this.ivCopyAddress = ivCopyAddress;
    this.tvWaybillNo = tvWaybillNo;
    this.tvWaybillNoLabel = tvWaybillNoLabel;
    this.ivCall = ivCall;
    this.tvProblemType = tvProblemType;
    this.tvProblemTypeLabel = tvProblemTypeLabel;
    this.tvOrderCode = tvOrderCode;
    this.tvOrderCodeLabel = tvOrderCodeLabel;
    this.tvOrderType = tvOrderType;
    this.tvOrderTypeLabel = tvOrderTypeLabel;
    this.tvTotalCount = tvTotalCount;
    this.tvTotalCountLabel = tvTotalCountLabel;
    this.tvProblemVoucher = tvProblemVoucher;
    this.tvProblemReason = tvProblemReason;
    this.tvProblemReasonLabel = tvProblemReasonLabel;
    this.tvAddress = tvAddress;
    this.tvPhone = tvPhone;
    this.tvConsignee = tvConsignee;
    this.tvProblemDate = tvProblemDate;
    this.tvProblemDateLabel = tvProblemDateLabel;
    this.tvWeight = tvWeight;
    this.tvWeightLabel = tvWeightLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Satisfies ViewBinding; the narrower LinearLayout return type spares callers a cast.
    return rootView;
  }

  @NonNull
  public static DeliveryActivityProblemWaybillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ attributes are not applied and it is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryActivityProblemWaybillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; attaching is done once below.
    View root = inflater.inflate(R.layout.delivery_activity_problem_waybill_detail, parent, false);
    if (attachToParent) {
      // A true flag requires a non-null parent; the root becomes its last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryActivityProblemWaybillDetailBinding bind(@NonNull View rootView) {
    // The first view not found ends the block with its id left in id.
    int id;
    missingId: {
      // Lookups run in field order; for example, a layout lacking tv_weight and tv_weight_label
      // reports only tv_weight, because the block is left at the first gap.
      id = R.id.btn_delivery;
      // findViewById searches the whole tree under rootView, so views inside nested containers are
      // found.
      Button btnDelivery = rootView.findViewById(id);
      if (btnDelivery == null) {
        break missingId;
      }

      id = R.id.iv_copy_waybill_no;
      // The declared type is applied by a cast at assignment; if iv_copy_waybill_no held a
      // TextView, this line would throw ClassCastException instead of the missing-view error.
      ImageView ivCopyWaybillNo = rootView.findViewById(id);
      if (ivCopyWaybillNo == null) {
        break missingId;
      }

      id = R.id.iv_copy_address;
      ImageView ivCopyAddress = rootView.findViewById(id);
      if (ivCopyAddress == null) {
        break missingId;
      }

      id = R.id.tv_waybill_no;
      TextView tvWaybillNo = rootView.findViewById(id);
      if (tvWaybillNo == null) {
        break missingId;
      }

      id = R.id.tv_waybill_no_label;
      TextView tvWaybillNoLabel = rootView.findViewById(id);
      if (tvWaybillNoLabel == null) {
        break missingId;
      }

      id = R.id.iv_call;
      // Types alternate through the list, so each local's class must match its view's class in the
      // layout.
      ImageView ivCall = rootView.findViewById(id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.tv_problem_type;
      TextView tvProblemType = rootView.findViewById(id);
      if (tvProblemType == null) {
        break missingId;
      }

      id = R.id.tv_problem_type_label;
      TextView tvProblemTypeLabel = rootView.findViewById(id);
      if (tvProblemTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_code;
      TextView tvOrderCode = rootView.findViewById(id);
      if (tvOrderCode == null) {
        break missingId;
      }

      id = R.id.tv_order_code_label;
      TextView tvOrderCodeLabel = rootView.findViewById(id);
      if (tvOrderCodeLabel == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = rootView.findViewById(id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_order_type_label;
      TextView tvOrderTypeLabel = rootView.findViewById(id);
      if (tvOrderTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = rootView.findViewById(id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_total_count_label;
      TextView tvTotalCountLabel = rootView.findViewById(id);
      if (tvTotalCountLabel == null) {
        break missingId;
      }

      id = R.id.tv_problem_voucher;
      TextView tvProblemVoucher = rootView.findViewById(id);
      if (tvProblemVoucher == null) {
        break missingId;
      }

      id = R.id.tv_problem_reason;
      TextView tvProblemReason = rootView.findViewById(id);
      if (tvProblemReason == null) {
        break missingId;
      }

      id = R.id.tv_problem_reason_label;
      TextView tvProblemReasonLabel = rootView.findViewById(id);
      if (tvProblemReasonLabel == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      // Finding tv_phone only checks that the view exists; its text and any click handling are set
      // by whoever uses the binding.
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_consignee;
      TextView tvConsignee = rootView.findViewById(id);
      if (tvConsignee == null) {
        break missingId;
      }

      id = R.id.tv_problem_date;
      TextView tvProblemDate = rootView.findViewById(id);
      if (tvProblemDate == null) {
        break missingId;
      }

      id = R.id.tv_problem_date_label;
      TextView tvProblemDateLabel = rootView.findViewById(id);
      if (tvProblemDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      // The last lookup; getting past it means all twenty-four views exist.
      id = R.id.tv_weight_label;
      TextView tvWeightLabel = rootView.findViewById(id);
      if (tvWeightLabel == null) {
        break missingId;
      }

      // The root cast runs only now, so a root of another type throws ClassCastException after
      // every lookup has passed.
      return new DeliveryActivityProblemWaybillDetailBinding((LinearLayout) rootView, btnDelivery,
          ivCopyWaybillNo, ivCopyAddress, tvWaybillNo, tvWaybillNoLabel, ivCall, tvProblemType,
          tvProblemTypeLabel, tvOrderCode, tvOrderCodeLabel, tvOrderType, tvOrderTypeLabel,
          tvTotalCount, tvTotalCountLabel, tvProblemVoucher, tvProblemReason, tvProblemReasonLabel,
          tvAddress, tvPhone, tvConsignee, tvProblemDate, tvProblemDateLabel, tvWeight,
          tvWeightLabel);
    }
    // Only a break reaches this; getResourceName turns the stored id into package:type/name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a failed bind never yields a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
