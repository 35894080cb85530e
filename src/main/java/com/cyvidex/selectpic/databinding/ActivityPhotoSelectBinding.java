/*
 * Declares typed, final references to the photo selection views, plus a bindable presenter that
 * receives their clicks. ActivityPhotoSelectBindingImpl finds the views, passes them to the
 * constructor, and routes clicks on three of them to whatever presenter is set at click time.
 */
package com.cyvidex.selectpic.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvidex.selectpic.takephoto.Presenter;

public abstract class ActivityPhotoSelectBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomBarLayout;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final RecyclerView albumList;
    @NonNull
    public final ImageView photoImage;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RecyclerView photoList;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final ConstraintLayout rootConstraint;
    @NonNull
    public final TextView countText;
    @NonNull
    public final View divider;
    @NonNull
    public final RecyclerView previewList;
    @NonNull
    public final TextView titleText;
    /**
     * Set only through setPresenter in the subclass, and may be null. While it is null, clicks on
     * the bound views are dropped.
     */
    @Bindable
    protected Presenter presenter;

    /**
     * The argument order differs from the field order, so a subclass must pass views in exactly
     * this sequence. Swapping same-typed views, such as the three RecyclerViews, compiles but
     * binds the wrong lists.
     */
    protected ActivityPhotoSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, Button confirmButton, ConstraintLayout rootConstraint, ImageView photoImage, LinearLayout bottomBarLayout, RelativeLayout headerLayout, RecyclerView albumList, RecyclerView photoList, RecyclerView previewList, TextView countText, TextView titleText, TextView actionText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.rootConstraint = rootConstraint;
        this.photoImage = photoImage;
        this.bottomBarLayout = bottomBarLayout;
        this.headerLayout = headerLayout;
        this.albumList = albumList;
        this.photoList = photoList;
        this.previewList = previewList;
        this.countText = countText;
        this.titleText = titleText;
        this.actionText = actionText;
        this.divider = divider;
    }
}
