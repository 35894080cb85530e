/*
 * Lazily creates one shared wrapper around Picasso's global instance. load starts an
 * ImageRequestCreator chain for a file, while cancelTag and pauseTag act on every request that
 * carries the given tag.
 */
package com.cyvidex.selectpic.imageloader;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * description: 单例类，对 Picasso 的一个封装
 */
public class ImageLoader {

    private static ImageLoader instance = null;

    private final Picasso picasso;

    private ImageLoader() {
        picasso = Picasso.get();
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                // Checked again under the lock so that a thread which waited for the lock does not
                // build a second instance.
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public ImageRequestCreator load(File file) {
        return new ImageRequestCreator()
                .setRequestCreator(picasso.load(file));
    }

    public void cancelTag(Object tag) {
        picasso.cancelTag(tag);
    }

    public void pauseTag(Object tag) {
        picasso.pauseTag(tag);
    }

}
