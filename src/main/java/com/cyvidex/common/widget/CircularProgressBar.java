/*
 * Draws a ring-shaped progress indicator: a full circular track, then a round-capped arc that
 * starts at twelve o'clock and grows clockwise. Progress is stored as negative degrees.
 * setProgress turns a percent into degrees, getProgress turns it back, and each setProgress call
 * redraws. If a colour is not set, the track falls back to gray and the arc to a two-colour
 * vertical gradient.
 */
package com.cyvidex.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.cyvidex.common.R;

public class CircularProgressBar extends View {
    protected int ringColor;
    protected int ringBackgroundColor;
    protected int ringWidth;
    private final String tagPrefix = "CircularProgressBar: ";
    protected float progress;

    protected final Paint paint;
    protected final RectF arcElements;
    private LinearGradient gradient;

    public static final String PROGRESS_PROPERTY = "progress";
    public static final int PROGRESS_FACTOR = -360;

    public float getProgress() {
        // Degrees back to percent: a stored -180 gives 50.
        return (progress * 100.0f) / (float) PROGRESS_FACTOR;
    }

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        //获得所有的自定义属性，自动抽取TypedArray
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CircularProgressBar);
        // Color.TRANSPARENT is the default and doubles as "not set", which onDraw replaces with
        // gray or the gradient.
        ringColor = a.getColor(R.styleable.CircularProgressBar_ringColor, Color.TRANSPARENT);
        ringBackgroundColor = a.getColor(R.styleable.CircularProgressBar_ringBackgroundColor, Color.TRANSPARENT);
        ringWidth = (int) a.getDimension(R.styleable.CircularProgressBar_ringWidth, 20.0F);
        a.recycle();

        progress = 0.0F;
        paint = new Paint();
        paint.setAntiAlias(true);
        arcElements = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 计算半径，考虑到描边宽度
        float radius = Math.min(canvas.getHeight(), canvas.getWidth()) / 2 - ringWidth / 2;

        // 计算圆弧外接矩形的左上角坐标
        float centerX = (canvas.getWidth() - radius * 2f) / 2;
        float centerY = (canvas.getHeight() - radius * 2f) / 2;
        // The offset insets the arc bounds by half the stroke, so the stroke's outer edge lands on
        // the box. For example, a 200x100 view with ringWidth 20 gives radius 40, a box from
        // (60,10) to (140,90), and arc bounds (70,20) to (130,80).
        float offset = ringWidth / 2;


        float top = centerY;
        float left = centerX;
        float right = centerX + radius * 2f;
        float bottom = centerY + radius * 2f;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        //将圆弧的线帽设置为圆形
        paint.setStrokeCap(Paint.Cap.ROUND);

        // 更新圆弧的位置和大小
        arcElements.set(left + offset, top + offset, right - offset, bottom - offset);

        // 背景圆弧不使用渐变
        paint.setShader(null);
        //设置背景圆弧颜色
        if (ringBackgroundColor != Color.TRANSPARENT) {
            paint.setColor(ringBackgroundColor);
        } else {
            paint.setColor(Color.GRAY);
        }
        // 绘制圆弧的轨迹
        canvas.drawArc(arcElements, 0, 360, false, paint);

        //设置进度圆弧颜色
        if (ringColor != Color.TRANSPARENT) {
            paint.setColor(ringColor);
        } else {
            // Built from the bounds of the first frame that needs it, then reused unchanged.
            if (gradient == null) {
                gradient = new LinearGradient(0.0F, top, 0.0F, bottom, new int[]{
                        Color.parseColor("#B4ED50"),
                        Color.parseColor("#429321")
                }, null, Shader.TileMode.CLAMP);
            }
            // The gradient stays on the shared paint, which is why the track arc clears the shader
            // first on every frame.
            paint.setShader(gradient);
        }
        // 从零值位置开始绘制
        canvas.drawArc(arcElements, -90, -progress, false, paint);

    }

    /**
     * Maps a percent to negative degrees and clamps only above 100. For example, 25 stores -90,
     * which onDraw negates into a +90 clockwise sweep from twelve o'clock, while 150 gives -540
     * and is held at -360.
     */
    public void setProgress(float progress) {
        this.progress = (progress * PROGRESS_FACTOR) / 100.0f;
        // 限制进度不超过 -360
        if (this.progress < PROGRESS_FACTOR) {
            this.progress = PROGRESS_FACTOR;
        }
        invalidate();
    }
}
