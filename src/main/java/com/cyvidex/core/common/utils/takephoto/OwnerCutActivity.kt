/*
 * Reuses all of CommonCutActivity's cropping and result handling; only bindViews differs,
 * inflating R.layout.c and passing a single save view to setViews.
 */
package com.cyvidex.core.common.utils.takephoto

import androidx.databinding.DataBindingUtil

import com.cyvidex.selectpic.R
import com.cyvidex.selectpic.databinding.ActivityOwnerCutBinding

/**
 * 图片裁剪 for scanned orders: CommonCutActivity on its own layout, which saves with the save text
 * alone.
 */
class OwnerCutActivity : CommonCutActivity() {
    override fun bindViews() {
        val binding: ActivityOwnerCutBinding = DataBindingUtil.setContentView(this, R.layout.c)
        setViews(binding.cutZoomImage, binding.cutScanner, binding.cancelText, binding.saveText)
    }
}
