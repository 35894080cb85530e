/*
 * Adapts Glide to the album library's ImageEngine interface through one shared instance, so the
 * picker can fetch a decoded bitmap of a given size or fill an ImageView from a Uri. The
 * view-loading methods return at once and let Glide finish the load into the view, cross-fading
 * still images and GIFs.
 */
package com.cyvidex.selectpic;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.cyvidex.selectpic.easyphotos.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
    private static GlideEngine instance = null;

    private GlideEngine() {
    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * racing past the first check from each building one.
     */
    public static GlideEngine getInstance() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public Bitmap getCacheBitmap(@NonNull Context context, @NonNull Uri uri, int width, int height) throws Exception {
        // Blocks the calling thread until Glide delivers the bitmap decoded at width by height,
        // and any load failure surfaces as the thrown exception.
        return Glide.with(context).asBitmap()
                .load(uri)
                .submit(width, height)
                .get();
    }

    @Override
    public void loadPhoto(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        Glide.with(context).load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    @Override
    public void loadGif(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {
        Glide.with(context).asGif()
                .load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * Loading as a bitmap makes Glide show a still frame of the GIF instead of animating it.
     */
    @Override
    public void loadGifAsBitmap(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView) {

        Glide.with(context).asBitmap()
                .load(uri)
                .into(imageView);
    }
}
