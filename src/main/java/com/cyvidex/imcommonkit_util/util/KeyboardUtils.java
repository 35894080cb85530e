/*
 * Hides the soft keyboard of the activity's window through the utilcode library.
 */
package com.cyvidex.imcommonkit_util.util;

import android.app.Activity;

/**
 * Soft keyboard helpers.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void hideSoftInput(Activity activity) {
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(activity);
    }
}
