/*
 * Runs one step of the pending-delivery flow, where the user picks a sign-off type and passes it
 * to the host activity. initView parses the type list from the MMKV JSON stored under
 * "SIGNATURE_TYPE_DATA" and sets up a bottom dialog. Picking an item in that dialog stores its
 * dataCode in mDeliveredType and enables Next. initView also restores a type already held in the
 * activity's saveData. Next hands mDeliveredType to the activity through setMyDeliveredType before
 * calling stepToNext, and Previous calls stepToPre. onResume refreshes the parcel count and
 * relabels Next when isLast() is true. The host must be TaskPendingDeliveryActivity, because
 * initView casts requireActivity() to it.
 */
package com.cyvidex.delivery.ui.pending.tasks

import android.view.LayoutInflater
import com.cyvidex.common.base.BaseViewBindingFragment
import com.cyvidex.common.config.basedata.DeliveredTypeX
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.common.utils.JsonUtils
import com.cyvidex.common.widget.language.SignTypeBottomDialog
import com.cyvidex.delivery.R
import com.cyvidex.delivery.databinding.DeliveryFragmentSelectSignBinding
import com.tencent.mmkv.MMKV
import org.koin.android.ext.android.inject

class SelectSignFragment : BaseViewBindingFragment<DeliveryFragmentSelectSignBinding>() {
    private var parentActivity: TaskPendingDeliveryActivity? = null
    private var signTypeBottomDialog: SignTypeBottomDialog? = null
    /**
     * Holds the chosen type's dataCode. It stays empty until a dialog pick or a saveData restore
     * sets it, and Next sends it unchanged.
     */
    private var mDeliveredType: String = "" //签收方式
    private val prefs: MMKV by inject()

    override fun initView() {
        val deliveredTypeList: List<DeliveredTypeX>? =
            JsonUtils.toList(prefs.getString("SIGNATURE_TYPE_DATA", ""), DeliveredTypeX::class.java)

        parentActivity = requireActivity() as TaskPendingDeliveryActivity
        mBinding.tvParcelLabel.text = "S01M01_DR01_225".toLocaleString()
        mBinding.tvSignTypeLabel.text = "S01M01_DR01_125".toLocaleString()
        mBinding.btnNext.text = "S01M01_DR01_054".toLocaleString()
        mBinding.btnPrevious.text = "S01M01_DR01_068".toLocaleString()
        mBinding.tvParcelCount.text = parentActivity?.parcels.toString()
        // signTypeBottomDialog is assigned further down in initView, which finishes before any
        // click, so it is set by then. A null parsed list is passed on as an empty list.
        mBinding.layoutSignType.setOnClickListener {
            // 选择签收类型
            signTypeBottomDialog?.setItems(deliveredTypeList?.toMutableList()?:arrayListOf())
        }
        signTypeBottomDialog = SignTypeBottomDialog(requireActivity(), R.style.b)
        signTypeBottomDialog!!.setOnClickItemListener { adapter, view, position ->
            for (item in adapter.data) {
                (item as DeliveredTypeX).choose = false
            }
            (adapter.getItem(position) as DeliveredTypeX).choose = true
            // Clearing every item's choose first keeps exactly one type marked as chosen, so
            // reopening the dialog shows only the latest pick.
            val selectedType: DeliveredTypeX = adapter.getItem(position) as DeliveredTypeX
            mDeliveredType = selectedType.dataCode?:""
            mBinding.tvSignType.text = selectedType.typeValue
            signTypeBottomDialog?.dismiss()
            mBinding.btnNext.isEnabled = true
        }
        parentActivity?.saveData?.let { data ->
            if (!data.deliveredType.isNullOrEmpty()) {
                mDeliveredType = data.deliveredType?:""
                // If no listed type matches the saved code, the label becomes null while
                // mDeliveredType still keeps the saved code.
                mBinding.tvSignType.text = deliveredTypeList?.find { it.dataCode == data.deliveredType }?.typeValue
                mBinding.btnNext.isEnabled = true
            }
        }

        mBinding.btnNext.setOnClickListener {
            parentActivity?.setMyDeliveredType(mDeliveredType)
            parentActivity?.stepToNext()
        }
        mBinding.btnPrevious.setOnClickListener {
            parentActivity?.stepToPre()
        }
    }


    override fun onResume() {
        super.onResume()
        mBinding.tvParcelCount.text = parentActivity?.parcels?.toString()
        // Only a true result shows the final-step label; a null parent or false keeps the normal
        // Next label.
        if (parentActivity?.isLast() == true){
            mBinding.btnNext.text ="S01M01_DR01_128".toLocaleString()
        }else{
            mBinding.btnNext.text = "S01M01_DR01_054".toLocaleString()
        }

    }

    override fun getViewBinding(inflater: LayoutInflater) =
        DeliveryFragmentSelectSignBinding.inflate(layoutInflater)
}
