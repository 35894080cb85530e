package com.cyvidex.selectpic.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.roundToInt

object StringUtils {
    /**
     * 判断字符串是否为空（空白或"null"也视为空）
     */
    @JvmStatic
    fun isEmpty(str: CharSequence?): Boolean {
        if (str != null) {
            // Only characters up to the space character are trimmed, and the "null" test ignores
            // case but not whitespace, so " null " counts as not empty.
            if ("" == str.toString().trim { it <= ' ' } || "null".equals(str.toString(), ignoreCase = true)) {
                return true
            }
        } else {
            return true
        }
        return false
    }


    /**
     * 转double
     */
    @JvmStatic
    fun toDouble(s: String?): Double {
        // An unparsable or null input both yield 0.0, the same as parsing "0".
        var result = 0.0
        try {
            if (s != null) {
                result = s.toDouble()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 将多个字符串组合成用指定字符拼接的字符串
     * @param split 需要添加的字符
     * @param args 需要添加的字符串
     * @return String
     */
    fun append(split: String?, vararg args: String): String {
        var buffer = ""
        try {
            val sb = StringBuilder()
            // A separator follows each non-empty part that is not at the last index, so trailing
            // empty parts leave a separator behind: append(",", "a", "b", "") builds "a,b,".
            for (i in args.indices) {
                if (!isEmpty(args[i])) {
                    sb.append(args[i])
                    if (i < args.size - 1) {
                        sb.append(split)
                    }
                }
            }
            buffer = sb.toString()
            if (buffer.isNotEmpty()) {
                // Only the final single character is compared with split, so the trailing trim
                // happens only for one-character separators and removes one occurrence.
                val lastStr = buffer.substring(buffer.length - 1)
                if (lastStr == split) {
                    buffer = buffer.substring(0, buffer.length - 1)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            buffer = ""
        }
        return buffer
    }

    /**
     * 验证IP是否合法
     * @param ipStr ip 字符串
     * @return boolean
     */
    fun checkIp(ipStr: String): Boolean {
        return try {
            val pattern = Pattern.compile("^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\." + "(00?\\d|1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\." + "(00?\\d|1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\." + "(00?\\d|1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$")
            val matcher = pattern.matcher(ipStr)
            matcher.matches()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun <T> concat(objs: List<T?>?, concat: String?): String {
        val sb = StringBuilder()
        if (objs == null || objs.isEmpty()) {
            return sb.toString()
        }
        for (index in objs.indices) {
            val obj = objs[index]
            if (index == objs.size - 1) {
                // StringBuilder writes a null element, and a null concat, as the text "null". A
                // null or empty list returns "".
                sb.append(obj)
            } else {
                sb.append(obj).append(concat)
            }
        }
        return sb.toString()
    }

    //匹配内容并替换
    fun replace(
        str: String?,
        beforeCount: Int,
        afterCount: Int,
        sign: String?
    ): String? {
        try {
            if (!str.isNullOrEmpty()) {
                //正则表达式：前beforeCount位，第二组为中间字符，后afterCount位
                val pattern =
                    Pattern.compile("(\\w{" + beforeCount + "})(.*)(\\w{" + afterCount + "})")
                val matcher = pattern.matcher(str)
                //判断修改
                if (matcher.find()) {
                    val temp = matcher.group(2)
                    val mark = StringBuilder()
                    for (i in temp.indices) {
                        mark.append(sign)
                    }
                    // Only the span matched by group(2) is replaced.
                    return str.replaceRange(matcher.start(2), matcher.end(2), mark.toString())
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return str
    }

    /**
     * 去掉空格、回车、换行符、制表符
     */
    fun replaceBlankSpace(input: String): String {
        return try {
            val dest = ""
            // \s* already covers tab, CR and LF, and its empty matches replace nothing with
            // nothing, so the net effect is that every whitespace run is removed.
            val p = Pattern.compile("\\s*|\t|\r|\n")
            val m = p.matcher(input)
            m.replaceAll(dest)
        } catch (e: Exception) {
            e.printStackTrace()
            input
        }
    }

    /**
     * 四舍五入
     */
    fun round(input: Float?): Int {
        return try {
            // roundToInt rounds halves toward positive infinity (2.5 gives 3, -2.5 gives -2) and
            // throws on NaN, which the catch turns into 0.
            if (input != null) input.roundToInt() else 0
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }


    /**
     * 判断str1按split拆分后是否包含str2
     *
     * @param str1 待拆分的字符串
     * @param str2 要查找的字符串
     * @param split 分隔符号
     */
    fun splitContain(str1: String, str2: String, split: String?): Boolean {
        try {
            val list = arrayListOf<String>()
            val datas =
                str1.split(split!!)
            for (res in datas) {
                // Each piece and str2 are trimmed before an exact, case-sensitive comparison. For
                // example, splitContain("a, b ,c", "b", ",") is true.
                if ((res?.trim { it <= ' ' })!!.trim { it <= ' ' } == str2.trim { it <= ' ' }.trim { it <= ' ' }) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 拆分根据指定的字符为集合
     *
     * @param str 字符串
     * @param split 分隔符号
     * @return List<String>
     */
    fun splitToList(str: String?, split: String): List<String> {
        var list: List<String> = ArrayList()
        try {
            // A null str gives an empty list, and an empty str gives a list holding one empty
            // string.
            list = str?.split(split)?.toMutableList() ?: arrayListOf()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * 拆分集合为字符串，用指定字符分隔
     *
     * @param list  集合
     * @param split 分隔符号
     * @return 字符串
     */
    fun splitToString(list: List<String>?, split: String): String {
        val sb = StringBuilder()
        if (list == null) {
            return sb.toString()
        }
        if (list.isEmpty()) {
            return sb.toString()
        }
        for (i in list.indices) {
            sb.append(list[i])
            if (i < list.size - 1) {
                sb.append(split)
            }
        }
        return sb.toString()
    }

    /**
     * 转Float
     */
    fun toFloat(s: String?): Float {
        var result = 0f
        try {
            if (s != null) {
                result = s.toFloat()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 转int
     */
    fun toInt(s: String?): Int {
        var result = 0
        try {
            if (s != null) {
                result = s.toInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 转long
     */
    fun toLong(s: String?): Long {
        var result: Long = 0
        try {
            if (s != null) {
                result = s.toLong()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 如果传入的是null，则转换为""，否则直接赋值
     */
    fun toNotNullStr(str: String?): String {
        val nullString =
            "null"
        // Only the word "null" in any case, with surrounding whitespace allowed, maps to "". A
        // blank string is returned as it is, unlike in isEmpty.
        if (str != null && nullString.trim { it <= ' ' } != str.lowercase(Locale.getDefault())
                .trim { it <= ' ' }
        ) {
            return str
        }
        return ""
    }

    /**
     * 将字符串首字符转为大写
     */
    fun toUpperCaseFirstOne(s: String): String? {
        return try {
            // An empty string makes s[0] throw, so the result is null rather than "".
            if (Character.isUpperCase(s[0])) s else (Character.toUpperCase(s[0])
                .toString()
                    + s.substring(1))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 四舍五入
     *
     * @param input 数值
     * @param scale 保留的小数位数
     */
    fun round(input: Float?, scale: Int): Float {
        return try {
            // The float is widened to a double before rounding, so its binary error carries over.
            // For example, 2.675f becomes 2.67499995… and rounds to 2.67 at scale 2. NaN or
            // infinity makes valueOf throw, which yields 0f.
            if (input != null) BigDecimal.valueOf(input.toDouble())
                .setScale(scale, RoundingMode.HALF_UP).toFloat() else 0f
        } catch (e: Exception) {
            e.printStackTrace()
            0f
        }
    }

    /**
     * 转int，为空或转换失败时返回默认值
     */
    fun toInt(s: String?, defaultValue: Int): Int {
        var result = defaultValue
        try {
            // Unlike the one-argument toInt, both empty and unparsable input fall back to
            // defaultValue.
            if (s != null && s.isNotEmpty()) {
                result = s.toInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
}
