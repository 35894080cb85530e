/*
 * A TextView that hands its XML styling to an IMUIHelper and routes drawing, invalidation and size
 * changes to that helper's DrawCallbacks for corner clipping. The constructor reads every imui_
 * attribute into the helper through a chained setter list, then applies it all at once. draw() and
 * onDraw() bracket the platform drawing with the callbacks' clip and layer hooks. When the
 * helper's clipEnabled flag is set, non-empty text is wrapped in a FakeBoldSpan before display.
 */
package com.cyvidex.imcommonkit.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.cyvidex.imcommonkit.ui.FakeBoldSpan;
import com.cyvidex.imcommonkit.ui.R;
import com.cyvidex.imcommonkit.ui.util.EmptyUtils;
import com.cyvidex.imcommonkit_util.util.SpanUtils;

/**
 * description 自定义 TextView
 */
public class IMUITextView extends AppCompatTextView implements ICaiUI {
    /**
     * Assigned only after the superclass constructor returns, so overrides it calls see null here.
     */
    private final IMUIHelper<IMUITextView> uiHelper;

    public IMUITextView(@NonNull Context context) {
        this(context, null, android.R.attr.textViewStyle);
    }

    public IMUITextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    /**
     * Without attrs the helper keeps its defaults and applyAll is never run, so no background,
     * text color or clipping mode is set up.
     */
    public IMUITextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        uiHelper = new IMUIHelper<>(this);
        if (attrs == null) return;
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.IMUITextView);
        uiHelper
                .setDimensionW(t, R.styleable.IMUITextView_imui_dimensionW)
                .setDimensionH(t, R.styleable.IMUITextView_imui_dimensionH)
                .setDimensionMinW(t, R.styleable.IMUITextView_imui_dimensionMinW)
                .setDimensionMinH(t, R.styleable.IMUITextView_imui_dimensionMinH)
                .setDimensionRadius(t, R.styleable.IMUITextView_imui_dimensionRadius)

                .setStrokeColor(t, R.styleable.IMUITextView_imui_strokeColor)
                .setSolidColor(t, R.styleable.IMUITextView_imui_solidColor)
                .setGradientStartColor(t, R.styleable.IMUITextView_imui_gradientStartColor)
                .setGradientEndColor(t, R.styleable.IMUITextView_imui_gradientEndColor)
                .setGradientCenterColor(t, R.styleable.IMUITextView_imui_gradientCenterColor)

                .setCornerSize(t, R.styleable.IMUITextView_imui_cornerSize)
                .setTopLeftRadius(t, R.styleable.IMUITextView_imui_topLeftRadius)
                .setTopRightRadius(t, R.styleable.IMUITextView_imui_topRightRadius)
                .setBottomLeftRadius(t, R.styleable.IMUITextView_imui_bottomLeftRadius)
                .setBottomRightRadius(t, R.styleable.IMUITextView_imui_bottomRightRadius)
                .setRippleColor(t, R.styleable.IMUITextView_imui_rippleColor)

                .setTextColor(t, R.styleable.IMUITextView_imui_textColor)
                .setHintColor(t, R.styleable.IMUITextView_imui_hintColor)
                .setIconTint(t, R.styleable.IMUITextView_imui_iconTint)
                .setStrokeWidth(t, R.styleable.IMUITextView_imui_strokeWidth)

                .setMarginHorizontal(t, R.styleable.IMUITextView_imui_marginHorizontal)
                .setPaddingAll(t, R.styleable.IMUITextView_imui_paddingAll)
                .setMarginVertical(t, R.styleable.IMUITextView_imui_marginVertical)
                .setPaddingStart(t, R.styleable.IMUITextView_imui_paddingStart)
                .setPaddingEnd(t, R.styleable.IMUITextView_imui_paddingEnd)
                .setPaddingTop(t, R.styleable.IMUITextView_imui_paddingTop)
                .setPaddingBottom(t, R.styleable.IMUITextView_imui_paddingBottom)

                .setElevation(t, R.styleable.IMUITextView_imui_elevation)
                .setShadowColor(t, R.styleable.IMUITextView_imui_shadowColor)
                .setShadowRadius(t, R.styleable.IMUITextView_imui_shadowRadius)

                .setBorderColor(t, R.styleable.IMUITextView_imui_borderColor)
                .setDividerColor(t, R.styleable.IMUITextView_imui_dividerColor)
                .setFocusColor(t, R.styleable.IMUITextView_imui_focusColor)
                .setPressedColor(t, R.styleable.IMUITextView_imui_pressedColor)
                .setDisabledColor(t, R.styleable.IMUITextView_imui_disabledColor)
                .setSelectedColor(t, R.styleable.IMUITextView_imui_selectedColor)
                .setCheckedColor(t, R.styleable.IMUITextView_imui_checkedColor)

                .setIconColor(t, R.styleable.IMUITextView_imui_iconColor)
                .setTintColor(t, R.styleable.IMUITextView_imui_tintColor)
                .setOverlayColor(t, R.styleable.IMUITextView_imui_overlayColor)


                .setStartOrientation(t, R.styleable.IMUITextView_imui_startOrientation)
                .setEndOrientation(t, R.styleable.IMUITextView_imui_endOrientation)
                .setCenterOrientation(t, R.styleable.IMUITextView_imui_centerOrientation)
                .setAngleOrientation(t, R.styleable.IMUITextView_imui_angleOrientation)
                .setStrokeOrientation(t, R.styleable.IMUITextView_imui_strokeOrientation)

                .setMaxWidth(t, R.styleable.IMUITextView_imui_maxWidth)
                .setMaxHeight(t, R.styleable.IMUITextView_imui_maxHeight)
                .setMinHeight(t, R.styleable.IMUITextView_imui_minHeight)
                .setMinWidth(t, R.styleable.IMUITextView_imui_minWidth)
                .setRadiusPixel(t, R.styleable.IMUITextView_imui_radiusPixel)
                .setClipEnabled(t, R.styleable.IMUITextView_imui_clipEnabled)
        ;
        // The TypedArray is recycled before applyAll, so each setter above must already have
        // copied its value into the helper.
        t.recycle();
        uiHelper.applyAll();
    }

    public IMUIHelper<IMUITextView> getUIHelper() {
        return uiHelper;
    }

    @Override
    public void draw(Canvas canvas) {
        // The clip from beforeDraw covers the whole View.draw pass, background included, and
        // afterDraw pops it in the same pass.
        uiHelper.callbacks.beforeDraw(canvas);
        super.draw(canvas);
        uiHelper.callbacks.afterDraw(canvas);
    }

    @Override
    public void invalidate() {
        // The superclass constructor may call this before uiHelper is assigned, hence the null
        // check. After that the clip path is rebuilt before each redraw is scheduled.
        if (uiHelper != null) uiHelper.callbacks.beforeInvalidate(this);
        super.invalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // Only what onDraw paints, the text content, goes into the layer and gets the corner mask.
        uiHelper.callbacks.beforeDispatchDraw(canvas);
        super.onDraw(canvas);
        uiHelper.callbacks.afterDispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Feeds the new size into the callbacks' bounds, which size the layer and the clip path.
        uiHelper.callbacks.onSizeChanged(this, w, h, oldw, oldh);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The uiHelper null check covers setText calls made by the superclass constructor. Text
        // set then stays plain until ShapeStyler.applyTextColor re-sets it, sending it through
        // here again once clipEnabled has been read.
        if (uiHelper != null && uiHelper.clipEnabled && EmptyUtils.isNotEmpty(text)) {
            super.setText(
                    new SpanUtils()
                            .append(text)
                            .setSpans(new FakeBoldSpan())
                            .create()
                    , type);
        } else super.setText(text, type);
    }
}
