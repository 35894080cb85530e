/*
 * Declares one typed, final reference per view of the cut layout, so activity code can reach each
 * view without findViewById. ActivityCommonCutBindingImpl finds the views in the inflated tree and
 * hands them to the constructor, which stores them only after ViewDataBinding has recorded the
 * root view and the binding component.
 */
package com.cyvidex.selectpic.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.cyvidex.selectpic.takephoto.CutScannerView;
import com.cyvidex.selectpic.takephoto.ZoomImageView;

public abstract class ActivityCommonCutBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final RelativeLayout bottomBarLayout;
    @NonNull
    public final RelativeLayout topBarLayout;
    @NonNull
    public final CutScannerView cutScanner;
    @NonNull
    public final TextView saveText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final ImageView cutImageIcon;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ZoomImageView cutZoomImage;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView titleText;

    /**
     * The parameter order differs from the field order above, so a subclass must pass views in
     * exactly this sequence. Swapping two TextView arguments would still compile but would bind
     * the wrong views. _localFieldCount tells ViewDataBinding how many observable fields to track
     * for change events.
     */
    protected ActivityCommonCutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cancelText, TextView confirmText, ZoomImageView cutZoomImage, TextView saveText, RelativeLayout topBarLayout, RelativeLayout bottomBarLayout, CutScannerView cutScanner, Toolbar toolbar, LinearLayout contentLayout, ImageView cutImageIcon, TextView tipText, TextView hintText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.cutZoomImage = cutZoomImage;
        this.saveText = saveText;
        this.topBarLayout = topBarLayout;
        this.bottomBarLayout = bottomBarLayout;
        this.cutScanner = cutScanner;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.cutImageIcon = cutImageIcon;
        this.tipText = tipText;
        this.hintText = hintText;
        this.titleText = titleText;
    }

}
