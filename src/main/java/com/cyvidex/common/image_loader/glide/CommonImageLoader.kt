/*
 * Exposes one shared ILoader that forwards every load call to a loader installed through
 * setImageLoader, so callers depend on the interface while the concrete loader, such as
 * GlideLoader, can be swapped. setImageLoader must run before any load, since each forwarding call
 * asserts the delegate is non-null.
 */
package com.cyvidex.common.image_loader.glide

import android.content.Context
import android.widget.ImageView

import com.cyvidex.common.image_loader.ILoader

/**
 *Describe: 通用的图片加载框架，接入公共库
 */
class CommonImageLoader private constructor() : ILoader {
    private var imageLoader: ILoader? = null
    fun setImageLoader(imageLoader: ILoader?) {
        this.imageLoader = imageLoader
    }

    companion object {
        private var imageManager: CommonImageLoader? = null
        val instance: CommonImageLoader?
            get() {
                // The lock is taken only while no instance exists, and the second check inside it
                // stops two threads that both passed the first check from each creating one.
                if (imageManager == null) {
                    synchronized(CommonImageLoader::class.java) {
                        if (imageManager == null) {
                            imageManager = CommonImageLoader()
                        }
                    }
                }
                return imageManager
            }
    }

    override fun load(context: Context, imageView: ImageView, drawableRes: Int) {
        // Throws NullPointerException if no loader was set or it was set to null.
        imageLoader!!.load(context, imageView, drawableRes)
    }

    override fun load(context: Context, imageView: ImageView, url: String) {
        imageLoader!!.load(context, imageView, url)
    }

    override fun load(
        context: Context,
        imageView: ImageView,
        drawableRes: Int,
        errorResId: Int,
        placeholderResId: Int
    ) {
        imageLoader!!.load(context, imageView, drawableRes, errorResId, placeholderResId)
    }

    override fun load(
        context: Context,
        imageView: ImageView,
        url: String,
        errorResId: Int,
        placeholderResId: Int
    ) {
        imageLoader!!.load(context, imageView, url, errorResId, placeholderResId)
    }
}
