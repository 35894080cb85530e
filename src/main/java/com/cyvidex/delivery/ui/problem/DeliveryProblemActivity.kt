/*
 * Shows the list of delivery items flagged with problems. The user can regroup and filter it
 * through two drop-down dialogs, search it locally, copy a scan number, and open a detail screen
 * for a row. Every query goes through mViewModel.getData with the current groupMethod,
 * deliveryTaskStatus, orderType, problemReason and problemType, and the view model's
 * deliveryListBean LiveData then refills DeliveryProblemAdapter. The filter entries are built once
 * in initView from the JSON stored under "PROBLEM_DATA" in MMKV. The search box filters the last
 * loaded list in memory without a new query, and a scan result from the scan screen is written
 * into that box, which runs the same filter.
 */
package com.cyvidex.delivery.ui.problem

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.config.basedata.ProblemInfo
import com.cyvidex.common.config.basedata.ProblemInfoGroupReasonType
import com.cyvidex.common.event.RefreshDataEvent
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.common.utils.JsonUtils
import com.cyvidex.delivery.databinding.DeliveryActivityProblemBinding
import com.cyvidex.delivery.databinding.DeliveryCommonTopToolBinding
import com.cyvidex.delivery.model.deliveryListdata.DeliveryListBeanItem
import com.cyvidex.imcommonkit.ui.widget.IMUILinearLayout
import com.cyvidex.imcommonkit_util.util.ClipboardUtils
import com.cyvidex.imcommonkit_util.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.tencent.mmkv.MMKV

import java.util.Locale

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * @description: 异常处理列表页面
 */
@Route(path = "/delivery/problem")
class DeliveryProblemActivity : BaseViewBindingActivity<DeliveryActivityProblemBinding, DeliveryProblemActivityViewModel>() {

    override val mViewModel: DeliveryProblemActivityViewModel by viewModel()
    private val prefs: MMKV by inject()
    private val deliveryProblemAdapter: DeliveryProblemAdapter = DeliveryProblemAdapter()
    private var dialogGroup: CustomDialog? = null
    /**
     * Grouping mode sent to getData and handed to the adapter. It starts at 1, and the group
     * dialog sets it to the tapped position plus one, so its two options give 1 or 2.
     */
    var groupMethod = 1

    /**
     * Sent unchanged with every query; nothing in this screen changes this value or orderType.
     */
    var deliveryTaskStatus = "abnormal"
    var orderType = ""
    /**
     * Reason code of the chosen filter entry. It is empty when nothing is chosen, after a reset,
     * or when a group's "all" entry is chosen.
     */
    var problemReason = ""
    private var dialogFilter: CustomDialog? = null
    /**
     * Index of the chosen option in the group dialog, or -1 before any is chosen. At -1,
     * groupMethod is still 1, but setSelect draws the group button in its normal colours.
     */
    private var groupMethodPosition: Int = -1
    /**
     * Index into listProblem of the chosen filter entry, or -1 when none is chosen or after a
     * reset.
     */
    var problemReasonPosition: Int = -1
    /**
     * Reason type of the group whose "all" entry was chosen. It is empty otherwise, so at most one
     * of problemReason and problemType is non-empty.
     */
    var problemType = ""
    private lateinit var topBarBinding: DeliveryCommonTopToolBinding
    /**
     * Reused buffer for search matches; it is cleared at the start of each non-empty search.
     */
    private val deliveryListBeanSearch = mutableListOf<DeliveryListBeanItem>()
    /**
     * Flat list behind the filter dialog: for each reason group, a synthetic "all" entry followed
     * by that group's own entries. For example, group A with two entries and group B with one give
     * five rows: allA, a1, a2, allB, b1. Picking position 3 then filters by B's type.
     */
    private val listProblem =
        mutableListOf<ProblemInfo>()

    /**
     * Colours each filter button as selected when its stored position is not -1, otherwise as
     * normal. It has to be called after either position changes, because nothing else updates
     * these colours.
     */
    fun setSelect() {
        if (groupMethodPosition != -1) {
            mBinding.groupButton.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    com.cyvidex.delivery.R.color.filter_selected_bg
                )
            )
            mBinding.groupText.setTextColor(
                ContextCompat.getColor(
                    this,
                    com.cyvidex.delivery.R.color.filter_selected_text
                )
            )
        } else {
            mBinding.groupButton.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    com.cyvidex.delivery.R.color.filter_normal_bg
                )
            )
            mBinding.groupText.setTextColor(
                ContextCompat.getColor(
                    this,
                    com.cyvidex.delivery.R.color.filter_normal_text
                )
            )
        }
        if (problemReasonPosition != -1) {
            mBinding.filterButton.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    com.cyvidex.delivery.R.color.filter_selected_bg
                )
            )
            mBinding.filterText.setTextColor(
                ContextCompat.getColor(
                    this,
                    com.cyvidex.delivery.R.color.filter_selected_text
                )
            )
        } else {
            mBinding.filterButton.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    com.cyvidex.delivery.R.color.filter_normal_bg
                )
            )
            mBinding.filterText.setTextColor(
                ContextCompat.getColor(
                    this,
                    com.cyvidex.delivery.R.color.filter_normal_text
                )
            )
        }
    }

    override fun getViewBinding(): DeliveryActivityProblemBinding {
        return DeliveryActivityProblemBinding.inflate(layoutInflater)
    }

    /**
     * First load uses the defaults: groupMethod 1, status "abnormal", and empty orderType, reason
     * and type.
     */
    override fun initData() {
        mViewModel.getData(groupMethod, deliveryTaskStatus, orderType, problemReason, problemType)
    }

    override fun initObserver() {
        mViewModel.loadingState.observe(this) { isLoading ->
            if (isLoading) {
                showLoading()//显示正在加载提示框
            } else {
                hideLoading()//影藏加载提示框
            }
        }
        mViewModel.deliveryListBean.observe(this) {
            // The current groupMethod is handed over before the new list, so the adapter binds the
            // rows using the mode the query ran with.
            deliveryProblemAdapter.setGroupMethod(groupMethod)
            deliveryProblemAdapter.setList(it)
            deliveryProblemAdapter.notifyDataSetChanged()
        }
        // A posted RefreshDataEvent reruns the query with the current group and filter choices, so
        // they survive the refresh.
        LiveEventBus.get(RefreshDataEvent::class.java).observe(this) {
            mViewModel.getData(groupMethod, deliveryTaskStatus, orderType, problemReason, problemType)
        }
    }

    override fun initView() {
        // The top bar is bound from the activity's root view, so its views are part of this
        // activity's layout.
        topBarBinding = DeliveryCommonTopToolBinding.bind(mBinding.root)
        topBarBinding.leftIcon.setOnClickListener {
            finish()
        }
        topBarBinding.rightIcon.setOnClickListener {
            // Request code 4 is the value onActivityResult checks for to take the scan result.
            ARouter.getInstance().build("/common/CommonSCanActivity").navigation(this, 4)
        }
        // Falls back to an empty string when the key is absent. If JsonUtils.toList returns null,
        // the forEach is skipped and listProblem stays empty.
        val optStringProblemData: String = prefs.getString(
            "PROBLEM_DATA",
            ""
        )
        JsonUtils.toList(
            optStringProblemData,
            ProblemInfoGroupReasonType::class.java
        )
            ?.forEach {
                val problemReasonType = it.problemReasonType
                listProblem.add(
                    ProblemInfo(
                        problemReasonType = problemReasonType,
                        type = "all"
                    )
                )
                listProblem.addAll(it.problemInfoList)
            }
        topBarBinding.searchInput.hint = toLocaleString("S01M01_DR01_027")
        mBinding.filterText.text = toLocaleString("S01M01_DR01_155")
        mBinding.groupText.text = toLocaleString("S01M01_DR01_154")
        mBinding.filterText.text = toLocaleString("S01M01_DR01_155")
        // Each tap builds a new dialog and a new adapter; the highlighted option is restored from
        // groupMethodPosition.
        mBinding.groupButton.setOnClickListener {
            val rv: RecyclerView? = null
            var rvHolder: RecyclerView? = rv
            dialogGroup =
                CustomDialog.build()
                    .setCustomView(object : OnBindView<CustomDialog>(com.cyvidex.delivery.R.layout.delivery_dialog_group) {
                        override fun onBind(dialog: CustomDialog?, v: View?) {
                            // Captures the dialog's RecyclerView so that the layout manager and
                            // adapter below can be attached to it.
                            rvHolder = v?.findViewById(com.cyvidex.delivery.R.id.dialogRecyclerView)
                        }
                    })
                    .setAlignBaseViewGravity(mBinding.groupButton, Gravity.BOTTOM)
                    .show()
            val groupAdapter = DeliveryGroupAdapter()
            groupAdapter.setCheckPosition(groupMethodPosition)
            groupAdapter.let { adapter ->
                adapter.setOnItemClickListener { _, _, position ->
                    groupMethodPosition = position
                    // Maps the option index to the mode: position 0 gives groupMethod 1 and
                    // position 1 gives 2.
                    groupMethod = position + 1
                    setSelect()
                    adapter.setCheckPosition(position)
                    adapter.notifyDataSetChanged()
                    // The dialog closes before the reload, and the new rows arrive through the
                    // deliveryListBean observer.
                    dialogGroup?.dismiss()
                    mViewModel.getData(
                        groupMethod,
                        deliveryTaskStatus,
                        orderType,
                        problemReason,
                        problemType
                    )
                }
            }
            rvHolder?.layoutManager = LinearLayoutManager(this)
            rvHolder?.adapter = groupAdapter
            // The order of these two strings defines which option maps to groupMethod 1 and which
            // to 2.
            groupAdapter.setNewInstance(mutableListOf<String>(toLocaleString("S01M01_DR01_245"),toLocaleString("S01M01_DR01_084")))
        }
        // Opens the reason filter, a dialog with the listProblem entries and a reset button in its
        // bottom layout.
        mBinding.filterButton.setOnClickListener {
            val rv: RecyclerView? = null
            var rvHolder: RecyclerView? = rv
            dialogFilter =
                CustomDialog.build()
                    .setCustomView(object : OnBindView<CustomDialog>(com.cyvidex.delivery.R.layout.delivery_dialog_filter) {
                        override fun onBind(dialog: CustomDialog?, v: View?) {
                            rvHolder = v?.findViewById(com.cyvidex.delivery.R.id.dialogRecyclerView)
                            rvHolder?.layoutManager = LinearLayoutManager(this@DeliveryProblemActivity)
                            val layout = v?.findViewById<RelativeLayout>(com.cyvidex.delivery.R.id.bottomLayout)
                            layout?.visibility = View.VISIBLE
                            // Reset clears the reason, type and position, restores the normal
                            // button colours, reloads with the current groupMethod and closes the
                            // dialog; the grouping choice is kept.
                            v?.findViewById<IMUILinearLayout>(com.cyvidex.delivery.R.id.resetButton)?.setOnClickListener {
                                this@DeliveryProblemActivity.problemReason = ""
                                this@DeliveryProblemActivity.problemType = ""
                                this@DeliveryProblemActivity.problemReasonPosition = -1
                                this@DeliveryProblemActivity.setSelect()
                                mViewModel.getData(
                                    this@DeliveryProblemActivity.groupMethod,
                                    this@DeliveryProblemActivity.deliveryTaskStatus,
                                    this@DeliveryProblemActivity.orderType,
                                    this@DeliveryProblemActivity.problemReason,
                                    this@DeliveryProblemActivity.problemType
                                )
                                dialog?.dismiss()
                            }
                            v?.findViewById<TextView>(com.cyvidex.delivery.R.id.resetText)?.text =
                                toLocaleString("S01M01_DR01_148")
                        }
                    })
                    .setAlignBaseViewGravity(mBinding.filterButton, Gravity.BOTTOM)
                    .show()
            val deliveryFilterAdapter = DeliveryFilterAdapter()
            // The adapter gets listProblem itself, so a tapped position indexes listProblem
            // directly in the click handler.
            deliveryFilterAdapter.setNewInstance(listProblem)
            // Restores the highlight for the previously chosen entry, or none when the position is
            // -1.
            deliveryFilterAdapter.setCheckPosition(problemReasonPosition)
            deliveryFilterAdapter.let { adapter ->
                adapter.setOnItemClickListener { _, _, position ->
                    problemReasonPosition = position
                    setSelect()
                    // An "all" entry filters by its group's reason type and clears any specific
                    // reason code. Any other entry sets the reason code and clears the type.
                    if (listProblem[position].type == "all") {
                        problemReason = ""
                        problemType = listProblem[position].problemReasonType
                    } else {
                        problemReason = listProblem[position].problemReasonCode
                        problemType = ""
                    }

                    adapter.setCheckPosition(position)
                    adapter.notifyDataSetChanged()
                    dialogFilter?.dismiss()
                    mViewModel.getData(
                        groupMethod,
                        deliveryTaskStatus,
                        orderType,
                        problemReason,
                        problemType
                    )
                }
            }
            rvHolder?.layoutManager = LinearLayoutManager(this)
            rvHolder?.adapter = deliveryFilterAdapter
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = deliveryProblemAdapter
        deliveryProblemAdapter.setEmptyView(com.cyvidex.delivery.R.layout.delivery_empty_view)
        // Rows open the full problem detail, with the whole item passed as JSON, when grouping is
        // 1 or when grouping is 2 and the item's scanNumberType is "bag". Any other row opens the
        // waybill detail, using the waybillNo and taskId of its first status entry.
        deliveryProblemAdapter.setOnItemClickListener { adapter, _, position ->
            if (groupMethod == 1 || (groupMethod == 2 && deliveryProblemAdapter.data[position].scanNumberType == "bag")) {
                ARouter.getInstance().build("/delivery/problemDetail")
                    .withString(
                        "KEY_DELIVERY_PROBLEM",
                        JsonUtils.toJson(deliveryProblemAdapter.data[position])
                    ).navigation()
            } else {
                ARouter.getInstance().build("/delivery/problemWayBillDetail")
                    .withString(
                        "KEY_DELIVERY_PROBLEM_WAYBILLNO",
                        deliveryProblemAdapter.data[position].queryDeliveryStatusDTOS[0].waybillNo
                    )
                    .withString(
                        "KEY_DELIVERY_PROBLEM_TASKID",
                        deliveryProblemAdapter.data[position].queryDeliveryStatusDTOS[0].taskId
                    ).navigation()
            }

        }

        // Registering the copy button's id is what routes its taps to the child click listener
        // below instead of the row click.
        deliveryProblemAdapter.addChildClickViewIds(com.cyvidex.delivery.R.id.copyButton)
        deliveryProblemAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                com.cyvidex.delivery.R.id.copyButton -> {
                    // Copies the row's scanNumber to the clipboard and confirms it with a long
                    // toast.
                    ClipboardUtils.copyText(deliveryProblemAdapter.data[position].scanNumber)
                    ToastUtils.showLong(
                        toLocaleString("S01M01_DR01_246")
                    )
                }
            }
        }
        // Selects the whole query on an editor action so the next typing replaces it. Returning
        // false leaves the action's default handling in place.
        topBarBinding.searchInput.setOnEditorActionListener { v, actionId, event ->
            topBarBinding.searchInput.selectAll()
            deliveryProblemAdapter.data
            false
        }
        topBarBinding.searchInput.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // An empty box shows the full last loaded list again from the view model; no new
                // query is made.
                if (topBarBinding.searchInput.text == null || topBarBinding.searchInput.text.isEmpty()) {
                    deliveryProblemAdapter.setList(mViewModel.deliveryListBean.value)
                } else {
                    deliveryListBeanSearch.clear()
                    mViewModel.deliveryListBean.value?.forEach { deliveryListBean ->
                        if (deliveryListBean.scanNumber.contains(s.toString().trim()) || deliveryListBean.consignee.lowercase(
                                Locale.ROOT
                            ).contains(s.toString().lowercase(Locale.ROOT).trim())
                            || deliveryListBean.consigneeAddress.lowercase(Locale.ROOT).contains(
                                s.toString().lowercase(Locale.ROOT).trim()
                            )
                        ) {
                            deliveryListBeanSearch.add(deliveryListBean)
                        } else {
                            // Failing those fields, an item still matches if any status entry's
                            // taskNo contains the query, or any waybillNo in its waybillInfoList
                            // does. A null waybillInfoList gives null, and null == true is false.
                            if (deliveryListBean.queryDeliveryStatusDTOS.any {
                                    it.taskNo.contains(
                                        s.toString().trim()
                                    ) || it.waybillInfoList?.stream()
                                        ?.anyMatch { waybill ->
                                            waybill.waybillNo.contains(
                                                s.toString().trim()
                                            )
                                        } == true
                                }) {
                                deliveryListBeanSearch.add(deliveryListBean)
                            }
                        }
                    }
                    // Shows only the matches; an empty result leaves the adapter empty and shows
                    // its empty view.
                    deliveryProblemAdapter.setList(deliveryListBeanSearch)
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the scan launched with request 4 and finished with RESULT_OK is handled. A missing
        // extra writes an empty string, and through afterTextChanged that shows the full list
        // again.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            topBarBinding.searchInput.setText(
                data?.getStringExtra("scanResult")
                    ?: ""
            )

        }
    }

}
