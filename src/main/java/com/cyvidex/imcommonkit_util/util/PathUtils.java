/*
 * Delegates to utilcode; the returned directory is private to this app and needs no storage
 * permission.
 */
package com.cyvidex.imcommonkit_util.util;

/**
 * App paths.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /**
     * The app's internal files directory, e.g. /data/data/PACKAGE/files.
     */
    public static String getInternalAppFilesPath() {
        return com.blankj.utilcode.util.PathUtils.getInternalAppFilesPath();
    }
}
