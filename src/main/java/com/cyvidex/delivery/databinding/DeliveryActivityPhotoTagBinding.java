/*
 * Holds the views of one LinearLayout-rooted layout as final fields. inflate never attaches during
 * inflation: it inflates with the parent only for layout params, adds the root itself when asked,
 * then calls bind. bind looks up all sixteen views by id in a fixed order and either returns a
 * complete binding or throws, so callers never see a null field.
 */
package com.cyvidex.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.delivery.R;

/**
 * Holds the views of delivery_activity_photo_tag, the delivered screen with parcel count, sign type,
 * photos, signer name and signature. The screen title is set through the base activity's setBarTitle.
 */
public final class DeliveryActivityPhotoTagBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public final fields: screens read them directly and cannot replace them after bind.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivSignStatus;

  @NonNull
  public final ImageView ivSignature;

  @NonNull
  public final LinearLayout layoutSignType;

  @NonNull
  public final LinearLayout layoutSignature;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final TextView tvNameLabel;

  @NonNull
  public final TextView tvParcelCount;

  @NonNull
  public final TextView tvParcelLabel;

  @NonNull
  public final TextView tvPhotoLabel;

  @NonNull
  public final TextView tvSignType;

  @NonNull
  public final TextView tvSignTypeLabel;

  @NonNull
  public final TextView tvSignatureHint;

  @NonNull
  public final TextView tvSignatureLabel;

  @NonNull
  public final TextView tvTip;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private DeliveryActivityPhotoTagBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etName, @NonNull ImageView ivSignStatus, @NonNull ImageView ivSignature,
      @NonNull LinearLayout layoutSignType, @NonNull LinearLayout layoutSignature,
      @NonNull RecyclerView rvPhoto, @NonNull TextView tvNameLabel, @NonNull TextView tvParcelCount,
      @NonNull TextView tvParcelLabel, @NonNull TextView tvPhotoLabel, @NonNull TextView tvSignType,
      @NonNull TextView tvSignTypeLabel, @NonNull TextView tvSignatureHint,
      @NonNull TextView tvSignatureLabel, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etName = etName;
    this.ivSignStatus = ivSignStatus;
    this.ivSignature = ivSignature;
    this.layoutSignType = layoutSignType;
    this.layoutSignature = layoutSignature;
    this.rvPhoto = rvPhoto;
    this.tvNameLabel = tvNameLabel;
    this.tvParcelCount = tvParcelCount;
    this.tvParcelLabel = tvParcelLabel;
    this.tvPhotoLabel = tvPhotoLabel;
    this.tvSignType = tvSignType;
    this.tvSignTypeLabel = tvSignTypeLabel;
    this.tvSignatureHint = tvSignatureHint;
    this.tvSignatureLabel = tvSignatureLabel;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryActivityPhotoTagBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have no container to resolve against, so
    // they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryActivityPhotoTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params; attaching is left to the check below, so the
    // root is added at most once.
    View root = inflater.inflate(R.layout.delivery_activity_photo_tag, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; the root is added as the parent's last
      // child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryActivityPhotoTagBinding bind(@NonNull View rootView) {
    // The first view not found ends the block with its id left in id.
    int id;
    missingId: {
      // Lookups run in this fixed order; if several views are missing, the message names only the
      // first, e.g. a layout lacking both et_name and tv_tip reports et_name.
      id = R.id.btn_submit;
      // findViewById searches rootView and everything below it, so a view nested at any depth
      // counts.
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_name;
      // The result is cast to the declared type at assignment; a view of another class under this
      // id throws ClassCastException.
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_sign_status;
      ImageView ivSignStatus = rootView.findViewById(id);
      if (ivSignStatus == null) {
        break missingId;
      }

      id = R.id.iv_signature;
      ImageView ivSignature = rootView.findViewById(id);
      if (ivSignature == null) {
        break missingId;
      }

      id = R.id.layout_sign_type;
      LinearLayout layoutSignType = rootView.findViewById(id);
      if (layoutSignType == null) {
        break missingId;
      }

      id = R.id.layout_signature;
      LinearLayout layoutSignature = rootView.findViewById(id);
      if (layoutSignature == null) {
        break missingId;
      }

      id = R.id.rv_photo;
      // The list is only found here; its adapter and layout manager are left to whoever uses the
      // binding.
      RecyclerView rvPhoto = rootView.findViewById(id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_name_label;
      TextView tvNameLabel = rootView.findViewById(id);
      if (tvNameLabel == null) {
        break missingId;
      }

      id = R.id.tv_parcel_count;
      TextView tvParcelCount = rootView.findViewById(id);
      if (tvParcelCount == null) {
        break missingId;
      }

      id = R.id.tv_parcel_label;
      TextView tvParcelLabel = rootView.findViewById(id);
      if (tvParcelLabel == null) {
        break missingId;
      }

      id = R.id.tv_photo_label;
      TextView tvPhotoLabel = rootView.findViewById(id);
      if (tvPhotoLabel == null) {
        break missingId;
      }

      id = R.id.tv_sign_type;
      TextView tvSignType = rootView.findViewById(id);
      if (tvSignType == null) {
        break missingId;
      }

      id = R.id.tv_sign_type_label;
      TextView tvSignTypeLabel = rootView.findViewById(id);
      if (tvSignTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_signature_hint;
      TextView tvSignatureHint = rootView.findViewById(id);
      if (tvSignatureHint == null) {
        break missingId;
      }

      id = R.id.tv_signature_label;
      TextView tvSignatureLabel = rootView.findViewById(id);
      if (tvSignatureLabel == null) {
        break missingId;
      }

      // tv_tip is the last lookup; getting past it means all sixteen views were found.
      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout passes every lookup and then
      // throws ClassCastException.
      return new DeliveryActivityPhotoTagBinding((LinearLayout) rootView, btnSubmit, etName,
          ivSignStatus, ivSignature, layoutSignType, layoutSignature, rvPhoto, tvNameLabel,
          tvParcelCount, tvParcelLabel, tvPhotoLabel, tvSignType, tvSignTypeLabel, tvSignatureHint,
          tvSignatureLabel, tvTip);
    }
    // Reached only through a break; getResourceName gives the id's package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a partly found screen is never bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
