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
 * RequestOptions subclass whose overrides only narrow the return type to GlideOptions so chained
 * calls keep this type without casts at the call site.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    @CheckResult
    @NonNull
    @Override
    public GlideOptions P() {
        // Every override here delegates unchanged to the parent; the casts are valid because the
        // parent returns the same options object or a clone of this class.
        return (GlideOptions) super.P();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions Q() {
        return (GlideOptions) super.Q();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions R() {
        return (GlideOptions) super.R();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions W(int width, int height) {
        return (GlideOptions) super.W(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions X(@DrawableRes int resourceId) {
        return (GlideOptions) super.X(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions Y(@NonNull Priority priority) {
        return (GlideOptions) super.Y(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> GlideOptions c0(@NonNull Option<Y> option,
                               @NonNull Y value) {
        return (GlideOptions) super.c0(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions d0(@NonNull Key key) {
        return (GlideOptions) super.d0(key);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions e0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // The annotation limits the multiplier to 0.0 to 1.0.
        return (GlideOptions) super.e0(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions f0(boolean value) {
        return (GlideOptions) super.f0(value);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions g0(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.g0(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions k0(boolean isCacheable) {
        return (GlideOptions) super.k0(isCacheable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions a(@NonNull BaseRequestOptions<?> o) {
        // Merges the given options into this one; GlideRequests.x relies on it to turn plain
        // RequestOptions into GlideOptions.
        return (GlideOptions) super.a(o);
    }

    @NonNull
    @Override
    public GlideOptions b() {
        // Carries no CheckResult, unlike the others, so calling it without using the result is not
        // flagged.
        return (GlideOptions) super.b();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions c() {
        return (GlideOptions) super.c();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions d() {
        return (GlideOptions) super.d();
    }

    @CheckResult
    @SuppressWarnings({"CheckResult", "deprecation"})
    @Override
    public GlideOptions clone() {
        // The clone keeps the runtime class, so the cast to GlideOptions holds.
        return (GlideOptions) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions f(@NonNull Class<?> clazz) {
        return (GlideOptions) super.f(clazz);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions g(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions) super.g(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions h(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.h(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideOptions i(@DrawableRes int resourceId) {
        return (GlideOptions) super.i(resourceId);
    }

    @NonNull
    @Override
    public GlideOptions O() {
        // Like b, not marked CheckResult.
        return (GlideOptions) super.O();
    }

}
