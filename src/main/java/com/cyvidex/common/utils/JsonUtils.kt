/*
 * Wraps Gson conversions so that no call throws. Any exception is printed and the call returns
 * null. A new Gson instance is built on each call.
 */
package com.cyvidex.common.utils

import com.google.gson.Gson
import com.google.gson.JsonParser

/**
 * JSON转换
 */
object JsonUtils {

    /**
     * json字符串转换成Bean对象
     */
    fun <T> fromJson(json: String?, classType: Class<T>?): T? {
        try {
            val gson = Gson()
            // A null json string yields null.
            return gson.fromJson(json, classType)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * bean对象转换成json字符串
     */
    fun <T> toJson(obj: T): String? {
        try {
            val gson = Gson()
            return gson.toJson(obj)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * json字符串转成ArrayList<>对象
     */
    fun <T> toList(json: String?, classType: Class<T>?): List<T>? {
        var arrayList: ArrayList<T>?
        try {
            arrayList = ArrayList<T>()
            val gson = Gson()
            // Non-array input throws and yields null. Each element is converted separately with
            // classType, so the element type is not lost to erasure.
            val array = JsonParser().parse(json).asJsonArray
            for (element in array) {
                arrayList.add(gson.fromJson(element, classType))
            }
            return arrayList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 转换成obj对象
     */
    fun <T, K> toObj(obj: T, classType: Class<K>?): K? {
        try {
            val gson = Gson()
            // Serialises obj and parses it back as K, copying the fields whose JSON names match.
            return gson.fromJson(gson.toJson(obj), classType)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
