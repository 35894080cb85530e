/*
 * Returns this app's package name through the utilcode library.
 */
package com.cyvidex.imcommonkit_util.util;

/**
 * Facts about the running app.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static String getAppPackageName() {
        return com.blankj.utilcode.util.AppUtils.getAppPackageName();
    }
}
