/*
 * A single pass-through to utilcode's PhoneUtils.call, so its permission and error handling are
 * the library's.
 */
package com.cyvidex.imcommonkit_util.util;

/**
 * Telephony helpers.
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    /**
     * Dials phoneNumber at once; needs the CALL_PHONE permission.
     */
    public static void call(String phoneNumber) {
        com.blankj.utilcode.util.PhoneUtils.call(phoneNumber);
    }
}
