/*
 * Binds the more_activity_update_password layout, rooted at a LinearLayout, to nine typed fields:
 * a Button, three CommonClearEditText inputs and five TextViews. Callers either inflate through
 * one of the two inflate overloads or pass an existing view to bind. Both paths run the same
 * ordered id lookups and return a binding only when all nine views are present. Otherwise they
 * throw a NullPointerException that names the first id not found.
 */
package com.cyvidex.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.common.widget.edittext.CommonClearEditText;
import com.cyvidex.more.R;

public final class MoreActivityUpdatePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final CommonClearEditText firstClearEdit;

  @NonNull
  public final CommonClearEditText secondClearEdit;

  @NonNull
  public final CommonClearEditText thirdClearEdit;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  private MoreActivityUpdatePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button submitButton, @NonNull CommonClearEditText firstClearEdit,
      @NonNull CommonClearEditText secondClearEdit, @NonNull CommonClearEditText thirdClearEdit,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull TextView fifthText) {
    // Only bind calls this constructor, after each lookup has returned a non-null view, so every
    // public field is non-null for the binding's lifetime.
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.firstClearEdit = firstClearEdit;
    this.secondClearEdit = secondClearEdit;
    this.thirdClearEdit = thirdClearEdit;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without parent layout parameters; adding the root to a container is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached even when attachToParent is true, so root stays the layout
    // root that bind casts. Attaching happens on the next lines.
    View root = inflater.inflate(R.layout.more_activity_update_password, parent, false);
    // parent is @Nullable, but it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreActivityUpdatePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The button is looked up first, then the three inputs, then the five text views. The first
    // null result ends the block with id set to that view's id.
    missingId: {
      id = R.id.c;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.f;
      CommonClearEditText firstClearEdit = rootView.findViewById(id);
      if (firstClearEdit == null) {
        break missingId;
      }

      id = R.id.g;
      CommonClearEditText secondClearEdit = rootView.findViewById(id);
      if (secondClearEdit == null) {
        break missingId;
      }

      id = R.id.h;
      CommonClearEditText thirdClearEdit = rootView.findViewById(id);
      if (thirdClearEdit == null) {
        break missingId;
      }

      id = R.id.i0;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.t0;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.u0;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.v0;
      TextView fourthText = rootView.findViewById(id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.z0;
      TextView fifthText = rootView.findViewById(id);
      if (fifthText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException rather than the
      // missing-view exception.
      return new MoreActivityUpdatePasswordBinding((LinearLayout) rootView, submitButton,
          firstClearEdit, secondClearEdit, thirdClearEdit, firstText, secondText, thirdText,
          fourthText, fifthText);
    }
    // Only a break from the labeled block reaches this line; the id is resolved to its resource
    // name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
