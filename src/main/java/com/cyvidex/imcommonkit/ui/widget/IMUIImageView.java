/*
 * Extends AppCompatImageView so its custom attributes are read into an IMUIHelper and applied
 * once, and so its draw, invalidate and size events are forwarded to the helper's callbacks. All
 * three constructors meet in the three-argument one, which builds the helper, reads the styleable
 * array through the chained setters, recycles it and calls applyAll. Unlike the layout widgets, it
 * also reads the background and state drawables and tints, returns early when there are no
 * attributes, and wraps onDraw rather than dispatchDraw.
 */
package com.cyvidex.imcommonkit.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.cyvidex.imcommonkit.ui.R;

/**
 * <pre>
 * desc   : PS -- IMUIImageView
 * </pre>
 */
public class IMUIImageView extends AppCompatImageView implements ICaiUI {

    /**
     * Final and assigned in the constructor only after super returns, so it is still null while
     * the superclass constructor runs.
     */
    private final IMUIHelper<IMUIImageView> uiHelper;

    public IMUIImageView(Context context) {
        // Passes null attrs, which reaches the early return in the three-argument constructor, so
        // no attribute is read and applyAll is not called.
        this(context,null);
    }

    public IMUIImageView(Context context, @Nullable AttributeSet attrs) {
        // 0 as defStyleAttr means super applies no default style attribute.
        this(context,attrs,0);
    }

    public IMUIImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created before any attribute is read, so even the early return below leaves a usable
        // helper for getUIHelper and the draw hooks.
        uiHelper = new IMUIHelper<IMUIImageView>(IMUIImageView.this);
        // With no AttributeSet, nothing is read and applyAll is skipped; the helper keeps its
        // initial -2 and null values.
        if (attrs == null) {
            return;
        }
        // The array must stay open until the last setter in the chain has read from it; it is
        // recycled right after.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IMUIImageView);
        // Each setter reads one index into its own helper field and returns the helper. This chain
        // also covers the background drawable and the state drawables and tints, which the layout
        // widgets do not read.
        uiHelper.setDimensionW(a, R.styleable.IMUIImageView_dimensionW)
                .setDimensionH(a, R.styleable.IMUIImageView_dimensionH)
                .setDimensionMinW(a, R.styleable.IMUIImageView_dimensionMinW)
                .setDimensionMinH(a, R.styleable.IMUIImageView_dimensionMinH)
                .setDimensionRadius(a, R.styleable.IMUIImageView_dimensionRadius)
                .setStrokeColor(a, R.styleable.IMUIImageView_strokeColor)
                .setSolidColor(a, R.styleable.IMUIImageView_solidColor)
                .setGradientStartColor(a, R.styleable.IMUIImageView_gradientStartColor)
                .setGradientEndColor(a, R.styleable.IMUIImageView_gradientEndColor)
                .setGradientCenterColor(a, R.styleable.IMUIImageView_gradientCenterColor)
                .setCornerSize(a, R.styleable.IMUIImageView_cornerSize)
                .setTopLeftRadius(a, R.styleable.IMUIImageView_topLeftRadius)
                .setTopRightRadius(a, R.styleable.IMUIImageView_topRightRadius)
                .setBottomLeftRadius(a, R.styleable.IMUIImageView_bottomLeftRadius)
                .setBottomRightRadius(a, R.styleable.IMUIImageView_bottomRightRadius)
                .setRippleColor(a, R.styleable.IMUIImageView_rippleColor)
                .setTextColor(a, R.styleable.IMUIImageView_textColor)
                .setHintColor(a, R.styleable.IMUIImageView_hintColor)
                .setIconTint(a, R.styleable.IMUIImageView_iconTint)
                .setStrokeWidth(a, R.styleable.IMUIImageView_strokeWidth)
                .setMarginHorizontal(a, R.styleable.IMUIImageView_marginHorizontal)
                .setPaddingAll(a, R.styleable.IMUIImageView_paddingAll)
                .setMarginVertical(a, R.styleable.IMUIImageView_marginVertical)
                .setPaddingStart(a, R.styleable.IMUIImageView_paddingStart)
                .setPaddingEnd(a, R.styleable.IMUIImageView_paddingEnd)
                .setPaddingTop(a, R.styleable.IMUIImageView_paddingTop)
                .setPaddingBottom(a, R.styleable.IMUIImageView_paddingBottom)
                .setElevation(a, R.styleable.IMUIImageView_elevation)
                .setShadowColor(a, R.styleable.IMUIImageView_shadowColor)
                .setShadowRadius(a, R.styleable.IMUIImageView_shadowRadius)
                .setBorderColor(a, R.styleable.IMUIImageView_borderColor)
                .setDividerColor(a, R.styleable.IMUIImageView_dividerColor)
                .setFocusColor(a, R.styleable.IMUIImageView_focusColor)
                .setPressedColor(a, R.styleable.IMUIImageView_pressedColor)
                .setDisabledColor(a, R.styleable.IMUIImageView_disabledColor)
                .setSelectedColor(a, R.styleable.IMUIImageView_selectedColor)
                .setCheckedColor(a, R.styleable.IMUIImageView_checkedColor)
                .setIconColor(a, R.styleable.IMUIImageView_iconColor)
                .setTintColor(a, R.styleable.IMUIImageView_tintColor)
                .setOverlayColor(a, R.styleable.IMUIImageView_overlayColor)
                .setStartOrientation(a, R.styleable.IMUIImageView_startOrientation)
                .setEndOrientation(a, R.styleable.IMUIImageView_endOrientation)
                .setCenterOrientation(a, R.styleable.IMUIImageView_centerOrientation)
                .setAngleOrientation(a, R.styleable.IMUIImageView_angleOrientation)
                .setStrokeOrientation(a, R.styleable.IMUIImageView_strokeOrientation)
                .setBackgroundDrawable(a, R.styleable.IMUIImageView_backgroundDrawable)
                .setBackgroundTint(a, R.styleable.IMUIImageView_backgroundTint)
                .setPressedDrawable(a, R.styleable.IMUIImageView_pressedDrawable)
                .setPressedTint(a, R.styleable.IMUIImageView_pressedTint)
                .setDisabledDrawable(a, R.styleable.IMUIImageView_disabledDrawable)
                .setDisabledTint(a, R.styleable.IMUIImageView_disabledTint)
                .setSelectedDrawable(a, R.styleable.IMUIImageView_selectedDrawable)
                .setSelectedTint(a, R.styleable.IMUIImageView_selectedTint)
                .setCheckedDrawable(a, R.styleable.IMUIImageView_checkedDrawable)
                .setCheckedTint(a, R.styleable.IMUIImageView_checkedTint);
        // Recycled before applyAll because the helper holds the values in its own fields, not in
        // the array.
        a.recycle();
        // Applies the styling once, at the end of construction, after every field has been set.
        uiHelper.applyAll();
    }

    @Override
    public void invalidate() {
        // The null check covers any call made during super(...), when uiHelper has not been
        // assigned yet.
        if (uiHelper != null) uiHelper.callbacks.beforeInvalidate(IMUIImageView.this);
        super.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // These hooks surround only the content drawn by onDraw, inside the draw pair below.
        uiHelper.callbacks.beforeDispatchDraw(canvas);
        super.onDraw(canvas);
        uiHelper.callbacks.afterDispatchDraw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        // draw covers the whole view, background included, so beforeDraw runs before
        // beforeDispatchDraw and afterDraw after afterDispatchDraw.
        uiHelper.callbacks.beforeDraw(canvas);
        super.draw(canvas);
        uiHelper.callbacks.afterDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // super runs first, so the callback is notified after the view's own size handling, with
        // the new w and h and the previous oldw and oldh.
        super.onSizeChanged(w, h, oldw, oldh);
        uiHelper.callbacks.onSizeChanged(IMUIImageView.this, w, h, oldw, oldh);
    }

    /**
     * Gives code outside the package getView and the public apply methods, for instance to run
     * applyAll again; the fields and setters stay package-private.
     */
    public IMUIHelper<IMUIImageView> getUIHelper() {
        return uiHelper;
    }
}
