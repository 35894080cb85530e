/*
 * Chainable facade over a Picasso RequestCreator: each setter forwards to it and returns this, and
 * into ends the chain by starting the load into an ImageView. ImageLoader.load creates the facade
 * and sets the wrapped creator on it.
 */
package com.cyvidex.selectpic.imageloader;

import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

/**
 * description: ImageLoader 门面，内部持有 Picasso 的 RequestCreator
 */
public class ImageRequestCreator {

    /**
     * Null until setRequestCreator runs, and every other method dereferences it, so that call must
     * come first.
     */
    private RequestCreator requestCreator;

    public ImageRequestCreator() {
    }

    public ImageRequestCreator fit() {
        requestCreator.fit();
        return this;
    }

    public ImageRequestCreator placeholder(int placeholderResId) {
        requestCreator.placeholder(placeholderResId);
        return this;
    }

    public void into(ImageView target) {
        requestCreator.into(target);
    }

    public ImageRequestCreator error(int errorResId) {
        requestCreator.error(errorResId);
        return this;
    }

    public ImageRequestCreator resize(int targetWidth, int targetHeight) {
        requestCreator.resize(targetWidth, targetHeight);
        return this;
    }

    public ImageRequestCreator resizeMax(int maxWidth, int maxHeight) {
        // onlyScaleDown keeps smaller images at their own size while larger ones shrink toward the
        // bounds, e.g. a 400x300 file with resizeMax(800, 800) stays 400x300.
        requestCreator.resize(maxWidth, maxHeight).onlyScaleDown();
        return this;
    }

    public ImageRequestCreator setRequestCreator(RequestCreator requestCreator) {
        this.requestCreator = requestCreator;
        return this;
    }

    public ImageRequestCreator tag(Object tag) {
        requestCreator.tag(tag);
        return this;
    }

}
