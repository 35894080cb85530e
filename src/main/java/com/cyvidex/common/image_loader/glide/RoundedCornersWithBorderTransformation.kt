package com.cyvidex.common.image_loader.glide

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
) :
    BitmapTransformation() {

    companion object {
        private const val VERSION = 1
        private const val ID =
            "com.cyvidex.glide.transformations.RoundedCornersWithBorderTransformation.$VERSION"
    }

    /**
     * Glide uses equality and the cache key to decide whether a cached result can be reused, so
     * these must agree with updateDiskCacheKey.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is RoundedCornersWithBorderTransformation) {
            return false
        }
        return other.roundedRadius == roundedRadius && other.borderSize == borderSize &&
            other.borderColor == borderColor
    }

    override fun hashCode(): Int {
        return -2008032551 + borderSize * 100 + borderColor + 10
    }

    override fun transform(
        context: Context, pool: BitmapPool, toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // The output bitmap comes from the pool at the source size and uses ARGB_8888 so that the
        // clipped corners can stay transparent.
        val result: Bitmap = pool[toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888]
        result.setHasAlpha(true)
        result.density = toTransform.density

//        画圆角
        val canvas = Canvas(result)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.setShader(BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP))
        // The image is inset by borderSize on every side. For example, with borderSize 4 and
        // a source width of 100, it spans x from 4 to 96.
        val rectF = RectF(
            borderSize.toFloat(), borderSize.toFloat(), toTransform.width - borderSize.toFloat(),
            toTransform.height - borderSize.toFloat()
        )
        // The shader uses CLAMP, so drawing the rounded rect paints the bitmap only inside the
        // rounded shape.
        canvas.drawRoundRect(rectF, roundedRadius.toFloat(), roundedRadius.toFloat(), paint)

//        画边框
        val paint2 = Paint()
        paint2.color = borderColor
        paint2.style = Paint.Style.STROKE
        paint2.strokeWidth = borderSize.toFloat()
        paint2.isAntiAlias = true
        // A stroke is centred on its path, so insetting by half the width keeps the whole border
        // inside the bounds. With borderSize 4 and a source width of 100, the path spans x from 2
        // to 98 and the stroke covers 0 to 100.
        val half = borderSize / 2f
        canvas.drawRoundRect(
            RectF(half, half, toTransform.width - half, toTransform.height - half),
            roundedRadius.toFloat(),
            roundedRadius.toFloat(),
            paint2
        )
        return result
    }

    /**
     * The disk cache key combines the ID, roundedRadius, borderSize and borderColor. Changing VERSION changes the
     * ID, which stops old cached results from matching.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        val data: ByteArray =
            (ID + roundedRadius + borderSize + borderColor).toByteArray(Key.CHARSET)
        messageDigest.update(data)
    }
}
