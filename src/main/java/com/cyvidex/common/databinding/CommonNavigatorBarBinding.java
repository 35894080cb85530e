/*
 * Gives typed access to a bar of three tab groups under a LinearLayout root. inflate builds the
 * bar from R.layout.s and always passes it to bind. bind runs fifteen lookups in a fixed order:
 * three ConstraintLayouts, three plain Views, three LinearLayouts and six TextViews. It returns a
 * holder only when every lookup succeeds and otherwise reports the first ID it could not find.
 */
package com.cyvidex.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.common.R;

public final class CommonNavigatorBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout firstTabLayout;

  @NonNull
  public final ConstraintLayout secondTabLayout;

  @NonNull
  public final ConstraintLayout thirdTabLayout;

  /**
   * The three divider fields are typed only as View, so the layout may use any view class for them
   * without a cast failing.
   */
  @NonNull
  public final View firstDividerView;

  @NonNull
  public final View secondDividerView;

  @NonNull
  public final View thirdDividerView;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final LinearLayout thirdContainer;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final TextView sixthLabel;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has returned
   * non-null.
   */
  private CommonNavigatorBarBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout firstTabLayout, @NonNull ConstraintLayout secondTabLayout,
      @NonNull ConstraintLayout thirdTabLayout, @NonNull View firstDividerView,
      @NonNull View secondDividerView, @NonNull View thirdDividerView,
      @NonNull LinearLayout firstContainer, @NonNull LinearLayout secondContainer,
      @NonNull LinearLayout thirdContainer, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull TextView thirdLabel, @NonNull TextView fourthLabel,
      @NonNull TextView fifthLabel, @NonNull TextView sixthLabel) {
    this.rootView = rootView;
    this.firstTabLayout = firstTabLayout;
    this.secondTabLayout = secondTabLayout;
    this.thirdTabLayout = thirdTabLayout;
    this.firstDividerView = firstDividerView;
    this.secondDividerView = secondDividerView;
    this.thirdDividerView = thirdDividerView;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.thirdContainer = thirdContainer;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.sixthLabel = sixthLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonNavigatorBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by addView only when asked. attachToParent
    // true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonNavigatorBarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so when the block is left early it holds exactly the ID
    // that failed. For example, if R.id.y and R.id.q0 are both missing, only R.id.y is reported,
    // because it comes first.
    missingId: {
      // Each tab layout is cast to ConstraintLayout. A view with a matching ID but another class
      // throws ClassCastException rather than being reported as missing.
      id = R.id.g;
      ConstraintLayout firstTabLayout = (ConstraintLayout) rootView.findViewById(id);
      if (firstTabLayout == null) {
        break missingId;
      }

      id = R.id.h;
      ConstraintLayout secondTabLayout = (ConstraintLayout) rootView.findViewById(id);
      if (secondTabLayout == null) {
        break missingId;
      }

      id = R.id.i;
      ConstraintLayout thirdTabLayout = (ConstraintLayout) rootView.findViewById(id);
      if (thirdTabLayout == null) {
        break missingId;
      }

      // Dividers are fetched without a cast, so only their presence is checked.
      id = R.id.y;
      View firstDividerView = rootView.findViewById(id);
      if (firstDividerView == null) {
        break missingId;
      }

      id = R.id.z;
      View secondDividerView = rootView.findViewById(id);
      if (secondDividerView == null) {
        break missingId;
      }

      id = R.id.A;
      View thirdDividerView = rootView.findViewById(id);
      if (thirdDividerView == null) {
        break missingId;
      }

      id = R.id.E;
      LinearLayout firstContainer = (LinearLayout) rootView.findViewById(id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.F;
      LinearLayout secondContainer = (LinearLayout) rootView.findViewById(id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.G;
      LinearLayout thirdContainer = (LinearLayout) rootView.findViewById(id);
      if (thirdContainer == null) {
        break missingId;
      }

      // The six labels come last. A missing label is reported only if every container, divider and
      // tab layout before it was found.
      id = R.id.c0;
      TextView firstLabel = (TextView) rootView.findViewById(id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.d0;
      TextView secondLabel = (TextView) rootView.findViewById(id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.e0;
      TextView thirdLabel = (TextView) rootView.findViewById(id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.q0;
      TextView fourthLabel = (TextView) rootView.findViewById(id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.r0;
      TextView fifthLabel = (TextView) rootView.findViewById(id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = R.id.s0;
      TextView sixthLabel = (TextView) rootView.findViewById(id);
      if (sixthLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException after all
      // fifteen lookups have succeeded.
      return new CommonNavigatorBarBinding((LinearLayout) rootView, firstTabLayout, secondTabLayout,
          thirdTabLayout, firstDividerView, secondDividerView, thirdDividerView, firstContainer,
          secondContainer, thirdContainer, firstLabel, secondLabel, thirdLabel, fourthLabel,
          fifthLabel, sixthLabel);
    }
    // The message uses the full resource name, so the layout that lacks the view can be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
