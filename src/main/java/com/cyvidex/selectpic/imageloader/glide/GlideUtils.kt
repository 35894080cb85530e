/*
 * Both functions start a Glide request tied to the given context and put the decoded file into the
 * view. They differ only in the decode size they ask for.
 */
package com.cyvidex.selectpic.imageloader.glide

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide

import java.io.File

/**
 * Loads local picture files into image views through Glide.
 */
object GlideUtils {

    fun loadImageFile(context: Context, file: File, imageView: ImageView) {
        Glide.with(context).load(file).into(imageView)
    }

    /**
     * Decodes at width by height pixels, for grid cells smaller than the picture.
     */
    fun loadImageFile(context: Context, file: File, width: Int, height: Int, imageView: ImageView) {
        Glide.with(context).load(file).override(width, height).into(imageView)
    }
}
