/*
 * Collects the recipient's name and a signature for one step of TaskPendingDeliveryActivity, which
 * supplies the parcel count and receives the results. Tapping the signature area opens the
 * "/pickup/signature" route for a result. onActivityResult passes the returned path to
 * handleSignImage, which stores and previews it. The Next button's enabled state flows only
 * through the view model's btnClickEnable LiveData, which the name watcher and handleSignImage
 * both set, each requiring a name and a signature path. Next copies both into the activity before
 * advancing.
 */
package com.cyvidex.delivery.ui.pending.tasks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvidex.common.base.BaseViewBindingFragment
import com.cyvidex.common.extension.afterTextChanged
import com.cyvidex.selectpic.imageloader.glide.GlideUtils
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.delivery.R
import com.cyvidex.delivery.databinding.DeliveryFragmentSignatureBinding
import com.cyvidex.delivery.ui.pending.tasks.viewmodel.SignatureFragViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class SignatureFragment : BaseViewBindingFragment<DeliveryFragmentSignatureBinding>() {

    val mViewModel: SignatureFragViewModel by viewModel()
    private var parentActivity: TaskPendingDeliveryActivity? = null
    /**
     * An empty string means no signature has come back yet.
     */
    private var signatureFile: String = ""

    override fun initView() {
        // The cast fails if this fragment is hosted by any other activity.
        parentActivity = requireActivity() as TaskPendingDeliveryActivity

        mBinding.tvParcelLabel.text = "S01M01_DR01_225".toLocaleString()
        mBinding.btnNext.text = "S01M01_DR01_128".toLocaleString()
        mBinding.btnPrevious.text = "S01M01_DR01_068".toLocaleString()
        mBinding.tvParcelCount.text = parentActivity?.parcels.toString()
        mBinding.tvSignatureLabel.text = "S01M01_DR01_229".toLocaleString()
        mBinding.tvSignatureHint.text = "S01M01_DR01_230".toLocaleString()
        mBinding.tvNameLabel.text = "S01M01_DR01_258".toLocaleString()
        mBinding.etName.hint = "S01M01_DR01_259".toLocaleString()

        mBinding.etName.setText("")
        mBinding.etName.afterTextChanged {
            // The name alone never enables btnNext; a signature path must also have been returned.
            mViewModel.btnClickEnable.value = it.isNotEmpty() && signatureFile.isNotEmpty()
        }
        mBinding.btnPrevious.setOnClickListener {
            parentActivity?.stepToPre()
        }
        mBinding.layoutSignature.setOnClickListener {
            // LogisticsCenter.completion resolves the route's destination class, so an explicit
            // Intent can be built and started for a result. startActivityForResult is used instead
            // of ARouter's navigation. Request code 6 must match the branch in onActivityResult.
            val postcard = ARouter.getInstance()
                .build("/pickup/signature")
            val value = Bundle()
            // With no parent activity, the parcel count sent is 0.
            value.putInt("KEY_PARCELS", parentActivity?.parcels ?: 0)
            value.putString("KEY_CONFIRM_NAME", mBinding.etName.text.toString())
            value.putString("KEY_SIGN_TYPE", "SIGNTYPE_DELIVERY")
            postcard.with(value)
            LogisticsCenter.completion(postcard)
            val intent = Intent(requireActivity(), postcard.destination)
            intent.putExtras(postcard.extras)
            startActivityForResult(intent, 6)
        }

        mBinding.btnNext.setOnClickListener {
            // The setters run before stepToNext so that the next step sees the current signature
            // path and name.
            parentActivity?.setMySignatureFile(signatureFile)
            parentActivity?.setMyDeliveredName(mBinding.etName.text.toString())
            parentActivity?.stepToNext()
        }
        initObserver()
    }

    private fun initObserver() {
        // This fragment is the lifecycle owner, so updates reach the button only while it is
        // active.
        mViewModel.btnClickEnable.observe(this) {
            mBinding.btnNext.isEnabled = it
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): DeliveryFragmentSignatureBinding = DeliveryFragmentSignatureBinding.inflate(layoutInflater)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with no data, another request code or a non-OK result code leave the state
        // unchanged.
        if (data != null) {
            when (requestCode) {
                6 -> {
                    //签名成功回调
                    if (Activity.RESULT_OK == resultCode) {
                        val signaturePath = data.getStringExtra("intent_signature_file_path")
                        signaturePath?.let {
                            handleSignImage(it)
                        }
                    }
                }
            }
        }
    }

    private fun handleSignImage(signPath: String) {
        // The path is stored even when the file is missing, so the stored path can be
        // set without a preview being shown.
        signatureFile = signPath
        val file = File(signPath)
        if (file.exists()) {
            // Only an existing file updates the status icon, hint and preview. Next is enabled
            // here only if a name was already typed.
            mBinding.ivSignStatus.setImageResource(R.drawable.c)
            mBinding.tvSignatureHint.text = "S01M01_DR01_231".toLocaleString()
            GlideUtils.loadImageFile(requireActivity(), file, mBinding.ivSignature)
            mViewModel.btnClickEnable.value = !mBinding.etName.text.isNullOrEmpty()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the parcel count on each resume so the label reflects any change made while the
        // fragment was not resumed.
        mBinding.tvParcelCount.text = parentActivity?.parcels?.toString()
    }
}
