/*
 * Glide bitmap transformation that draws the source image with rounded corners, inset by
 * borderSize on a transparent bitmap taken from the pool, then strokes a rounded border of
 * borderColor in the margin left around it. equals and updateDiskCacheKey use all three
 * constructor values, so Glide's memory and disk caches keep results of differently configured
 * instances apart.
 */
package com.cyvidex.selectpic.imageloader.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

import java.security.MessageDigest

import jp.wasabeef.glide.transformations.BitmapTransformation
import jp.wasabeef.glide.transformations.internal.Utils

class RoundedCornersWithBorderTransformation(
    val roundedRadius: Int = Utils.toDp(4),
    val borderSize: Int = Utils.toDp(4),
    val borderColor: Int = Color.BLACK
) : BitmapTransformation() {

    override fun equals(o: Any?): Boolean {
        return if (o is RoundedCornersWithBorderTransformation) {
            // Glide compares transformations when building memory-cache keys, so equality needs
            // all three settings to match.
            o.roundedRadius == roundedRadius && o.borderSize == borderSize && o.borderColor == borderColor
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Only borderSize and borderColor feed the hash; instances that differ only in
        // roundedRadius share a hash but are still unequal, which the equals contract allows. Int
        // arithmetic wraps on overflow.
        return -2008032551 + borderSize * 100 + borderColor + 10
    }

    override fun transform(
        context: Context,
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // Output takes the source bitmap's size, and the drawing rects below use the same size.
        // ARGB_8888 keeps the transparent corners.
        val bitmap =
            pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        // The pool may hand back a reused bitmap, so alpha is switched on explicitly to keep the
        // area outside the rounded rect transparent.
        bitmap.setHasAlpha(true)
        bitmap.density = toTransform.density
        val canvas = Canvas(bitmap)
        // The shader maps source pixels 1:1 at their own coordinates, so the inset rect below
        // crops the source's outer borderSize pixels rather than scaling the image down.
        val shader = BitmapShader(
            toTransform,
            Shader.TileMode.CLAMP,
            Shader.TileMode.CLAMP
        )
        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = shader
        //画圆角图片
        val borderRect = RectF(
            borderSize.toFloat(),
            borderSize.toFloat(),
            (bitmap.width - borderSize).toFloat(),
            (bitmap.height - borderSize).toFloat()
        )
        // Image is inset by borderSize on every side. For example, with a width of 100 and
        // borderSize 4, it spans 4 to 96.
        canvas.drawRoundRect(
            borderRect,
            roundedRadius.toFloat(),
            roundedRadius.toFloat(),
            paint
        )
        //画边框
        val paint2 = Paint()
        paint2.color = borderColor
        paint2.style = Paint.Style.STROKE
        paint2.strokeWidth = borderSize.toFloat()
        paint2.isAntiAlias = true
        // A stroke is centred on its path, so this rect sits half a stroke in: with width 100 and
        // borderSize 4 it runs from 2 to 98, and the stroke covers 0 to 4 and 96 to 100, exactly
        // the margin left around the image.
        val radiusRect = RectF(
            borderSize / 2f,
            borderSize / 2f,
            (bitmap.width - borderSize / 2f),
            (bitmap.height - borderSize / 2f)
        )
        canvas.drawRoundRect(
            radiusRect,
            roundedRadius.toFloat(),
            roundedRadius.toFloat(),
            paint2
        )
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        val radiusData =
            ID + roundedRadius + "_" + borderSize + "_" + borderColor
        // The disk cache key depends on the ID string, roundedRadius, borderSize and borderColor, so changing any
        // of these produces a separate cache entry.
        messageDigest.update(radiusData.toByteArray(Key.CHARSET))
    }

    companion object {
        private const val ID =
            "com.cyvidex.glide.transformations.RoundedCornersWithBorderTransformation.1"
        private const val VERSION = 1
    }
}
