/*
 * Gives typed access to the signature step layout: the signer name field, the signature image with
 * its status icon and container, their labels and hint, the parcel count, and the two navigation
 * buttons. inflate creates the tree from the layout and hands it to bind. bind resolves eleven
 * children by id in a fixed order and constructs the holder only when every one is found. The
 * instance keeps final references only, so the views it exposes stay tied to the tree bound at
 * creation.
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
import androidx.viewbinding.ViewBinding;

import com.cyvidex.delivery.R;

/**
 * Holds the views of delivery_fragment_signature, the signer name and signature step of the delivery task.
 */
public final class DeliveryFragmentSignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivSignStatus;

  @NonNull
  public final ImageView ivSignature;

  @NonNull
  public final LinearLayout layoutSignature;

  @NonNull
  public final TextView tvNameLabel;

  @NonNull
  public final TextView tvParcelCount;

  @NonNull
  public final TextView tvParcelLabel;

  @NonNull
  public final TextView tvSignatureHint;

  @NonNull
  public final TextView tvSignatureLabel;

  private DeliveryFragmentSignatureBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnPrevious, @NonNull EditText etName, @NonNull ImageView ivSignStatus,
      @NonNull ImageView ivSignature, @NonNull LinearLayout layoutSignature,
      @NonNull TextView tvNameLabel, @NonNull TextView tvParcelCount,
      @NonNull TextView tvParcelLabel, @NonNull TextView tvSignatureHint,
      @NonNull TextView tvSignatureLabel) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.etName = etName;
    this.ivSignStatus = ivSignStatus;
    this.ivSignature = ivSignature;
    this.layoutSignature = layoutSignature;
    this.tvNameLabel = tvNameLabel;
    this.tvParcelCount = tvParcelCount;
    this.tvParcelLabel = tvParcelLabel;
    this.tvSignatureHint = tvSignatureHint;
    this.tvSignatureLabel = tvSignatureLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The other fields all lie inside this root, which is the view to attach or show.
    return rootView;
  }

  @NonNull
  public static DeliveryFragmentSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryFragmentSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; attaching happens below, so bind always receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.delivery_fragment_signature, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryFragmentSignatureBinding bind(@NonNull View rootView) {
    // The first view not found ends the block with its id left in id.
    int id;
    missingId: {
      // The lookup order decides the error: a layout lacking both et_name and tv_signature_hint
      // fails on et_name, the earlier of the two, and never checks the rest.
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      Button btnPrevious = rootView.findViewById(id);
      if (btnPrevious == null) {
        break missingId;
      }

      // An EditText is required here; a view of an incompatible class under this id throws
      // ClassCastException at the assignment.
      id = R.id.et_name;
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

      // layoutSignature is a nested container found by id, not the root that getRoot returns.
      id = R.id.layout_signature;
      LinearLayout layoutSignature = rootView.findViewById(id);
      if (layoutSignature == null) {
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

      // All eleven lookups passed; the root itself must be a LinearLayout or this cast throws.
      return new DeliveryFragmentSignatureBinding((LinearLayout) rootView, btnNext, btnPrevious,
          etName, ivSignStatus, ivSignature, layoutSignature, tvNameLabel, tvParcelCount,
          tvParcelLabel, tvSignatureHint, tvSignatureLabel);
    }
    // Converts the failing numeric id back to its resource name, e.g. id/iv_sign_status, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
