/*
 * Binds R.layout.pickup_activity_signature to eight typed views, one of them a
 * SecondaryHandwritingBoardView from a shared widget package. inflate() creates the tree and
 * attaches it only if asked. bind() then resolves each id in turn and either builds the binding or
 * throws, naming the first id that was not found. The private constructor sets the final fields
 * once.
 */
package com.cyvidex.pickup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.common.widget.SecondaryHandwritingBoardView;
import com.cyvidex.pickup.R;

/**
 * Binds the views of layout R.layout.pickup_activity_signature under a LinearLayout root. All eight ids must be found or
 * bind() throws.
 */
public final class PickupActivitySignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as SecondaryHandwritingBoardView, so callers reach that class's own methods through this
   * field without a cast.
   */
  @NonNull
  public final SecondaryHandwritingBoardView signatureBoard;

  @NonNull
  public final RelativeLayout boardLayout;

  @NonNull
  public final LinearLayout footerLayout;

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

  /**
   * Reached only from bind() with every child already found, so none of these arguments is null.
   */
  private PickupActivitySignatureBinding(@NonNull LinearLayout rootView,
      @NonNull SecondaryHandwritingBoardView signatureBoard, @NonNull RelativeLayout boardLayout,
      @NonNull LinearLayout footerLayout, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText) {
    this.rootView = rootView;
    this.signatureBoard = signatureBoard;
    this.boardLayout = boardLayout;
    this.footerLayout = footerLayout;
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
  public static PickupActivitySignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind() needs. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.pickup_activity_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupActivitySignatureBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block, skipping the constructor and falling through to the
    // throw with id still set to the failing id.
    missingId: {
      id = R.id.k;
      // The cast throws ClassCastException if the view under R.id.k is of another class, so that
      // case never reaches the missing-id message.
      SecondaryHandwritingBoardView signatureBoard =
          (SecondaryHandwritingBoardView) rootView.findViewById(id);
      if (signatureBoard == null) {
        break missingId;
      }

      id = R.id.N;
      RelativeLayout boardLayout = (RelativeLayout) rootView.findViewById(id);
      if (boardLayout == null) {
        break missingId;
      }

      id = R.id.m0;
      LinearLayout footerLayout = (LinearLayout) rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.S0;
      TextView firstText = (TextView) rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      // R.id.W0 is also looked up by the problem-detail binding. This causes no clash, since
      // findViewById is limited to this rootView's subtree.
      id = R.id.W0;
      TextView secondText = (TextView) rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.I1;
      TextView thirdText = (TextView) rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.N1;
      TextView fourthText = (TextView) rootView.findViewById(id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.V1;
      TextView fifthText = (TextView) rootView.findViewById(id);
      if (fifthText == null) {
        break missingId;
      }

      // The root cast happens after all eight lookups, so a root that is not a LinearLayout fails
      // only here.
      return new PickupActivitySignatureBinding((LinearLayout) rootView, signatureBoard,
          boardLayout, footerLayout, firstText, secondText, thirdText, fourthText, fifthText);
    }
    // Resolves the failing id to its resource name for the message. If both R.id.N and R.id.V1
    // were missing, only R.id.N would appear, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
