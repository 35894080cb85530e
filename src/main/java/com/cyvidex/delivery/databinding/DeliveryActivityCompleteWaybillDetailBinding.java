/*
 * Holds typed references to the views of the delivery_activity_complete_waybill_detail layout so
 * callers can skip repeated lookups. A caller either inflates the layout through one of the
 * inflate methods, which then hand the new root to bind, or passes an already inflated root
 * straight to bind. bind resolves twenty-five views by ID in a fixed order and stops with a
 * NullPointerException at the first one that is absent. Otherwise it passes all of them to the
 * private constructor, so every instance holds non-null views taken from a single root.
 */
package com.cyvidex.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.delivery.R;
import com.cyvidex.imcommonkit.ui.widget.IMUITextView;

public final class DeliveryActivityCompleteWaybillDetailBinding implements ViewBinding {

  /**
   * Root of the bound tree, kept private and exposed only through getRoot; it is typed as
   * RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageCall;

  @NonNull
  public final ImageView imageMap;

  @NonNull
  public final ImageView imageCopy;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Typed as IMUITextView, so the view with ID info_text must be that class or a subclass; any
   * other class fails the implicit cast from findViewById in bind with a ClassCastException.
   */
  @NonNull
  public final IMUITextView infoTextView;

  @NonNull
  public final TextView labelWaybillNo;

  @NonNull
  public final TextView valueWaybillNo;

  /**
   * Bound from the ID label_consignee, and valueReceiver likewise from value_consignee, so
   * searching the layout for a receiver ID finds nothing.
   */
  @NonNull
  public final TextView labelReceiver;

  @NonNull
  public final TextView valueReceiver;

  @NonNull
  public final TextView labelAddress;

  @NonNull
  public final TextView valueAddress;

  /**
   * labelPhone and valuePhone are bound from label_contact_number and value_contact_number.
   */
  @NonNull
  public final TextView labelPhone;

  @NonNull
  public final TextView valuePhone;

  @NonNull
  public final TextView labelTime;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final TextView valueTime;

  /**
   * labelWeight and valueWeight come from the IDs label_type and value_type; renaming those IDs in
   * the layout changes which views these fields hold.
   */
  @NonNull
  public final TextView labelWeight;

  @NonNull
  public final TextView valueWeight;

  /**
   * labelCount and valueCount are bound from label_quantity and value_quantity.
   */
  @NonNull
  public final TextView labelCount;

  @NonNull
  public final TextView valueCount;

  @NonNull
  public final TextView labelRemark;

  @NonNull
  public final TextView valueRemark;

  /**
   * Last view that bind requires; bind pairs no value view with this label.
   */
  @NonNull
  public final TextView labelSign;

  /**
   * Private so that instances are created only through bind, after every lookup has succeeded; the
   * references are stored without being checked again.
   */
  private DeliveryActivityCompleteWaybillDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageBack, @NonNull ImageView imageCall, @NonNull ImageView imageMap,
      @NonNull ImageView imageCopy, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull IMUITextView infoTextView, @NonNull TextView labelWaybillNo,
      @NonNull TextView valueWaybillNo, @NonNull TextView labelReceiver,
      @NonNull TextView valueReceiver, @NonNull TextView labelAddress,
      @NonNull TextView valueAddress, @NonNull TextView labelPhone, @NonNull TextView valuePhone,
      @NonNull TextView labelTime, @NonNull ImageView imageArrow, @NonNull TextView valueTime,
      @NonNull TextView labelWeight, @NonNull TextView valueWeight, @NonNull TextView labelCount,
      @NonNull TextView valueCount, @NonNull TextView labelRemark, @NonNull TextView valueRemark,
      @NonNull TextView labelSign) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.imageCall = imageCall;
    this.imageMap = imageMap;
    this.imageCopy = imageCopy;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.infoTextView = infoTextView;
    this.labelWaybillNo = labelWaybillNo;
    this.valueWaybillNo = valueWaybillNo;
    this.labelReceiver = labelReceiver;
    this.valueReceiver = valueReceiver;
    this.labelAddress = labelAddress;
    this.valueAddress = valueAddress;
    this.labelPhone = labelPhone;
    this.valuePhone = valuePhone;
    this.labelTime = labelTime;
    this.imageArrow = imageArrow;
    this.valueTime = valueTime;
    this.labelWeight = labelWeight;
    this.valueWeight = valueWeight;
    this.labelCount = labelCount;
    this.valueCount = valueCount;
    this.labelRemark = labelRemark;
    this.valueRemark = valueRemark;
    this.labelSign = labelSign;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryActivityCompleteWaybillDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-generated layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryActivityCompleteWaybillDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false so that inflate returns the layout's own root and not the
    // parent. Passing parent still lets the inflater build matching layout params; for example,
    // with a FrameLayout parent the root gets FrameLayout.LayoutParams but is not yet its child.
    View root = inflater.inflate(R.layout.delivery_activity_complete_waybill_detail, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly;
    // the root is added before bind checks any view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryActivityCompleteWaybillDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Example: if the layout lacks image_map, the lookups for image_back and image_call succeed
      // and the third returns null. id is left as R.id.image_map, and the message ends with
      // id/image_map.
      id = R.id.image_back;
      ImageView imageBack = rootView.findViewById(id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_call;
      ImageView imageCall = rootView.findViewById(id);
      if (imageCall == null) {
        break missingId;
      }

      id = R.id.image_map;
      ImageView imageMap = rootView.findViewById(id);
      if (imageMap == null) {
        break missingId;
      }

      id = R.id.image_copy;
      ImageView imageCopy = rootView.findViewById(id);
      if (imageCopy == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.info_text;
      IMUITextView infoTextView = rootView.findViewById(id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.label_waybill_number;
      TextView labelWaybillNo = rootView.findViewById(id);
      if (labelWaybillNo == null) {
        break missingId;
      }

      id = R.id.value_waybill_number;
      TextView valueWaybillNo = rootView.findViewById(id);
      if (valueWaybillNo == null) {
        break missingId;
      }

      id = R.id.label_consignee;
      TextView labelReceiver = rootView.findViewById(id);
      if (labelReceiver == null) {
        break missingId;
      }

      id = R.id.value_consignee;
      TextView valueReceiver = rootView.findViewById(id);
      if (valueReceiver == null) {
        break missingId;
      }

      id = R.id.label_address;
      TextView labelAddress = rootView.findViewById(id);
      if (labelAddress == null) {
        break missingId;
      }

      id = R.id.value_address;
      TextView valueAddress = rootView.findViewById(id);
      if (valueAddress == null) {
        break missingId;
      }

      id = R.id.label_contact_number;
      TextView labelPhone = rootView.findViewById(id);
      if (labelPhone == null) {
        break missingId;
      }

      id = R.id.value_contact_number;
      TextView valuePhone = rootView.findViewById(id);
      if (valuePhone == null) {
        break missingId;
      }

      id = R.id.label_parcel_time;
      TextView labelTime = rootView.findViewById(id);
      if (labelTime == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = rootView.findViewById(id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.value_parcel_time;
      TextView valueTime = rootView.findViewById(id);
      if (valueTime == null) {
        break missingId;
      }

      id = R.id.label_type;
      TextView labelWeight = rootView.findViewById(id);
      if (labelWeight == null) {
        break missingId;
      }

      id = R.id.value_type;
      TextView valueWeight = rootView.findViewById(id);
      if (valueWeight == null) {
        break missingId;
      }

      id = R.id.label_quantity;
      TextView labelCount = rootView.findViewById(id);
      if (labelCount == null) {
        break missingId;
      }

      id = R.id.value_quantity;
      TextView valueCount = rootView.findViewById(id);
      if (valueCount == null) {
        break missingId;
      }

      id = R.id.label_remark;
      TextView labelRemark = rootView.findViewById(id);
      if (labelRemark == null) {
        break missingId;
      }

      id = R.id.value_remark;
      TextView valueRemark = rootView.findViewById(id);
      if (valueRemark == null) {
        break missingId;
      }

      id = R.id.label_sign;
      TextView labelSign = rootView.findViewById(id);
      if (labelSign == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null views.
      return new DeliveryActivityCompleteWaybillDetailBinding((RelativeLayout) rootView, imageBack,
          imageCall, imageMap, imageCopy, titleText, subtitleText, infoTextView, labelWaybillNo,
          valueWaybillNo, labelReceiver, valueReceiver, labelAddress, valueAddress, labelPhone,
          valuePhone, labelTime, imageArrow, valueTime, labelWeight, valueWeight, labelCount,
          valueCount, labelRemark, valueRemark, labelSign);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on failure; the exception propagates to whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
