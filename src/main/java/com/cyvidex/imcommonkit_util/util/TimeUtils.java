/*
 * Date helpers that pass straight through to utilcode's TimeUtils.
 */
package com.cyvidex.imcommonkit_util.util;

import java.util.Date;

/**
 * Date and time helpers.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * pattern uses SimpleDateFormat letters, e.g. "yyyy-MM-dd HH:mm".
     */
    public static Date string2Date(String time, String pattern) {
        return com.blankj.utilcode.util.TimeUtils.string2Date(time, pattern);
    }

    /**
     * (time1 - time2) in units of unit milliseconds; both times are "yyyy-MM-dd HH:mm:ss".
     */
    public static long getTimeSpan(String time1, String time2, int unit) {
        // E.g. "2024-01-01 02:00:00" and "2024-01-01 01:00:00" with unit 3600000 give 1; a
        // negative result means time1 is the earlier time.
        return com.blankj.utilcode.util.TimeUtils.getTimeSpan(time1, time2, unit);
    }

    public static Date getNowDate() {
        return com.blankj.utilcode.util.TimeUtils.getNowDate();
    }

    /**
     * Now plus timeSpan units of unit milliseconds, e.g. (-7, 86400000) is a week ago.
     */
    public static Date getDateByNow(long timeSpan, int unit) {
        return com.blankj.utilcode.util.TimeUtils.getDateByNow(timeSpan, unit);
    }
}
