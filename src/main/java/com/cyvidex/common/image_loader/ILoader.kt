package com.cyvidex.common.image_loader

import android.content.Context
import android.widget.ImageView

import androidx.annotation.DrawableRes

/**
 *Describe: 图片加载继承的接口类
 */
interface ILoader {
    /**
     * 加载默认状态图片
     */
    fun load(context: Context, imageView: ImageView, @DrawableRes drawableRes: Int)

    /**
     * 根据图片url加载默认状态图片
     */
    fun load(context: Context, imageView: ImageView, url: String)

    /**
     * 加载默认状态图片
     */
    fun load(
        context: Context,
        imageView: ImageView,
        @DrawableRes drawableRes: Int,
        @DrawableRes errorResId: Int,
        @DrawableRes placeholderResId: Int
    )

    /**
     * 根据图片url加载图片
     */
    fun load(
        context: Context,
        imageView: ImageView,
        url: String,
        @DrawableRes errorResId: Int,
        @DrawableRes placeholderResId: Int
    )
}
