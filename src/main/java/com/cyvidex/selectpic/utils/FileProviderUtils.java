/*
 * Returns the calling app's package name with ".fileprovider" appended, so each app that uses this
 * code gets its own distinct string.
 */
package com.cyvidex.selectpic.utils;

import android.content.Context;

public class FileProviderUtils {

    public static String getFileProviderAuthority(Context context){
        return context.getPackageName()+".fileprovider";
    }
}
