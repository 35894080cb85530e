/*
 * Delegates JSON conversion to utilcode's GsonUtils; fromJson takes a Class, so a generic type
 * such as List<T> loses its element type.
 */
package com.cyvidex.imcommonkit_util.util;

/**
 * JSON through a shared Gson.
 */
public final class GsonUtils {

    private GsonUtils() {
    }

    public static String toJson(Object object) {
        return com.blankj.utilcode.util.GsonUtils.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return com.blankj.utilcode.util.GsonUtils.fromJson(json, type);
    }
}
