/*
 * Keeps one frame rectangle, recomputed whenever the size or the ratio changes. It draws a dimming
 * mask with a hole for the frame, plus a white border. Callers read the frame to learn which part
 * of the view to crop.
 */
package com.cyvidex.selectpic.takephoto;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Crop frame drawn over the picture: the frame, of the set width-to-height ratio, fills 90% of
 * the view at most and is centred; the area around it is dimmed.
 */
public class CutScannerView extends View {
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private float aspectRatio = 1f;

    public CutScannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setAspectRatio(float aspectRatio) {
        // If this is set before layout, width and height are 0 and the frame stays empty until
        // onSizeChanged recomputes it with this ratio.
        this.aspectRatio = aspectRatio;
        updateFrame(getWidth(), getHeight());
        invalidate();
    }

    /**
     * The frame in this view's coordinates.
     */
    public RectF getFrame() {
        // The same RectF is updated in place, so a held reference follows later changes.
        return frame;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateFrame(w, h);
    }

    private void updateFrame(int w, int h) {
        float frameWidth = w * 0.9f;
        float frameHeight = frameWidth / aspectRatio;
        // Width is fitted first, and height if the frame would be too tall. At 1000 by 800 with
        // ratio 1, a height of 900 exceeds 720, so the frame is 720 by 720 at (140, 40, 860, 760).
        if (frameHeight > h * 0.9f) {
            frameHeight = h * 0.9f;
            frameWidth = frameHeight * aspectRatio;
        }
        frame.set((w - frameWidth) / 2, (h - frameHeight) / 2, (w + frameWidth) / 2, (h + frameHeight) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path mask = new Path();
        // Even-odd fill leaves the overlap of the two rectangles, which is the frame, undimmed.
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.addRect(frame, Path.Direction.CW);
        canvas.drawPath(mask, maskPaint);
        canvas.drawRect(frame, borderPaint);
    }
}
