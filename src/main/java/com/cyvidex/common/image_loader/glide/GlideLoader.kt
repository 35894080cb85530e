/*
 * Implements ILoader on Glide's generated GlideApp: each load starts a request for the given
 * context, takes a resource id or url as the source and shows it in the ImageView. The
 * five-argument overloads add error and placeholder drawables through options built by
 * getRequestOptions, and clear drops whatever request targets a view.
 */
package com.cyvidex.common.image_loader.glide

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.cyvidex.common.image_loader.ILoader
import com.cyvidex.selectpic.imageloader.glide.GlideApp

/**
 *Describe: glide-开始图片加载
 */
class GlideLoader : ILoader {
    /**
     * 配置RequestOptions
     * */
    private fun getRequestOptions(error: Int, placeholder: Int): BaseRequestOptions<*> {
        // Each setter's return value is kept, so the returned options carry both the error and the
        // placeholder drawable.
        var requestOptions = RequestOptions()
        requestOptions = requestOptions.error(error)
        requestOptions = requestOptions.placeholder(placeholder)
        return requestOptions
    }

    /**
     * 清除图片
     */
    fun clear(context: Context, img: ImageView) {
        GlideApp.with(context).clear(img) //清除在这个视图上的任何负载
    }

    /**
     * drawable的图片
     */
    override fun load(context: Context, imageView: ImageView, drawableRes: Int) {
        // Glide ties the request to the lifecycle of the given context.
        GlideApp.with(context)
            .load(drawableRes) //传入资源id
            .into(imageView) //显示到目标控控件
    }

    /**
     * 从网络加载的图片
     */
    override fun load(context: Context, imageView: ImageView, url: String) {
        GlideApp.with(context)
            .load(url) //传入图片url
            .into(imageView) //显示到目标控控件
    }

    /**
     * drawable的图片
     *
     * @param drawableRes          图片
     */
    override fun load(
        context: Context,
        imageView: ImageView,
        drawableRes: Int,
        errorResId: Int,
        placeholderResId: Int
    ) {
        GlideApp.with(context).load(drawableRes).apply(
            getRequestOptions(errorResId, placeholderResId)
        )
            .into(imageView)
    }

    /**
     * 从网络加载的图片
     *
     * @param url              图片
     */
    override fun load(
        context: Context,
        imageView: ImageView,
        url: String,
        errorResId: Int,
        placeholderResId: Int
    ) {
        // The placeholder shows until the request finishes, and a failed download, such as a bad
        // url, shows errorResId instead.
        GlideApp.with(context)
            .load(url) //传入资源
            .apply(
                getRequestOptions(
                    errorResId,
                    placeholderResId
                )
            )
            .into(imageView)
    }
}
