/*
 * Subclasses RelativeLayout so it is styled from the shared custom attributes through an
 * IMUIHelper, with drawing, invalidation and size changes forwarded to the helper's callbacks.
 * Every constructor except the one-argument form ends in the four-argument one, which reads the
 * styleable array, recycles it and then calls applyAll once. Only the shared shape, color, size
 * and orientation attributes are read, not the background or state drawables. The dispatchDraw
 * hooks bracket child drawing, and the draw hooks bracket the whole pass.
 */
package com.cyvidex.imcommonkit.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.cyvidex.imcommonkit.ui.R;

/**
 * <pre>
 * desc   : PS -- IMUIRelativeLayout
 * </pre>
 */
public class IMUIRelativeLayout extends RelativeLayout implements ICaiUI {

    /**
     * Set only after super returns, so it is null during the superclass constructor; invalidate
     * checks for that.
     */
    private final IMUIHelper<IMUIRelativeLayout> uiHelper;

    /**
     * Builds the helper without reading attributes or calling applyAll, so every field keeps its
     * initial -2, null or TOP_BOTTOM value.
     */
    public IMUIRelativeLayout(Context context) {
        super(context);
        uiHelper = new IMUIHelper<IMUIRelativeLayout>(IMUIRelativeLayout.this);
    }

    public IMUIRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        // Zero for defStyleAttr and defStyleRes means super uses no default style.
        this(context,attrs,0,0);
    }

    public IMUIRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);
    }

    /**
     * attrs may be null here, because nothing checks it. The styled array is still obtained, each
     * setter stores its fallback, and applyAll still runs.
     */
    public IMUIRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        uiHelper = new IMUIHelper<IMUIRelativeLayout>(IMUIRelativeLayout.this);
        // The array is needed until the last setter reads it, and is recycled before applyAll.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IMUIRelativeLayout);
        // This chain matches the linear layout's. Each call writes one field and returns the
        // helper, and it stops after the orientation setters, leaving the drawable and tint fields
        // unset.
        uiHelper.setDimensionW(a, R.styleable.IMUIRelativeLayout_dimensionW)
                .setDimensionH(a, R.styleable.IMUIRelativeLayout_dimensionH)
                .setDimensionMinW(a, R.styleable.IMUIRelativeLayout_dimensionMinW)
                .setDimensionMinH(a, R.styleable.IMUIRelativeLayout_dimensionMinH)
                .setDimensionRadius(a, R.styleable.IMUIRelativeLayout_dimensionRadius)
                .setStrokeColor(a, R.styleable.IMUIRelativeLayout_strokeColor)
                .setSolidColor(a, R.styleable.IMUIRelativeLayout_solidColor)
                .setGradientStartColor(a, R.styleable.IMUIRelativeLayout_gradientStartColor)
                .setGradientEndColor(a, R.styleable.IMUIRelativeLayout_gradientEndColor)
                .setGradientCenterColor(a, R.styleable.IMUIRelativeLayout_gradientCenterColor)
                .setCornerSize(a, R.styleable.IMUIRelativeLayout_cornerSize)
                .setTopLeftRadius(a, R.styleable.IMUIRelativeLayout_topLeftRadius)
                .setTopRightRadius(a, R.styleable.IMUIRelativeLayout_topRightRadius)
                .setBottomLeftRadius(a, R.styleable.IMUIRelativeLayout_bottomLeftRadius)
                .setBottomRightRadius(a, R.styleable.IMUIRelativeLayout_bottomRightRadius)
                .setRippleColor(a, R.styleable.IMUIRelativeLayout_rippleColor)
                .setTextColor(a, R.styleable.IMUIRelativeLayout_textColor)
                .setHintColor(a, R.styleable.IMUIRelativeLayout_hintColor)
                .setIconTint(a, R.styleable.IMUIRelativeLayout_iconTint)
                .setStrokeWidth(a, R.styleable.IMUIRelativeLayout_strokeWidth)
                .setMarginHorizontal(a, R.styleable.IMUIRelativeLayout_marginHorizontal)
                .setPaddingAll(a, R.styleable.IMUIRelativeLayout_paddingAll)
                .setMarginVertical(a, R.styleable.IMUIRelativeLayout_marginVertical)
                .setPaddingStart(a, R.styleable.IMUIRelativeLayout_paddingStart)
                .setPaddingEnd(a, R.styleable.IMUIRelativeLayout_paddingEnd)
                .setPaddingTop(a, R.styleable.IMUIRelativeLayout_paddingTop)
                .setPaddingBottom(a, R.styleable.IMUIRelativeLayout_paddingBottom)
                .setElevation(a, R.styleable.IMUIRelativeLayout_elevation)
                .setShadowColor(a, R.styleable.IMUIRelativeLayout_shadowColor)
                .setShadowRadius(a, R.styleable.IMUIRelativeLayout_shadowRadius)
                .setBorderColor(a, R.styleable.IMUIRelativeLayout_borderColor)
                .setDividerColor(a, R.styleable.IMUIRelativeLayout_dividerColor)
                .setFocusColor(a, R.styleable.IMUIRelativeLayout_focusColor)
                .setPressedColor(a, R.styleable.IMUIRelativeLayout_pressedColor)
                .setDisabledColor(a, R.styleable.IMUIRelativeLayout_disabledColor)
                .setSelectedColor(a, R.styleable.IMUIRelativeLayout_selectedColor)
                .setCheckedColor(a, R.styleable.IMUIRelativeLayout_checkedColor)
                .setIconColor(a, R.styleable.IMUIRelativeLayout_iconColor)
                .setTintColor(a, R.styleable.IMUIRelativeLayout_tintColor)
                .setOverlayColor(a, R.styleable.IMUIRelativeLayout_overlayColor)
                .setStartOrientation(a, R.styleable.IMUIRelativeLayout_startOrientation)
                .setEndOrientation(a, R.styleable.IMUIRelativeLayout_endOrientation)
                .setCenterOrientation(a, R.styleable.IMUIRelativeLayout_centerOrientation)
                .setAngleOrientation(a, R.styleable.IMUIRelativeLayout_angleOrientation)
                .setStrokeOrientation(a, R.styleable.IMUIRelativeLayout_strokeOrientation);
        a.recycle();
        // Applies the styling once, only after every field has been read, so ShapeStyler never
        // sees a half-filled helper here.
        uiHelper.applyAll();
    }

    @Override
    public void invalidate() {
        // The null check matters only if invalidate is reached from inside super's constructor,
        // before the helper exists.
        if (uiHelper != null) uiHelper.callbacks.beforeInvalidate(IMUIRelativeLayout.this);
        super.invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Runs around the drawing of child views; anything drawn in afterDispatchDraw lands on top
        // of the children.
        uiHelper.callbacks.beforeDispatchDraw(canvas);
        super.dispatchDraw(canvas);
        uiHelper.callbacks.afterDispatchDraw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        // When draw runs, it calls dispatchDraw inside it, so these hooks enclose the two above.
        uiHelper.callbacks.beforeDraw(canvas);
        super.draw(canvas);
        uiHelper.callbacks.afterDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The callback gets the new w and h and the previous oldw and oldh after super has handled
        // the change.
        super.onSizeChanged(w, h, oldw, oldh);
        uiHelper.callbacks.onSizeChanged(IMUIRelativeLayout.this, w, h, oldw, oldh);
    }

    /**
     * Exposes the helper to code outside the package, for example to run applyAll again after a
     * change.
     */
    public IMUIHelper<IMUIRelativeLayout> getUIHelper() {
        return uiHelper;
    }
}
