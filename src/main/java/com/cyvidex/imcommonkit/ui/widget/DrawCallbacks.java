/*
 * Clips a view to rounded corners in one of three modes chosen by applyRadii: no clip, the view
 * outline for one shared radius, or a path mask for uneven radii. The host view calls
 * beforeDraw/afterDraw around draw, which save, clip and restore the canvas. It calls
 * beforeDispatchDraw/afterDispatchDraw around onDraw, which open a layer, erase what lies outside
 * clipPath and restore it. skipClip makes every hook return at once, so it must not change between
 * a before call and its paired after call. bounds and clipPath are rebuilt on size changes and
 * invalidations.
 */
package com.cyvidex.imcommonkit.ui.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

class DrawCallbacks implements ICaiUICrop {
    /**
     * Radii as x,y pairs in the order Path.addRoundRect reads them: top-left, top-right,
     * bottom-right, bottom-left; only the first eight slots are read.
     */
    float[] cornerRadii = new float[9];
    boolean skipClip = false;
    final RectF bounds = new RectF();
    /**
     * For drawing the roundedCorners.
     */
    final Path clipPath = new Path();
    final Paint paint = new Paint();

    DrawCallbacks() {
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }

    /**
     * Branch order matters: four radii at or below zero mean no clipping, and four equal positive
     * radii use the outline. Anything else clamps negatives to 0 and masks through clipPath.
     * Example: topLeft 8, topRight 8, bottomLeft 0, bottomRight 0 reaches the last branch with
     * radii {8,8,8,8,0,0,0,0}.
     */
    void applyRadii(View v, float topLeft, float topRight, float bottomLeft, float bottomRight) {
        if (topLeft <= 0 && topRight <= 0 && bottomLeft <= 0 && bottomRight <= 0) {
            //no corners
            cornerRadii = new float[8];
            v.setClipToOutline(false);
            skipClip = true;
        } else if (topLeft == topRight
                && topRight == bottomLeft && bottomLeft == bottomRight) {
            //same radius
            skipClip = true;
            v.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), topLeft);
                }
            });
            v.setClipToOutline(true);
        } else {
            skipClip = false;
            v.setClipToOutline(false);
            cornerRadii[0] = Math.max(topLeft, 0);
            cornerRadii[1] = Math.max(topLeft, 0);
            cornerRadii[2] = Math.max(topRight, 0);
            cornerRadii[3] = Math.max(topRight, 0);
            cornerRadii[4] = Math.max(bottomRight, 0);
            cornerRadii[5] = Math.max(bottomRight, 0);
            cornerRadii[6] = Math.max(bottomLeft, 0);
            cornerRadii[7] = Math.max(bottomLeft, 0);

            // The hardware layer backs the layer and xfermode mask, and invalidate runs
            // beforeInvalidate, which rebuilds clipPath with the new radii.
            v.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            v.invalidate();
        }
    }

    @Override
    public void afterDispatchDraw(Canvas canvas) {
        if (skipClip) return;
        // DST_IN and DST_OUT use only the paint's alpha, so opaque white keeps or erases pixels
        // fully.
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // SDK 27 及以下保留路径内部, 更高版本擦除路径外部
        if (Build.VERSION.SDK_INT <= 27) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawPath(clipPath, paint);
            // Pops the layer opened in beforeDispatchDraw, compositing the masked content onto the
            // view.
            canvas.restore();
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            Path inversePath = new Path();
            inversePath.addRect(0, 0, (int) bounds.width(), (int) bounds.height(), Path.Direction.CW);
            // The full bounds minus the rounded rect leaves only the corner areas outside the
            // curve, which DST_OUT clears.
            inversePath.op(clipPath, Path.Op.DIFFERENCE);
            canvas.drawPath(inversePath, paint);
            canvas.restore();
        }
    }

    @Override
    public void afterDraw(Canvas canvas) {
        if (skipClip) return;
        canvas.restore();
    }

    /**
     * Example: a 100×50 view with padding 10 on each side gets the rounded rect from 10,10 to
     * 90,40, so the corners curve inside the padding.
     */
    void updatePath(View view) {
        int width = (int) bounds.width();
        int height = (int) bounds.height();
        RectF path = new RectF();
        path.left = view.getPaddingLeft();
        path.top = view.getPaddingTop();
        path.right = width - view.getPaddingRight();
        path.bottom = height - view.getPaddingBottom();

        clipPath.reset();
        clipPath.addRoundRect(path, cornerRadii, Path.Direction.CW);
    }

    @Override
    public void beforeDispatchDraw(Canvas canvas) {
        if (skipClip) return;
        // The layer covers bounds, which stay 0×0 until onSizeChanged has run.
        canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
    }

    @Override
    public void beforeDraw(Canvas canvas) {
        if (skipClip) return;
        canvas.save();
        canvas.clipPath(clipPath);
    }

    @Override
    public void beforeInvalidate(View view) {
        if (skipClip) return;
        updatePath(view);
    }


    @Override
    public void onSizeChanged(View v, int w, int h, int oldW, int oldH) {
        // Bounds are kept in every mode; they drive both the layer size and the clip path.
        bounds.set(0, 0, w, h);
        if (skipClip) return;
        updatePath(v);
    }
}
