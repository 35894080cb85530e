/*
 * Narrows Glide's RequestOptions so every chainable setter returns GlideOptions instead of the
 * base type, letting option chains stay typed without casts at the call site. Each override only
 * forwards to the parent and casts its result, and the class adds no state of its own.
 * GlideRequests stores its options as this type and converts plain RequestOptions by applying them
 * onto a new instance.
 */
package com.cyvidex.selectpic.imageloader.glide;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The casts hold because the parent returns either this object or, once autoClone is on, a clone
 * of it, and a clone keeps the GlideOptions class.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    /**
     * Optional variants are skipped when the decoded resource has no matching transformation,
     * whereas centerCrop makes the transformation required and throws for such a resource.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    /**
     * Fixes the decoded size in pixels, e.g. override(200, 100) asks for a 200 by 100 image
     * whatever size the target view measures.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    /**
     * Drawable resource shown while the load is running.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideOptions placeholder(@DrawableRes int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    /**
     * Orders this request against others that are waiting to run.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    /**
     * The option key is typed, so the value must match its Y.
     */
    @CheckResult
    @NonNull
    @Override
    public <Y> GlideOptions set(@NonNull Option<Y> option,
                               @NonNull Y value) {
        return (GlideOptions) super.set(option, value);
    }

    /**
     * The key is mixed into cache keys, so a new key stops earlier cached results from being
     * reused.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideOptions signature(@NonNull Key key) {
        return (GlideOptions) super.signature(key);
    }

    /**
     * Scales the target size, e.g. 0.5 with a 400x300 target decodes about 200x150.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * true keeps results out of the in-memory cache and never reads from it.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideOptions skipMemoryCache(boolean value) {
        return (GlideOptions) super.skipMemoryCache(value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    /**
     * true loads animated resources on a separate executor.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideOptions useAnimationPool(boolean isCacheable) {
        return (GlideOptions) super.useAnimationPool(isCacheable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions apply(@NonNull BaseRequestOptions<?> o) {
        // Merges the given options into this one; GlideRequests.setRequestOptions relies on it to turn plain
        // RequestOptions into GlideOptions.
        return (GlideOptions) super.apply(o);
    }

    /**
     * Locks these options and makes later setters work on a copy, so callers must keep the
     * returned value; this is why the setters are marked CheckResult.
     */
    @NonNull
    @Override
    public GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions centerInside() {
        return (GlideOptions) super.centerInside();
    }

    @CheckResult
    @SuppressWarnings({"CheckResult", "deprecation"})
    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    /**
     * Sets the resource class that the load decodes into.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideOptions decode(@NonNull Class<?> clazz) {
        return (GlideOptions) super.decode(clazz);
    }

    /**
     * Chooses which data, if any, goes to the disk cache.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    /**
     * Chooses how images larger than the requested size are scaled down while decoding.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    /**
     * Drawable resource shown when the load fails.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideOptions error(@DrawableRes int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    /**
     * After lock, any setter on this object throws instead of changing the options.
     */
    @NonNull
    @Override
    public GlideOptions lock() {
        // Like autoClone, not marked CheckResult.
        return (GlideOptions) super.lock();
    }

}
