/*
 * A view forwards its invalidate, draw, dispatchDraw and size-change events here; each before call
 * and its after call bracket the same drawing step.
 */
package com.cyvidex.imcommonkit.ui.widget;

import android.graphics.Canvas;
import android.view.View;

/**
 * Hooks a view calls around its drawing so its content can be clipped to rounded corners.
 */
interface ICaiUICrop {

    void beforeInvalidate(View view);

    void beforeDraw(Canvas canvas);

    void afterDraw(Canvas canvas);

    void beforeDispatchDraw(Canvas canvas);

    void afterDispatchDraw(Canvas canvas);

    void onSizeChanged(View view, int w, int h, int oldW, int oldH);
}
