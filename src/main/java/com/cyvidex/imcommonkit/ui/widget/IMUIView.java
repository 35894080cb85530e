/*
 * A plain View that takes its shape, colors and corner clipping from an IMUIHelper built from
 * imui_ XML attributes. The attribute-aware constructors chain down to the four-argument one,
 * which fills the helper, recycles the TypedArray and calls applyAll. The drawing overrides wrap
 * the platform passes in the helper's DrawCallbacks hooks: draw() gets the canvas clip and
 * onDraw() gets the masking layer. Size changes and invalidations keep the clip path current.
 */
package com.cyvidex.imcommonkit.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvidex.imcommonkit.ui.R;

/**
 * description IMUISDK 自定义 View
 */
public class IMUIView extends View implements ICaiUI {
    /**
     * Field initializers run after the superclass constructor, so calls made during it see this as
     * null.
     */
    private final IMUIHelper<IMUIView> uiHelper = new IMUIHelper<>(this);

    /**
     * This constructor reads no attributes and skips applyAll; skipClip starts false, so the hooks
     * still clip to a zero-radius rect inside the padding.
     */
    public IMUIView(Context context) {
        super(context);
    }

    public IMUIView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMUIView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public IMUIView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Unlike IMUITextView, no clipEnabled or text-state color attributes are read here, so
        // those helper fields keep their defaults.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.IMUIView);
        uiHelper
                .setDimensionW(t, R.styleable.IMUIView_imui_dimensionW)
                .setDimensionH(t, R.styleable.IMUIView_imui_dimensionH)
                .setDimensionMinW(t, R.styleable.IMUIView_imui_dimensionMinW)
                .setDimensionMinH(t, R.styleable.IMUIView_imui_dimensionMinH)
                .setDimensionRadius(t, R.styleable.IMUIView_imui_dimensionRadius)

                .setStrokeColor(t, R.styleable.IMUIView_imui_strokeColor)
                .setSolidColor(t, R.styleable.IMUIView_imui_solidColor)
                .setGradientStartColor(t, R.styleable.IMUIView_imui_gradientStartColor)
                .setGradientEndColor(t, R.styleable.IMUIView_imui_gradientEndColor)
                .setGradientCenterColor(t, R.styleable.IMUIView_imui_gradientCenterColor)

                .setCornerSize(t, R.styleable.IMUIView_imui_cornerSize)
                .setTopLeftRadius(t, R.styleable.IMUIView_imui_topLeftRadius)
                .setTopRightRadius(t, R.styleable.IMUIView_imui_topRightRadius)
                .setBottomLeftRadius(t, R.styleable.IMUIView_imui_bottomLeftRadius)
                .setBottomRightRadius(t, R.styleable.IMUIView_imui_bottomRightRadius)
                .setRippleColor(t, R.styleable.IMUIView_imui_rippleColor)

                .setTextColor(t, R.styleable.IMUIView_imui_textColor)
                .setHintColor(t, R.styleable.IMUIView_imui_hintColor)
                .setIconTint(t, R.styleable.IMUIView_imui_iconTint)
                .setStrokeWidth(t, R.styleable.IMUIView_imui_strokeWidth)

                .setMarginHorizontal(t, R.styleable.IMUIView_imui_marginHorizontal)
                .setPaddingAll(t, R.styleable.IMUIView_imui_paddingAll)
                .setMarginVertical(t, R.styleable.IMUIView_imui_marginVertical)
                .setPaddingStart(t, R.styleable.IMUIView_imui_paddingStart)
                .setPaddingEnd(t, R.styleable.IMUIView_imui_paddingEnd)
                .setPaddingTop(t, R.styleable.IMUIView_imui_paddingTop)
                .setPaddingBottom(t, R.styleable.IMUIView_imui_paddingBottom)

                .setElevation(t, R.styleable.IMUIView_imui_elevation)
                .setShadowColor(t, R.styleable.IMUIView_imui_shadowColor)
                .setShadowRadius(t, R.styleable.IMUIView_imui_shadowRadius)

                .setBorderColor(t, R.styleable.IMUIView_imui_borderColor)
                .setDividerColor(t, R.styleable.IMUIView_imui_dividerColor)
                .setFocusColor(t, R.styleable.IMUIView_imui_focusColor)
                .setPressedColor(t, R.styleable.IMUIView_imui_pressedColor)
                .setDisabledColor(t, R.styleable.IMUIView_imui_disabledColor)
                .setSelectedColor(t, R.styleable.IMUIView_imui_selectedColor)
                .setCheckedColor(t, R.styleable.IMUIView_imui_checkedColor)

                .setIconColor(t, R.styleable.IMUIView_imui_iconColor)
                .setTintColor(t, R.styleable.IMUIView_imui_tintColor)
                .setOverlayColor(t, R.styleable.IMUIView_imui_overlayColor)


                .setStartOrientation(t, R.styleable.IMUIView_imui_startOrientation)
                .setEndOrientation(t, R.styleable.IMUIView_imui_endOrientation)
                .setCenterOrientation(t, R.styleable.IMUIView_imui_centerOrientation)
                .setAngleOrientation(t, R.styleable.IMUIView_imui_angleOrientation)
                .setStrokeOrientation(t, R.styleable.IMUIView_imui_strokeOrientation)
        ;
        // Recycled before applyAll, so the setters above must have copied every value out already.
        t.recycle();
        uiHelper.applyAll();
    }
    public IMUIHelper<IMUIView> getUIHelper() {
        return uiHelper;
    }

    @Override
    public void draw(Canvas canvas) {
        // The canvas save from beforeDraw is popped by afterDraw in the same pass, which holds
        // only while skipClip does not change mid-draw.
        uiHelper.callbacks.beforeDraw(canvas);
        super.draw(canvas);
        uiHelper.callbacks.afterDraw(canvas);
    }

    @Override
    public void invalidate() {
        // The null check covers invalidate calls from the superclass constructor; otherwise the
        // clip path is rebuilt before each redraw.
        if (uiHelper != null) uiHelper.callbacks.beforeInvalidate(this);
        super.invalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // Whatever onDraw paints goes into the layer from beforeDispatchDraw and is masked to the
        // rounded rect when afterDispatchDraw restores it.
        uiHelper.callbacks.beforeDispatchDraw(canvas);
        super.onDraw(canvas);
        uiHelper.callbacks.afterDispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs after super so the callbacks record the new width and height as their bounds.
        uiHelper.callbacks.onSizeChanged(this, w, h, oldw, oldh);
    }
}
