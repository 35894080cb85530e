/*
 * Declares the image-loading contract: each overload puts an image into an ImageView from a
 * drawable resource or a URL string, and two also take drawable ids for an error image and a
 * placeholder.
 */
package com.cyvidex.selectpic.imageloader

import android.content.Context
import android.widget.ImageView

import androidx.annotation.DrawableRes

interface ILoader {
    fun load(context: Context, imageView: ImageView, @DrawableRes drawableRes: Int)
    fun load(
        context: Context,
        imageView: ImageView,
        url: String,
        @DrawableRes errorResId: Int,
        @DrawableRes placeholderResId: Int
    )
    fun load(context: Context, imageView: ImageView, url: String)

    fun load(
        context: Context, imageView: ImageView, @DrawableRes drawableRes: Int,
        @DrawableRes errorResId: Int, @DrawableRes placeholderResId: Int
    )
}
