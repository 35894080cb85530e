/*
 * Shows the details of one waybill. initData reads the waybill number and task id from the
 * launching intent and asks the view model for the detail. initObserver fills the value labels
 * each time getDetailInfoSuc emits. initView sets the localized captions and the bar title, and
 * makes the first image copy the waybill number. The view model is the only state these methods
 * share.
 */
package com.cyvidex.pickup.ui.complete

import com.alibaba.android.arouter.facade.annotation.Route
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.imcommonkit_util.util.ClipboardUtils
import com.cyvidex.imcommonkit_util.util.ToastUtils
import com.cyvidex.pickup.databinding.PickupActivityCompleteWaybillDetailBinding
import com.cyvidex.pickup.ui.complete.viewmodel.PickupWayBillDetailActivityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/pickup/completeWayBillDetail")
class PickupWayBillDetailActivity :
    BaseViewBindingActivity<PickupActivityCompleteWaybillDetailBinding, PickupWayBillDetailActivityViewModel>() {
    override val mViewModel: PickupWayBillDetailActivityViewModel by viewModel()

    override fun initData() {
        val waybillNo = intent.getStringExtra("KEY_WAYBILL")
        val taskId = intent.getStringExtra("KEY_TASK_ID")
        // A missing extra is passed as an empty string, so the view model is called even when the
        // intent lacks one or both keys.
        mViewModel.getWayBillDetail(taskId ?: "", waybillNo ?: "")
    }

    override fun initObserver() {
        mViewModel.getDetailInfoSuc.observe(this) {
            mBinding.label1.text = it.waybillNo
            mBinding.label10.text = it.totalCount.toString()
            mBinding.label6.text = it.labelOrderCode
            mBinding.label8.text = it.orderTypeDesc
            // A localized unit string is appended to the number; a weight of 2.5 shows as "2.5"
            // followed by that string.
            mBinding.label17.text = it.weight.toString() + toLocaleString("S01M01_DR01_271")
            mBinding.label12.text = it.pickedUpDate
            mBinding.label5.text = it.consignor
            // If the mobile is null or empty, only the phone is shown; otherwise both are joined
            // with a slash, so phone 123 and mobile 456 show as "123/456".
            val phoneStr = if (it.consignorMobile.isNullOrEmpty()) it.consignorPhone else
                it.consignorPhone + "/" + it.consignorMobile
            mBinding.label4.text = phoneStr
            mBinding.label3.text = it.consignorAddress
            mBinding.label16.text = it.consignee
            // Same rule as the consignor contact: phone alone, or "phone/mobile" when a mobile is
            // present.
            val contactStr = if (it.consigneeMobile.isNullOrEmpty()) it.consigneePhone else
                it.consigneePhone + "/" + it.consigneeMobile
            mBinding.label15.text = contactStr
            mBinding.label14.text = it.consigneeAddress
        }
    }

    override fun initView() {
        setBarTitle(toLocaleString("S01M01_DR01_085"))
        mBinding.label2.text = toLocaleString("S01M01_DR01_084")
        mBinding.label11.text = toLocaleString("S01M01_DR01_043")
        mBinding.label7.text = toLocaleString("S01M01_DR01_087")
        mBinding.label9.text = toLocaleString("S01M01_DR01_088")
        mBinding.label18.text = toLocaleString("S01M01_DR01_090")
        mBinding.label13.text = toLocaleString("S01M01_DR01_083")
        mBinding.firstImage.setOnClickListener {
            // Copies whatever label1 shows at click time: the waybill number once the detail has
            // arrived, or the layout's own text before that.
            ClipboardUtils.copyText(mBinding.label1.text)
            ToastUtils.showLong(toLocaleString("S01M01_DR01_246"))
        }
    }

    override fun getViewBinding(): PickupActivityCompleteWaybillDetailBinding {
        return PickupActivityCompleteWaybillDetailBinding.inflate(layoutInflater)
    }
}
