/*
 * Shows a confirmation screen for a pending delivery, filled from the item held by the hosting
 * TaskPendingDeliveryActivity. initView branches on the item's scanNumberType. For "bag", it fills
 * the consignee from the first delivery-status entry and lists every entry, with its waybills as
 * children, in a tree adapter. For "waybill", it asks the view model for the signed detail, and
 * initObserver copies the returned bean into the text views. The confirm button hands the activity
 * a scan list built from the status entries and then advances its step, while a ClickProblemEvent
 * on the event bus opens the problem-scan route with the affected waybills as JSON.
 */
package com.cyvidex.delivery.ui.pending.tasks

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvidex.common.adapter.model.FirstNodeLabel
import com.cyvidex.common.adapter.model.SecondNodeLabel
import com.cyvidex.common.base.BaseViewBindingFragment
import com.cyvidex.common.event.ClickProblemEvent
import com.cyvidex.common.model.CommonScanInfo
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.common.utils.DeviceUtils
import com.cyvidex.delivery.R
import com.cyvidex.delivery.databinding.DeliveryFragmentOrderConfimationBinding
import com.cyvidex.delivery.ui.pending.tasks.adapter.DeliveryNodeTreeAdapter
import com.cyvidex.delivery.ui.pending.tasks.viewmodel.OrderConfirmationFragViewModel
import com.cyvidex.delivery.ui.problem.TaskPhone
import com.cyvidex.delivery.ui.problem.TaskPhoneDialog
import com.cyvidex.imbusinesskit.uploader.utils.DateUtils
import com.cyvidex.imcommonkit_util.util.ClipboardUtils
import com.cyvidex.imcommonkit_util.util.GsonUtils
import com.cyvidex.imcommonkit_util.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrderConfirmationFragment : BaseViewBindingFragment<DeliveryFragmentOrderConfimationBinding>() {

    /**
     * Set in initView by casting the host activity and null until then, which is why the handlers
     * and onResume read it through safe calls.
     */
    private var parentActivity: TaskPendingDeliveryActivity? = null

    private val mViewModel: OrderConfirmationFragViewModel by viewModel()

    /**
     * Built with the fragment, but attached to the recycler and filled only in the "bag" branch of
     * initView.
     */
    private val mAdapter : DeliveryNodeTreeAdapter = DeliveryNodeTreeAdapter()

    /**
     * Only the "waybill" branch requests data into deliveredDetailBean, so this fills the screen
     * for waybill scans. Each bean field goes to the view named here, while the captions beside
     * those views are set separately in initView.
     */
    private fun initObserver() {
        mViewModel.deliveredDetailBean.observe(this) {

            mBinding.tvOrderConfirmAddExpenseValue.text = it.waybillNo
            mBinding.tvOrderConfirmPaymentMethodValue.text = it.totalCount.toString()
            mBinding.tvOrderConfirmFreightChargeValue.text = it.labelOrderCode
            mBinding.tvOrderConfirmOtherExpensesValue.text = it.orderTypeDesc
            mBinding.tvOrderConfirmPrice.text = "${it.weight}${toLocaleString("S01M01_DR01_271")}"
            mBinding.tvOrderConfirmSettlementValue.text = it.assignDate
            mBinding.tvOrderConfirmClient.text = it.consignee
            // Example: phone "123" with a null or empty mobile shows "123"; with mobile "456" it
            // shows "123/456".
            mBinding.tvOrderConfirmAccountId.text = if (it.consigneeMobile.isNullOrEmpty()) {
                it.consigneePhone
            } else {
                "${it.consigneePhone}/${it.consigneeMobile}"
            }
            mBinding.tvOrderConfirmContainerNumberValue.text = it.consigneeAddress
            // The listener captures this emission's bean, so a later emission replaces it with
            // that bean's numbers. Null numbers are passed on as empty strings.
            mBinding.tvOrderConfirmFooter.setOnClickListener { _ ->
                showCallDialog(it.consigneePhone ?: "", it.consigneeMobile ?: "")
            }
        }
    }

    /**
     * If exactly one of the two numbers is non-empty, it dials that one at once. When both are
     * present, or both are empty, it opens TaskPhoneDialog and dials whichever number the dialog
     * reports back.
     */
    private fun showCallDialog(phone: String, cell: String) {
        if (phone.isNullOrEmpty() && !cell.isNullOrEmpty()) {
            DeviceUtils.callPhone(requireActivity(), cell)
            return
        }

        if (!phone.isNullOrEmpty() && cell.isNullOrEmpty()) {
            DeviceUtils.callPhone(requireActivity(), phone)
            return
        }

        val taskPhone = TaskPhone(phone, cell)
        val dialog = TaskPhoneDialog(requireActivity(), R.style.TaskPhoneDialogStyle)
        dialog.setOnClickCallListener {
            DeviceUtils.callPhone(requireActivity(), it)
        }
        dialog.show(taskPhone)
    }

    override fun initView() {
        // The cast throws unless the host is a TaskPendingDeliveryActivity, so this fragment
        // relies on that activity's item, setMyScanList, stepToNext and isLast.
        parentActivity = requireActivity() as TaskPendingDeliveryActivity
        // "bag" shows llOrderConfirmDiscount and the tree list and hides llOrderConfirmContainer,
        // and "waybill" does the opposite. Any other type leaves visibility and captions as the
        // layout defines them.
        if (parentActivity?.item?.scanNumberType == "bag") {
            mBinding.llOrderConfirmDiscount.visibility = View.VISIBLE
            mBinding.llOrderConfirmContainer.visibility = View.GONE
            // For a bag, only the first status entry supplies the consignee, the phone text, the
            // address and the call target.
            parentActivity?.item?.queryDeliveryStatusDTOS?.firstOrNull()?.let {
                mBinding.tvOrderConfirmClient.text = it.consignee
                mBinding.tvOrderConfirmAccountId.text = if (it.consigneeMobile.isNullOrEmpty()) {
                    it.consigneePhone
                } else {
                    "${it.consigneePhone}/${it.consigneeMobile}"
                }
                mBinding.tvOrderConfirmContainerNumberValue.text = it.consigneeAddress
                mBinding.tvOrderConfirmFooter.setOnClickListener { _ ->
                    showCallDialog(it.consigneePhone ?: "", it.consigneeMobile ?: "")
                }
            }
            mBinding.tvOrderConfirmPaymentState.text = toLocaleString("S01M01_DR01_260")
            mBinding.recyclerOrderConfirm.layoutManager = LinearLayoutManager(requireActivity())
            mBinding.recyclerOrderConfirm.adapter = mAdapter
            parentActivity?.item?.queryDeliveryStatusDTOS?.let {
                // Each status entry becomes a first-level node. Entries that are themselves bags
                // get one child per waybill in waybillInfoList (a null list gives null children),
                // and others get an empty child list. A null labelOrderCode becomes "".
                mAdapter.setList(it.map { item ->
                    if (item.scanNumberType == "bag") {
                        FirstNodeLabel(
                            item.taskNo,
                            item.labelOrderCode ?: "",
                            item.waybillInfoList?.map { wb ->
                                SecondNodeLabel(
                                    wb.waybillNo,
                                    wb.labelOrderCode ?: ""
                                )
                            }?.toMutableList()
                        )
                    } else {
                        FirstNodeLabel(
                            item.taskNo,
                            item.labelOrderCode ?: "",
                            ArrayList()
                        )
                    }
                })
            }
            // The copy icon must be registered here for the child-click listener to fire on it.
            // The handler then copies the firstText shown in the row at the clicked position.
            mAdapter.addChildClickViewIds(R.id.copyImage)
            mAdapter.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.copyImage) {
                    val firstText = adapter.getViewByPosition(position, R.id.firstText) as TextView
                    ClipboardUtils.copyText(firstText.text)
                    ToastUtils.showLong(toLocaleString("S01M01_DR01_246"))
                }
            }
        } else if (parentActivity?.item?.scanNumberType == "waybill") {
            mBinding.llOrderConfirmDiscount.visibility = View.GONE
            mBinding.llOrderConfirmContainer.visibility = View.VISIBLE

            // scanNumber is sent as the waybill number, and the task id comes from the first
            // status entry, which must exist in this branch.
            val waybillNo = parentActivity?.item?.scanNumber ?: ""
            val taskId = parentActivity?.item!!.queryDeliveryStatusDTOS!![0].taskId
            mViewModel.getSignedDetailWaybill(waybillNo, taskId)
            // In waybill mode, the row captions are replaced with localized labels that sit beside
            // the bean values written by initObserver.
            mBinding.tvOrderConfirmAddExpense.text = toLocaleString("S01M01_DR01_084")
            mBinding.tvOrderConfirmPaymentMethod.text = toLocaleString("S01M01_DR01_043")
            mBinding.tvOrderConfirmFreightCharge.text = toLocaleString("S01M01_DR01_087")
            mBinding.tvOrderConfirmOtherExpenses.text = toLocaleString("S01M01_DR01_088")
            mBinding.tvOrderConfirmDiscount.text = toLocaleString("S01M01_DR01_090")
            mBinding.tvOrderConfirmSettlement.text = toLocaleString("S01M01_DR01_165")
        }
        mBinding.ivOrderConfirmReceipt.setOnClickListener {
            // This copies whatever tvOrderConfirmContainerNumberValue currently shows: the first DTO's address for a bag,
            // or the fetched address for a waybill.
            ClipboardUtils.copyText(mBinding.tvOrderConfirmContainerNumberValue.text)
            ToastUtils.showLong(toLocaleString("S01M01_DR01_246"))
        }
        // Copies tvOrderConfirmAddExpenseValue, which initObserver fills with the waybill number.
        // In bag mode it keeps whatever the layout shows.
        mBinding.ivOrderConfirmCard.setOnClickListener {
            ClipboardUtils.copyText(mBinding.tvOrderConfirmAddExpenseValue.text)
            ToastUtils.showLong(toLocaleString("S01M01_DR01_246"))
        }
        // Builds one CommonScanInfo per status entry from its task number, its type and the
        // current time as "yyyy-MM-dd HH:mm:ss", falling back to an empty list. setMyScanList runs
        // before stepToNext, so the activity holds the list when it advances.
        mBinding.btnOrderConfirm.setOnClickListener {
            parentActivity?.let {
                it.setMyScanList(it?.item?.queryDeliveryStatusDTOS?.map {
                    CommonScanInfo(
                        it.taskNo,
                        it.scanNumberType,
                        DateUtils.formatNow("yyyy-MM-dd HH:mm:ss")
                    )
                }?.toMutableList() ?: mutableListOf())
            }
            parentActivity?.stepToNext()
        }
        // Default caption, which onResume replaces with a different localized text when the
        // activity reports the last step.
        mBinding.btnOrderConfirm.text = toLocaleString("S01M01_DR01_054")
        initObserver()
        // Observed with this fragment as lifecycle owner, so problem clicks reach this handler
        // only while the fragment's lifecycle allows it.
        LiveEventBus.get(ClickProblemEvent::class.java)
            .observe(this) {
                val problemList = arrayListOf<CommonScanInfo>()

                // For a bag, the list holds every waybill of the first status entry only. For a
                // waybill, it holds a single entry built from the first status entry's waybillNo
                // and labelOrderCode, with nulls as "". Any other type sends an empty list.
                if (parentActivity?.item?.scanNumberType == "bag") {
                    parentActivity?.let {
                        problemList.addAll(it.item?.queryDeliveryStatusDTOS?.firstOrNull()?.waybillInfoList?.map { wb ->
                            CommonScanInfo(
                                wb.waybillNo,
                                labelOrderCode = wb.labelOrderCode
                            )
                        }?.toList() ?: mutableListOf())
                    }
                } else if (parentActivity?.item?.scanNumberType == "waybill") {
                    problemList.add(
                        CommonScanInfo(
                            parentActivity?.item?.queryDeliveryStatusDTOS?.firstOrNull()?.waybillNo ?: "",
                            labelOrderCode = parentActivity?.item?.queryDeliveryStatusDTOS?.firstOrNull()?.labelOrderCode ?: ""
                        )
                    )
                }
                // The list is serialized with GsonUtils and passed, together with the
                // PROBLEM_DELIVERY form type, as string extras to the pickup problem-scan route.
                ARouter.getInstance().build("/pickup/pickupProblemScan")
                    .withString("KEY_PROBLEM_FORM_TYPE", "PROBLEM_DELIVERY")
                    .withString("KEY_PROBLEM_LIST", GsonUtils.toJson(problemList))
                    .navigation()
            }
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluated on each resume. A null parentActivity counts as not last, so it falls back
        // to the default caption.
        mBinding.btnOrderConfirm.text = if (parentActivity?.isLast() == true) toLocaleString("S01M01_DR01_128") else  toLocaleString("S01M01_DR01_054")
    }

    override fun getViewBinding(inflater: LayoutInflater): DeliveryFragmentOrderConfimationBinding =
        DeliveryFragmentOrderConfimationBinding.inflate(layoutInflater)
}
