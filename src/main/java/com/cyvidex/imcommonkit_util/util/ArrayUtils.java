/*
 * Passes array appends to the utilcode library unchanged.
 */
package com.cyvidex.imcommonkit_util.util;

/**
 * Array helpers.
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    /**
     * A copy of array with element appended.
     */
    public static <T> T[] add(T[] array, T element) {
        return com.blankj.utilcode.util.ArrayUtils.add(array, element);
    }

    /**
     * The int[] overload works on primitives, so no element is boxed.
     */
    public static int[] add(int[] array, int element) {
        return com.blankj.utilcode.util.ArrayUtils.add(array, element);
    }
}
