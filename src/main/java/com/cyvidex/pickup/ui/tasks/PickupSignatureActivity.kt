/*
 * Shows a signature screen whose summary lines come from the intent extras: sign type label,
 * optional confirm name, parcel count and the current time. Tapping the bar's right title turns
 * the drawn board layout into a PNG file in the app's internal files "signature" folder, writing
 * it on an IO coroutine. Back on the main thread, if the file exists, its absolute path is
 * returned as RESULT_OK under "intent_signature_file_path" and the screen finishes. The button
 * stays disabled while a save is in progress and is re-enabled whenever no file results.
 */
package com.cyvidex.pickup.ui.tasks

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.imbusinesskit.uploader.utils.DateUtils
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit_util.util.ConvertUtils
import com.cyvidex.imcommonkit_util.util.FileUtils
import com.cyvidex.imcommonkit_util.util.ImageUtils
import com.cyvidex.imcommonkit_util.util.PathUtils
import com.cyvidex.pickup.databinding.PickupActivitySignatureBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.util.UUID

@Route(path = "/pickup/signature")
class PickupSignatureActivity : BaseViewBindingActivity<PickupActivitySignatureBinding, IMBaseViewModel>() {
    override val mViewModel: IMBaseViewModel by viewModel()

    private var signType = "SIGNTYPE_PICKUP"

    /**
     * Each read of this property inflates a new binding instance.
     */
    override val viewBinding: PickupActivitySignatureBinding
        get() = PickupActivitySignatureBinding.inflate(layoutInflater)

    override fun initObserver() {

    }

    override fun initView() {
        setBarRightTitle(toLocaleString("S01M01_DR01_080"))
        setBarTitle(toLocaleString("S01M01_DR01_162"))
        val bundle = intent.extras
        // Only the exact value "SIGNTYPE_PICKUP" picks the first label; any other value, or a
        // missing extra, picks the second.
        mBinding.fifthText.text = if (bundle?.getString("KEY_SIGN_TYPE") == "SIGNTYPE_PICKUP") toLocaleString("S01M01_DR01_013") else toLocaleString("S01M01_DR01_014")
        mBinding.fourthText.text = toLocaleString("S01M01_DR01_242") + "："  + DateUtils.formatNow("yyyy-MM-dd HH:mm:ss")
        // getInt gives 0 for a missing key, but a null bundle makes the template print "null"; for
        // example, 3 parcels gives the label, a full-width colon, then "3".
        mBinding.secondText.text = toLocaleString("S01M01_DR01_219") + "："  + bundle?.getInt("KEY_PARCELS")
        val confirmName = bundle?.getString("KEY_CONFIRM_NAME")
        // A missing or empty name hides the whole line; otherwise the prefix follows the same sign
        // type test as the label above.
        if(confirmName.isNullOrEmpty()) {
            mBinding.firstText.visibility = View.GONE
        } else {
            val strBuilder = StringBuilder()
            if (bundle?.getString("KEY_SIGN_TYPE") == "SIGNTYPE_PICKUP") {
                strBuilder.append(toLocaleString("S01M01_DR01_044"))
                strBuilder.append("：")
            } else {
                strBuilder.append(toLocaleString("S01M01_DR01_258"))
                strBuilder.append("：")
            }
            strBuilder.append(bundle?.getString("KEY_CONFIRM_NAME"))
            mBinding.firstText.text=strBuilder.toString()
        }

        getBarRightTitle().setOnClickListener {
            // Disabling first stops repeated taps from starting several saves; every path that
            // yields no result turns it back on.
            it.isEnabled = false
            if (mBinding.signatureBoard.cacheBitmap!=null) {
                // The whole board layout is captured, not just the drawing view, and this happens
                // on the main thread because view drawing must run there.
                val bitmap =  ConvertUtils.view2Bitmap(mBinding.boardLayout)
                showLoading(false)
                GlobalScope.launch(Dispatchers.IO) {
                    // A random UUID name means each save creates a new file rather than replacing
                    // an earlier signature.
                    val filePath = "${PathUtils.getInternalAppFilesPath()}/signature/${UUID.randomUUID()}.png"
                    val file = File(filePath)
                    FileUtils.createFileByDeleteOldFile(file)
                    // Android ignores the quality value for PNG, which is lossless.
                    ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG, 50)
                    GlobalScope.launch(Dispatchers.Main) {
                        hideLoading()
                        if(file!=null && file.absolutePath!=null && file.absolutePath.isNotEmpty()) {
                            // Existence is the only success test; if the file is missing the user
                            // can tap again.
                            if(file.exists()){
                                val lastIntent = Intent()
                                // SignatureFragment reads this key back in onActivityResult.
                                lastIntent.putExtra("intent_signature_file_path", file.absolutePath)
                                this@PickupSignatureActivity.setResult(Activity.RESULT_OK, lastIntent)
                                finish()
                            }else {
                                it.isEnabled = true
                            }
                        } else {
                            it.isEnabled = true
                        }
                    }
                }
            } else {
                it.isEnabled = true
            }
        }
    }

    override fun initData() {

    }
}
