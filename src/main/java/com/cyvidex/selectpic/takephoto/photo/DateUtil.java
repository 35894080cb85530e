/*
 * Builds a new formatter on each call, so threads share no formatter state. Locale.US keeps the
 * digits ASCII in any device language.
 */
package com.cyvidex.selectpic.takephoto.photo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text for file names of the photo picker.
 */
public class DateUtil {

    /**
     * The current local time as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
