/*
 * Shows the details of one problem waybill and lets the courier act on it. initData reads the
 * waybill number and task id from the launching intent and asks the view model to load the detail.
 * initObserver copies each emitted detail bean into the views. The click handlers read the view
 * model's current bean again at the moment of the click to copy text, call the consignee, preview
 * voucher images or open the sign screen with request code 10. A successful result from that
 * screen closes this one.
 */
package com.cyvidex.delivery.ui.problem

import android.content.Intent
import cc.shinichi.library.ImagePreview
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.common.utils.DeviceUtils
import com.cyvidex.delivery.R
import com.cyvidex.delivery.databinding.DeliveryActivityProblemWaybillDetailBinding
import com.cyvidex.imcommonkit_util.util.ClipboardUtils
import com.cyvidex.imcommonkit_util.util.ToastUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * ARouter opens this screen through this path, and the caller supplies the two extras read in
 * initData.
 */
@Route(path = "/delivery/problemWayBillDetail")
class DeliveryProblemWayBillDetailActivity :
    BaseViewBindingActivity<DeliveryActivityProblemWaybillDetailBinding, DeliveryProblemWayBillDetailViewModel>() {

    override fun initData() {
        // orEmpty turns a missing extra into an empty string, so getDetailData is called even when
        // no waybill number or task id was passed.
        val waybillNo: String =
            intent.getStringExtra("KEY_DELIVERY_PROBLEM_WAYBILLNO").orEmpty()
        val taskId: String =
            intent.getStringExtra("KEY_DELIVERY_PROBLEM_TASKID").orEmpty()
        mViewModel.getDetailData(waybillNo, taskId)
    }

    override fun initObserver() {
        // Each emission overwrites every detail field, while the click handlers below keep no copy
        // of the bean and read its current value instead.
        mViewModel.getProblemDetailBean().observe(this) {
            mBinding.tvConsignee.text = it.consignee
            // Mobile comes first, then phone, joined by a slash, so mobile "138" with an empty
            // phone shows "138/".
            mBinding.tvPhone.text = "${it.consigneeMobile}/${it.consigneePhone}"
            mBinding.tvAddress.text = it.consigneeAddress
            mBinding.tvWaybillNo.text = it.waybillNo
            mBinding.tvTotalCount.text = it.totalCount.toString()
            mBinding.tvOrderCode.text = it.labelOrderCode
            mBinding.tvOrderType.text = it.orderTypeDesc
            // The weight is followed directly by the localized text for key S01M01_DR01_271, with
            // no separator.
            mBinding.tvWeight.text = "${it.weight}${toLocaleString("S01M01_DR01_271")}"
            mBinding.tvProblemType.text = it.problemTypeDesc
            mBinding.tvProblemReason.text = it.problemReasonDesc
            mBinding.tvProblemDate.text = it.problemDate
        }
    }

    override fun initView() {
        // Every label is set from a localized key in code rather than taken from the layout text.
        setBarTitle(toLocaleString("S01M01_DR01_085"))
        mBinding.tvWaybillNoLabel.text = toLocaleString("S01M01_DR01_084")
        mBinding.tvTotalCountLabel.text = toLocaleString("S01M01_DR01_043")
        mBinding.tvOrderCodeLabel.text = toLocaleString("S01M01_DR01_087")
        mBinding.tvOrderTypeLabel.text = toLocaleString("S01M01_DR01_088")
        mBinding.tvWeightLabel.text = toLocaleString("S01M01_DR01_090")
        mBinding.tvProblemTypeLabel.text = toLocaleString("S01M01_DR01_247")
        mBinding.tvProblemReasonLabel.text = toLocaleString("S01M01_DR01_248")
        mBinding.tvProblemVoucher.text = toLocaleString("S01M01_DR01_249")
        mBinding.tvProblemDateLabel.text = toLocaleString("S01M01_DR01_092")
        mBinding.btnDelivery.text = toLocaleString("S01M01_DR01_014")

        mBinding.ivCall.setOnClickListener {
            // Before any bean arrives, value is null, so both numbers become "" and showCallDialog
            // takes its dialog branch.
            val consigneePhone = mViewModel.getProblemDetailBean().value?.consigneePhone ?: ""
            val consigneeMobile = mViewModel.getProblemDetailBean().value?.consigneeMobile ?: ""
            showCallDialog(consigneePhone, consigneeMobile)
        }
        // The copy icon and the address text run the same action, and the toast is shown whether
        // or not a bean has loaded.
        mBinding.ivCopyAddress.setOnClickListener {
            ClipboardUtils.copyText(mViewModel.getProblemDetailBean().value?.consigneeAddress)
            ToastUtils.showLong(toLocaleString("S01M01_DR01_246"))
        }
        mBinding.tvAddress.setOnClickListener {
            ClipboardUtils.copyText(mViewModel.getProblemDetailBean().value?.consigneeAddress)
            ToastUtils.showLong(toLocaleString("S01M01_DR01_246"))
        }
        // The waybill text and its copy icon share this same copy-and-toast action.
        mBinding.tvWaybillNo.setOnClickListener {
            ClipboardUtils.copyText(mViewModel.getProblemDetailBean().value?.waybillNo)
            ToastUtils.showLong(toLocaleString("S01M01_DR01_246"))
        }
        mBinding.ivCopyWaybillNo.setOnClickListener {
            ClipboardUtils.copyText(mViewModel.getProblemDetailBean().value?.waybillNo)
            ToastUtils.showLong(toLocaleString("S01M01_DR01_246"))
        }
        mBinding.tvProblemVoucher.setOnClickListener {
            val problemVoucherUrls =
                mViewModel.getProblemDetailBean().value?.problemVoucherUrls?.toMutableList()

            // A missing bean, a null URL list and an empty list all lead to the toast instead of
            // the preview.
            if (!problemVoucherUrls.isNullOrEmpty()) {
                // The preview opens on the first image, with the download button hidden.
                ImagePreview.getInstance()
                    .setContext(this)
                    .setIndex(0)
                    .setImageList(problemVoucherUrls)
                    .setShowDownButton(false)
                    .start()
            } else {
                ToastUtils.showLong(toLocaleString("S01M01_DR01_256"))
            }
        }
        mBinding.btnDelivery.setOnClickListener {
            // Each extra comes from the current bean, falling back to 0 parcels and false when no
            // bean has loaded, while the two string extras may be null.
            ARouter.getInstance()
                .build("/delivery/problemWayBillSign")
                .withInt(
                    "KEY_PARCELS",
                    mViewModel.getProblemDetailBean().value?.totalCount ?: 0
                )
                .withBoolean(
                    "KEY_WHETHER_RETURN",
                    mViewModel.getProblemDetailBean().value?.whetherReturnScan ?: false
                )
                .withString(
                    "KEY_CONFIRM_NAME",
                    mViewModel.getProblemDetailBean().value?.consignee
                )
                .withString(
                    "KEY_SCANNUMBER",
                    mViewModel.getProblemDetailBean().value?.waybillNo
                )
                .withString("KEY_DELIVERY_SCANTYPE", "DELIVERY_SINGLESCAN")
                .navigation(this, 10)
        }
    }

    // Close this screen once the sign screen reports success
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result or any request code other than the 10 used for the sign screen leaves
        // this screen open.
        if (resultCode == RESULT_OK && 10 == requestCode) {
            finish()
        }
    }

    private fun showCallDialog(
        phone: String,
        mobile: String
    ) {
        // Only one non-empty number is passed straight to DeviceUtils.callPhone without a choice; when
        // both numbers are set, or both are empty, the dialog is shown.
        if (phone.isEmpty() && mobile.isNotEmpty()) {
            // For example, with phone "" and mobile "138", the mobile number is dialled at once.
            DeviceUtils.callPhone(this, mobile)
        } else if (phone.isNotEmpty() && mobile.isEmpty()) {
            DeviceUtils.callPhone(this, phone)
        } else {
            val dialog = TaskPhoneDialog(this, R.style.a)
            // The dialog reports which number was chosen, and that number is passed to
            // DeviceUtils.callPhone.
            dialog.setOnClickCallListener { number: String ->
                DeviceUtils.callPhone(this, number)
            }
            // TaskPhone takes the phone number first and the mobile number second.
            val taskPhone = TaskPhone(phone, mobile)
            dialog.show(taskPhone)
        }
    }

    /**
     * Koin resolves this view model through the viewModel delegate, which the base class uses as
     * mViewModel.
     */
    override val mViewModel: DeliveryProblemWayBillDetailViewModel by viewModel()
    /**
     * The base class uses this inflated binding as mBinding.
     */
    override fun getViewBinding() =
        DeliveryActivityProblemWaybillDetailBinding.inflate(layoutInflater)

}
