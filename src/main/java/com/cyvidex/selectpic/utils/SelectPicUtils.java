/*
 * Static helpers for the picture picker. They decode a file into a bitmap scaled to given bounds
 * and turned upright from its EXIF orientation, recompress a list of images into JPEGs in a
 * directory, and pick a cache directory. They also delete a directory tree and convert between
 * path strings and PicBean lists. compressImages passes each source through compressToFile and
 * keeps only results that exist on disk; toPicBeans likewise drops paths whose files are missing.
 * Failures are printed and turned into null or skipped entries instead of being thrown.
 */
package com.cyvidex.selectpic.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

import com.cyvidex.selectpic.bean.PicBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SelectPicUtils {
    /**
     * Decodes in two passes: the first, with inJustDecodeBounds, reads only the image size; the
     * second decodes pixels with the chosen inSampleSize, and the result is then rotated to match
     * the EXIF orientation.
     */
    public static Bitmap decodeSampledBitmap(String filePath, float reqWidth, float reqHeight) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = null;
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            final int height = options.outHeight;
            final int width = options.outWidth;
            int inSampleSize = 1;
            // The larger rounded ratio wins. For example, a 4000x3000 file with bounds 1080x1920
            // gives round(3000/1920)=2 and round(4000/1080)=4, so inSampleSize is 4; an image
            // already within both bounds keeps 1.
            if (height > reqHeight || width > reqWidth) {
                final int heightRatio = Math.round((float) height / reqHeight);
                final int widthRatio = Math.round((float) width / reqWidth);
                inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
            }
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;

            bitmap = BitmapFactory.decodeFile(filePath, options);
            ExifInterface exif = null;
            int angle = 0;

            // Only the three pure-rotation orientations set an angle; the default 1 and the
            // mirrored orientations leave angle 0, so the matrix stays identity.
            exif = new ExifInterface(filePath);
            String tag = ExifInterface.TAG_ORIENTATION;
            int orientation = exif.getAttributeInt(tag, 1);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                angle = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                angle = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                angle = 270;
            }

            Matrix mat = new Matrix();
            mat.postRotate(angle);

            // If the decode above returned null, bitmap.getWidth() throws here and the catch makes
            // the method return null.
            Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mat, true);
            if (resizedBitmap != null) {
                bitmap = resizedBitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        // An Error such as OutOfMemoryError is swallowed silently by the empty Throwable catch,
        // and whatever bitmap was held at that point is returned, possibly unrotated or null.
        return bitmap;
    }

    /**
     * Deletes a directory recursively: files inside are deleted, subdirectories are recursed into,
     * and then the directory itself is removed. A null path, an empty path, the literal "null", a
     * missing path or a plain file path leaves the disk untouched.
     */
    public static void deleteFileOrDirectory(String path) {
        if (path == null || path.equals("") || path.equals("null")) {
            return;
        }
        try {
            File file = new File(path);
            if (!file.exists() || !file.isDirectory()) {
                return;
            }
            for (File f : file.listFiles()) {
                if (f.isFile()) {
                    f.delete();
                } else if (f.isDirectory()) {
                    deleteFileOrDirectory(f.getAbsolutePath());
                }
            }
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a downsampled JPEG copy of srcPath at quality 75 into tmpPath under a random UUID
     * name, and returns that File. RGB_565 uses two bytes per pixel, which lowers decode memory.
     * The method returns null only when an exception occurs; if decoding yields null, the File is
     * returned without ever being written.
     */
    private static File compressToFile(String srcPath, String tmpPath) {
        Bitmap bitmap = null;
        FileOutputStream outputStream = null;
        File targetFile = null;
        try {
            File tmpFilePath = new File(tmpPath);
            if (!tmpFilePath.exists()) {
                tmpFilePath.mkdirs();
            }
            targetFile = new File(tmpFilePath, UUID.randomUUID().toString() + ".jpg");
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inDither = false;
            bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmapOptions.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(srcPath, bitmapOptions);
            int height = bitmapOptions.outHeight;
            int width = bitmapOptions.outWidth;
            int inSampleSize = 1;
            int reqPx = 1000;
            // Brings the longer side near 1000 px. For example, 4000x3000 gives
            // round(4000/1000)=4, while 1400x900 gives round(1.4)=1 and is decoded at full size.
            if (height > reqPx || width > reqPx) {
                int max = height > width ? height : width;
                inSampleSize = Math.round((float) max / reqPx);
            }
            bitmapOptions.inSampleSize = inSampleSize;
            bitmapOptions.inJustDecodeBounds = false;

            bitmap = BitmapFactory.decodeFile(srcPath, bitmapOptions);
            if (bitmap != null) {
                outputStream = new FileOutputStream(targetFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, outputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
            targetFile = null;
        } finally {
            // The decoded bitmap is recycled on every path, because only the written file is
            // handed back.
            if (bitmap != null) {
                bitmap.recycle();
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return targetFile;
    }

    /**
     * Uses the app's external cache when external storage is mounted, and the internal cache
     * otherwise. If that call returns null, it falls back to /data/data/<package>/cache/ and
     * creates that directory when it is missing.
     */
    public static File getCacheDirectory(Context context) {
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getApplicationContext().getExternalCacheDir();
        } else {
            cacheDir = context.getApplicationContext().getCacheDir();
        }
        if (cacheDir == null) {
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            cacheDir = new File(cacheDirPath);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
        }

        return cacheDir;
    }


    /**
     * Returns null for a null or empty list or target directory. Otherwise it returns new JPEG
     * paths in input order, which can be shorter than the input because a source that throws or
     * decodes to nothing leaves no existing file.
     */
    public static List<String> compressImages(List<String> list, String filePath) {
        if (list == null || list.size() == 0 || filePath == null || filePath.isEmpty()) {
            return null;
        }
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            File file = compressToFile(list.get(i), filePath);
            if (file != null && file.exists()) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    /**
     * new File(null) throws NullPointerException, which is caught here, so a null path returns
     * false.
     */
    public static boolean fileExists(String path) {
        try {
            File file = new File(path);
            return file.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Wraps each existing path in a PicBean and drops missing ones, so the result can be shorter
     * than the input. Null gives null, and an empty list gives an empty list.
     */
    public static List<PicBean> toPicBeans(List<String> list) {
        if (list == null) {
            return null;
        }
        List<PicBean> picList = new ArrayList<>();
        for (String path : list) {
            if (fileExists(path)) {
                PicBean picBean = new PicBean();
                picBean.setPath(path);
                picList.add(picBean);
            }
        }
        return picList;
    }

    /**
     * Copies each bean's path in order with no existence check; null input gives null.
     */
    public static List<String> toPaths(List<PicBean> list) {
        if (list == null) {
            return null;
        }
        List<String> paths = new ArrayList<>();
        for (PicBean bean : list) {
            paths.add(bean.getPath());
        }

        return paths;
    }
}
