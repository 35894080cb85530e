/*
 * Shows the pending pickup tasks in a searchable list, loaded by the view model once location
 * permission is granted. Coordinates are passed when a location fix arrives, and the load runs
 * without them when the fix fails. The view model's getPendingTasksSuc LiveData feeds the list:
 * its observer replaces the adapter data, and the search watcher filters its current value. A
 * RefreshDataEvent repeats the whole load, and a scan result returned under request code 4 is
 * written into the search box, which runs the filter.
 */
package com.cyvidex.pickup.ui.pending

import android.content.Intent
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.dialog.ReBottomDialog
import com.cyvidex.common.event.RefreshDataEvent
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.common.utils.PermissionUtils
import com.cyvidex.imcommonkit_util.util.ClipboardUtils
import com.cyvidex.imcommonkit_util.util.GsonUtils
import com.cyvidex.imcommonkit_util.util.PhoneUtils
import com.cyvidex.imcommonkit_util.util.ToastUtils
import com.cyvidex.location.LocationServiceManager
import com.cyvidex.location.entity.Location
import com.cyvidex.location.listener.GetLocationResultListener
import com.cyvidex.pickup.R
import com.cyvidex.pickup.databinding.PickupActivityPendingPickupBinding
import com.cyvidex.pickup.databinding.PickupCommonTopToolBinding
import com.cyvidex.pickup.model.PickUpListResItem
import com.cyvidex.pickup.ui.pending.adapter.PendingPickUpAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Description: Pickup task list page - Pending Tasks Activity
 *
 */
@Route(path = "/pickup/pending")
class PendingPickupActivity : BaseViewBindingActivity<PickupActivityPendingPickupBinding, PendingPickupActivityViewModel>() {

    /**
     * Supplies the inflated layout that the inherited code reaches as mBinding.
     */
    protected override fun getViewBinding(): PickupActivityPendingPickupBinding = PickupActivityPendingPickupBinding.inflate(layoutInflater)


    /**
     * Bound in initView over the same root as mBinding, so the top bar needs no separate inflate;
     * onActivityResult relies on it already being set.
     */
    private lateinit var topBarBinding: PickupCommonTopToolBinding

    /**
     * Created on the first phone tap and reused afterwards; each tap re-registers its listener and
     * replaces its items.
     */
    private var phoneCallDialog: ReBottomDialog? = null

    private val pendingPickUpAdapter = PendingPickUpAdapter()

    /**
     * Reused result buffer: each non-empty query clears it, refills it with the matches and hands
     * it to the adapter.
     */
    private var listBeanSearch = mutableListOf<PickUpListResItem>()

    /**
     * Requests both location permissions; after a grant, either location callback ends in
     * getPendingPickupTasks, with or without coordinates, while a denial loads nothing.
     */
    private fun getData() {

        PermissionUtils.requestPermissions(
            this, mutableListOf(
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION
            ), object : PermissionUtils.PermissionCallback {
                override fun onGranted() {
                    LocationServiceManager.getInstance().getCurrentLocationByNative(baseContext, object : GetLocationResultListener {
                        override fun onFailure(e: Exception?) {
                            // A failed fix still loads the tasks, only without coordinates.
                            mViewModel.getPendingPickupTasks()
                        }

                        override fun onSuccess(location: Location?) {
                            Log.i("location", "location=====${location} ")
                            // A successful callback with a null location takes the failure path.
                            if (location == null) return onFailure(null)
                            location?.let {
                                // The longitude is passed before the latitude.
                                mViewModel.getPendingPickupTasks(location.longitude, location.latitude)
                            }
                        }
                    })
                }

                override fun onDenied() {


                }
            })


    }

    override fun initData() {

        getData()
        // Every RefreshDataEvent repeats the permission request, the location lookup and the load,
        // observed for this activity's lifecycle.
        LiveEventBus.get(RefreshDataEvent::class.java).observe(this) {

            getData()
        }

    }

    override fun initObserver() {
        mViewModel.getPendingTasksSuc.observe(this@PendingPickupActivity) {
            if (it != null) {
                // A null emission keeps the current rows; a non-null one replaces the whole list
                // with a copy, so a filter shown from the search box is not reapplied.
                pendingPickUpAdapter.setNewInstance(it.toMutableList())
            }
        }
        mViewModel.loadingState.observe(this@PendingPickupActivity) {
            // Only true shows the loader; false or null hides it.
            if (it == true) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    override fun initView() {

        topBarBinding = PickupCommonTopToolBinding.bind(mBinding.root)

        topBarBinding.clearIcon.setOnClickListener {
            finish()
        }

        topBarBinding.scanIcon.setOnClickListener {


            // The request code 4 must match the check in onActivityResult, or the scanned text is
            // ignored.
            ARouter.getInstance().build("/common/CommonSCanActivity").navigation(this@PendingPickupActivity, 4)
        }

        // Button labels are looked up by localization key.
        mBinding.cnBtn.text = "S01M01_DR01_035".toLocaleString()
        mBinding.fmBtn.text = "S01M01_DR01_034".toLocaleString()

        topBarBinding.searchInput.hint = "S01M01_DR01_027".toLocaleString()

        mBinding.rv.layoutManager = LinearLayoutManager(this)
        mBinding.rv.adapter = pendingPickUpAdapter

        // Also shown when a search matches no task.
        pendingPickUpAdapter.setEmptyView(R.layout.pickup_empty_view)


        pendingPickUpAdapter.setOnItemClickListener { _, _, position ->

            val listBean = pendingPickUpAdapter.data[position]
            ARouter.getInstance()
                .build("/pickup/task")
                .withString("KEY_PICKUP_PENDING_ITEM", GsonUtils.toJson(listBean))
                .navigation()

        }

        // Only these child view ids are routed to the child click listener below.
        pendingPickUpAdapter.addChildClickViewIds(
            R.id.t, R.id.u, R.id.I0)
        pendingPickUpAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.t -> {
                    // Both copy branches read a TextView from the same row, put its text on the
                    // clipboard and confirm with a localized toast.
                    val textView = adapter.getViewByPosition(position, R.id.E0) as TextView

                    ClipboardUtils.copyText(textView.text)

                    ToastUtils.showLong("S01M01_DR01_246".toLocaleString())
                }
                R.id.u -> {

                    val textView = adapter.getViewByPosition(position, R.id.G0) as TextView

                    ClipboardUtils.copyText(textView.text)

                    ToastUtils.showLong("S01M01_DR01_246".toLocaleString())
                }
                R.id.I0 -> {

                    // The dialog and its style are fixed on first creation and reused afterwards.
                    if (phoneCallDialog == null) phoneCallDialog = ReBottomDialog(this@PendingPickupActivity, R.style.b)
                    // The listener is replaced on every tap, and data is the entry picked from the
                    // items set for the latest row.
                    phoneCallDialog?.setOnClickItemListener(object : ReBottomDialog.OnClickItemListener {
                        override fun onClickItem(position: Int, data: String, view: View) {
                            PermissionUtils.requestPermissions(
                                this@PendingPickupActivity, mutableListOf(
                                    android.Manifest.permission.CALL_PHONE
                                ), object : PermissionUtils.PermissionCallback {
                                    override fun onGranted() {
                                        // Dials only if the permission check still reports
                                        // CALL_PHONE as granted.
                                        if (ContextCompat.checkSelfPermission(this@PendingPickupActivity, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                            PhoneUtils.call(data)
                                        }

                                    }

                                    override fun onDenied() {

                                    }
                                })

                        }
                    })

                    val listBean = pendingPickUpAdapter.data[position]

                    // Always two entries, phone then mobile, with a null number becoming an empty
                    // entry.
                    phoneCallDialog?.setItems(mutableListOf(listBean.phone ?: "", listBean.mobile ?: ""))


                }

            }
        }


        // One radio button passes true and the other false; any other checked id changes nothing.
        mBinding.parentCnFm.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.h0 -> {
                    mViewModel.changeSortAes(true)
                }
                R.id.i0 -> {
                    mViewModel.changeSortAes(false)
                }
            }
        }


        // Selecting all the text lets the next typed query replace the old one; returning false
        // keeps the default action handling.
        topBarBinding.searchInput.setOnEditorActionListener { _, _, _ ->
            topBarBinding.searchInput.selectAll()
            return@setOnEditorActionListener false
        }

        topBarBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            /**
             * Filters the pending tasks by client code, seller id, seller, consignor,
             * address, pickup task number or waybill number.
             * @param s
             */
            override fun afterTextChanged(s: Editable?) {

                val input = topBarBinding.searchInput.text

                // Empty text restores the latest full list from the view model.
                if (input.isNullOrEmpty()) {
                    pendingPickUpAdapter.setList(mViewModel.getPendingTasksSuc.value)
                } else {
                    // The query is trimmed; client code, seller id, task and waybill numbers match
                    // case-sensitively, while seller, consignor and address are compared in
                    // lowercase. For example " ab " matches seller "xABy" but not client code
                    // "AB1". A task is added at most once, because the first matching field ends
                    // the check, and a null waybill list counts as no match.
                    listBeanSearch.clear()
                    mViewModel.getPendingTasksSuc.value?.forEach { listBean ->
                        if ((listBean.clientCode ?: "").contains(s.toString().trim()) ||
                            (listBean.sellerId ?: "").contains(s.toString().trim()) ||
                            // 卖方
                            (listBean.seller ?: "").lowercase().contains(
                                s.toString().lowercase().trim()
                            ) ||
                            // 联系人
                            (listBean.consignor ?: "").lowercase()
                                .contains(s.toString().lowercase().trim()) ||
                            // 联系地址
                            (listBean.address ?: "").lowercase()
                                .contains(s.toString().lowercase().trim()) ||
                            // 提货任务号
                            listBean.pickupDataDTOS.any{it.taskNo.contains(s.toString().trim())} ||
                            listBean.pickupDataDTOS.any{it.waybillInfoList?.any { item ->
                                item.waybillNo.contains(s.toString().trim())
                            } ?: false}


                        ) {
                            listBeanSearch.add(listBean)
                        }
                    }
                    pendingPickUpAdapter.setList(listBeanSearch)


                }

            }
        })


    }

    /**
     * Provided through Koin's viewModel delegate.
     */
    override val mViewModel: PendingPickupActivityViewModel by viewModel()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 4 is handled; a missing extra becomes empty text,
        // which brings back the full list.
        if (requestCode == 4) {
            if (resultCode == RESULT_OK) {
                val scanResult = data?.getStringExtra("scanResult") ?: ""

                // setText fires afterTextChanged, so the scanned code filters the list at once.
                topBarBinding.searchInput.setText(scanResult)
            }
        }
    }

    override fun onResume() {
        super.onResume()


    }

}
