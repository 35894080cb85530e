/*
 * Gives typed access to seven child views of the delivery_activity_signed layout. The inflate
 * overloads inflate the layout unattached, attach it to the parent on request, and pass the root
 * to bind. bind resolves each child by id in a fixed order. If one is absent it throws, naming
 * that id, so a returned binding never has a null field.
 */
package com.cyvidex.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.delivery.R;
import com.cyvidex.imcommonkit.ui.widget.IMUILinearLayout;

public final class DeliveryActivitySignedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final IMUILinearLayout infoLayout;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final IMUILinearLayout signLayout;

  @NonNull
  public final TextView timeText;

  /**
   * Called only from bind. Three pairs of parameters share a type: the two ImageViews, the two
   * IMUILinearLayouts and the two TextViews. Reordering arguments within a pair would compile but
   * bind the wrong views.
   */
  private DeliveryActivitySignedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImage, @NonNull ImageView closeImage,
      @NonNull IMUILinearLayout signLayout, @NonNull IMUILinearLayout infoLayout,
      @NonNull RecyclerView itemList, @NonNull TextView nameText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.closeImage = closeImage;
    this.infoLayout = infoLayout;
    this.itemList = itemList;
    this.nameText = nameText;
    this.signLayout = signLayout;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated without a parent, so its layout_* attributes are not applied and it is
   * left unattached.
   */
  @NonNull
  public static DeliveryActivitySignedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryActivitySignedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that bind receives the layout root rather than the parent. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.delivery_activity_signed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryActivitySignedBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks to the throw with id holding the missing resource. For example, a
    // missing close_image leaves id equal to R.id.close_image.
    missingId: {
      id = R.id.back_image;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.close_image;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.sign_layout;
      IMUILinearLayout signLayout = rootView.findViewById(id);
      if (signLayout == null) {
        break missingId;
      }

      id = R.id.info_layout;
      IMUILinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      // The itemList field is filled from the signed_list id. The field name and the id do not
      // match, so a rename on either side has to keep this lookup pointing at the list.
      id = R.id.signed_list;
      RecyclerView itemList = rootView.findViewById(id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DeliveryActivitySignedBinding((LinearLayout) rootView, backImage, closeImage,
          signLayout, infoLayout, itemList, nameText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
