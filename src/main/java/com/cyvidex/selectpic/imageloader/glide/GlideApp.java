/*
 * Returns Glide's request manager for a context, cast to GlideRequests; any other type throws
 * ClassCastException.
 */
package com.cyvidex.selectpic.imageloader.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

public final class GlideApp {
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
