/*
 * Hands the Application to the utilcode library, which every other class in this package delegates
 * to.
 */
package com.cyvidex.imcommonkit_util.util;

import android.app.Application;

/**
 * Entry of the util library: init must run in Application.onCreate before any other util is used.
 */
public final class Utils {

    private Utils() {
    }

    public static void init(Application app) {
        com.blankj.utilcode.util.Utils.init(app);
    }
}
