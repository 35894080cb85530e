/*
 * Provides null-tolerant string helpers. Most of them catch their own exceptions, print the stack
 * trace and return a fallback (0, empty, null or the input) instead of throwing. isEmpty is the
 * shared blank test, and append reuses it to skip empty pieces.
 */
package com.cyvidex.imbusinesskit.upgrade.utils

import java.math.BigDecimal
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.roundToInt

object StringUtils {
    /**
     * 判断空对象
     */
    @JvmStatic
    @Suppress("ComplexCondition")
    fun isEmpty(str: CharSequence?): Boolean {
        // Only the untrimmed text is compared with "null": "NULL" counts as empty, " null " does
        // not, and "   " is empty after trimming.
        return null == str || "" == str.toString().trim() || "null".equals(str.toString(), ignoreCase = true)
    }

    /**
     * 安全的转化为double
     */
    @JvmStatic
    fun toDouble(s: String?): Double {
        return try {
            // Null gives 0.0; a non-numeric string throws NumberFormatException, which is caught
            // below and also gives 0.0.
            s?.toDouble() ?: 0.0
        } catch (e: Exception) {
            e.printStackTrace()
            0.0
        }
    }

    /**
     * 拼接字符串含分隔符
     *
     * @param split 分隔符
     */
    fun append(split: String?, vararg args: String?): String {
        return try {
            val sb = StringBuilder()
            var i = 0
            while (i <= args.size - 1) {
                // Empty pieces are skipped, but a separator is still written after every kept
                // piece not at the last index, so a trailing empty piece leaves a dangling
                // separator.
                if (!isEmpty(args[i])) {
                    sb.append(args[i])
                    if (i < args.size - 1) {
                        sb.append(split)
                    }
                }
                i++
            }
            val repeat = sb.toString()
            // Strips that dangling separator when it is one character: append(",", "a", "b", "")
            // builds "a,b," and returns "a,b".
            if (repeat.isNotEmpty() && repeat.substring(repeat.length - 1) == split) {
                return repeat.substring(0, repeat.length - 1)
            }
            repeat
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 验证所有格式的ip
     */
    fun checkIp(ipStr: String): Boolean {
        return try {
            val pattern =
                Pattern.compile("^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\.(00?\\d|1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(00?\\d|1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(00?\\d|1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$")
            val m = pattern.matcher(ipStr)
            m.matches()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 连接字符串
     */
    fun <T> concat(objs: List<T>?, concat: String?): String {
        // The separator goes only between items. A null list gives an empty string, and
        // StringBuilder writes null items as "null".
        val sb = StringBuilder()
        objs?.let {
            for ((index, t) in it.withIndex()) {
                if (index == it.size - 1) {
                    sb.append(t)
                } else {
                    sb.append(t)
                    sb.append(concat)
                }
            }
        }
        return sb.toString()
    }

    /**
     * 保留前几，尾几，脱敏
     */
    fun replace(str: String?, beforeCount: Int, afterCount: Int, sign: String?): String? {
        return try {
            if (null != str && str.isNotEmpty()) {
                // The first beforeCount and last afterCount word characters are kept, and each
                // character of the greedy middle becomes one sign: replace("13812345678", 3, 4,
                // "*") gives "138****5678". Text too short to match is returned unchanged.
                val pattern = Pattern.compile("(\\w{${beforeCount}})(.*)(\\w{${afterCount}})")
                val m = pattern.matcher(str)
                if (m.find()) {
                    val matchStr = m.group(2)
                    val buffer = StringBuilder()
                    var i = 0
                    // Runs once per character of the middle group, so the mask keeps the original
                    // length when sign is one character.
                    while (i++ <= matchStr.length - 1) {
                        buffer.append(sign)
                    }
                    return StringBuilder(str).replace(m.start(2), m.end(2), buffer.toString()).toString()
                }
            }
            str
        } catch (e: Exception) {
            e.printStackTrace()
            str
        }
    }

    /**
     * 去空, 回车，空格，换行
     */
    fun replaceBlankSpace(input: String): String {
        return try {
            // Removes every whitespace character, including inner ones, not just the ends: " a
            // b\n" becomes "ab".
            val p = Pattern.compile("\\s*|\t|\r|\n")
            val m = p.matcher(input)
            return m.replaceAll("")
        } catch (e: Exception) {
            e.printStackTrace()
            input
        }
    }

    /**
     * 四舍五入转int
     */
    fun round(input: Float?): Int {
        return try {
            // Ties round toward positive infinity (2.5 gives 3, -2.5 gives -2). NaN throws and
            // falls back to 0, and null gives 0.
            input?.roundToInt() ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * 判断分割后的字符串是否包含目标字符串
     */
    fun splitContain(str1: String, str2: String, split: String?): Boolean {
        try {
            val list: ArrayList<String> = ArrayList()
            // Each piece and the target are trimmed before comparing, so splitContain("a, b", "b",
            // ",") is true. A null split throws and yields false.
            str1.split(split!!).toMutableList().forEach {
                if (it.trim() == str2.trim()) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 分割字符串为list
     */
    fun splitToList(str: String?, split: String): MutableList<String> {
        return try {
            // Null input gives an empty list, but an empty string gives a list holding one empty
            // string.
            str?.split(split)?.toMutableList() ?: mutableListOf()
        } catch (e: Exception) {
            e.printStackTrace()
            mutableListOf()
        }
    }

    /**
     * list拼接字符串
     */
    fun splitToString(list: List<String>?, split: String): String {
        // Joins the same way as concat, but only for strings.
        val sb = StringBuilder()
        list?.let {
            for ((index, t) in it.withIndex()) {
                sb.append(t)
                if (index < list.size - 1) {
                    sb.append(split)
                }
            }
            return sb.toString()
        }
        return sb.toString()
    }

    /**
     * 安全的转化为float
     */
    fun toFloat(s: String?): Float {
        return try {
            s?.toFloat() ?: 0f
        } catch (e: Exception) {
            e.printStackTrace()
            0f
        }
    }

    /**
     * 安全的转化为int
     */
    fun toInt(s: String?): Int {
        return try {
            // An empty string also ends at 0 through the caught exception.
            s?.toInt() ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }
    /**
     * 安全的转化为int,默认值
     */
    fun toInt(s: String?, defaultValue: Int): Int {
        return try {

            // Null or empty input returns defaultValue directly; non-numeric or out-of-range text
            // reaches it through the caught exception.
            if(s == null || s.isEmpty()) {
                defaultValue
            } else
                s.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            defaultValue
        }
    }

    /**
     * 安全的转化为long
     */
    fun toLong(s: String?): Long {
        return try {
            s?.toLong() ?: 0L
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }

    /**
     * 去除字符串中"null"
     */
    fun toNotNullStr(str: String?): String {
        // The comparison trims and lowercases, so " NULL " becomes "", but any other string is
        // returned untouched and untrimmed.
        return if ("null" == str?.lowercase(Locale.getDefault())?.trim()) {
            ""
        } else str ?: ""
    }

    /**
     * 首字母大写
     */
    fun toUpperCaseFirstOne(s: String): String? {
        return try {
            // An empty string throws on s[0] and returns null. A first character with no uppercase
            // form comes back unchanged.
            if (Character.isUpperCase(s[0])) s else Character.toUpperCase(
                s[0]
            ).toString() + s.substring(1)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    /**
     * 四舍五入保留几位小数float
     * @param input 要处理的原始数据
     * @param scale 截取的位数
     * @return 处理后的数据
     */
    fun round(input: Float?, scale: Int): Float {
        return try {
            // Rounds through double and BigDecimal with HALF_UP, so round(1.25f, 1) gives 1.3. A
            // negative scale rounds to tens, hundreds and so on, and null or NaN gives 0.
            input?.toDouble()?.let { BigDecimal.valueOf(it).setScale(scale, BigDecimal.ROUND_HALF_UP).toFloat() } ?: 0f
        } catch (e: Exception) {
            e.printStackTrace()
            0f
        }
    }
}
