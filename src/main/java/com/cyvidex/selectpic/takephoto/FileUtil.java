/*
 * Chooses and caches one writable directory for the app's files, and also offers a recursive
 * delete. getCachePath drives the choice. It first asks pickLargestExternalDir, which ranks
 * candidate external directories with getStorageStats after trimToStorageRoot cuts each path back
 * to its volume root. It then falls back to the Downloads folder from getExternalSubDir, and
 * finally to a folder in the internal cache, checking each candidate with isPathUnwritable. The
 * result is kept in a static field that only the synchronized getter writes, so the choice is made
 * once per process.
 */
package com.cyvidex.selectpic.takephoto;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.google.common.annotations.Beta;
import com.cyvidex.selectpic.utils.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 文件工具类
 */
public class FileUtil {

    private static final String TAG = FileUtil.class.getSimpleName();

    /**
     * Chosen directory, computed on the first getCachePath call and reused afterwards; it is read
     * and written only inside that synchronized method.
     */
    private static String cachePath;

    public static final File emptyFile = new File("");

    /**
     * Return whether the {@code path} is not writable.
     * <p>Some write actions have side effects.</p>
     *
     * @param fullPath The full path partition.
     */
    private static boolean isPathUnwritable(String fullPath) {
        // A null path means no candidate directory was found, so it counts as unwritable.
        if (fullPath == null) {
            return true;
        }
        // Probes writability with a marker file named file.test inside the directory, removing the
        // marker afterwards.
        final File filePath = new File(fullPath, "file.test");
        // An existing marker is deleted and the directory is reported writable without any create
        // attempt.
        if (filePath.exists()) {
            filePath.delete();
            return false;
        }
        boolean isUnWritable = true;
        try {
            // createNewFile returning false marks the directory unwritable, and an IOException
            // below does the same.
            isUnWritable = !filePath.createNewFile();
            filePath.delete();
        } catch (IOException e) {
            e.printStackTrace();
            isUnWritable = true;
        }
        return isUnWritable;
    }

    /**
     * 删除当前目录下的所有文件，isDeleteEmptyDir 为 true 时文件夹也会被清除
     *
     * @param fileOrDirectory 文件或文档目录 如果配置的是文件，那么也会被删除，不会判断是否为目录
     * @return 是否删除成功
     */
    @Beta
    public static boolean deleteRecursive(File fileOrDirectory, boolean isDeleteEmptyDir) {
        // Null input reports failure.
        if (null == fileOrDirectory) {
            return false;
        }
        if (fileOrDirectory.isDirectory()) {
            String[] files = fileOrDirectory.list();
            // Each child is deleted with isDeleteEmptyDir set to true, so nested folders are
            // always removed; only the top directory follows the caller's flag.
            for (int i = 0; i != files.length; i++) {
                if (!deleteRecursive(new File(fileOrDirectory, files[i]), true)) {
                    // Stops at the first child that cannot be deleted and leaves the remaining
                    // entries in place.
                    return false;
                }
            }
            if (isDeleteEmptyDir) {
                return fileOrDirectory.delete();
            }
        } else if (fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        }
        // Reached for a directory that is emptied but kept, or for a path that is neither a file
        // nor a directory, such as one that does not exist; both count as success.
        return true;
    }

    /**
     * 获取缓存目录
     *
     * @return 拓展目录中最大的目录
     */
    public synchronized static String getCachePath(Context context) {
        // The first call picks the directory: the largest external files dir on KitKat and newer,
        // then the Downloads subfolder when storage is mounted with free space, else the internal
        // cache apps folder. Any exception during the external checks falls through to the
        // internal choice.
        if (null == cachePath) {
            String path = null;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    path = pickLargestExternalDir(context);
                    if (isPathUnwritable(path)) {
                        path = null;
                    }
                }
                if (null == path && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && hasExternalSpace()) {
                    path = getDownloadDir(context);
                    if (isPathUnwritable(path)) {
                        path = null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null == path) {
                cachePath = getInternalAppsDir(context);
            } else {
                cachePath = path;
            }
        } else {
            // Later calls return the cached value, passing chmod 705 for it to
            // CommonUtils.Companion.exec each time it lies under the internal cache directory.
            if (null != cachePath && cachePath.startsWith(context.getCacheDir().getAbsolutePath())) {
                CommonUtils.Companion.exec(new String[]{"chmod", "705", cachePath});
            }
        }
        return cachePath;
    }

    /**
     * Root folder for the temporary camera and crop files: the cache path above, or "" when there
     * is no context, which makes the callers skip the capture.
     */
    public static String getRootPathWithSdcard(Context context) {
        return context == null ? "" : getCachePath(context);
    }

    /**
     * Keeps non-null external files dirs that are readable, writable directories after mkdirs.
     * With one candidate it returns that one directly; with several it returns the one on the
     * volume with the largest total capacity. Returns null when none qualify.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String pickLargestExternalDir(Context context) {
        File[] mediaDirs = context.getExternalFilesDirs(null);
        if (null != mediaDirs && mediaDirs.length != 0) {
            List<File> otherDirs = new ArrayList<>(mediaDirs.length);
            for (File mediaDir : mediaDirs) {
                if (null != mediaDir) {
                    if (!mediaDir.exists()) {
                        mediaDir.mkdirs();
                    }
                    if (!mediaDir.isDirectory() || !mediaDir.canWrite() || !mediaDir.canRead()) {
                        continue;
                    }
                    otherDirs.add(mediaDir);
                }
            }
            if (otherDirs.size() == 0) {
                return null;
            }
            String cachePath = null;
            if (otherDirs.size() == 1) {
                otherDirs.get(0).mkdirs();
                return otherDirs.get(0).getAbsolutePath();
            } else {
                long curDirLen = 0L;
                for (int i = 0; i < otherDirs.size(); i++) {
                    long[] storageInfo = getStorageStats(context, otherDirs.get(i)
                            .getAbsolutePath());
                    // Compares total bytes (index 1), not free bytes; the strict greater-than
                    // keeps the earlier directory on a tie, so two equal 64 GB volumes yield the
                    // first.
                    if (storageInfo[1] > curDirLen) {
                        cachePath = otherDirs.get(i).getAbsolutePath();
                        curDirLen = storageInfo[1];
                        otherDirs.get(i).mkdirs();
                    }
                }
            }
            return cachePath;
        } else {
            return null;
        }
    }

    /**
     * Resolves to <external files dir>/Download/<package name>, or null under the same conditions
     * as getExternalSubDir.
     */
    public static String getDownloadDir(Context context) {
        return getExternalSubDir(context, Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * Builds <external files dir>/<type>/<package name>, creating it when missing, and returns it
     * only if it is writable; returns null when the base dir is null or not writable.
     */
    public static String getExternalSubDir(Context context, String type) {
        StringBuilder builder = new StringBuilder();
        File mediaDirs = context.getExternalFilesDir(null);
        if (null != mediaDirs && mediaDirs.canWrite()) {
            builder .append(mediaDirs.getAbsolutePath())
                    .append(File.separator).append(type)
                    .append(File.separator).append(context.getPackageName());

            File file = new File(builder.toString());
            if (!file.exists()) {
                file.mkdirs();
            }
            if (file.canWrite()) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * Path is <cache dir>/apps, and chmod 705 is passed to CommonUtils.Companion.exec for it
     * before it is returned.
     */
    private static String getInternalAppsDir(Context context) {
        String root = context.getCacheDir().getAbsolutePath() + File.separator + "apps";
        CommonUtils.Companion.exec(new String[]{"chmod", "705", root});
        return root;
    }

    /**
     * Returns {available bytes, total bytes} measured at the trimmed storage root, or null when
     * that root does not exist; 4096-byte blocks with 1,000,000 total and 250,000 free give
     * {1,024,000,000, 4,096,000,000}.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long[] getStorageStats(Context context, String path) {
        String root = trimToStorageRoot(context, path);
        File fileRoot = new File(root);
        if (!fileRoot.exists()) {
            return null;
        }
        long[] sizes = new long[2];
        StatFs stat = new StatFs(root);
        long blockSize;
        long blockCount, availableBlocks;
        // Below API 18 only the int-returning getters exist, so they are used there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSize();
            blockCount = stat.getBlockCount();
            availableBlocks = stat.getAvailableBlocks();
        } else {
            blockSize = stat.getBlockSizeLong();
            blockCount = stat.getBlockCountLong();
            availableBlocks = stat.getAvailableBlocksLong();
        }
        sizes[0] = availableBlocks * blockSize;
        sizes[1] = blockCount * blockSize;
        return sizes;
    }

    /**
     * Cuts the path back to the volume root, so /storage/emulated/0/Android/data/pkg/files becomes
     * /storage/emulated/0/. Otherwise it cuts before the first occurrence of the package name, and
     * it leaves the path unchanged when neither appears.
     */
    public static String trimToStorageRoot(Context context, String mediaDirPath) {
        if (mediaDirPath.contains("Android/data")) {
            mediaDirPath = mediaDirPath.substring(0, mediaDirPath.indexOf("Android/data"));
        } else {
            String packageName = context.getPackageName();
            if (mediaDirPath.contains(packageName)) {
                mediaDirPath = mediaDirPath.substring(0, mediaDirPath.indexOf(packageName));
            }
        }
        return mediaDirPath;
    }

    /**
     * @return 是否有SD卡
     */
    private static boolean hasExternalSpace() {
        // True only when the primary external storage directory exists, is readable and writable,
        // and reports more than zero available bytes.
        File externalFile = Environment.getExternalStorageDirectory();
        if (externalFile.exists() && externalFile.canWrite() && externalFile.canRead()) {
            StatFs sf = new StatFs(externalFile.getAbsolutePath());
            long blockSize = sf.getBlockSize();
            long availCount = sf.getAvailableBlocks();
            long availSpace = availCount * blockSize;
            Log.i(TAG, "space : " + availSpace);
            if (availSpace > 0) {
                return true;
            }
        }

        return false;
    }
}
