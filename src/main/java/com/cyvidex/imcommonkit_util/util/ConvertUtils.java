/*
 * Delegates view-to-bitmap conversion to the utilcode library unchanged; the bitmap's size is the
 * view's current size.
 */
package com.cyvidex.imcommonkit_util.util;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Conversions.
 */
public final class ConvertUtils {

    private ConvertUtils() {
    }

    /**
     * Draws the view into a new bitmap of its size.
     */
    public static Bitmap view2Bitmap(View view) {
        return com.blankj.utilcode.util.ConvertUtils.view2Bitmap(view);
    }
}
