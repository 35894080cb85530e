/*
 * Implements ILoader with Glide: each load starts a request tied to the given context and sends
 * the result into the ImageView. The overloads that take error and placeholder ids apply options
 * built by getRequestOptions, while the others load with no extra options.
 */
package com.cyvidex.selectpic.imageloader.glide

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.cyvidex.selectpic.imageloader.ILoader

class GlideLoader : ILoader {
    override fun load(context: Context, imageView: ImageView, drawableRes: Int) {
        GlideApp.with(context)
            .load(drawableRes)
            .into(imageView)
    }

    /**
     * 获取配置
     */
    private fun getRequestOptions(errorResId: Int, placeholderResId: Int): BaseRequestOptions<*> {
        // Glide shows placeholderResId while the request runs and errorResId if it fails.
        return RequestOptions()
            .error(errorResId) //加载失败
            .placeholder(placeholderResId) //占位图
    }

    fun clear(context: Context, img: ImageView) {
        // Cancels any pending request for img and frees the resources Glide holds for it.
        GlideApp.with(context).clear(img)
    }

    override fun load(context: Context, imageView: ImageView, url: String) {
        GlideApp.with(context)
            .load(url)
            .into(imageView)
    }

    override fun load(
        context: Context,
        imageView: ImageView,
        drawableRes: Int,
        errorResId: Int,
        placeholderResId: Int
    ) {
        GlideApp.with(context)
            .load(drawableRes)
            .apply(getRequestOptions(errorResId, placeholderResId))
            .into(imageView)
    }

    override fun load(
        context: Context, imageView: ImageView, url: String, errorResId: Int,
        placeholderResId: Int
    ) {
        GlideApp.with(context)
            .load(url)
            .apply(getRequestOptions(errorResId, placeholderResId))
            .into(imageView)
    }
}
