/*
 * Turns the style values held in an IMUIHelper into platform objects: a per-state GradientDrawable
 * background, a tinted per-state image, and a per-state text ColorStateList. Color and tint fields
 * use -2 to mean unset, and each builder leaves out unset states. applyViewBackground also passes
 * the four clip radii to the helper's DrawCallbacks before it builds the background. Each apply
 * method returns without effect when the helper's view is not the widget type it needs.
 */
package com.cyvidex.imcommonkit.ui.widget;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StyleableRes;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.cyvidex.imcommonkit.ui.util.EmptyUtils;
import com.cyvidex.imcommonkit_util.util.ArrayUtils;

import java.util.Arrays;

/**
 * @Description 图形背景样式构建工具类
 */
class ShapeStyler {
    /**
     * 状态集合: pressed, selected, focused, disabled, 默认
     */
    static final int[][] stateSets = {
            new int[]{android.R.attr.state_pressed},
            new int[]{android.R.attr.state_selected},
            new int[]{android.R.attr.state_focused},
            new int[]{-android.R.attr.state_enabled},
            new int[]{}
    };

    /**
     * Returns null only when there is no fill, no gradient colors, no positive stroke width and no
     * stroke color. A stroke color with zero width still yields a transparent drawable without a
     * stroke. Gradient colors take the place of solidColor, and an unset fill or stroke color
     * becomes transparent.
     */
    private static Drawable createDrawable(
            @ColorInt int solidColor,
            @Nullable float[] corners,
            @Nullable GradientDrawable.Orientation orientation,
            @Nullable int[] colors,
            int strokeWidth,
            @ColorInt int strokeColor
    ) {
        // -2 表示未设置
        if (solidColor == -2 && colors == null) {
            if (strokeWidth <= 0 && strokeColor == -2) {
                return null;
            }
        }
        // Orientation only matters for the gradient constructor; TOP_BOTTOM is used when none is
        // given.
        if (orientation == null) {
            orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        }
        GradientDrawable gd = colors == null
                ? new GradientDrawable() : new GradientDrawable(orientation, colors);
        if (colors == null) {
            gd.setColor(solidColor == -2 ? Color.TRANSPARENT : solidColor);
        }
        if (strokeWidth > 0) {
            gd.setStroke(strokeWidth, strokeColor == -2 ? Color.TRANSPARENT : strokeColor);
        }
        if (corners != null) {
            gd.setCornerRadii(corners);
        }
        return gd;
    }

    //创建圆角 array
    private static float[] buildCornerRadii(final @NonNull IMUIHelper<?> h) {
        // GradientDrawable reads x,y pairs for top-left, top-right, bottom-right, bottom-left.
        // Example: marginHorizontal 8, paddingAll 4 and the other three negative gives
        // {4,4,8,8,8,8,8,8}; a negative marginHorizontal becomes 0.
        float[] corners = new float[8];
        Arrays.fill(corners, Math.max(h.marginHorizontal, 0));
        if (h.paddingAll >= 0) {
            corners[0] = h.paddingAll;
            corners[1] = h.paddingAll;
        }
        if (h.marginVertical >= 0) {
            corners[2] = h.marginVertical;
            corners[3] = h.marginVertical;
        }
        if (h.paddingEnd >= 0) {
            corners[4] = h.paddingEnd;
            corners[5] = h.paddingEnd;
        }
        if (h.paddingStart >= 0) {
            corners[6] = h.paddingStart;
            corners[7] = h.paddingStart;
        }

        return corners;
    }

    //颜色着色
    private static Drawable tintDrawable(Drawable src, int tintColor) {
        if (src == null || tintColor == -2) {
            return src;
        }
        // mutate() gives this drawable its own state, so the tint does not reach other drawables
        // loaded from the same resource; bounds are then reset to the intrinsic size.
        Drawable drawable = DrawableCompat.wrap(src.mutate());
        DrawableCompat.setTint(drawable, tintColor);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;

    }

    //创建 state list drawable
    @RequiresApi(api = Build.VERSION_CODES.Q)
    static <UI extends ICaiUI> void applyViewBackground(IMUIHelper<UI> helper) {
        UI ui = helper.getView();
        if (!(ui instanceof View)) {
            return;
        }
        // Each clip corner falls back to dimensionW when its own field is negative. Example:
        // dimensionW 12, dimensionH -1 and the other three at 6 give 12,6,6,6, which are uneven,
        // so DrawCallbacks uses the path mask.
        float radiusTopLeft = helper.dimensionH < 0 ? helper.dimensionW : helper.dimensionH;
        float radiusTopRight = helper.dimensionMinW < 0 ? helper.dimensionW : helper.dimensionMinW;
        float radiusBottomLeft = helper.dimensionMinH < 0 ? helper.dimensionW : helper.dimensionMinH;
        float radiusBottomRight = helper.dimensionRadius < 0 ? helper.dimensionW : helper.dimensionRadius;
        DrawCallbacks callbacks = helper.callbacks;
        callbacks.applyRadii(
                (View) ui,
                radiusTopLeft,
                radiusTopRight,
                radiusBottomLeft,
                radiusBottomRight
        );
        StateListDrawable backgroundStateList = new StateListDrawable();
        // One radii array is shared by all five state drawables, so each state has the same corner
        // shape.
        float[] radii = buildCornerRadii(helper);
        // Each state drawable takes its fill, orientation, gradient colors, stroke width and
        // stroke color from the helper fields passed in that order, and any of them may come back
        // null.
        Drawable drawableNormal = createDrawable(
                helper.strokeColor, // solidColor
                radii, // corner radii
                helper.startOrientation,
                createStateColors(
                        helper.paddingTop,
                        helper.borderColor,
                        helper.selectedColor
                ),
                helper.cornerSize,
                helper.rippleColor
        );
        Drawable drawablePressed = createDrawable(
                helper.solidColor,
                radii,
                helper.endOrientation,
                createStateColors(
                        helper.paddingBottom,
                        helper.dividerColor,
                        helper.checkedColor
                ),
                helper.topLeftRadius,
                helper.textColor
        );
        Drawable drawableSelected = createDrawable(
                helper.gradientStartColor,
                radii,
                helper.centerOrientation,
                createStateColors(
                        helper.elevation,
                        helper.focusColor,
                        helper.iconColor
                ),
                helper.topRightRadius,
                helper.hintColor
        );
        Drawable drawableFocused = createDrawable(
                helper.gradientEndColor,
                radii,
                helper.angleOrientation,
                createStateColors(
                        helper.shadowColor,
                        helper.pressedColor,
                        helper.tintColor
                ),
                helper.bottomLeftRadius,
                helper.iconTint
        );
        Drawable drawableDisabled = createDrawable(
                helper.gradientCenterColor,
                radii,
                helper.strokeOrientation,
                createStateColors(
                        helper.shadowRadius,
                        helper.disabledColor,
                        helper.overlayColor
                ),
                helper.bottomRightRadius,
                helper.strokeWidth
        );
        // StateListDrawable matches states in insertion order and addState skips null drawables,
        // so pressed wins over selected, focused and disabled, and the empty default set must go
        // last.
        backgroundStateList.addState(stateSets[0], drawablePressed);
        backgroundStateList.addState(stateSets[1], drawableSelected);
        backgroundStateList.addState(stateSets[2], drawableFocused);
        backgroundStateList.addState(stateSets[3], drawableDisabled);

        Drawable normal = drawableNormal;
        // If some state got a drawable but the default did not, an empty GradientDrawable fills
        // the default slot.
        if (drawableNormal == null && backgroundStateList.getStateCount() > 0) {
            normal = new GradientDrawable();
        }
        backgroundStateList.addState(stateSets[4], normal);
        // With no drawable in any state the background is set to null, removing any existing one.
        Drawable background = backgroundStateList.getStateCount() <= 0
                ? null : backgroundStateList;
        ViewCompat.setBackground((View) ui, background);
    }

    static Drawable readDrawable(@NonNull TypedArray t, @StyleableRes int index) {
        Drawable d = t.getDrawable(index);
        return d;
    }

    //创建 img drawable
    @RequiresApi(api = Build.VERSION_CODES.Q)
    static <UI extends ICaiUI> void applyImageDrawable(IMUIHelper<UI> helper) {
        UI ui = helper.getView();
        if (!(ui instanceof ImageView)) {
            return;
        }
        // Each image falls back to its untinted source when its tint is -2, and stays null when no
        // drawable was given.
        Drawable normal = tintDrawable(helper.backgroundDrawable, helper.backgroundTint);
        Drawable pressed = tintDrawable(helper.pressedDrawable, helper.pressedTint);
        Drawable disabled = tintDrawable(helper.disabledDrawable, helper.disabledTint);
        Drawable selected = tintDrawable(helper.selectedDrawable, helper.selectedTint);
        Drawable checked = tintDrawable(helper.checkedDrawable, helper.checkedTint);
        StateListDrawable background = new StateListDrawable();
        // Images are added in stateSets order and null ones are skipped. setImageDrawable runs
        // only when at least one state has an image, so otherwise the current image stays.
        background.addState(stateSets[0], pressed);
        background.addState(stateSets[1], selected);
        background.addState(stateSets[2], checked);
        background.addState(stateSets[3], disabled);
        background.addState(stateSets[4], normal);
        if (background.getStateCount() > 0) {
            ((ImageView) ui).setImageDrawable(background);
        }
    }

    //创建文字颜色
    static <UI extends ICaiUI> void applyTextColor(IMUIHelper<UI> helper) {
        UI ui = helper.getView();
        if (!(ui instanceof TextView)) {
            return;
        }
        TextView v = (TextView) ui;
        // Re-setting the current text sends it back through the view's setText override, so an
        // IMUITextView can apply its span now that clipEnabled has been read.
        v.setText(v.getText());

        // states and colors grow in step, so each index pairs a state set with its color, and
        // ColorStateList picks the first matching entry. Example: only maxWidth set gives states
        // {{}} and colors {maxWidth}, one color for every state.
        int[][] states = new int[0][];
        int[] colors = new int[0];
        if (helper.maxHeight != -2) {
            states = ArrayUtils.add(states, stateSets[0]);
            colors = ArrayUtils.add(colors, helper.maxHeight);
        }
        if (helper.minHeight != -2) {
            states = ArrayUtils.add(states, stateSets[1]);
            colors = ArrayUtils.add(colors, helper.minHeight);
        }
        if (helper.minWidth != -2) {
            states = ArrayUtils.add(states, stateSets[2]);
            colors = ArrayUtils.add(colors, helper.minWidth);
        }
        if (helper.radiusPixel != -2) {
            states = ArrayUtils.add(states, stateSets[3]);
            colors = ArrayUtils.add(colors, helper.radiusPixel);
        }
        if (helper.maxWidth != -2) {
            states = ArrayUtils.add(states, stateSets[4]);
            colors = ArrayUtils.add(colors, helper.maxWidth);
        }

        // When no color is set the text color is left as it is.
        if (EmptyUtils.isEmpty(colors)) {
            return;
        }

        ColorStateList stateList = new ColorStateList(states, colors);
        v.setTextColor(stateList);
    }

    /**
     * Returns the gradient color list, or null when all three are unset. Example: target -2,
     * normal red, other -2 gives {TRANSPARENT, red, TRANSPARENT}. With normal unset, target blue
     * and other unset give the two colors {blue, TRANSPARENT}.
     */
    private static int[] createStateColors(
            int targetStateColor,
            int normalStateColor,
            int otherStateColor
    ) {
        if (targetStateColor == -2
                && normalStateColor == -2
                && otherStateColor == -2) {
            return null;
        }
        if (normalStateColor == -2) {
            return new int[]{
                    targetStateColor == -2
                            ? Color.TRANSPARENT : targetStateColor,
                    otherStateColor == -2
                            ? Color.TRANSPARENT : otherStateColor
            };
        } else {
            return new int[]{
                    targetStateColor == -2
                            ? Color.TRANSPARENT : targetStateColor,
                    normalStateColor,
                    otherStateColor == -2
                            ? Color.TRANSPARENT : otherStateColor
            };
        }
    }
}
