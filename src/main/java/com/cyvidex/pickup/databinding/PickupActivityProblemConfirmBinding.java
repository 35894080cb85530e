/*
 * Turns one inflated layout into a set of typed view references. inflate() builds the view tree
 * and passes its root to bind(). bind() looks up fifteen child views by id in a fixed order and
 * stops at the first one it cannot find. Otherwise it hands all fifteen to the private
 * constructor. Every field is final and set only there, so a binding keeps pointing at the one
 * tree it was bound from.
 */
package com.cyvidex.pickup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvidex.pickup.R;

/**
 * Binds the views of layout R.layout.pickup_activity_problem_confirm. The root must be a RelativeLayout, because bind() casts it
 * to one, and every listed id must be present or bind() throws.
 */
public final class PickupActivityProblemConfirmBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot(). It is the same View object that was passed to
   * bind(), narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RelativeLayout firstPanel;

  @NonNull
  public final RelativeLayout secondPanel;

  /**
   * Bound from R.id.u0 as a plain RecyclerView. bind() sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView itemList;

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

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  /**
   * Only bind() calls this constructor, and only after every lookup has succeeded, so no argument
   * reaches it as null.
   */
  private PickupActivityProblemConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull Button confirmButton, @NonNull ImageView firstIcon, @NonNull ImageView secondIcon,
      @NonNull LinearLayout containerLayout, @NonNull RelativeLayout firstPanel,
      @NonNull RelativeLayout secondPanel, @NonNull RecyclerView itemList,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText,
      @NonNull TextView seventhText, @NonNull TextView eighthText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.containerLayout = containerLayout;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.itemList = itemList;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The new root therefore gets no layout params from a container and
   * stays detached until someone adds it to one.
   */
  @NonNull
  public static PickupActivityProblemConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupActivityProblemConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while still returning the layout's own root rather than the parent. That root is what bind()
    // must receive. When attachToParent is true, parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.pickup_activity_problem_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root may already be attached at this point, but bind() only searches inside root, so
    // attaching does not change what it finds.
    return bind(root);
  }

  @NonNull
  public static PickupActivityProblemConfirmBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress. When a break leaves the block, it names the
    // view that was not found.
    int id;
    // On null, each lookup breaks out of this labelled block and skips the remaining lookups and
    // the constructor. Only the return at the end leaves the method normally.
    missingId: {
      id = R.id.b;
      // findViewById searches root and its descendants. If a view of another class sits under this
      // id, the cast throws ClassCastException rather than producing the missing-view message.
      Button confirmButton = (Button) rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.z;
      ImageView firstIcon = (ImageView) rootView.findViewById(id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.A;
      ImageView secondIcon = (ImageView) rootView.findViewById(id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.O;
      LinearLayout containerLayout = (LinearLayout) rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.P;
      RelativeLayout firstPanel = (RelativeLayout) rootView.findViewById(id);
      if (firstPanel == null) {
        break missingId;
      }

      id = R.id.Z;
      RelativeLayout secondPanel = (RelativeLayout) rootView.findViewById(id);
      if (secondPanel == null) {
        break missingId;
      }

      id = R.id.u0;
      RecyclerView itemList = (RecyclerView) rootView.findViewById(id);
      if (itemList == null) {
        break missingId;
      }

      // R.id is one shared namespace: R.id.K0, L0, w1, y1 and z1 are also looked up by the waybill
      // detail binding. This does no harm, because each search is confined to its own root.
      id = R.id.K0;
      TextView firstText = (TextView) rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.L0;
      TextView secondText = (TextView) rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.j1;
      TextView thirdText = (TextView) rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.w1;
      TextView fourthText = (TextView) rootView.findViewById(id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.y1;
      TextView fifthText = (TextView) rootView.findViewById(id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.z1;
      TextView sixthText = (TextView) rootView.findViewById(id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.Z1;
      TextView seventhText = (TextView) rootView.findViewById(id);
      if (seventhText == null) {
        break missingId;
      }

      id = R.id.a2;
      TextView eighthText = (TextView) rootView.findViewById(id);
      if (eighthText == null) {
        break missingId;
      }

      // The root is cast only here, after all fifteen lookups. A root that is not a RelativeLayout
      // passes every lookup and then fails with ClassCastException.
      return new PickupActivityProblemConfirmBinding((RelativeLayout) rootView, confirmButton,
          firstIcon, secondIcon, containerLayout, firstPanel, secondPanel, itemList, firstText,
          secondText, thirdText, fourthText, fifthText, sixthText, seventhText, eighthText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so a missing R.id.b is reported by that full name rather than as a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is named, even when several are absent. For
    // example, if R.id.z and R.id.a2 are both gone, the message names only R.id.z.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
