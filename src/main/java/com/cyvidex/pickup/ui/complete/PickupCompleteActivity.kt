/*
 * Shows the pickup tasks completed on one chosen day, and lets the user move between days, search
 * the loaded list, copy numbers and call a contact. The day is kept as "yyyy-MM-dd" text in
 * totalText, which is both what the screen displays and what every date control reads from. Each
 * day change goes through mViewModel.selectDate. The dateSelected observer then updates the text
 * and the arrow visibility, and requests that day's tasks from 00:00:00 to 23:59:59. Loaded tasks
 * arrive through getCompleteTasksSuc and fill completeAdapter, while the search box filters that
 * same value locally without making a new request.
 */
package com.cyvidex.pickup.ui.complete

import android.Manifest
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.dialog.ReBottomDialog
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.common.utils.PermissionUtils
import com.cyvidex.imbusinesskit.uploader.utils.DateUtils
import com.cyvidex.imcommonkit_util.util.ClipboardUtils
import com.cyvidex.imcommonkit_util.util.GsonUtils
import com.cyvidex.imcommonkit_util.util.PhoneUtils
import com.cyvidex.imcommonkit_util.util.TimeUtils
import com.cyvidex.imcommonkit_util.util.ToastUtils
import com.cyvidex.pickup.R
import com.cyvidex.pickup.databinding.PickupActivityCompletedBinding
import com.cyvidex.pickup.databinding.PickupCommonTopToolBinding
import com.cyvidex.pickup.model.PickUpListResItem
import com.cyvidex.pickup.ui.complete.adapter.CompletePickupAdapter
import com.cyvidex.pickup.ui.complete.viewmodel.PickUpCompleteViewModel
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.collections.mutableListOf
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * @desc:   已完成取件页
 */
@Route(path = "/pickup/complete")
class PickupCompleteActivity :
    BaseViewBindingActivity<PickupActivityCompletedBinding, PickUpCompleteViewModel>() {
    /**
     * Supplied by Koin's viewModel delegate, which creates it on first access.
     */
    override val mViewModel: PickUpCompleteViewModel by viewModel()
    /**
     * The single adapter shows either the full day's list or the current search subset.
     */
    private val completeAdapter = CompletePickupAdapter()

    /**
     * Created on the first call tap and then reused for every later row.
     */
    private var phoneCallDialog: ReBottomDialog? = null

    override fun initData() {
        // Seeds the screen with today. The request below reads the date back from this text, so
        // this assignment has to come first.
        mBinding.totalText.text = DateUtils.formatNow("yyyy-MM-dd")
        mViewModel.getCompletePickupTasks(
            start = mBinding.totalText.text.toString() + " " + "00:00:00",
            end = mBinding.totalText.text.toString() + " " + "23:59:59"
        )
    }

    override fun initObserver() {
        mViewModel.apply {
            getCompleteTasksSuc.observe(this@PickupCompleteActivity) {
                // A null value is ignored. The list is copied into a mutable list before it
                // replaces the adapter's data.
                it?.toMutableList()?.let { it1 -> completeAdapter.setNewInstance(it1) }
            }
            loadingState.observe(this@PickupCompleteActivity) { isLoading ->
                if (isLoading == true) showLoading() else hideLoading()
            }
            dateSelected.observe(this@PickupCompleteActivity) {
                mBinding.totalText.text = it
                // 与今天相差的天数
                val interval = TimeUtils.getTimeSpan(
                    DateUtils.formatNow("yyyy-MM-dd") + " " + "00:00:00",
                    it + " " + "00:00:00",
                    86400000
                )
                // The code treats interval as the number of days the selected date lies before
                // today. At 15 or more the previous-day control is hidden, which matches the
                // picker's 15-day lower bound, so the day 15 days back leaves only the next-day
                // control.
                if (interval >= 15) {
                    mBinding.secondLayout.visibility = View.GONE
                } else {
                    mBinding.secondLayout.visibility = View.VISIBLE
                }
                // At 0 (today) or below, the next-day control is hidden, so the user cannot step
                // past today.
                if (interval <= 0) {
                    mBinding.firstLayout.visibility = View.GONE
                } else {
                    mBinding.firstLayout.visibility = View.VISIBLE
                }

                // Covers the whole selected day: for a selected date D the range runs from "D
                // 00:00:00" to "D 23:59:59".
                val completeStart = "$it 00:00:00"
                val completeEnd = "$it 23:59:59"
                mViewModel.getCompletePickupTasks(start = completeStart, end = completeEnd)

            }
        }
    }

    override fun getViewBinding(): PickupActivityCompletedBinding {
        return PickupActivityCompletedBinding.inflate(layoutInflater)
    }

    override fun initView() {

        // Finds the top bar views inside the activity's own root. This must run before the search
        // listeners or onActivityResult use topBarBinding.
        topBarBinding = PickupCommonTopToolBinding.bind(mBinding.root)

        topBarBinding.clearIcon.setOnClickListener {
            finish()
        }
        topBarBinding.scanIcon.setOnClickListener {
            // Opens the scanner for a result. Request code 0x4 is matched again in
            // onActivityResult.
            ARouter.getInstance()
                .build("/common/CommonSCanActivity")
                .navigation(this, 0x4)
        }
        topBarBinding.searchInput.hint=toLocaleString("S01M01_DR01_027")


        mBinding.firstLayout.setOnClickListener {
            // Moves one day forward from the displayed date. The screen only changes once
            // dateSelected fires.
            val nextDay = DateUtils.shiftDate(mBinding.totalText.text.toString(), 1, "yyyy-MM-dd")
            mViewModel.selectDate(nextDay)
        }
        mBinding.secondLayout.setOnClickListener {
            // Moves one day back from the displayed date, through the same dateSelected path.
            val nextDay = DateUtils.shiftDate(mBinding.totalText.text.toString(), -1, "yyyy-MM-dd")
            mViewModel.selectDate(nextDay)
        }
        mBinding.totalText.setOnClickListener {
            val regex = "-"
            // Depends on totalText holding "yyyy-MM-dd", which splits into three numeric parts for
            // year, month and day.
            val array: List<String> = mBinding.totalText.text.split(regex)
            val yearInt: Int = array[0].toInt()
            val monthInt: Int = array[1].toInt()
            val dayInt: Int = array[2].toInt()
            val datePickerDialog = DatePickerDialog(
                this,
                { view, year, month, dayOfMonth ->
                    val monthStr = (month + 1)
                    // DatePicker months are zero-based, so one is added. For example, month index
                    // 2 and day 5 give "Y-3-5".
                    val selectedDate = "$year-$monthStr-$dayOfMonth"
                    val sdf = SimpleDateFormat("yyyy-M-d", Locale.getDefault())
                    // Parsing with "yyyy-M-d" and formatting with "yyyy-MM-dd" pads single digits,
                    // so "Y-3-5" becomes "Y-03-05", the format the rest of the screen expects.
                    val date = sdf.parse(selectedDate)
                    val outputSdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val formattedDate = outputSdf.format(date)
                    mViewModel.selectDate(formattedDate)
                },
                yearInt,
                monthInt - 1,
                dayInt
            )
            // 设置日期选择的最大和最小范围
            datePickerDialog.datePicker.maxDate = TimeUtils.getNowDate().time
            // Limits the choice to between 15 days ago and now. The 86400000 argument is one day
            // in milliseconds, the unit applied to -15.
            datePickerDialog.datePicker.minDate =
                TimeUtils.getDateByNow(-15, 86400000).time
            datePickerDialog.show()
        }

        mBinding.recyclerView.layoutManager = LinearLayoutManager(this@PickupCompleteActivity)
        mBinding.recyclerView.adapter = completeAdapter

        // Shown whenever the adapter has no rows, including when a search matches nothing.
        completeAdapter.setEmptyView(R.layout.pickup_layout_empty)

        completeAdapter.setOnItemClickListener { _, _, position ->
            val item = completeAdapter.data[position]
            // Passes the whole row item as JSON under KEY_PICKUP_COMPLETE_ITEM, so the detail
            // screen receives the data without a new request.
            ARouter.getInstance().build("/pickup/completeDetail")
                .withString("KEY_PICKUP_COMPLETE_ITEM", GsonUtils.toJson(item))
                .navigation()
        }

        // Child clicks are delivered only for the ids registered here.
        completeAdapter.addChildClickViewIds(R.id.ivCopyAwb, R.id.ivCopyOrder, R.id.ivCallPhone)
        completeAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ivCopyAwb -> {
                    // Copies the number as it is displayed in the row's text view, not from the
                    // data item.
                    val awbTV =
                        adapter.getViewByPosition(position, R.id.tvAwb) as TextView
                    ClipboardUtils.copyText(awbTV.text)
                    ToastUtils.showLong(toLocaleString("S01M01_DR01_246"))
                }
                R.id.ivCopyOrder -> {
                    val orderTV =
                        adapter.getViewByPosition(position, R.id.tvOrder) as TextView
                    ClipboardUtils.copyText(orderTV.text)
                    ToastUtils.showLong(toLocaleString("S01M01_DR01_246"))
                }
                R.id.ivCallPhone -> {
                    if (phoneCallDialog == null) {
                        phoneCallDialog = ReBottomDialog(
                            this@PickupCompleteActivity,
                            R.style.BottomDialogStyle
                        )
                    }
                    // The listener is set again on every tap. It dials whichever string the user
                    // picks in the dialog.
                    phoneCallDialog?.setOnClickItemListener(object :
                        ReBottomDialog.OnClickItemListener {
                        override fun onClickItem(position: Int, data: String, view: View) {
                            //请求权限(拨打电话)
                            PermissionUtils.requestPermissions(
                                this@PickupCompleteActivity,
                                mutableListOf(
                                    Manifest.permission.CALL_PHONE,
                                ),
                                object : PermissionUtils.PermissionCallback {
                                    override fun onGranted() {
                                        //权限通过后拨打电话
                                        if (ContextCompat.checkSelfPermission(
                                                this@PickupCompleteActivity,
                                                Manifest.permission.CALL_PHONE
                                            ) == PackageManager.PERMISSION_GRANTED
                                        ) {
                                            PhoneUtils.call(data)
                                        }
                                    }

                                    // A refusal is ignored without any message.
                                    override fun onDenied() {}
                                })
                        }
                    })

                    val fistPhone = completeAdapter.data[position].phone ?: ""
                    val lastPhone = completeAdapter.data[position].mobile ?: ""
                    // Always holds two entries, phone first and then mobile. A missing value
                    // becomes an empty-string entry.
                    val listNumber = mutableListOf<String>(fistPhone, lastPhone)
                    phoneCallDialog?.setItems(listNumber)
                }
            }
        }

        //搜索输入类型变化
        topBarBinding.searchInput.setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            // Selecting all on an editor action lets the next typed or scanned query replace the
            // old one. Returning false leaves the default action handling in place.
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                topBarBinding.searchInput.selectAll()
                return false
            }
        })
        topBarBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // An empty box restores the full list from the ViewModel's current value.
                if (null == topBarBinding.searchInput.text || topBarBinding.searchInput.text.isEmpty()) {
                    completeAdapter.setList(mViewModel.getCompleteTasksSuc.value)
                } else {
                    // The shared result list is cleared and refilled on every text change.
                    listBeanSearch.clear()
                    mViewModel.getCompleteTasksSuc.value?.forEach { bean ->
                        val clientCode = bean.clientCode ?: ""
                        val sellerId = bean.sellerId ?: ""

                        val seller = bean.seller ?: ""
                        val consignor = bean.consignor ?: ""
                        val address = bean.address ?: ""
                        // The query is trimmed before matching. clientCode, sellerId, task numbers
                        // and waybill numbers are compared case-sensitively, while seller,
                        // consignor and address are compared in lowercase.
                        val inputString = s.toString().trim()

                        // A task matches if any listed field contains the query, or if any of its
                        // pickup entries has a matching task number or waybill number. A null
                        // waybillInfoList counts as no match.
                        if (clientCode.contains(inputString)
                            || sellerId.contains(inputString)
                            || seller.lowercase().contains(inputString.lowercase())
                            || consignor.lowercase().contains(inputString.lowercase())
                            || address.lowercase().contains(inputString.lowercase())
                            || bean.pickupDataDTOS.any { item ->
                                item.taskNo.contains(inputString)
                                        || item.waybillInfoList?.any { waybill ->
                                    waybill.waybillNo.contains(
                                        inputString
                                    )
                                } == true
                            }
                        ) {
                            listBeanSearch.add(bean)
                        }
                    }

                    completeAdapter.setList(listBeanSearch)
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only a successful result from the scan started with request code 0x4.
        if (requestCode == 0x4 && resultCode == RESULT_OK) {
            // Setting the text triggers afterTextChanged, so the scanned code filters the list at
            // once. A missing extra clears the box and restores the full list.
            topBarBinding.searchInput.setText(data?.getStringExtra("scanResult") ?: "")
        }
    }

    /**
     * Assigned in initView and read by the search listeners and onActivityResult.
     */
    private lateinit var topBarBinding: PickupCommonTopToolBinding

    /**
     * A reused buffer for search hits, rebuilt from getCompleteTasksSuc on each non-empty query.
     */
    private var listBeanSearch = mutableListOf<PickUpListResItem>()

}
