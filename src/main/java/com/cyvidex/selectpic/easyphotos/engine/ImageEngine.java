/*
 * Callers pass an implementation to EasyPhotos.createAlbum. Every context, Uri and view argument
 * is declared non-null.
 */
package com.cyvidex.selectpic.easyphotos.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * How the album loads its pictures: stills, GIFs (animated or as their first frame) and bitmaps
 * of a given size.
 */
public interface ImageEngine {
    void loadPhoto(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView);

    void loadGifAsBitmap(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView);

    void loadGif(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView);

    /**
     * Unlike the load methods, it returns its result directly and may throw, so callers must
     * handle the exception.
     */
    Bitmap getCacheBitmap(@NonNull Context context, @NonNull Uri uri, int width, int height) throws Exception;
}
