/*
 * Two pass-throughs to utilcode's NetworkUtils; NetWorkUtils.getNetType reports which transport is
 * actually active.
 */
package com.cyvidex.imcommonkit_util.util;

/**
 * Network switches of the device.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * Whether mobile data is switched on (not whether it is connected).
     */
    public static boolean getMobileDataEnabled() {
        return com.blankj.utilcode.util.NetworkUtils.getMobileDataEnabled();
    }

    /**
     * Whether Wi-Fi is switched on (not whether it is connected).
     */
    public static boolean getWifiEnabled() {
        return com.blankj.utilcode.util.NetworkUtils.getWifiEnabled();
    }
}
