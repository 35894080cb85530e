/*
 * Looks up the six named children of a home screen layout, a navigator bar, a search field, three
 * images and a pager, and wraps them with the LinearLayout root in one object. inflate creates the
 * tree from R.layout.delivery_fragment_home and passes the root to bind. bind either returns a
 * complete binding or throws with the name of the first id it could not find.
 */
package com.cyvidex.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvidex.common.widget.CommonNavigatorBar;
import com.cyvidex.delivery.R;

/**
 * Binds layout R.layout.delivery_fragment_home with a LinearLayout root; the view fields are final and set only by
 * bind.
 */
public final class DeliveryFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavigatorBar homeNavigatorBar;

  @NonNull
  public final EditText homeSearchContent;

  @NonNull
  public final ImageView ivInNotice;

  @NonNull
  public final ImageView ivInternational;

  @NonNull
  public final ImageView ivInternationalMore;

  @NonNull
  public final ViewPager2 mViewPager;

  private DeliveryFragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavigatorBar homeNavigatorBar, @NonNull EditText homeSearchContent,
      @NonNull ImageView ivInNotice, @NonNull ImageView ivInternational,
      @NonNull ImageView ivInternationalMore, @NonNull ViewPager2 mViewPager) {
    this.rootView = rootView;
    this.homeNavigatorBar = homeNavigatorBar;
    this.homeSearchContent = homeSearchContent;
    this.ivInNotice = ivInNotice;
    this.ivInternational = ivInternational;
    this.ivInternationalMore = ivInternationalMore;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps the returned view the layout root, which
    // bind casts; attachToParent true with a null parent fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.delivery_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryFragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookup order decides which id is reported when several are absent: with both R.id.j and
    // R.id.H1 missing, the message names R.id.j.
    missingId: {
      id = R.id.g;
      CommonNavigatorBar homeNavigatorBar = (CommonNavigatorBar) rootView.findViewById(id);
      if (homeNavigatorBar == null) {
        break missingId;
      }

      id = R.id.j;
      EditText homeSearchContent = (EditText) rootView.findViewById(id);
      if (homeSearchContent == null) {
        break missingId;
      }

      id = R.id.B;
      ImageView ivInNotice = (ImageView) rootView.findViewById(id);
      if (ivInNotice == null) {
        break missingId;
      }

      // An ImageView is expected here; a view of another class under this id makes the cast throw
      // ClassCastException before the null check runs.
      id = R.id.D;
      ImageView ivInternational = (ImageView) rootView.findViewById(id);
      if (ivInternational == null) {
        break missingId;
      }

      id = R.id.E;
      ImageView ivInternationalMore = (ImageView) rootView.findViewById(id);
      if (ivInternationalMore == null) {
        break missingId;
      }

      id = R.id.H1;
      ViewPager2 mViewPager = (ViewPager2) rootView.findViewById(id);
      if (mViewPager == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if bind is given a tree with
      // another root type.
      return new DeliveryFragmentHomeBinding((LinearLayout) rootView, homeNavigatorBar,
          homeSearchContent, ivInNotice, ivInternational, ivInternationalMore, mViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returned, so a missing view surfaces at the point of binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
