/*
 * Null-safe emptiness checks, one for text and one for int arrays; each treats null as empty.
 */
package com.cyvidex.imcommonkit.ui.util;

/**
 * Emptiness checks that accept null.
 */
public final class EmptyUtils {

    private EmptyUtils() {
    }

    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }

    public static boolean isEmpty(int[] array) {
        return array == null || array.length == 0;
    }
}
