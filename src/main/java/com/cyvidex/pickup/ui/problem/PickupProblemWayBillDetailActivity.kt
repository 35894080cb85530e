/*
 * Shows the detail of one problem waybill. initData reads the waybill number and task id from the
 * intent and asks the view model to load the detail. initObserver copies each loaded detail from
 * getDetailInfoSuc into the text views. initView sets the fixed labels and the click handlers,
 * which read the latest value of the same LiveData when tapped. The handlers place phone numbers
 * into one reused bottom dialog, copy text to the clipboard or open an image preview.
 */
package com.cyvidex.pickup.ui.problem

import android.Manifest
import android.content.pm.PackageManager
import android.view.View

import cc.shinichi.library.ImagePreview

import com.alibaba.android.arouter.facade.annotation.Route
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.dialog.ReBottomDialog
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.common.utils.PermissionUtils
import com.cyvidex.imcommonkit_util.util.ClipboardUtils
import com.cyvidex.imcommonkit_util.util.ToastUtils
import com.cyvidex.imcommonkit_util.util.PhoneUtils
import com.cyvidex.pickup.R
import com.cyvidex.pickup.databinding.PickupActivityProblemWaybillDetailBinding

import androidx.core.content.ContextCompat

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 问题件--电子运单详情
 */
@Route(path = "/pickup/problemWayBillDetail")
class PickupProblemWayBillDetailActivity : BaseViewBindingActivity<PickupActivityProblemWaybillDetailBinding,
        PickupProblemWayBillDetailViewModel>() {
    /**
     * Supplied by Koin; its getDetailInfoSuc is the single source both the observer and the click
     * handlers read from.
     */
    override val mViewModel: PickupProblemWayBillDetailViewModel by viewModel()
    /**
     * Created on the first callPhoneNumber and reused after that; only its listener and items are
     * replaced on later calls.
     */
    private var phoneCallDialog: ReBottomDialog? = null

    /**
     * Each call installs a fresh item listener, replacing the previous one, and then hands the
     * phone list to the dialog as its items.
     */
    fun callPhoneNumber(phones: MutableList<String>) {
        if (null == phoneCallDialog) {
            phoneCallDialog = ReBottomDialog(this, R.style.BottomDialogStyle)
        }
        phoneCallDialog?.setOnClickItemListener(object : ReBottomDialog.OnClickItemListener {
            override fun onClickItem(position: Int, data: String, view: View) {
                // CALL_PHONE is requested on every item tap, so a number is dialed only after the
                // permission flow ends in onGranted.
                PermissionUtils.requestPermissions(this@PickupProblemWayBillDetailActivity,
                    mutableListOf<String>(Manifest.permission.CALL_PHONE),
                    object : PermissionUtils.PermissionCallback {
                        override fun onGranted() {
                            // The granted state is checked again against the system, so
                            // PhoneUtils.call runs only while CALL_PHONE is actually held.
                            if (ContextCompat.checkSelfPermission(
                                    this@PickupProblemWayBillDetailActivity,
                                    Manifest.permission.CALL_PHONE
                                ) == PackageManager.PERMISSION_GRANTED) {
                                PhoneUtils.call(data)
                            }
                        }

                        // On denial nothing is dialed and no message is shown.
                        override fun onDenied() {

                        }
                    })

            }

        })
        // Items are set after the listener, so the list shown goes with the listener installed
        // just above.
        phoneCallDialog?.setItems(phones)
    }

    override fun initData() {
        val waybillNo = intent.getStringExtra("KEY_WAYBILL")
        val taskId = intent.getStringExtra("KEY_TASK_ID")
        // Missing extras become empty strings, so the request is always made; with no extras it is
        // getWayBillDetail("", "").
        mViewModel.getWayBillDetail(taskId ?: "", waybillNo ?: "")
    }

    override fun initObserver() {
        mViewModel.getDetailInfoSuc.observe(this) { it ->
            mBinding.firstLabel.text = it.waybillNo
            mBinding.text10.text = "${it.totalCount}"
            mBinding.text6.text = it.labelOrderCode
            mBinding.text8.text = it.orderTypeDesc
            // The weight is joined directly to a localized suffix with no separator, so weight 2.5
            // and suffix X give "2.5X".
            mBinding.text20.text = "${it.weight}${"S01M01_DR01_271".toLocaleString()}"
            mBinding.text5.text = it.consignor

            // With phone "0101" and mobile "139" this shows "0101/139"; with a null or empty
            // mobile only the phone is shown.
            val consignorPhone = if (it.consignorMobile.isNullOrEmpty()) {
                it.consignorPhone
            } else {
                "${it.consignorPhone}/${it.consignorMobile}"
            }
            mBinding.text4.text = consignorPhone

            mBinding.text3.text = it.consignorAddress

            mBinding.text17.text = it.consignee

            // Same joining rule as the consignor: "phone/mobile", or the phone alone when the
            // mobile is null or empty.
            val consigneeMobile = if (it.consigneeMobile.isNullOrEmpty()) {
                it.consigneePhone
            } else {
                "${it.consigneePhone}/${it.consigneeMobile}"
            }
            mBinding.text16.text = consigneeMobile

            mBinding.text15.text = it.consigneeAddress

            mBinding.text1.text = it.problemTypeDesc
            mBinding.text13.text = it.problemReasonDesc

            mBinding.text18.text = it.problemDate

        }
    }

    override fun initView() {
        // Static labels are set once here and do not depend on the loaded detail.
        setBarTitle("S01M01_DR01_085".toLocaleString())
        mBinding.secondLabel.text = "S01M01_DR01_084".toLocaleString()
        mBinding.text11.text = "S01M01_DR01_043".toLocaleString()
        mBinding.text7.text = "S01M01_DR01_087".toLocaleString()
        mBinding.text9.text = "S01M01_DR01_088".toLocaleString()
        mBinding.text21.text = "S01M01_DR01_090".toLocaleString()
        mBinding.text2.text = "S01M01_DR01_093".toLocaleString()
        mBinding.text14.text = "S01M01_DR01_094".toLocaleString()
        mBinding.text12.text = "S01M01_DR01_095".toLocaleString()
        mBinding.text19.text = "S01M01_DR01_092".toLocaleString()


        // Reads the detail at tap time; before it loads, an empty list goes to the dialog,
        // otherwise the phone and then the mobile.
        mBinding.firstValueText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val phone = mutableListOf<String>()
                val data = mViewModel.getDetailInfoSuc.value
                data?.let {
                    phone.add(it.consignorPhone)
                    phone.add(it.consignorMobile)
                }

                callPhoneNumber(phone)
            }
        })
        // Same as above, but with the consignee's phone and mobile.
        mBinding.secondValueText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val phone = mutableListOf<String>()
                val data = mViewModel.getDetailInfoSuc.value
                data?.let {
                    phone.add(it.consigneePhone)
                    phone.add(it.consigneeMobile)
                }

                callPhoneNumber(phone)
            }
        })
        mBinding.firstImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Copies whatever firstLabel shows, which is the waybill number once the observer
                // has run.
                ClipboardUtils.copyText(mBinding.firstLabel.text)
                ToastUtils.showLong("S01M01_DR01_246".toLocaleString())
            }
        })
        mBinding.thirdImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Copies the consignor address written by the observer.
                ClipboardUtils.copyText(mBinding.text3.text)
                ToastUtils.showLong("S01M01_DR01_246".toLocaleString())
            }
        })
        mBinding.fifthImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Copies the consignee address written by the observer.
                ClipboardUtils.copyText(mBinding.text15.text)
                ToastUtils.showLong("S01M01_DR01_246".toLocaleString())
            }
        })

        mBinding.text12.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val data = mViewModel.getDetailInfoSuc.value
                // Covers both an unloaded detail (null) and a detail with no pictures, and shows a
                // toast instead of a preview.
                if (data?.pictureInfoList.isNullOrEmpty()) {
                    ToastUtils.showLong("S01M01_DR01_256".toLocaleString())
                } else {
                    // URLs keep the order of pictureInfoList; the preview opens on the first of
                    // them with the download button hidden.
                    val mImageUrlList: MutableList<String>? = data?.pictureInfoList?.map {
                        it.pictureUrl
                    }?.toMutableList()
                    ImagePreview.getInstance()
                        .setContext(this@PickupProblemWayBillDetailActivity)
                        .setIndex(0)
                        .setImageList(mImageUrlList
                        ).setShowDownButton(false).start()
                }
            }
        })
    }

    /**
     * 创建ViewBinding实例
     */
    override fun getViewBinding(): PickupActivityProblemWaybillDetailBinding {
        // Inflated from the activity's own layoutInflater with no parent view.
        return PickupActivityProblemWaybillDetailBinding.inflate(layoutInflater)
    }

}
