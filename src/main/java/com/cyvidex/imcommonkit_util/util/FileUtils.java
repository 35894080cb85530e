/*
 * Delegates file creation to the utilcode library; any file already at the path is replaced, so
 * its content is lost.
 */
package com.cyvidex.imcommonkit_util.util;

import java.io.File;

/**
 * File helpers.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Creates an empty file, deleting one already there and creating missing parent directories.
     */
    public static boolean createFileByDeleteOldFile(File file) {
        return com.blankj.utilcode.util.FileUtils.createFileByDeleteOldFile(file);
    }
}
