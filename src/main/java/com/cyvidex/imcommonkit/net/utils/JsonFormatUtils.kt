/*
 * Wraps one shared Gson instance for JSON conversion, printing any exception and returning null or
 * an empty list instead of throwing.
 */
package com.cyvidex.imcommonkit.net.utils

import com.google.gson.Gson
import com.google.gson.JsonParser

object JsonFormatUtils {

    private val GSON: Gson = Gson()

    fun <T> fromJson(json: String?, classType: Class<T>?): T? {
        return try {
            GSON.fromJson(json, classType)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun <T> fromJsonToList(json: String?, tClass: Class<T>): List<T> {
        return try {
            val mList = ArrayList<T>()
            // Each element must be a JSON object: a single non-object element fails the whole
            // parse and gives an empty list, while objects Gson cannot map are skipped.
            val array = JsonParser().parse(json).asJsonArray
            for (elem in array) {
                fromJson(elem.asJsonObject.toString(), tClass)?.let {
                    mList.add(it)
                }
            }
            mList
        } catch (e: Exception) {
            e.printStackTrace()
            ArrayList()
        }
    }

    fun <T> toJson(obj: T): String? {
        return try {
            GSON.toJson(obj)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
