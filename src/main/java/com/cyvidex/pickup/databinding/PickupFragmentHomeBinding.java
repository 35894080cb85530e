/*
 * Inflates a layout rooted in a ConstraintLayout, or binds one already inflated, and exposes
 * thirteen required children: a CardView, a RecyclerView, three RelativeLayouts and eight
 * TextViews. Both inflate overloads route through bind. bind looks each child up in a fixed order,
 * leaves the labeled block on the first null, and otherwise builds the binding in one constructor
 * call. The eight TextView fields share one type, so the order of arguments in that call is the
 * only thing tying each field to its ID.
 */
package com.cyvidex.pickup.databinding;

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

import com.cyvidex.pickup.R;

public final class PickupFragmentHomeBinding implements ViewBinding {
  /**
   * Stored as ConstraintLayout so getRoot can return it without a cast, matching the cast made in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView bannerCard;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout pickupShortcut;

  @NonNull
  public final RelativeLayout returnShortcut;

  @NonNull
  public final RelativeLayout scanShortcut;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView pendingCountText;

  @NonNull
  public final TextView completedCountText;

  @NonNull
  public final TextView todayCountText;

  @NonNull
  public final TextView weekCountText;

  @NonNull
  public final TextView totalCountText;

  @NonNull
  public final TextView footerText;

  /**
   * Private, and called only from bind after every lookup has returned a non-null view.
   */
  private PickupFragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView bannerCard, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout pickupShortcut, @NonNull RelativeLayout returnShortcut,
      @NonNull RelativeLayout scanShortcut, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView pendingCountText,
      @NonNull TextView completedCountText, @NonNull TextView todayCountText,
      @NonNull TextView weekCountText, @NonNull TextView totalCountText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.bannerCard = bannerCard;
    this.recyclerView = recyclerView;
    this.pickupShortcut = pickupShortcut;
    this.returnShortcut = returnShortcut;
    this.scanShortcut = scanShortcut;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.pendingCountText = pendingCountText;
    this.completedCountText = completedCountText;
    this.todayCountText = todayCountText;
    this.weekCountText = weekCountText;
    this.totalCountText = totalCountText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the inflater builds no layout params for the root. Its
    // layout_ attributes take effect only once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root, not the parent. The parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.v, parent, false);
    // Attaching by hand requires a non-null parent. It happens before bind, so a missing child
    // throws after the root is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupFragmentHomeBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so the exception below can report the first ID that came
    // back null.
    int id;
    missingId: {
      id = R.id.d;
      CardView bannerCard = (CardView) rootView.findViewById(id);
      if (bannerCard == null) {
        break missingId;
      }

      id = R.id.j0;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The three RelativeLayout lookups share one class, so the casts cannot tell them apart.
      // Only the ID decides which field each view lands in.
      id = R.id.p0;
      RelativeLayout pickupShortcut = (RelativeLayout) rootView.findViewById(id);
      if (pickupShortcut == null) {
        break missingId;
      }

      id = R.id.q0;
      RelativeLayout returnShortcut = (RelativeLayout) rootView.findViewById(id);
      if (returnShortcut == null) {
        break missingId;
      }

      id = R.id.r0;
      RelativeLayout scanShortcut = (RelativeLayout) rootView.findViewById(id);
      if (scanShortcut == null) {
        break missingId;
      }

      // All eight TextView lookups from here on cast to the same class. A view placed under the
      // wrong ID in the layout passes every check and shows up only in the wrong field.
      id = R.id.r1;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.s1;
      TextView subtitleText = (TextView) rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView pendingCountText = (TextView) rootView.findViewById(id);
      if (pendingCountText == null) {
        break missingId;
      }

      id = R.id.Q1;
      TextView completedCountText = (TextView) rootView.findViewById(id);
      if (completedCountText == null) {
        break missingId;
      }

      id = R.id.R1;
      TextView todayCountText = (TextView) rootView.findViewById(id);
      if (todayCountText == null) {
        break missingId;
      }

      id = R.id.S1;
      TextView weekCountText = (TextView) rootView.findViewById(id);
      if (weekCountText == null) {
        break missingId;
      }

      id = R.id.T1;
      TextView totalCountText = (TextView) rootView.findViewById(id);
      if (totalCountText == null) {
        break missingId;
      }

      id = R.id.U1;
      TextView footerText = (TextView) rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout last, after all thirteen children were found. A root
      // of another class fails here with a ClassCastException.
      return new PickupFragmentHomeBinding((ConstraintLayout) rootView, bannerCard, recyclerView,
          pickupShortcut, returnShortcut, scanShortcut, titleText, subtitleText, pendingCountText,
          completedCountText, todayCountText, weekCountText, totalCountText, footerText);
    }
    // Example: if the first twelve lookups succeed and R.id.U1 is absent, id still equals R.id.U1,
    // and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
