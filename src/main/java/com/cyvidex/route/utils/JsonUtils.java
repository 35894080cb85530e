/*
 * Wraps one shared Gson instance for converting between JSON text and objects; a parse or write
 * failure prints the stack trace and yields null instead of throwing.
 */
package com.cyvidex.route.utils;

import com.google.gson.Gson;

public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        T result = null;
        try {
            result = GSON.fromJson(json, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static <T> String toJson(T src) {
        String result = null;
        try {
            result = GSON.toJson(src);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
