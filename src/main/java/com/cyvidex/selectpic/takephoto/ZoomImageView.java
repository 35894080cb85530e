/*
 * Keeps one matrix as the only transform from picture to view. fit resets it, pinches and
 * one-finger drags add to it, and crop inverts it to find picture pixels. Every change is pushed
 * with setImageMatrix, which under ScaleType.MATRIX decides what is drawn.
 */
package com.cyvidex.selectpic.takephoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view whose picture is fitted into the view, then moved with one finger and zoomed with
 * two; crop cuts out the part of the picture under a rectangle of the view.
 */
public class ZoomImageView extends AppCompatImageView {
    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float lastX, lastY;

    public ZoomImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        Drawable drawable = getDrawable();
        // Before layout, or without a picture, there is nothing to fit; whichever of the two
        // callers runs later does the fitting.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // setRectToRect replaces the matrix, so any zoom or pan is lost. A 2000 by 1000 picture in
        // a 1000 by 1000 view is scaled by 0.5 and moved 250 down.
        imageMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            // Re-anchoring when a finger lifts keeps the next one-finger move from jumping.
            case MotionEvent.ACTION_POINTER_UP:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only with one finger and no pinch running. The last position is still
                // updated, so a pan after a pinch starts from the current point.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(imageMatrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // Always consumes the event, so this view keeps getting the rest of the gesture.
        return true;
    }

    /**
     * The part of the picture under rect (in this view's coordinates), clipped to the picture;
     * null without a bitmap or when rect misses the picture.
     */
    public Bitmap crop(RectF rect) {
        if (!(getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        RectF source = new RectF(rect);
        // With the fit above, the view rectangle (100, 300, 500, 700) maps to the bitmap pixels
        // (200, 100, 1000, 900).
        inverse.mapRect(source);
        if (!source.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            return null;
        }
        // Edges are truncated to whole pixels, and each side is kept at least 1 because a bitmap
        // cannot be 0 wide.
        return Bitmap.createBitmap(bitmap, (int) source.left, (int) source.top,
                Math.max(1, (int) source.width()), Math.max(1, (int) source.height()));
    }
}
