/*
 * Collects styling values for one ICaiUI widget from a TypedArray and hands them to ShapeStyler. A
 * widget constructor creates the helper with itself, chains the package-private setters, recycles
 * the array and then calls applyAll. Each setter reads one styleable index into its own field and
 * returns this. applyAll runs applyShape, applyStroke and applyGradient in that order, which call
 * ShapeStyler.applyViewBackground, applyTextColor and applyImageDrawable with the whole helper, so
 * ShapeStyler reads the fields straight from this object. Every numeric field starts at -2, the
 * same default each color or size setter passes to TypedArray, and the callbacks object receives
 * the widget's draw and size events.
 */
package com.cyvidex.imcommonkit.ui.widget;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.StyleableRes;

/**
 * <pre>
 *      desc   : PS -- 用于给当前view设置shape属性
 * </pre>
 */
public final class IMUIHelper<UI extends ICaiUI> {
    /**
     * These are floats because their setters use getDimension, which returns the unrounded pixel
     * size. For example, 1.5dp at density 3 is stored here as 4.5, while the int size fields below
     * would hold 4. Each field holds -2 until its setter runs, and still holds -2 afterwards if
     * the layout omits the attribute.
     */
    float dimensionW = -2, dimensionH = -2, dimensionMinW = -2, dimensionMinH = -2, dimensionRadius = -2;

    /**
     * Runs the three ShapeStyler passes in a fixed order: view background, then text color, then
     * image drawable. The widgets call it once, after every setter and after recycling the
     * TypedArray, so each pass sees fully populated fields. Calling it before the setters would
     * hand ShapeStyler only the initial -2 and null values.
     */
    public void applyAll() {
        applyShape();
        applyStroke();
        applyGradient();
    }
    /**
     * Colors in this group come from getColor and sizes from getDimensionPixelOffset, both with -2
     * as the default. A field therefore reads -2 both before its setter runs and when the
     * attribute is absent.
     */
    int strokeColor = -2;
    int solidColor = -2;
    int gradientStartColor = -2;
    int gradientEndColor = -2;
    int gradientCenterColor = -2;
    int cornerSize = -2;
    int topLeftRadius = -2;
    int topRightRadius = -2;
    int bottomLeftRadius = -2;
    int bottomRightRadius = -2;
    int rippleColor = -2;
    int textColor = -2;
    int hintColor = -2;
    int iconTint = -2;
    int strokeWidth = -2;
    int marginHorizontal = -2;
    int paddingAll = -2;
    int marginVertical = -2;
    int paddingStart = -2;
    int paddingEnd = -2;
    int paddingTop = -2;
    int paddingBottom = -2;
    int elevation = -2;
    int shadowColor = -2;
    int shadowRadius = -2;
    // 边框颜色
    int borderColor = -2;
    // 分割线颜色
    int dividerColor = -2;
    // 聚焦颜色
    int focusColor = -2;
    // 按压颜色
    int pressedColor = -2;
    // Ps：禁用颜色
    int disabledColor = -2;
    // 选中颜色
    int selectedColor = -2;
    // 选中颜色
    int checkedColor = -2;
    // icon的颜色
    int iconColor = -2;
    // 色调颜色
    int tintColor = -2;
    // 着色颜色
    int overlayColor = -2;
    /**
     * TOP_BOTTOM is also what toOrientation returns for 0, the default every orientation setter
     * passes to getInt. An absent attribute and an untouched field therefore agree.
     */
    GradientDrawable.Orientation startOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
    GradientDrawable.Orientation endOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
    GradientDrawable.Orientation centerOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
    GradientDrawable.Orientation angleOrientation = GradientDrawable.Orientation.TOP_BOTTOM;
    GradientDrawable.Orientation strokeOrientation = GradientDrawable.Orientation.TOP_BOTTOM;

    /**
     * Returns this so a widget can read every attribute in one chained expression. Each setter
     * writes only its own field, so the order of the chain does not change the result.
     */
    IMUIHelper<UI> setDimensionW(TypedArray a, @StyleableRes int styleableIndex) {
        dimensionW = a.getDimension(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setDimensionH(TypedArray a, @StyleableRes int styleableIndex) {
        dimensionH = a.getDimension(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setDimensionMinW(TypedArray a, @StyleableRes int styleableIndex) {
        dimensionMinW = a.getDimension(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setDimensionMinH(TypedArray a, @StyleableRes int styleableIndex) {
        dimensionMinH = a.getDimension(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setDimensionRadius(TypedArray a, @StyleableRes int styleableIndex) {
        dimensionRadius = a.getDimension(styleableIndex, -2);
        return this;
    }

    /**
     * getColor resolves a color literal or color reference at this index; when the attribute is
     * missing the field becomes -2.
     */
    IMUIHelper<UI> setSolidColor(TypedArray a, @StyleableRes int styleableIndex) {
        solidColor = a.getColor(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setGradientStartColor(TypedArray a, @StyleableRes int styleableIndex) {
        gradientStartColor = a.getColor(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setGradientEndColor(TypedArray a, @StyleableRes int styleableIndex) {
        gradientEndColor = a.getColor(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setGradientCenterColor(TypedArray a, @StyleableRes int styleableIndex) {
        gradientCenterColor = a.getColor(styleableIndex, -2);
        return this;
    }

    /**
     * Reads this value with getDimensionPixelOffset, so the attribute is resolved as a dimension in pixels.
     */
    IMUIHelper<UI> setRadiusPixel(TypedArray a, @StyleableRes int styleableIndex) {
        radiusPixel = a.getDimensionPixelOffset(styleableIndex, -2);
        return this;
    }

    /**
     * Read through getDimensionPixelOffset like the other size fields near it, so a dimension value
     * given here is converted to pixels.
     */
    IMUIHelper<UI> setMinWidth(TypedArray a, @StyleableRes int styleableIndex) {
        // The fields written by these size setters are declared further down the class; a method
        // body may refer to a field before its declaration.
        minWidth = a.getDimensionPixelOffset(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setMaxWidth(TypedArray a, @StyleableRes int styleableIndex) {
        maxWidth = a.getDimensionPixelOffset(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setMinHeight(TypedArray a, @StyleableRes int styleableIndex) {
        minHeight = a.getDimensionPixelOffset(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setMaxHeight(TypedArray a, @StyleableRes int styleableIndex) {
        maxHeight = a.getDimensionPixelOffset(styleableIndex, -2);
        return this;
    }

    /**
     * Each state tint is kept in its own field, apart from the drawable for the same state;
     * nothing in this class combines a tint with its drawable.
     */
    IMUIHelper<UI> setSelectedTint(TypedArray a, @StyleableRes int styleableIndex) {
        selectedTint = a.getColor(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setPressedTint(TypedArray a, @StyleableRes int styleableIndex) {
        pressedTint = a.getColor(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setDisabledTint(TypedArray a, @StyleableRes int styleableIndex) {
        disabledTint = a.getColor(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setCheckedTint(TypedArray a, @StyleableRes int styleableIndex) {
        checkedTint = a.getColor(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setStrokeColor(TypedArray a, @StyleableRes int styleableIndex) {
        strokeColor = a.getColor(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setRippleColor(TypedArray a, @StyleableRes int styleableIndex) {
        rippleColor = a.getColor(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setTextColor(TypedArray a, @StyleableRes int styleableIndex) {
        textColor = a.getColor(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setHintColor(TypedArray a, @StyleableRes int styleableIndex) {
        hintColor = a.getColor(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setIconTint(TypedArray a, @StyleableRes int styleableIndex) {
        iconTint = a.getColor(styleableIndex, -2);
        return this;
    }

    /**
     * Read as a dimension, so the stored int is the pixel offset TypedArray returns for it.
     */
    IMUIHelper<UI> setStrokeWidth(TypedArray a, @StyleableRes int styleableIndex) {
        strokeWidth = a.getDimensionPixelOffset(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setMarginHorizontal(TypedArray a, @StyleableRes int styleableIndex) {
        marginHorizontal = a.getDimensionPixelOffset(styleableIndex, -2);
        return this;
    }

    /**
     * This shows the int conversion used by the size setters. 2.5dp at density 2 is 5px and is
     * stored as 5, while a value that resolves to 5.8px is also stored as 5, because
     * getDimensionPixelOffset drops the fraction.
     */
    IMUIHelper<UI> setCornerSize(TypedArray a, @StyleableRes int styleableIndex) {
        cornerSize = a.getDimensionPixelOffset(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setPaddingStart(TypedArray a, @StyleableRes int styleableIndex) {
        paddingStart = a.getDimensionPixelOffset(styleableIndex, -2);
        return this;
    }

    /**
     * Each corner radius has its own field, stored apart from cornerSize and dimensionRadius; no
     * setter here changes another one's field.
     */
    IMUIHelper<UI> setBottomRightRadius(TypedArray a, @StyleableRes int styleableIndex) {
        bottomRightRadius = a.getDimensionPixelOffset(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setPaddingEnd(TypedArray a, @StyleableRes int styleableIndex) {
        paddingEnd = a.getDimensionPixelOffset(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setBottomLeftRadius(TypedArray a, @StyleableRes int styleableIndex) {
        bottomLeftRadius = a.getDimensionPixelOffset(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setMarginVertical(TypedArray a, @StyleableRes int styleableIndex) {
        marginVertical = a.getDimensionPixelOffset(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setTopLeftRadius(TypedArray a, @StyleableRes int styleableIndex) {
        topLeftRadius = a.getDimensionPixelOffset(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setPaddingAll(TypedArray a, @StyleableRes int styleableIndex) {
        paddingAll = a.getDimensionPixelOffset(styleableIndex, -2);
        return this;
    }

    /**
     * Like paddingStart and paddingEnd, this is read with getDimensionPixelOffset.
     */
    IMUIHelper<UI> setPaddingBottom(TypedArray a, @StyleableRes int styleableIndex) {
        paddingBottom = a.getDimensionPixelOffset(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setTopRightRadius(TypedArray a, @StyleableRes int styleableIndex) {
        topRightRadius = a.getDimensionPixelOffset(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setPaddingTop(TypedArray a, @StyleableRes int styleableIndex) {
        paddingTop = a.getDimensionPixelOffset(styleableIndex, -2);
        return this;
    }

    /**
     * Read with getDimensionPixelOffset, so elevation is stored as an int pixel value.
     */
    IMUIHelper<UI> setElevation(TypedArray a, @StyleableRes int styleableIndex) {
        elevation = a.getDimensionPixelOffset(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setShadowColor(TypedArray a, @StyleableRes int styleableIndex) {
        shadowColor = a.getColor(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setShadowRadius(TypedArray a, @StyleableRes int styleableIndex) {
        shadowRadius = a.getDimensionPixelOffset(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setBorderColor(TypedArray a, @StyleableRes int styleableIndex) {
        borderColor = a.getColor(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setDividerColor(TypedArray a, @StyleableRes int styleableIndex) {
        dividerColor = a.getColor(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setFocusColor(TypedArray a, @StyleableRes int styleableIndex) {
        focusColor = a.getColor(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setPressedColor(TypedArray a, @StyleableRes int styleableIndex) {
        pressedColor = a.getColor(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setDisabledColor(TypedArray a, @StyleableRes int styleableIndex) {
        disabledColor = a.getColor(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setSelectedColor(TypedArray a, @StyleableRes int styleableIndex) {
        selectedColor = a.getColor(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setCheckedColor(TypedArray a, @StyleableRes int styleableIndex) {
        checkedColor = a.getColor(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setIconColor(TypedArray a, @StyleableRes int styleableIndex) {
        iconColor = a.getColor(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setTintColor(TypedArray a, @StyleableRes int styleableIndex) {
        tintColor = a.getColor(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setOverlayColor(TypedArray a, @StyleableRes int styleableIndex) {
        overlayColor = a.getColor(styleableIndex, -2);
        return this;
    }

    /**
     * getInt falls back to 0 when the attribute is absent, and toOrientation maps 0 to TOP_BOTTOM.
     * A missing attribute therefore leaves the same orientation as the field's initializer.
     */
    IMUIHelper<UI> setStartOrientation(TypedArray a, @StyleableRes int styleableIndex) {
        startOrientation = toOrientation(a.getInt(styleableIndex, 0));
        return this;
    }

    IMUIHelper<UI> setEndOrientation(TypedArray a, @StyleableRes int styleableIndex) {
        endOrientation = toOrientation(a.getInt(styleableIndex, 0));
        return this;
    }

    IMUIHelper<UI> setCenterOrientation(TypedArray a, @StyleableRes int styleableIndex) {
        centerOrientation = toOrientation(a.getInt(styleableIndex, 0));
        return this;
    }

    IMUIHelper<UI> setAngleOrientation(TypedArray a, @StyleableRes int styleableIndex) {
        angleOrientation = toOrientation(a.getInt(styleableIndex, 0));
        return this;
    }

    IMUIHelper<UI> setStrokeOrientation(TypedArray a, @StyleableRes int styleableIndex) {
        strokeOrientation = toOrientation(a.getInt(styleableIndex, 0));
        return this;
    }

    /**
     * Maps an enum index to a gradient orientation. 0 gives TOP_BOTTOM, 2 gives TL_BR and 3 gives
     * BL_TR, while 1 or any other value gives LEFT_RIGHT; for example, both -1 and 7 return
     * LEFT_RIGHT.
     */
    private static GradientDrawable.Orientation toOrientation(int id) {
        switch (id) {
            case 0:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            // The default label sits directly above case 1 with nothing between them, so every
            // unmatched id reaches case 1's return.
            default:
            case 1:
                return GradientDrawable.Orientation.LEFT_RIGHT;
            case 2:
                return GradientDrawable.Orientation.TL_BR;
            case 3:
                return GradientDrawable.Orientation.BL_TR;
        }
    }

    /**
     * These int pixel sizes are filled through getDimensionPixelOffset and start at -2, like the
     * int fields above.
     */
    int maxWidth = -2, maxHeight = -2, minHeight = -2, minWidth = -2, radiusPixel = -2;
    /**
     * Read with getBoolean and a default of false, so it is true only when the attribute sets it.
     */
    boolean clipEnabled = false;
    /**
     * Each state has a drawable, starting null, paired with a tint color starting at -2.
     */
    Drawable backgroundDrawable = null;
    int backgroundTint = -2;
    Drawable pressedDrawable = null;
    int pressedTint = -2;
    Drawable disabledDrawable = null;
    int disabledTint = -2;
    Drawable selectedDrawable = null;
    int selectedTint = -2;
    Drawable checkedDrawable = null;
    int checkedTint = -2;

    IMUIHelper<UI> setClipEnabled(TypedArray a, @StyleableRes int styleableIndex) {
        clipEnabled = a.getBoolean(styleableIndex, false);
        return this;
    }

    /**
     * The drawable comes from ShapeStyler.readDrawable and is stored as returned; the same reader
     * fills each state drawable below.
     */
    IMUIHelper<UI> setBackgroundDrawable(TypedArray a, @StyleableRes int styleableIndex) {
        backgroundDrawable = ShapeStyler.readDrawable(a, styleableIndex);
        return this;
    }

    IMUIHelper<UI> setBackgroundTint(TypedArray a, @StyleableRes int styleableIndex) {
        backgroundTint = a.getColor(styleableIndex, -2);
        return this;
    }

    IMUIHelper<UI> setPressedDrawable(TypedArray a, @StyleableRes int styleableIndex) {
        pressedDrawable = ShapeStyler.readDrawable(a, styleableIndex);
        return this;
    }

    IMUIHelper<UI> setDisabledDrawable(TypedArray a, @StyleableRes int styleableIndex) {
        disabledDrawable = ShapeStyler.readDrawable(a, styleableIndex);
        return this;
    }

    IMUIHelper<UI> setSelectedDrawable(TypedArray a, @StyleableRes int styleableIndex) {
        selectedDrawable = ShapeStyler.readDrawable(a, styleableIndex);
        return this;
    }

    IMUIHelper<UI> setCheckedDrawable(TypedArray a, @StyleableRes int styleableIndex) {
        checkedDrawable = ShapeStyler.readDrawable(a, styleableIndex);
        return this;
    }

    /**
     * The widget this helper styles, fixed at construction; getView returns it.
     */
    final UI view;

    /**
     * Package-private, so helpers are created only inside this package. Each widget passes itself
     * right after its super constructor returns.
     */
    IMUIHelper(UI view) {
        this.view = view;
    }

    public UI getView() {
        return view;
    }

    /**
     * One callbacks object per helper. The widgets forward invalidate, draw, dispatchDraw or
     * onDraw, and onSizeChanged to it.
     */
    DrawCallbacks callbacks = new DrawCallbacks();

    /**
     * Hands the whole helper to ShapeStyler.applyViewBackground, so the pass uses this object's
     * current field values; it runs first in applyAll.
     */
    public void applyShape() {
        ShapeStyler.applyViewBackground(this);
    }

    /**
     * Calls ShapeStyler.applyImageDrawable with this helper; in applyAll it runs last.
     */
    public void applyGradient() {
        ShapeStyler.applyImageDrawable(this);
    }

    /**
     * Calls ShapeStyler.applyTextColor with this helper; in applyAll it runs second, between the
     * background and image-drawable passes.
     */
    public void applyStroke() {
        ShapeStyler.applyTextColor(this);
    }
}
