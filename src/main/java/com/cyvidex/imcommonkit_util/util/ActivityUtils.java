/*
 * A thin pass-through to the utilcode library's ActivityUtils; which activities count as open and
 * the edge cases of finishing them are decided by the library.
 */
package com.cyvidex.imcommonkit_util.util;

import android.app.Activity;

/**
 * Activity stack helpers.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * Finishes the activities above the newest one of the given class, and that one too when
     * isIncludeSelf is set; false when none of that class is open.
     */
    public static boolean finishToActivity(Class<? extends Activity> clz, boolean isIncludeSelf) {
        return com.blankj.utilcode.util.ActivityUtils.finishToActivity(clz, isIncludeSelf);
    }
}
