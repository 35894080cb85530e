/*
 * Provides the signature step of the PickUpTaskActivity flow, where the user sees the name and
 * parcel count, opens the signature screen and then advances. Tapping the layout resolves the
 * "/pickup/signature" route, then starts it with request code 6 from this fragment, so the result
 * returns here. A returned path, or one restored from the parent's saveData, goes through
 * handleSignImage, which marks the step signed only when the file exists. onResume reloads the
 * name, parcel count and button label from the parent each time the fragment is shown.
 */
package com.cyvidex.pickup.ui.tasks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvidex.common.base.BaseViewBindingFragment
import com.cyvidex.selectpic.imageloader.glide.GlideUtils
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.pickup.R
import com.cyvidex.pickup.databinding.PickupFragmentSignatureBinding
import java.io.File

class SignatureFragment : BaseViewBindingFragment<PickupFragmentSignatureBinding>() {
    private var parentActivity: PickUpTaskActivity? = null
    /**
     * Holds the last path given to handleSignImage, even when that file was missing; it is empty
     * until then.
     */
    private var signatureFile: String = ""

    override fun getViewBinding(inflater: LayoutInflater): PickupFragmentSignatureBinding {
        return PickupFragmentSignatureBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The cast throws if the fragment is hosted by any other activity.
        parentActivity = requireActivity() as PickUpTaskActivity
        mBinding.textFourth.text = toLocaleString("S01M01_DR01_225")
        mBinding.textSecond.text = toLocaleString("S01M01_DR01_044")
        mBinding.textSixth.text = toLocaleString("S01M01_DR01_229")
        mBinding.textFifth.text = toLocaleString("S01M01_DR01_230")
        mBinding.button.text = toLocaleString("S01M01_DR01_073")
        mBinding.uiButton.text = toLocaleString("S01M01_DR01_068")
        mBinding.uiButton.setOnClickListener {
            parentActivity?.stepToPre()
        }
        mBinding.relativeLayout.setOnClickListener {
            val build = ARouter.getInstance().build("/pickup/signature")
            //跳转到签名页面
            val bundle = Bundle()
            // Falls back to 0 when no parent activity is set.
            bundle.putInt("KEY_PARCELS", parentActivity?.parcels ?: 0)
            // The name is taken as currently displayed, which onResume fills in, so the signature
            // screen shows the same person.
            bundle.putString("KEY_CONFIRM_NAME", mBinding.textFirst.text.toString())
            bundle.putString("KEY_SIGN_TYPE", "SIGNTYPE_PICKUP")
            build.with(bundle)
            // completion fills in the destination class and extras, so a plain Intent can be built
            // and the result delivered to this fragment.
            LogisticsCenter.completion(build)
            //这里要进行传参处理
            val intent = Intent(requireActivity(), build.destination)
            intent.putExtras(build.extras)
            startActivityForResult(intent, 6)
        }
        mBinding.button.setOnClickListener {
            parentActivity?.setMySignatureFile(signatureFile)
            parentActivity?.stepToNext()
        }

        // Restores an earlier signature when the user returns to this step.
        val tempSaveData = parentActivity?.saveData
        if(tempSaveData!=null) {
            if(!tempSaveData.signatureFile.isNullOrEmpty()) {
                handleSignImage(tempSaveData.signatureFile ?: "")
            }
        }
    }

    private fun handleSignImage(signPath: String) {
        // The path is stored before the existence check, so a missing file is still passed on by
        // the button.
        signatureFile = signPath
        val file = File(signatureFile)
        if (file.exists()) {
            mBinding.firstImage.setImageResource(R.drawable.pickup_ic_signed)
            mBinding.textFifth.text = toLocaleString("S01M01_DR01_231")
            GlideUtils.loadImageFile(requireActivity(), file, mBinding.secondImage)
            mBinding.button.isEnabled = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            if (Activity.RESULT_OK == resultCode) {
                // Only results for the request code used at launch are handled.
                if (6 == requestCode) {
                    data.getStringExtra("intent_signature_file_path")?.let { path -> handleSignImage(path) }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Order type "FM" shows confirmBy, and any other type shows consignor.
        mBinding.textFirst.text =
            if (parentActivity?.item?.orderType == "FM") parentActivity?.item?.confirmBy else parentActivity?.item?.consignor
        // The template prints "null" if the parent is not set.
        mBinding.textThird.text = "${parentActivity?.parcels}"
        // The last step shows the same label set in initView; other steps show a different one.
        mBinding.button.text =
            if (parentActivity?.isLast() == true) toLocaleString("S01M01_DR01_073") else toLocaleString(
                "S01M01_DR01_054"
            )
    }
}
