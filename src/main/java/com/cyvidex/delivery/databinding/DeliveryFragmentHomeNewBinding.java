/*
 * Collects the views of a home screen layout, a card, a recycler list, three relative layout
 * sections and eight text views, under a ConstraintLayout root. inflate builds the tree from
 * R.layout.delivery_fragment_home_new without attaching it, optionally adds it to the given
 * parent, and calls bind. bind resolves each id in turn and constructs the binding only once all
 * of them are present. The first gap ends the lookups and becomes a NullPointerException carrying
 * that id's resource name.
 */
package com.cyvidex.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.delivery.R;

/**
 * Binds layout R.layout.delivery_fragment_home_new, whose root is a ConstraintLayout; all thirteen child views are
 * required, and none of them may be null.
 */
public final class DeliveryFragmentHomeNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Only the reference is held; this class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView fragmentHomeNewRecyclerView;

  @NonNull
  public final RelativeLayout layoutPrimeFirst;

  @NonNull
  public final RelativeLayout layoutPrimeSecond;

  @NonNull
  public final RelativeLayout layoutPrimeThird;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView21;

  /**
   * Private, so bind is the only way in, and bind has already checked every argument against null.
   */
  private DeliveryFragmentHomeNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull RecyclerView fragmentHomeNewRecyclerView,
      @NonNull RelativeLayout layoutPrimeFirst, @NonNull RelativeLayout layoutPrimeSecond,
      @NonNull RelativeLayout layoutPrimeThird, @NonNull TextView textView10,
      @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView16,
      @NonNull TextView textView17, @NonNull TextView textView18, @NonNull TextView textView19,
      @NonNull TextView textView21) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.fragmentHomeNewRecyclerView = fragmentHomeNewRecyclerView;
    this.layoutPrimeFirst = layoutPrimeFirst;
    this.layoutPrimeSecond = layoutPrimeSecond;
    this.layoutPrimeThird = layoutPrimeThird;
    this.textView10 = textView10;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView21 = textView21;
  }

  /**
   * ViewBinding declares getRoot as returning View; this override narrows it to ConstraintLayout
   * so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryFragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryFragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent, if any, still supplies layout params,
    // and addView below attaches it so the return value stays the layout root.
    View root = inflater.inflate(R.layout.delivery_fragment_home_new, parent, false);
    // attachToParent true with parent null throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryFragmentHomeNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups stop at the first absent id: if R.id.e1 and R.id.C1 are both missing, id is left at
    // R.id.e1 and only that name appears in the message.
    missingId: {
      id = R.id.e;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.Y;
      RecyclerView fragmentHomeNewRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (fragmentHomeNewRecyclerView == null) {
        break missingId;
      }

      id = R.id.d0;
      RelativeLayout layoutPrimeFirst = (RelativeLayout) rootView.findViewById(id);
      if (layoutPrimeFirst == null) {
        break missingId;
      }

      id = R.id.e0;
      RelativeLayout layoutPrimeSecond = (RelativeLayout) rootView.findViewById(id);
      if (layoutPrimeSecond == null) {
        break missingId;
      }

      id = R.id.f0;
      RelativeLayout layoutPrimeThird = (RelativeLayout) rootView.findViewById(id);
      if (layoutPrimeThird == null) {
        break missingId;
      }

      id = R.id.c1;
      // Each lookup casts to TextView, so a view of another class under the id throws
      // ClassCastException instead of reaching the null check.
      TextView textView10 = (TextView) rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.d1;
      TextView textView12 = (TextView) rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.e1;
      TextView textView13 = (TextView) rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.y1;
      TextView textView16 = (TextView) rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.z1;
      TextView textView17 = (TextView) rootView.findViewById(id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.A1;
      TextView textView18 = (TextView) rootView.findViewById(id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.B1;
      TextView textView19 = (TextView) rootView.findViewById(id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.C1;
      TextView textView21 = (TextView) rootView.findViewById(id);
      if (textView21 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree passed to bind is not rooted at a
      // ConstraintLayout.
      return new DeliveryFragmentHomeNewBinding((ConstraintLayout) rootView, cardView,
          fragmentHomeNewRecyclerView, layoutPrimeFirst, layoutPrimeSecond, layoutPrimeThird,
          textView10, textView12, textView13, textView16, textView17, textView18, textView19,
          textView21);
    }
    // getResourceName maps the int id to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
