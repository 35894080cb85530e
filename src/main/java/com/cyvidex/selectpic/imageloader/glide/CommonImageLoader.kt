/*
 * Forwards every ILoader call to one delegate loader held by a single shared instance. Callers get
 * the object through instance, call setImageLoader with a concrete loader, and only then call
 * load, since all callers share that one delegate field.
 */
package com.cyvidex.selectpic.imageloader.glide

import android.content.Context
import android.widget.ImageView

import com.cyvidex.selectpic.imageloader.ILoader

class CommonImageLoader private constructor() : ILoader {

    private var mImageLoader: ILoader? = null

    override fun load(context: Context, imageView: ImageView, drawableRes: Int) {
        // The !! throws NullPointerException when no delegate has been set or null was passed to
        // setImageLoader; the same holds for each load below.
        mImageLoader!!.load(context, imageView, drawableRes)
    }

    fun setImageLoader(imageLoader: ILoader?) {
        mImageLoader = imageLoader
    }

    override fun load(context: Context, imageView: ImageView, url: String) {
        mImageLoader!!.load(context, imageView, url)
    }

    override fun load(
        context: Context,
        imageView: ImageView,
        drawableRes: Int,
        errorResId: Int,
        placeholderResId: Int
    ) {
        mImageLoader!!.load(context, imageView, drawableRes, errorResId, placeholderResId)
    }

    override fun load(
        context: Context,
        imageView: ImageView,
        url: String,
        errorResId: Int,
        placeholderResId: Int
    ) {
        mImageLoader!!.load(context, imageView, url, errorResId, placeholderResId)
    }

    companion object {
        private var imageManager: CommonImageLoader? = null
        val instance: CommonImageLoader?
            get() {
                // The outer check skips the lock once the instance exists; the inner check stops a
                // second instance being made when two threads both passed the outer one.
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
}
