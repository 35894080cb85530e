/*
 * Short and long toasts through the utilcode library, which relies on Utils.init having run first.
 */
package com.cyvidex.imcommonkit_util.util;

/**
 * Toasts.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        com.blankj.utilcode.util.ToastUtils.showShort(text);
    }

    public static void showLong(CharSequence text) {
        com.blankj.utilcode.util.ToastUtils.showLong(text);
    }
}
