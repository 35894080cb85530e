/*
 * Lets the user draw freehand strokes and keeps the finished ones in an offscreen bitmap. A
 * touch-down starts a path and each move extends it with smoothed curves. Touch-up paints the path
 * onto the cache canvas and empties it, while onDraw shows the cached bitmap with the live path on
 * top. The cache is created lazily on the first touch at the view's current size, so the view
 * draws nothing of its own before that. The board can be cleared, saved as a PNG, or captured
 * together with its background, and an optional Touch listener is told about events.
 */
package com.cyvidex.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SecondaryHandwritingBoardView extends View {

    private final Paint paint = new Paint();                //画笔
    private final Path path = new Path();                   //路径
    private Canvas cacheCanvas;                             //缓冲画布
    private Bitmap cacheBitmap;                             //缓冲位图对象
    /**
     * Set by the first move and reset by clear and size changes, so a tap without movement leaves
     * it false.
     */
    private boolean touched = false;                        //手指状态
    private float lastX, lastY;                             //上次的触屏位置
    private int paintWidth = 5;                             //画笔宽度
    private int penColor = Color.BLACK;                     //画笔颜色
    private int backColor = Color.TRANSPARENT;              //画板背景色

    //触屏事件接口
    public interface Touch {
        void OnTouch(boolean isDown);
    }

    private Touch touch;

    public SecondaryHandwritingBoardView(Context context) {
        super(context);
        init(context);
    }

    public SecondaryHandwritingBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SecondaryHandwritingBoardView(Context context, AttributeSet attrs,
                                         int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public Bitmap getCacheBitmap() {
        return cacheBitmap;
    }

    /**
     * Creates the cache only once, sized to the view at the first touch; later size changes do not
     * resize it. If creation throws, for instance while the view has zero size, the error is
     * printed and the cache stays null.
     */
    private void ensureCacheBitmap() {
        try {
            if (cacheBitmap == null) {
                cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                        Bitmap.Config.ARGB_8888);
                cacheCanvas = new Canvas(cacheBitmap);
                cacheCanvas.drawColor(backColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Touch getTouch() {
        return touch;
    }

    public void setTouch(Touch touch) {
        this.touch = touch;
    }

    /**
     * 初始化画笔等信息
     *
     * @param context
     */
    public void init(Context context) {
        // Each constructor calls this, so the paint starts with width 5 and black.
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(paintWidth);
        paint.setColor(penColor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the flag is reset; the cache bitmap keeps its first size.
        touched = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getCacheBitmap() == null) {
            return;
        }
        canvas.drawBitmap(getCacheBitmap(), 0, 0, paint);
        canvas.drawPath(path, paint);
    }

    /**
     * 触屏事件处理
     *
     * @param event MotionEvent对象
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The cache must exist before ACTION_UP draws the path onto cacheCanvas.
        ensureCacheBitmap();
        // The listener gets OnTouch(true) on every event and, in addition, OnTouch(false) on each
        // move.
        if (touch != null) {
            touch.OnTouch(true);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(event);
                break;
            case MotionEvent.ACTION_MOVE:
                touched = true;//屏幕被触摸过
                if (touch != null) {
                    touch.OnTouch(false);
                }
                moveStroke(event);
                break;
            case MotionEvent.ACTION_UP:
                // Committing the finished stroke to the cache and then resetting the path keeps
                // onDraw from drawing it twice.
                cacheCanvas.drawPath(path, paint);
                path.reset();
                break;
        }
        invalidate();
        // Returning true claims the gesture, so the view keeps receiving move and up events after
        // a down.
        return true;
    }

    public Bitmap getBitMap() {
        // Renders the whole view through the drawing cache, including background; a copy is
        // returned because the view's own cache bitmap is released when the cache is disabled.
        setDrawingCacheEnabled(true);
        buildDrawingCache();
        Bitmap cache = getDrawingCache();
        Bitmap bitmap = cache == null ? null : cache.copy(cache.getConfig(), false);
        setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * 描笔画准备
     *
     * @param event MotionEvent对象
     */
    private void startStroke(MotionEvent event) {
        // Any path left from an earlier gesture is discarded before the new stroke starts.
        path.reset();
        float x = event.getX();
        float y = event.getY();
        lastX = x;
        lastY = y;
        path.moveTo(x, y);
    }

    /**
     * 描笔画轨迹
     *
     * @param event MotionEvent对象
     */
    private void moveStroke(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float previousX = lastX;
        float previousY = lastY;
        float dx = Math.abs(x - previousX);
        float dy = Math.abs(y - previousY);
        // Points within 3 pixels of the last point on both axes are skipped, and lastX/lastY stay
        // put, so small moves add up until one crosses the threshold. Each accepted point adds a
        // quadratic curve whose control is the previous point and whose end is the midpoint; for
        // example, moving from (10,10) to (14,10) adds a curve ending at (12,10).
        if (dx >= 3 || dy >= 3) {
            float cX = (x + previousX) / 2;
            float cY = (y + previousY) / 2;
            path.quadTo(previousX, previousY, cX, cY);
            previousX = x;
            previousY = y;
        }
        lastX = previousX;
        lastY = previousY;
    }

    /**
     * 清除画板
     */
    public void clear() {
        // Before the first touch there is no cache and nothing to clear.
        if (cacheCanvas != null) {
            final Paint eraser = paint;
            touched = false;
            eraser.setColor(penColor);
            // In CLEAR mode the colour argument is ignored and every cache pixel becomes
            // transparent, so backColor is not repainted.
            cacheCanvas.drawColor(backColor, PorterDuff.Mode.CLEAR);
            eraser.setColor(penColor);
            this.invalidate();
        }
    }

    /**
     * 保存图片到文件
     *
     * @param filename 文件名
     */
    public void save(String filename) throws IOException {
        // Only the strokes already committed to the cache are saved, not one still in progress.
        if (getCacheBitmap() == null) return;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 50 has no effect on the output.
            getCacheBitmap().compress(Bitmap.CompressFormat.PNG, 50, baos);
            byte[] bb = baos.toByteArray();
            if (bb != null) {
                File sdCardFile = new File(filename);
                if (sdCardFile.exists()) {
                    sdCardFile.delete();
                }
                OutputStream outStream = new FileOutputStream(sdCardFile);
                outStream.write(bb);
                outStream.close();
            }
        } catch (Exception e) {
            // Write failures are printed and passed on to the caller as an IOException.
            e.printStackTrace();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
    }

    public void setPaintWidth(int width) {
        // Non-positive widths fall back to 10, not to the initial 5.
        paintWidth = width <= 0 ? 10 : width;
        paint.setStrokeWidth(paintWidth);
    }

    public void setPenColor(int Color) {
        penColor = Color;
        paint.setColor(Color);
    }

    public void setBackColor(@ColorInt int Color) {
        // backColor only fills the cache when it is first created, so it must be set before the
        // first touch to show.
        backColor = Color;
    }

    public boolean getTouched() {
        return touched;
    }

}
