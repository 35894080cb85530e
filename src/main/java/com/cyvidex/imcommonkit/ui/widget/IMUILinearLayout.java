/*
 * Subclasses LinearLayout to read the shared shape attributes into an IMUIHelper, apply them once,
 * and forward invalidate, draw, dispatchDraw and size changes to the helper's callbacks. The two-
 * and three-argument constructors funnel into the four-argument one, which reads the styleable
 * array, recycles it and calls applyAll. The one-argument constructor only creates the helper. No
 * background or state drawable attributes are read, and the inner draw hooks wrap dispatchDraw, so
 * they bracket the drawing of child views.
 */
package com.cyvidex.imcommonkit.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.cyvidex.imcommonkit.ui.R;

/**
 * <pre>
 * desc   : PS -- IMUILinearLayout
 * </pre>
 */
public class IMUILinearLayout extends LinearLayout implements ICaiUI {

    /**
     * Assigned after super in every constructor, which is why invalidate checks it for null.
     */
    private final IMUIHelper<IMUILinearLayout> uiHelper;

    /**
     * For creation in code: the helper is built, but nothing is read and applyAll is not called,
     * so the fields keep their initial values.
     */
    public IMUILinearLayout(Context context) {
        super(context);
        uiHelper = new IMUIHelper<IMUILinearLayout>(IMUILinearLayout.this);
    }

    public IMUILinearLayout(Context context, @Nullable AttributeSet attrs) {
        // Passes 0 for both defStyleAttr and defStyleRes, so super applies no default style.
        this(context,attrs,0,0);
    }

    public IMUILinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);
    }

    /**
     * There is no null check on attrs here, so even a null AttributeSet reaches
     * obtainStyledAttributes, every setter runs with its default, and applyAll is still called.
     */
    public IMUILinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        uiHelper = new IMUIHelper<IMUILinearLayout>(IMUILinearLayout.this);
        // The array is read by the whole chain and recycled before applyAll runs.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IMUILinearLayout);
        // This is the same attribute set as the other widgets, ending with the five orientations.
        // The drawable and tint setters are not called, so those helper fields stay null and -2.
        uiHelper.setDimensionW(a, R.styleable.IMUILinearLayout_dimensionW)
                .setDimensionH(a, R.styleable.IMUILinearLayout_dimensionH)
                .setDimensionMinW(a, R.styleable.IMUILinearLayout_dimensionMinW)
                .setDimensionMinH(a, R.styleable.IMUILinearLayout_dimensionMinH)
                .setDimensionRadius(a, R.styleable.IMUILinearLayout_dimensionRadius)
                .setStrokeColor(a, R.styleable.IMUILinearLayout_strokeColor)
                .setSolidColor(a, R.styleable.IMUILinearLayout_solidColor)
                .setGradientStartColor(a, R.styleable.IMUILinearLayout_gradientStartColor)
                .setGradientEndColor(a, R.styleable.IMUILinearLayout_gradientEndColor)
                .setGradientCenterColor(a, R.styleable.IMUILinearLayout_gradientCenterColor)
                .setCornerSize(a, R.styleable.IMUILinearLayout_cornerSize)
                .setTopLeftRadius(a, R.styleable.IMUILinearLayout_topLeftRadius)
                .setTopRightRadius(a, R.styleable.IMUILinearLayout_topRightRadius)
                .setBottomLeftRadius(a, R.styleable.IMUILinearLayout_bottomLeftRadius)
                .setBottomRightRadius(a, R.styleable.IMUILinearLayout_bottomRightRadius)
                .setRippleColor(a, R.styleable.IMUILinearLayout_rippleColor)
                .setTextColor(a, R.styleable.IMUILinearLayout_textColor)
                .setHintColor(a, R.styleable.IMUILinearLayout_hintColor)
                .setIconTint(a, R.styleable.IMUILinearLayout_iconTint)
                .setStrokeWidth(a, R.styleable.IMUILinearLayout_strokeWidth)
                .setMarginHorizontal(a, R.styleable.IMUILinearLayout_marginHorizontal)
                .setPaddingAll(a, R.styleable.IMUILinearLayout_paddingAll)
                .setMarginVertical(a, R.styleable.IMUILinearLayout_marginVertical)
                .setPaddingStart(a, R.styleable.IMUILinearLayout_paddingStart)
                .setPaddingEnd(a, R.styleable.IMUILinearLayout_paddingEnd)
                .setPaddingTop(a, R.styleable.IMUILinearLayout_paddingTop)
                .setPaddingBottom(a, R.styleable.IMUILinearLayout_paddingBottom)
                .setElevation(a, R.styleable.IMUILinearLayout_elevation)
                .setShadowColor(a, R.styleable.IMUILinearLayout_shadowColor)
                .setShadowRadius(a, R.styleable.IMUILinearLayout_shadowRadius)
                .setBorderColor(a, R.styleable.IMUILinearLayout_borderColor)
                .setDividerColor(a, R.styleable.IMUILinearLayout_dividerColor)
                .setFocusColor(a, R.styleable.IMUILinearLayout_focusColor)
                .setPressedColor(a, R.styleable.IMUILinearLayout_pressedColor)
                .setDisabledColor(a, R.styleable.IMUILinearLayout_disabledColor)
                .setSelectedColor(a, R.styleable.IMUILinearLayout_selectedColor)
                .setCheckedColor(a, R.styleable.IMUILinearLayout_checkedColor)
                .setIconColor(a, R.styleable.IMUILinearLayout_iconColor)
                .setTintColor(a, R.styleable.IMUILinearLayout_tintColor)
                .setOverlayColor(a, R.styleable.IMUILinearLayout_overlayColor)
                .setStartOrientation(a, R.styleable.IMUILinearLayout_startOrientation)
                .setEndOrientation(a, R.styleable.IMUILinearLayout_endOrientation)
                .setCenterOrientation(a, R.styleable.IMUILinearLayout_centerOrientation)
                .setAngleOrientation(a, R.styleable.IMUILinearLayout_angleOrientation)
                .setStrokeOrientation(a, R.styleable.IMUILinearLayout_strokeOrientation);
        a.recycle();
        // Applies the styling once at the end of construction, after every field has been set.
        uiHelper.applyAll();
    }

    @Override
    public void invalidate() {
        // Guarded because any invalidate call made from inside super's constructor would find
        // uiHelper still null.
        if (uiHelper != null) uiHelper.callbacks.beforeInvalidate(IMUILinearLayout.this);
        super.invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // dispatchDraw draws the children, so these hooks run just before and just after them,
        // after the layout's own background.
        uiHelper.callbacks.beforeDispatchDraw(canvas);
        super.dispatchDraw(canvas);
        uiHelper.callbacks.afterDispatchDraw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        // When this full draw pass runs, it includes dispatchDraw, giving the order beforeDraw,
        // beforeDispatchDraw, afterDispatchDraw, afterDraw.
        uiHelper.callbacks.beforeDraw(canvas);
        super.draw(canvas);
        uiHelper.callbacks.afterDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // super runs first, so the callback is notified after the layout's own size handling, with
        // the new and old sizes.
        super.onSizeChanged(w, h, oldw, oldh);
        uiHelper.callbacks.onSizeChanged(IMUILinearLayout.this, w, h, oldw, oldh);
    }

    /**
     * Public access to the helper for code outside the package, for example to call an apply
     * method again.
     */
    public IMUIHelper<IMUILinearLayout> getUIHelper() {
        return uiHelper;
    }
}
