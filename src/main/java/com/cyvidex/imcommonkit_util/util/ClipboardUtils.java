/*
 * Passes text to the utilcode library's clipboard helper, which relies on Utils.init having run.
 */
package com.cyvidex.imcommonkit_util.util;

/**
 * Clipboard helpers.
 */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    /**
     * Puts text on the system clipboard.
     */
    public static void copyText(CharSequence text) {
        com.blankj.utilcode.util.ClipboardUtils.copyText(text);
    }
}
