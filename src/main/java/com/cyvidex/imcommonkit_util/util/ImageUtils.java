/*
 * Delegates saving to the utilcode library; quality is the 0 to 100 value Bitmap.compress takes,
 * and PNG ignores it.
 */
package com.cyvidex.imcommonkit_util.util;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Image helpers.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Writes the bitmap to file in the given format and quality; false when it could not.
     */
    public static boolean save(Bitmap src, File file, Bitmap.CompressFormat format, int quality) {
        return com.blankj.utilcode.util.ImageUtils.save(src, file, format, quality);
    }
}
