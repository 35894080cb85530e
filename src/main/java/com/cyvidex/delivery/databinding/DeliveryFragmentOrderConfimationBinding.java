/*
 * Resolves the views of an order confirmation screen: a confirm button, three images, several row
 * containers, a recycler list and text views for labels and values of account, client, charges,
 * payment and settlement. inflate creates the tree from
 * R.layout.delivery_fragment_order_confimation and passes its root to bind. bind fetches every
 * view by id in a fixed order and hands them all, plus the ConstraintLayout root, to the private
 * constructor. Callers then read the tree through getRoot and the public final fields, none of
 * which can be null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.delivery.R;
import com.cyvidex.imcommonkit.ui.widget.IMUITextView;

/**
 * Binds layout R.layout.delivery_fragment_order_confimation with a ConstraintLayout root and twenty-six required views; if any one
 * of them is not found, bind throws instead of returning.
 */
public final class DeliveryFragmentOrderConfimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the reference is held; no click listener is attached in this class.
   */
  @NonNull
  public final Button btnOrderConfirm;

  @NonNull
  public final ImageView ivOrderConfirmCard;

  @NonNull
  public final ImageView ivOrderConfirmCod;

  @NonNull
  public final ImageView ivOrderConfirmReceipt;

  @NonNull
  public final LinearLayout llOrderConfirmAddExpense;

  /**
   * Typed ConstraintLayout, unlike the LinearLayout rows beside it, and bind casts the found view
   * to that class, so the layout element under this id must stay a ConstraintLayout or a subclass
   * of it; llOrderConfirmMethod follows the same rule.
   */
  @NonNull
  public final ConstraintLayout llOrderConfirmContainer;

  @NonNull
  public final LinearLayout llOrderConfirmDiscount;

  @NonNull
  public final ConstraintLayout llOrderConfirmMethod;

  /**
   * This class sets no adapter or layout manager on the list; that is left to the caller.
   */
  @NonNull
  public final RecyclerView recyclerOrderConfirm;

  @NonNull
  public final TextView tvOrderConfirmAccountId;

  @NonNull
  public final TextView tvOrderConfirmAddExpense;

  @NonNull
  public final TextView tvOrderConfirmAddExpenseValue;

  @NonNull
  public final TextView tvOrderConfirmClient;

  /**
   * The only IMUITextView in this binding; bind casts to that class, so a view of another class
   * under this id throws ClassCastException.
   */
  @NonNull
  public final IMUITextView tvOrderConfirmContainerNumberValue;

  @NonNull
  public final TextView tvOrderConfirmDiscount;

  @NonNull
  public final TextView tvOrderConfirmFreightCharge;

  @NonNull
  public final TextView tvOrderConfirmFreightChargeValue;

  @NonNull
  public final TextView tvOrderConfirmOtherExpenses;

  @NonNull
  public final TextView tvOrderConfirmOtherExpensesValue;

  @NonNull
  public final TextView tvOrderConfirmPaymentMethod;

  @NonNull
  public final TextView tvOrderConfirmPaymentMethodValue;

  @NonNull
  public final TextView tvOrderConfirmPaymentState;

  @NonNull
  public final TextView tvOrderConfirmPrice;

  @NonNull
  public final TextView tvOrderConfirmSettlement;

  @NonNull
  public final TextView tvOrderConfirmSettlementValue;

  /**
   * Declared last and bound last, from R.id.E1, so it is the final id reported when it alone is
   * missing.
   */
  @NonNull
  public final TextView tvOrderConfirmFooter;

  /**
   * Parameters arrive in the order bind resolves them; because many neighbouring parameters share
   * the TextView type, swapping two arguments would still compile but bind each field to the wrong
   * view.
   */
  private DeliveryFragmentOrderConfimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOrderConfirm, @NonNull ImageView ivOrderConfirmCard,
      @NonNull ImageView ivOrderConfirmCod, @NonNull ImageView ivOrderConfirmReceipt,
      @NonNull LinearLayout llOrderConfirmAddExpense, @NonNull ConstraintLayout llOrderConfirmContainer,
      @NonNull LinearLayout llOrderConfirmDiscount, @NonNull ConstraintLayout llOrderConfirmMethod,
      @NonNull RecyclerView recyclerOrderConfirm, @NonNull TextView tvOrderConfirmAccountId,
      @NonNull TextView tvOrderConfirmAddExpense, @NonNull TextView tvOrderConfirmAddExpenseValue,
      @NonNull TextView tvOrderConfirmClient,
      @NonNull IMUITextView tvOrderConfirmContainerNumberValue,
      @NonNull TextView tvOrderConfirmDiscount, @NonNull TextView tvOrderConfirmFreightCharge,
      @NonNull TextView tvOrderConfirmFreightChargeValue,
      @NonNull TextView tvOrderConfirmOtherExpenses,
      @NonNull TextView tvOrderConfirmOtherExpensesValue,
      @NonNull TextView tvOrderConfirmPaymentMethod,
      @NonNull TextView tvOrderConfirmPaymentMethodValue,
      @NonNull TextView tvOrderConfirmPaymentState, @NonNull TextView tvOrderConfirmPrice,
      @NonNull TextView tvOrderConfirmSettlement, @NonNull TextView tvOrderConfirmSettlementValue,
      @NonNull TextView tvOrderConfirmFooter) {
    this.rootView = rootView;
    this.btnOrderConfirm = btnOrderConfirm;
    this.ivOrderConfirmCard = ivOrderConfirmCard;
    this.ivOrderConfirmCod = ivOrderConfirmCod;
    this.ivOrderConfirmReceipt = ivOrderConfirmReceipt;
    this.llOrderConfirmAddExpense = llOrderConfirmAddExpense;
    this.llOrderConfirmContainer = llOrderConfirmContainer;
    this.llOrderConfirmDiscount = llOrderConfirmDiscount;
    this.llOrderConfirmMethod = llOrderConfirmMethod;
    this.recyclerOrderConfirm = recyclerOrderConfirm;
    this.tvOrderConfirmAccountId = tvOrderConfirmAccountId;
    this.tvOrderConfirmAddExpense = tvOrderConfirmAddExpense;
    this.tvOrderConfirmAddExpenseValue = tvOrderConfirmAddExpenseValue;
    this.tvOrderConfirmClient = tvOrderConfirmClient;
    this.tvOrderConfirmContainerNumberValue = tvOrderConfirmContainerNumberValue;
    this.tvOrderConfirmDiscount = tvOrderConfirmDiscount;
    this.tvOrderConfirmFreightCharge = tvOrderConfirmFreightCharge;
    this.tvOrderConfirmFreightChargeValue = tvOrderConfirmFreightChargeValue;
    this.tvOrderConfirmOtherExpenses = tvOrderConfirmOtherExpenses;
    this.tvOrderConfirmOtherExpensesValue = tvOrderConfirmOtherExpensesValue;
    this.tvOrderConfirmPaymentMethod = tvOrderConfirmPaymentMethod;
    this.tvOrderConfirmPaymentMethodValue = tvOrderConfirmPaymentMethodValue;
    this.tvOrderConfirmPaymentState = tvOrderConfirmPaymentState;
    this.tvOrderConfirmPrice = tvOrderConfirmPrice;
    this.tvOrderConfirmSettlement = tvOrderConfirmSettlement;
    this.tvOrderConfirmSettlementValue = tvOrderConfirmSettlementValue;
    this.tvOrderConfirmFooter = tvOrderConfirmFooter;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryFragmentOrderConfimationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the tree gets no parent layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryFragmentOrderConfimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes the inflater return the layout's own root instead of parent; attaching is
    // done below with addView, and bind relies on receiving that root for its cast.
    View root = inflater.inflate(R.layout.delivery_fragment_order_confimation, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryFragmentOrderConfimationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in this order, so only the earliest absent id is reported: if R.id.t and R.id.E1
    // are both missing, id stays at R.id.t and the message names it.
    missingId: {
      id = R.id.c;
      // findViewById checks rootView itself and then its descendants, returning the first view
      // with the id; if two views share it, only the first found is bound.
      Button btnOrderConfirm = (Button) rootView.findViewById(id);
      if (btnOrderConfirm == null) {
        break missingId;
      }

      id = R.id.q;
      ImageView ivOrderConfirmCard = (ImageView) rootView.findViewById(id);
      if (ivOrderConfirmCard == null) {
        break missingId;
      }

      id = R.id.t;
      ImageView ivOrderConfirmCod = (ImageView) rootView.findViewById(id);
      if (ivOrderConfirmCod == null) {
        break missingId;
      }

      id = R.id.v;
      ImageView ivOrderConfirmReceipt = (ImageView) rootView.findViewById(id);
      if (ivOrderConfirmReceipt == null) {
        break missingId;
      }

      id = R.id.L;
      LinearLayout llOrderConfirmAddExpense = (LinearLayout) rootView.findViewById(id);
      if (llOrderConfirmAddExpense == null) {
        break missingId;
      }

      id = R.id.N;
      ConstraintLayout llOrderConfirmContainer = (ConstraintLayout) rootView.findViewById(id);
      if (llOrderConfirmContainer == null) {
        break missingId;
      }

      id = R.id.O;
      LinearLayout llOrderConfirmDiscount = (LinearLayout) rootView.findViewById(id);
      if (llOrderConfirmDiscount == null) {
        break missingId;
      }

      id = R.id.X;
      ConstraintLayout llOrderConfirmMethod = (ConstraintLayout) rootView.findViewById(id);
      if (llOrderConfirmMethod == null) {
        break missingId;
      }

      id = R.id.h0;
      RecyclerView recyclerOrderConfirm = (RecyclerView) rootView.findViewById(id);
      if (recyclerOrderConfirm == null) {
        break missingId;
      }

      // From here most lookups are TextView, so two of these ids swapped between views would pass
      // every cast and null check and bind each field to the other's view.
      id = R.id.q0;
      TextView tvOrderConfirmAccountId = (TextView) rootView.findViewById(id);
      if (tvOrderConfirmAccountId == null) {
        break missingId;
      }

      id = R.id.r0;
      TextView tvOrderConfirmAddExpense = (TextView) rootView.findViewById(id);
      if (tvOrderConfirmAddExpense == null) {
        break missingId;
      }

      id = R.id.s0;
      TextView tvOrderConfirmAddExpenseValue = (TextView) rootView.findViewById(id);
      if (tvOrderConfirmAddExpenseValue == null) {
        break missingId;
      }

      id = R.id.t0;
      TextView tvOrderConfirmClient = (TextView) rootView.findViewById(id);
      if (tvOrderConfirmClient == null) {
        break missingId;
      }

      id = R.id.x0;
      IMUITextView tvOrderConfirmContainerNumberValue = (IMUITextView) rootView.findViewById(id);
      if (tvOrderConfirmContainerNumberValue == null) {
        break missingId;
      }

      id = R.id.U0;
      TextView tvOrderConfirmDiscount = (TextView) rootView.findViewById(id);
      if (tvOrderConfirmDiscount == null) {
        break missingId;
      }

      id = R.id.V0;
      TextView tvOrderConfirmFreightCharge = (TextView) rootView.findViewById(id);
      if (tvOrderConfirmFreightCharge == null) {
        break missingId;
      }

      id = R.id.W0;
      TextView tvOrderConfirmFreightChargeValue = (TextView) rootView.findViewById(id);
      if (tvOrderConfirmFreightChargeValue == null) {
        break missingId;
      }

      id = R.id.X0;
      TextView tvOrderConfirmOtherExpenses = (TextView) rootView.findViewById(id);
      if (tvOrderConfirmOtherExpenses == null) {
        break missingId;
      }

      id = R.id.Y0;
      TextView tvOrderConfirmOtherExpensesValue = (TextView) rootView.findViewById(id);
      if (tvOrderConfirmOtherExpensesValue == null) {
        break missingId;
      }

      id = R.id.a1;
      TextView tvOrderConfirmPaymentMethod = (TextView) rootView.findViewById(id);
      if (tvOrderConfirmPaymentMethod == null) {
        break missingId;
      }

      id = R.id.b1;
      TextView tvOrderConfirmPaymentMethodValue = (TextView) rootView.findViewById(id);
      if (tvOrderConfirmPaymentMethodValue == null) {
        break missingId;
      }

      id = R.id.l1;
      TextView tvOrderConfirmPaymentState = (TextView) rootView.findViewById(id);
      if (tvOrderConfirmPaymentState == null) {
        break missingId;
      }

      id = R.id.m1;
      TextView tvOrderConfirmPrice = (TextView) rootView.findViewById(id);
      if (tvOrderConfirmPrice == null) {
        break missingId;
      }

      id = R.id.n1;
      TextView tvOrderConfirmSettlement = (TextView) rootView.findViewById(id);
      if (tvOrderConfirmSettlement == null) {
        break missingId;
      }

      id = R.id.D1;
      TextView tvOrderConfirmSettlementValue = (TextView) rootView.findViewById(id);
      if (tvOrderConfirmSettlementValue == null) {
        break missingId;
      }

      id = R.id.E1;
      TextView tvOrderConfirmFooter = (TextView) rootView.findViewById(id);
      if (tvOrderConfirmFooter == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the tree is not rooted at a ConstraintLayout,
      // even after every child lookup succeeded.
      return new DeliveryFragmentOrderConfimationBinding((ConstraintLayout) rootView, btnOrderConfirm,
          ivOrderConfirmCard, ivOrderConfirmCod, ivOrderConfirmReceipt, llOrderConfirmAddExpense,
          llOrderConfirmContainer, llOrderConfirmDiscount, llOrderConfirmMethod,
          recyclerOrderConfirm, tvOrderConfirmAccountId, tvOrderConfirmAddExpense,
          tvOrderConfirmAddExpenseValue, tvOrderConfirmClient, tvOrderConfirmContainerNumberValue,
          tvOrderConfirmDiscount, tvOrderConfirmFreightCharge, tvOrderConfirmFreightChargeValue,
          tvOrderConfirmOtherExpenses, tvOrderConfirmOtherExpensesValue, tvOrderConfirmPaymentMethod,
          tvOrderConfirmPaymentMethodValue, tvOrderConfirmPaymentState, tvOrderConfirmPrice,
          tvOrderConfirmSettlement, tvOrderConfirmSettlementValue, tvOrderConfirmFooter);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive an object with some fields unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
