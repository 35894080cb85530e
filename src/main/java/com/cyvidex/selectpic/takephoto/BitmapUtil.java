/*
 * Writes a Bitmap as a PNG, either to a File or to a Uri turned into a File. It returns true only
 * when the write and flush complete without an exception.
 */
package com.cyvidex.selectpic.takephoto;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;

public class BitmapUtil {
    public static boolean saveBitmapToUri(Bitmap bmp, Uri ur) {
        try {

            // Only an absolute file-scheme URI converts to a File. Any other URI throws, which is
            // caught here and reported as false.
            return saveBitmapToFile(bmp, new File(new URI(ur.toString())));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean saveBitmapToFile(Bitmap bitmap, File file) {
        // A null bitmap returns false without opening or creating the file.
        if (bitmap == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Recycled in finally, whether the write succeeded or not. Callers must not use the
            // bitmap after this call.
            bitmap.recycle();
        }
        return false;
    }
}
