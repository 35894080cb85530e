/*
 * Shows a picture in an ImageView using a background AsyncTask, with a loading view spinning until
 * the task finishes. loadImage stores its arguments in fields, starts the spinner and launches
 * DownloadImageTask, which reads those fields. With useLocalFile it decodes sourcePath directly;
 * otherwise it downloads sourcePath over HTTP into localPath and decodes that file. Both paths
 * decode through SelectPicUtils.decodeSampledBitmap, using width and height as bounds. Because the
 * task reads instance fields, a second loadImage call on the same instance overwrites what an
 * unfinished task will read.
 */
package com.cyvidex.selectpic.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoader {
    private ImageView imageView;
    private String localPath, sourcePath;
    private int width, height;
    private View loadingView;

    private boolean useLocalFile = false;

    /**
     * Rotates the view about its own centre once every 600 ms, with no end, until hideLoading
     * clears the animation; a null view is ignored.
     */
    private void showLoading(View v) {
        if (v != null) {
            RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setDuration(600);
            rotate.setInterpolator(new LinearInterpolator());
            v.startAnimation(rotate);
            v.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading(View v) {
        if (v != null) {
            v.clearAnimation();
            v.setVisibility(View.GONE);
        }
    }

    public void loadImage(ImageView imageView, View loadingView, String localPath, String sourcePath, int width, int height, boolean useLocalFile) {
        this.useLocalFile = useLocalFile;
        this.imageView = imageView;
        this.loadingView = loadingView;
        this.localPath = localPath;
        this.sourcePath = sourcePath;
        this.height = height;
        this.width = width;
        showLoading(this.loadingView);
        new DownloadImageTask().execute();
    }

    private class DownloadImageTask extends AsyncTask<Void, Void, Bitmap> {
        @SuppressLint("NewApi")
        @Override
        protected Bitmap doInBackground(Void... arg0) {
            if (!useLocalFile) {
                try {
                    File file = new File(localPath);
                    // Creates any missing parent directories so the FileOutputStream below can
                    // open the target file.
                    if (file.getParentFile() == null
                            || !file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }

                    URL url = new URL(sourcePath);
                    // The connection is wrapped by Firebase Performance instrumentation, which
                    // records metrics for this request.
                    HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setUseCaches(true);

                    // The file is created before the status check, so on a non-200 response it
                    // still exists but stays empty, and decoding it yields null.
                    OutputStream outStream = new FileOutputStream(file);
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = urlConnection.getInputStream();
                        byte[] buf = new byte[1024];
                        if (in != null) {
                            int len = 0;
                            while ((len = in.read(buf)) > 0) {
                                outStream.write(buf, 0, len);
                            }
                            in.close();
                        }
                    }
                    outStream.close();

                    if (file.exists()) {
                        // sourcePath is overwritten with the local file path, so from here on the
                        // field no longer holds the URL.
                        sourcePath = file.getAbsolutePath();
                        return SelectPicUtils.decodeSampledBitmap(sourcePath, width, height);
                    }

                } catch (Exception e) {
                    // Any network or I/O failure falls through to return null, which leaves the
                    // ImageView unchanged.
                    e.printStackTrace();
                }
            } else {
                if (new File(sourcePath).exists()) {
                    return SelectPicUtils.decodeSampledBitmap(sourcePath, width, height);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Runs on the UI thread; a null result keeps whatever image the view already had, and
            // the spinner is hidden in both cases.
            if (result != null) {
                imageView.setImageBitmap(result);
            }
            SelectPicUtils.deleteFileOrDirectory(localPath);
            hideLoading(loadingView);
        }
    }
}
