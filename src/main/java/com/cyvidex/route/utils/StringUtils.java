/*
 * Static helpers for rounding, joining, splitting and masking strings, checking for emptiness and
 * parsing numbers. Most methods catch their own exceptions, print the stack trace and return a
 * fallback value (0, a default, null, false or the input) instead of throwing, so callers must
 * check for those fallbacks.
 */
package com.cyvidex.route.utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public StringUtils() {
    }

    /**
     * Rounds half up at the given scale. The BigDecimal is built from the exact binary value of
     * the float, so round(2.345f, 2) sees 2.34500002… and gives 2.35. NaN or an infinity makes the
     * constructor throw, which gives 0.
     */
    public static float round(float d, int scales) {
        float result = 0f;
        try {
            BigDecimal b = new BigDecimal(d);
            result = b.setScale(scales, BigDecimal.ROUND_HALF_UP).floatValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Math.round rounds halves toward positive infinity: 2.5 gives 3 and -2.5 gives -2.
     */
    public static int round(float v) {
        int result = 0;
        try {
            result = Math.round(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Joins items with s between them, using each item's text form, so a null item prints as
     * "null". [1, 2, 3] with "-" gives "1-2-3"; a null or empty list gives an empty string.
     */
    public static <T> String concat(List<T> list, String s) {
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                T obj = list.get(i);
                if (i == list.size() - 1) {
                    sb.append(obj);
                } else {
                    sb.append(obj).append(s);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Counts null, blank or whitespace-only text as empty, and also the word null in any case.
     * That last check does not trim, so " null " is not empty.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.toString() == null || "".equals(str.toString().trim()) || "null".equalsIgnoreCase(str.toString())
                ? true
                : false;
    }

    /**
     * Maps null and "null" (any case, surrounding spaces ignored) to an empty string and returns
     * any other input unchanged.
     */
    public static String toNotNullStr(String str) {
        return str == null || "null".equals(str.toLowerCase().trim()) ? "" : str;
    }

    /**
     * A null or empty string makes charAt throw, so the result is null.
     */
    public static String toUpperCaseFirstOne(String s) {
        String result = null;
        try {
            if (Character.isUpperCase(s.charAt(0))) {
                result = s;
            } else {
                result = (new StringBuilder())
                        .append(Character.toUpperCase(s.charAt(0)))
                        .append(s.substring(1)).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Masks the middle of str. The pattern captures pre word characters, a greedy middle and then
     * last word characters, and each middle character becomes txt. For "13812345678" with 3, 4 and
     * "*" the groups are "138", "1234" and "5678", giving "138****5678". Input with fewer than pre
     * + last word characters does not match and is returned unchanged.
     */
    public static String replace(String str, int pre, int last, String txt) {
        try {
            Pattern p = Pattern.compile((new StringBuilder())
                    .append("(\\w{").append(pre).append("})(.*)(\\w{").append(last).append("})")
                    .toString());
            Matcher m = p.matcher(str);
            if (m.find()) {
                String temp = m.group(2);
                StringBuilder tempStr = new StringBuilder();
                for (int i = 0; i < temp.length(); i++)
                    tempStr.append(txt);

                // Only the matched middle span is replaced.
                return str.substring(0, m.start(2)) + tempStr.toString() + str.substring(m.end(2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String append(String separator, String... thisStrings) {
        StringBuilder sbuilder = new StringBuilder();
        if (thisStrings == null) {
            return sbuilder.toString();
        }
        for (int i = 0; i < thisStrings.length; i++) {
            if (!isEmpty(thisStrings[i])) {
                sbuilder.append(thisStrings[i]);
                if (i < thisStrings.length - 1) {
                    sbuilder.append(separator);
                }
            }
        }
        // An empty item at the end leaves a trailing separator, which is cut off when it equals
        // the final character: append(",", "a", "b", "") builds "a,b," and returns "a,b".
        String s = sbuilder.toString();
        if (s.length() > 0) {
            String lastStr = s.substring(s.length() - 1);
            if (lastStr.equals(separator)) {
                s = s.substring(0, s.length() - 1);
            }
        }
        return s;
    }

    /**
     * separator is a regular expression passed to String.split, so "." or "|" must be escaped.
     * Both sides are trimmed before comparing; a null content or param is caught and yields false.
     */
    public static boolean splitContain(String content, String param, String separator) {
        try {
            List<String> strs = new ArrayList();
            strs = Arrays.asList(content.split(separator));
            Iterator<String> ittor = strs.iterator();
            do {
                if (!ittor.hasNext())
                    break;
                String s = ittor.next();
                if (s != null && s.trim().equals(param.trim())) {
                    return true;
                }
            } while (true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the fixed-size view made by Arrays.asList, which rejects add and remove. split drops
     * trailing empty pieces, and a null content leaves the empty ArrayList.
     */
    public static List<String> splitToList(String content, String separator) {
        List<String> strs = new ArrayList();
        try {
            strs = Arrays.asList(content.split(separator));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strs;
    }

    public static double toDouble(String number) {
        double d = 0D;
        try {
            d = Double.parseDouble(number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    public static float toFloat(String number) {
        float f = 0f;
        try {
            f = Float.parseFloat(number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }

    /**
     * The text is not trimmed, so " 5" fails to parse and defaultValue comes back.
     */
    public static int toInt(String number, int defaultValue) {
        int i = defaultValue;
        try {
            i = Integer.parseInt(number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    public static int toInt(String number) {
        return toInt(number, 0);
    }

    public static long toLong(String number) {
        long l = 0L;
        try {
            l = Long.parseLong(number);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return l;
    }

    /**
     * Same joining as concat, limited to string lists.
     */
    public static String splitToString(List<String> list, String separator) {
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Object obj = list.get(i);
                sb.append(obj);
                if (i < list.size() - 1) {
                    sb.append(separator);
                }
            }
        }
        return sb.toString();
    }
}
