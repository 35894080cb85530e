/*
 * Reads a string from the application's manifest meta-data by key.
 */
package com.cyvidex.route.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ApplicationUtils {

    /**
     * Returns null when the key is absent or holds a non-string value. Returns an empty string
     * when the package lookup fails or the application declares no meta-data, because the
     * resulting null bundle throws and is caught.
     */
    public static String getMetaDataValue(Context activity, String metaKey) {
        try {
            PackageManager packageManager = activity.getApplicationContext().getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    activity.getPackageName(), PackageManager.GET_META_DATA
            );
            Bundle bundle = applicationInfo.metaData;
            return bundle.getString(metaKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
