/*
 * Subclasses swap only the layout through bindViews; setViews must store the picture view and the
 * frame before onCreate reaches them, since both are lateinit. save maps the frame into the
 * picture view's coordinates, asks ZoomImageView for that region, optionally rescales it, and
 * writes it out before finishing.
 */
package com.cyvidex.core.common.utils.takephoto

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.cyvidex.selectpic.R
import com.cyvidex.selectpic.databinding.ActivityCommonCutBinding
import com.cyvidex.selectpic.takephoto.CutScannerView
import com.cyvidex.selectpic.takephoto.ZoomImageView
import com.cyvidex.selectpic.utils.SelectPicUtils

import java.io.File
import java.io.FileOutputStream

/**
 * 图片裁剪: shows the picture of "file_path" (else of the intent's data) under a crop frame of
 * "aspectRatio" (else aspectX:aspectY, else 1:1), where it can be moved and zoomed. Saving writes
 * the part under the frame, scaled to outputX by outputY when both are given, as a JPEG to the
 * MediaStore.EXTRA_OUTPUT file and returns RESULT_OK. Cancel, or a picture that cannot be read,
 * returns RESULT_CANCELED.
 */
open class CommonCutActivity : AppCompatActivity() {
    private lateinit var zoomImage: ZoomImageView
    private lateinit var scanner: CutScannerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the lines below, which use the views that setViews stores.
        bindViews()
        val ratio = intent.getFloatExtra("aspectRatio", 0f)
        val x = intent.getIntExtra("aspectX", 0)
        val y = intent.getIntExtra("aspectY", 0)
        // A positive aspectRatio wins; else aspectX:aspectY when both are positive, e.g. 4 and 3
        // give about 1.33; else 1.
        scanner.setAspectRatio(if (ratio > 0) ratio else if (x > 0 && y > 0) x.toFloat() / y else 1f)
        val path = intent.getStringExtra("file_path") ?: intent.data?.path
        val metrics = resources.displayMetrics
        val bitmap = path?.let {
            // The screen size in pixels bounds the sampled decode.
            SelectPicUtils.decodeSampledBitmap(it, metrics.widthPixels.toFloat(), metrics.heightPixels.toFloat())
        }
        if (bitmap == null) {
            finish()
            return
        }
        zoomImage.setImageBitmap(bitmap)
    }

    protected open fun bindViews() {
        val binding: ActivityCommonCutBinding = DataBindingUtil.setContentView(this, R.layout.a)
        setViews(binding.cutZoomImage, binding.cutScanner, binding.cancelText, binding.saveText, binding.confirmText)
    }

    /**
     * Every view in save gets the same handler, so a layout can offer one or more save controls.
     */
    protected fun setViews(zoom: ZoomImageView, frame: CutScannerView, cancel: View, vararg save: View) {
        zoomImage = zoom
        scanner = frame
        cancel.setOnClickListener { finish() }
        save.forEach { it.setOnClickListener { save() } }
    }

    private fun save() {
        // With no EXTRA_OUTPUT Uri, or no path in it, saving does nothing and the screen stays
        // open.
        val output = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)?.path ?: return
        // The frame is moved from the scanner's coordinates into the picture view's.
        val zoomAt = IntArray(2).also { zoomImage.getLocationOnScreen(it) }
        val frameAt = IntArray(2).also { scanner.getLocationOnScreen(it) }
        val rect = RectF(scanner.frame)
        // Example: frame view at screen (0, 200) and picture view at (0, 120) move the frame 80
        // pixels down in the picture view's coordinates.
        rect.offset((frameAt[0] - zoomAt[0]).toFloat(), (frameAt[1] - zoomAt[1]).toFloat())
        // A null crop also leaves the screen open with no result set.
        var cropped = zoomImage.crop(rect) ?: return
        val outputX = intent.getIntExtra("outputX", 0)
        val outputY = intent.getIntExtra("outputY", 0)
        // Both sizes must be positive; 300 and 200 stretch the crop to exactly 300x200 whatever
        // its own shape.
        if (outputX > 0 && outputY > 0) {
            cropped = Bitmap.createScaledBitmap(cropped, outputX, outputY, true)
        }
        // use closes the stream even when compress throws; quality is 90 of 100.
        FileOutputStream(output).use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The returned data is a file Uri rebuilt from the output path.
        setResult(RESULT_OK, Intent().setData(Uri.fromFile(File(output))))
        finish()
    }
}
