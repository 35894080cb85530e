/*
 * Shows a list of pending delivery items loaded through the view model, and lets the user regroup,
 * sort, filter and text-search it. Loading starts in initData via getData, which asks for location
 * permission, tries to get the current position and passes groupMethod plus any coordinates to the
 * view model. The view model's list LiveData then feed pendingDeliveryAdapter. Three tab views
 * each open a drop-down option list. The chosen position is kept in a field where -1 means nothing
 * chosen, and setSelect turns those fields into tab colours. The search box filters the last
 * loaded list locally, and a scan result returned to onActivityResult is written into that box.
 */
package com.cyvidex.delivery.ui.pending

import android.Manifest.permission
import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.event.RefreshDataEvent
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.common.utils.DeviceUtils
import com.cyvidex.common.utils.PermissionUtils
import com.cyvidex.delivery.R
import com.cyvidex.delivery.databinding.DeliveryActivityPendingBinding
import com.cyvidex.delivery.databinding.DeliveryCommonTopToolBinding
import com.cyvidex.delivery.model.deliveryListdata.DeliveryListBeanItem
import com.cyvidex.delivery.ui.pending.adapter.DeliveryPendingGroupAdapter
import com.cyvidex.delivery.ui.pending.adapter.GroupItem
import com.cyvidex.delivery.ui.problem.DeliveryGroupAdapter
import com.cyvidex.delivery.ui.problem.TaskPhone
import com.cyvidex.delivery.ui.problem.TaskPhoneDialog
import com.cyvidex.imcommonkit_util.util.ClipboardUtils
import com.cyvidex.imcommonkit_util.util.GsonUtils
import com.cyvidex.imcommonkit_util.util.ToastUtils
import com.cyvidex.location.LocationServiceManager
import com.cyvidex.location.entity.Location
import com.cyvidex.location.listener.GetLocationResultListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Registered with ARouter under this path, so other modules can open the screen by path alone.
 */
@Route(path = "/delivery/pending")
class DeliveryPendingActivity :
    BaseViewBindingActivity<DeliveryActivityPendingBinding, DeliveryPendingActivityViewModel>() {

    /**
     * Dialogs are kept in fields so the option click handlers, which run later, can dismiss them;
     * each tab click builds a new dialog and overwrites its field.
     */
    private var dialogFilter: CustomDialog? = null
    private var dialogGroup: CustomDialog? = null
    private var dialogSort: CustomDialog? = null
    private lateinit var topBarBinding: DeliveryCommonTopToolBinding
    override val mViewModel by viewModel<DeliveryPendingActivityViewModel>()
    /**
     * One adapter serves the loaded list, the filtered list and the search results, so whichever
     * was set last is what the rows show.
     */
    private val pendingDeliveryAdapter = PendingDeliveryAdapter()
    /**
     * Reused buffer for search matches; it is cleared on each non-empty text change, refilled and
     * then handed to the adapter.
     */
    private val listBeanSearch: MutableList<DeliveryListBeanItem> = mutableListOf()

    override fun getViewBinding() = DeliveryActivityPendingBinding.inflate(layoutInflater)

    /**
     * Read by getData, both list observers, the row click and the sort dialog. With two group
     * options it is 1 or 2, and only 2 enables the last two sort choices.
     */
    var groupMethod = 1//分组方式，取所选分组位置 + 1
 
    /**
     * setSelect only tests these against -1, and the dialogs use them to mark the checked option
     * when reopened.
     */
    private var groupMethodPosition = -1//分组
    private var sortMethodPosition = -1//分类
    private var filterMethodPosition = -1//筛选
    /**
     * Every call asks for permission and location again before fetching, so each regroup and
     * refresh event takes the same path. Example: with groupMethod 2 and a location fix, the view
     * model receives 2, "delivery", three empty strings, longitude and latitude.
     */
    private fun getData() {

        var needPermissions = arrayOf<String>(permission.ACCESS_COARSE_LOCATION,
            permission.ACCESS_FINE_LOCATION)
        PermissionUtils.requestPermissions(this, needPermissions.toMutableList(), object:
            PermissionUtils.PermissionCallback {
            @SuppressLint("MissingPermission")
            override fun onGranted() {
                var locationManager = LocationServiceManager.getInstance();
                locationManager.getCurrentLocationByNative(baseContext, object : GetLocationResultListener {
                    override fun onSuccess(location: Location?) {
                        Log.i("location","location=====" +location +" ");
                        if (location != null) {
                            // The location request runs only after the permission is granted. If
                            // it succeeds with a null location, the list loads without coordinates.
                            // A failure also loads the list without coordinates.
                            mViewModel.getData(groupMethod,"delivery","","","",location.longitude,location.latitude)
                        } else {
                            mViewModel.getData(groupMethod,"delivery","","","")
                        }
                    }
                    override fun onFailure(e: java.lang.Exception?) {
                        mViewModel.getData(groupMethod,"delivery","","","")
                    }
                })
            }
            // On denial nothing is fetched, so the list keeps whatever it last showed.
            override fun onDenied() {

            }
        })
    }

    /**
     * Tests only whether each position is -1, not which option was picked. The group choice
     * colours layoutTabAll with textCountPending, the filter choice layoutTabPending with
     * textCountAll, and the sort choice layoutTabDone with textCountDone. Choosing a group resets
     * the sort position first, so the sort tab returns to normal colours in the same call.
     */
    private fun setSelect() {
        if (groupMethodPosition != -1) {
            mBinding.layoutTabAll.setBackgroundColor(ContextCompat.getColor(this, R.color.filter_bg_selected))
            mBinding.textCountPending.setTextColor(ContextCompat.getColor(this, R.color.filter_text_selected))
        } else {
            mBinding.layoutTabAll.setBackgroundColor(ContextCompat.getColor(this, R.color.filter_bg_normal))
            mBinding.textCountPending.setTextColor(ContextCompat.getColor(this, R.color.filter_text_normal))
        }

        if (filterMethodPosition != -1) {
            mBinding.layoutTabPending.setBackgroundColor(ContextCompat.getColor(this, R.color.filter_bg_selected))
            mBinding.textCountAll.setTextColor(ContextCompat.getColor(this, R.color.filter_text_selected))
        } else {
            mBinding.layoutTabPending.setBackgroundColor(ContextCompat.getColor(this, R.color.filter_bg_normal))
            mBinding.textCountAll.setTextColor(ContextCompat.getColor(this, R.color.filter_text_normal))
        }

        if (sortMethodPosition != -1) {
            mBinding.layoutTabDone.setBackgroundColor(ContextCompat.getColor(this, R.color.filter_bg_selected))
            mBinding.textCountDone.setTextColor(ContextCompat.getColor(this, R.color.filter_text_selected))
        } else {
            mBinding.layoutTabDone.setBackgroundColor(ContextCompat.getColor(this, R.color.filter_bg_normal))
            mBinding.textCountDone.setTextColor(ContextCompat.getColor(this, R.color.filter_text_normal))
        }
    }

    /**
     * Dials directly when exactly one number is present. For example, phone null and mobile "123"
     * calls "123". When both are present, or both are empty, it shows TaskPhoneDialog with both
     * values and dials whichever number the dialog reports.
     */
    private fun showCallDialog(phone: String?, mobile: String?) {
        if (phone.isNullOrEmpty() && !mobile.isNullOrEmpty()) {
            DeviceUtils.callPhone(this, mobile)
        } else if (!phone.isNullOrEmpty() && mobile.isNullOrEmpty()) {
            DeviceUtils.callPhone(this, phone)
        } else {
            val dialog = TaskPhoneDialog(this, R.style.TaskPhoneDialogTheme)
            dialog.setOnClickCallListener {
                DeviceUtils.callPhone(this@DeliveryPendingActivity, it)
            }
            dialog.show(TaskPhone(phone, mobile))
        }
    }

    /**
     * Fetches once at start, then again each time a RefreshDataEvent is posted. The observer is
     * bound to this activity's lifecycle.
     */
    override fun initData() {
        getData()
        LiveEventBus.get(RefreshDataEvent::class.java)
            .observe(this) {
                getData()
            }
    }

    override fun initObserver() {
        mViewModel.loadingState.observe(this) { isLoading ->
            if (isLoading) showLoading() else hideLoading()
        }
        // groupMethod is copied before setList so the adapter lays out the new rows with the
        // current grouping; the filtered list below does the same.
        mViewModel.deliveryListBean.observe(this) { list ->
            pendingDeliveryAdapter.groupMethod = groupMethod
            pendingDeliveryAdapter.setList(list)

        }

        mViewModel.filterDeliveryListBean.observe(this) { filterList ->
            pendingDeliveryAdapter.groupMethod = groupMethod
            pendingDeliveryAdapter.setList(filterList)
        }
    }

    override fun initView() {
        // The top bar is bound from the activity's root view, so its views live inside the same
        // inflated layout.
        topBarBinding = DeliveryCommonTopToolBinding.bind(mBinding.root)
        mBinding.textCountAll.text = toLocaleString("S01M01_DR01_155")
        mBinding.textCountPending.text = toLocaleString("S01M01_DR01_154")
        mBinding.textCountDone.text = toLocaleString("S01M01_DR01_032")

        topBarBinding.searchInput.hint = toLocaleString("S01M01_DR01_027")
        topBarBinding.leftIcon.setOnClickListener {
            finish()
        }
        topBarBinding.rightIcon.setOnClickListener {
            // Request code 4 is the one onActivityResult checks to pick up the scan result.
            ARouter.getInstance().build("/common/CommonSCanActivity").navigation(this, 4)
        }

        topBarBinding.searchInput.hint = toLocaleString("S01M01_DR01_027")
        // Returns false so the editor action still gets its default handling after the text is
        // selected.
        topBarBinding.searchInput.setOnEditorActionListener { v, actionId, event ->
            topBarBinding.searchInput.selectAll()
            false
        }
        topBarBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Searches only deliveryListBean, never the filtered list, and an empty box restores
            // that full list. A row matches when the trimmed query is in scanNumber
            // (case-sensitive), in consignee or consigneeAddress ignoring case, or in any status
            // entry's taskNo or waybill number. Example: " ab12 " becomes "ab12". Consignee "Ab12
            // Ltd" matches, but a scanNumber of "AB12" alone would not.
            override fun afterTextChanged(s: Editable?) {
                if (topBarBinding.searchInput.text.isNullOrEmpty()) {
                    pendingDeliveryAdapter.setList(mViewModel.deliveryListBean.value)
                } else {
                    listBeanSearch.clear()
                    mViewModel.deliveryListBean.value?.forEach {

                        if (it.scanNumber.contains(s.toString().trim()) || it.consignee.lowercase()
                                .contains(s.toString().lowercase().trim()) || it.consigneeAddress.lowercase()
                                .contains(s.toString().lowercase().trim())) {
                            listBeanSearch.add(it)
                        } else if (it.queryDeliveryStatusDTOS.any { dto ->
                                dto.taskNo.contains(s.toString().trim()) ||
                                    dto.waybillInfoList?.any { waybill ->
                                        waybill.waybillNo.contains(s.toString().trim())
                                    } == true
                            }
                        ) {
                            listBeanSearch.add(it)
                        }
                    }
                    pendingDeliveryAdapter.setList(listBeanSearch)
                }
            }

        })

        // rv is only set inside onBind. The lines below reach it through ?., so the layout manager
        // and adapter are attached only if onBind has already run.
        mBinding.layoutTabAll.setOnClickListener {
            var rv: RecyclerView? = null
            dialogGroup = CustomDialog.build().setCustomView(object :
                OnBindView<CustomDialog>(R.layout.delivery_dialog_option_list) {
                override fun onBind(dialog: CustomDialog?, v: View?) {
                    rv = v?.findViewById(R.id.rv_option_list)
                }
            }).setAlignBaseViewGravity(mBinding.layoutTabAll, Gravity.BOTTOM).show()
            val groupAdapter = DeliveryGroupAdapter()
            groupAdapter.setCheckPosition(groupMethodPosition)
            // Picking position p sets groupMethod to p + 1 and clears the sort choice, because
            // which sort options are enabled depends on groupMethod. The data is then fetched
            // again with the new grouping.
            groupAdapter.setOnItemClickListener { adapter, _, position ->
                groupMethodPosition = position
                groupMethod = position + 1
                sortMethodPosition = -1
                setSelect()
                groupAdapter.setCheckPosition(position)
                groupAdapter.notifyDataSetChanged()
                dialogGroup?.dismiss()
                getData()

            }
            rv?.layoutManager = LinearLayoutManager(this)
            rv?.adapter = groupAdapter
            groupAdapter.setNewInstance(
                mutableListOf(
                    toLocaleString("S01M01_DR01_245"), toLocaleString("S01M01_DR01_050")
                )
            )
        }
        mBinding.layoutTabDone.setOnClickListener {
            var rv: RecyclerView? = null
            dialogSort = CustomDialog.build().setCustomView(object :
                OnBindView<CustomDialog>(R.layout.delivery_dialog_option_list) {
                override fun onBind(dialog: CustomDialog?, v: View?) {
                    rv = v?.findViewById(R.id.rv_option_list)
                }
            }).setAlignBaseViewGravity(mBinding.layoutTabAll, Gravity.BOTTOM).show()
            val sortAdapter = DeliveryPendingGroupAdapter()
            sortAdapter.setCheckPosition(sortMethodPosition)

            sortAdapter.setOnItemClickListener { adapter, _, position ->
                val item = sortAdapter.getItem(position)
                // Items built with enable false ignore taps and leave the dialog open. Unless
                // groupMethod is 2, these are the last two items.
                if (!item.enable) return@setOnItemClickListener
                sortMethodPosition = position
                // The position is stored in sortType and passed to sortByCondition. No getData
                // call is made here, unlike a group change.
                mViewModel.sortType.value = position
                setSelect()
                sortAdapter.setCheckPosition(position)
                sortAdapter.notifyDataSetChanged()
                dialogSort?.dismiss()
                mViewModel.sortByCondition(sortMethodPosition)

            }
            rv?.layoutManager = LinearLayoutManager(this)
            rv?.adapter = sortAdapter

            // Enablement is computed when the dialog opens, so a group change takes effect the
            // next time this tab is tapped.
            sortAdapter.setNewInstance(
                mutableListOf(
                    GroupItem(toLocaleString("S01M01_DR01_034"), true),
                    GroupItem(toLocaleString("S01M01_DR01_035"), true),
                    GroupItem(toLocaleString("S01M01_DR01_254"), groupMethod == 2),
                    GroupItem(toLocaleString("S01M01_DR01_255"), groupMethod == 2),
                )
            )
        }
        mBinding.layoutTabPending.setOnClickListener {
            var rv: RecyclerView? = null
            dialogFilter = CustomDialog.build().setCustomView(object :
                OnBindView<CustomDialog>(R.layout.delivery_dialog_option_list) {
                override fun onBind(dialog: CustomDialog?, v: View?) {
                    rv = v?.findViewById(R.id.rv_option_list)
                }
            }).setAlignBaseViewGravity(mBinding.layoutTabAll, Gravity.BOTTOM).show()
            // Uses the same adapter type as the group dialog, with its own checked position.
            val filterAdapter = DeliveryGroupAdapter()
            filterAdapter.setCheckPosition(filterMethodPosition)
            filterAdapter.setOnItemClickListener { adapter, _, position ->
                filterMethodPosition = position
                // Positions 0, 1 and 2 correspond to the three options built below, in that order.
                mViewModel.filterType.value = position
                setSelect()
                filterAdapter.setCheckPosition(position)
                filterAdapter.notifyDataSetChanged()
                dialogFilter?.dismiss()
                mViewModel.filterByCondition(filterMethodPosition)
            }
            rv?.layoutManager = LinearLayoutManager(this)
            rv?.adapter = filterAdapter
            filterAdapter.setNewInstance(
                mutableListOf(
                    toLocaleString("S01M01_DR01_077"), "FM", "LM"
                )
            )
        }
        mBinding.recyclerTasks.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerTasks.adapter = pendingDeliveryAdapter
        // The empty layout appears whenever the adapter has no rows, including a search with no
        // matches.
        pendingDeliveryAdapter.setEmptyView(R.layout.delivery_layout_empty)

        // The row item is sent as a JSON string together with groupMethod, so the task screen gets
        // a serialized copy, not this adapter's object.
        pendingDeliveryAdapter.setOnItemClickListener { adapter, view, position ->
            val item = pendingDeliveryAdapter.data[position]
            ARouter.getInstance().build("/delivery/task")
                .withInt("KEY_DELIVERY_PENDING_GROUP_TYPE", groupMethod)
                .withString("KEY_DELIVERY_PENDING_ITEM", GsonUtils.toJson(item)).navigation()
        }

        // Only these three child views trigger the child click listener below.
        pendingDeliveryAdapter.addChildClickViewIds(R.id.iv_copy_first_no, R.id.iv_copy_second_no, R.id.iv_call_phone)
        pendingDeliveryAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_copy_first_no -> {
                    // The number is read from the row's bound TextView rather than from the data
                    // item, so the copied text is exactly what the row shows.
                    val tv = adapter.getViewByPosition(position, R.id.tv_first_no) as TextView
                    ClipboardUtils.copyText(tv.text.toString())
                    ToastUtils.showLong(toLocaleString("S01M01_DR01_246"))
                }

                R.id.iv_copy_second_no -> {
                    val tv = adapter.getViewByPosition(position, R.id.tv_second_no) as TextView
                    ClipboardUtils.copyText(tv.text.toString())
                    ToastUtils.showLong(toLocaleString("S01M01_DR01_246"))
                }

                R.id.iv_call_phone -> {
                    // Both numbers come from the row's data item; showCallDialog decides whether
                    // to dial at once or to ask.
                    showCallDialog(
                        pendingDeliveryAdapter.data.get(position).consigneePhone,
                        pendingDeliveryAdapter.data.get(position).consigneeMobile,
                    )
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 4 matches the scan request and -1 is Activity.RESULT_OK. Writing into the search box
        // fires afterTextChanged, so the list is filtered by the scanned code. A missing extra
        // becomes "", which restores the full list.
        if (requestCode == 4) {
            if (resultCode == -1) {
                // 在结果码为 -1 时获取Intent中的数据
                val result = data?.getStringExtra("scanResult") ?: ""
                topBarBinding.searchInput.setText(result)
            }
        }
    }

    /**
     * Adds nothing beyond the base class; data is refreshed by initData and events, not by
     * resuming.
     */
    override fun onResume() {
        super.onResume()
    }
}
