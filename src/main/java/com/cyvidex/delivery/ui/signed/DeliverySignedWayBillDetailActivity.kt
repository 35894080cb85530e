/*
 * Shows the details of one signed waybill. initData reads the waybill and task ids from the
 * launching intent and asks the view model to load them. initObserver writes each field of the
 * loaded bean into the bound views whenever deliveredDetailBean emits. initView sets fixed
 * localized captions and click handlers. The photo and signature handlers read the bean's current
 * value only at click time, so a click before the data arrives shows the no-image toast.
 */
package com.cyvidex.delivery.ui.signed

import cc.shinichi.library.ImagePreview
import com.alibaba.android.arouter.facade.annotation.Route
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.delivery.databinding.DeliveryActivityCompleteWaybillDetailBinding
import com.cyvidex.imcommonkit_util.util.ClipboardUtils
import com.cyvidex.imcommonkit_util.util.ToastUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * ARouter opens this screen by this path, and callers pass the ids as the KEY_WAYBILL and
 * KEY_TASK_ID extras.
 */
@Route(path = "/delivery/completeWayBillDetail")
class DeliverySignedWayBillDetailActivity : BaseViewBindingActivity<DeliveryActivityCompleteWaybillDetailBinding, DeliverySignedDetailViewModel>() {

    override val mViewModel: DeliverySignedDetailViewModel by viewModel()

    override fun initData() {
        val passedId = intent.getStringExtra("KEY_WAYBILL")
        val passedTaskId = intent.getStringExtra("KEY_TASK_ID")
        // Missing extras become empty strings, so the load request is always made, even without
        // ids.
        mViewModel.getSignedDetailWaybill(passedId ?: "", passedTaskId ?: "")
    }

    override fun initObserver() {
        mViewModel.deliveredDetailBean.observe(this) {
            mBinding.titleText.text = it.waybillNo

            mBinding.labelPhone.text = it.totalCount.toString()
            mBinding.labelReceiver.text = it.labelOrderCode
            mBinding.labelAddress.text = it.orderTypeDesc
            // The weight is followed by a localized suffix, so a weight of 2.5 shows "2.5"
            // directly followed by that text.
            mBinding.valueRemark.text = "${it.weight}" + toLocaleString("S01M01_DR01_271")
            mBinding.labelWaybillNo.text = it.deliveredTypeDesc
            mBinding.valueCount.text = it.deliveredDate
            mBinding.labelCount.text = it.consignee
            val value = it.consigneeMobile
            // Phone and mobile are joined with a slash only when a mobile exists. Phone "123" and
            // mobile "456" show "123/456", while a null or empty mobile shows the phone alone.
            mBinding.valueWeight.text =
                if (value.isNullOrEmpty()) it.consigneePhone else it.consigneePhone + "/" + it.consigneeMobile
            mBinding.labelWeight.text = it.consigneeAddress
        }
    }

    override fun initView() {
        setBarTitle(toLocaleString("S01M01_DR01_085"))
        mBinding.apply {
            subtitleText.text = toLocaleString("S01M01_DR01_084")
            valuePhone.text = toLocaleString("S01M01_DR01_043")
            valueReceiver.text = toLocaleString("S01M01_DR01_087")
            valueAddress.text = toLocaleString("S01M01_DR01_088")
            labelSign.text = toLocaleString("S01M01_DR01_090")
            valueWaybillNo.text = toLocaleString("S01M01_DR01_160")
            valueTime.text = toLocaleString("S01M01_DR01_249")
            labelTime.text = toLocaleString("S01M01_DR01_162")
            labelRemark.text = toLocaleString("S01M01_DR01_168")

            // Both the back image and the title copy the waybill number currently shown in the
            // title to the clipboard and confirm with a toast.
            imageBack.setOnClickListener {
                ClipboardUtils.copyText(mBinding.titleText.text)
                ToastUtils.showLong(toLocaleString("S01M01_DR01_246"))
            }
            titleText.setOnClickListener {
                ClipboardUtils.copyText(mBinding.titleText.text)
                ToastUtils.showLong(toLocaleString("S01M01_DR01_246"))
            }
            //查看签收照片
            valueTime.setOnClickListener {
                // A bean that hasn't loaded yet, or an empty photo list, shows the no-image toast
                // instead of opening the viewer.
                val proofOfDelivery = mViewModel.deliveredDetailBean.value?.proofOfDelivery
                if (proofOfDelivery.isNullOrEmpty()) {
                    ToastUtils.showLong(toLocaleString("S01M01_DR01_256"))
                    return@setOnClickListener
                }
                ImagePreview
                    .getInstance()
                    //上下文，必须是activity
                    .setContext(this@DeliverySignedWayBillDetailActivity)
                    //设置从第几张开始看（索引从0开始）
                    .setIndex(0)
                    //设置数据源
                    .setImageList(proofOfDelivery.toMutableList())
                    .setShowDownButton(false)
                    .start()
            }
            //查看签名
            labelTime.setOnClickListener {
                // The signature is a single image, so it is wrapped in a one-element list for the
                // preview. A null or empty value shows the same toast as missing photos.
                val signature = mViewModel.deliveredDetailBean.value?.signature
                if (signature.isNullOrEmpty()) {
                    ToastUtils.showLong(toLocaleString("S01M01_DR01_256"))
                    return@setOnClickListener
                }
                ImagePreview
                    .getInstance()
                    //上下文，必须是activity
                    .setContext(this@DeliverySignedWayBillDetailActivity)
                    //设置从第几张开始看（索引从0开始）
                    .setIndex(0)
                    //设置数据源，手动构成list
                    .setImageList(arrayListOf(signature))
                    .setShowDownButton(false)
                    .start()
            }
        }


    }

    override fun getViewBinding() = DeliveryActivityCompleteWaybillDetailBinding.inflate(layoutInflater)

}
