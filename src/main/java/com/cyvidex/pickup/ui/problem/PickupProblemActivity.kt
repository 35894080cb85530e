/*
 * Lists pickup tasks that have a problem and lets the user narrow them with a problem filter and a
 * local text search. The filter rows come from grouped reasons stored as JSON in MMKV and
 * flattened into listProblem. A pick in the filter dialog sets problemType or problemReason and
 * asks the view model to reload. The reloaded list arrives through getProblemTasksSuc and replaces
 * the adapter data, while the search box filters the last loaded list in memory. A scan result and
 * the row buttons for copy and phone feed into the same search box and into dialogs.
 */
package com.cyvidex.pickup.ui.problem

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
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
import com.cyvidex.common.dialog.ReBottomDialog
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.common.utils.JsonUtils
import com.cyvidex.common.utils.PermissionUtils
import com.cyvidex.imcommonkit.ui.widget.IMUILinearLayout
import com.cyvidex.imcommonkit_util.util.ClipboardUtils
import com.cyvidex.imcommonkit_util.util.GsonUtils
import com.cyvidex.imcommonkit_util.util.PhoneUtils
import com.cyvidex.imcommonkit_util.util.ToastUtils
import com.cyvidex.pickup.R
import com.cyvidex.pickup.databinding.PickupActivityProblemBinding
import com.cyvidex.pickup.databinding.PickupCommonTopToolBinding
import com.cyvidex.pickup.model.PickUpListResItem
import com.cyvidex.pickup.ui.complete.adapter.CompletePickupAdapter
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.tencent.mmkv.MMKV

import java.util.Locale

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Registers this screen with ARouter under "/pickup/problem", so other screens open it by path
 * rather than by class.
 */
@Route(path = "/pickup/problem")
class PickupProblemActivity : BaseViewBindingActivity<PickupActivityProblemBinding,
        PickupProblemActivityViewModel>() {
    /**
     * Bound from the activity root in initView, so every top-bar listener and onActivityResult
     * depend on initView having run first.
     */
    private lateinit var topBarBinding: PickupCommonTopToolBinding
    override val mViewModel: PickupProblemActivityViewModel by viewModel()
    private val completeAdapter = CompletePickupAdapter()
    /**
     * Index into listProblem of the checked filter row; -1 means no row is checked, which is the
     * state after a reset.
     */
    var problemReasonPosition = -1
    /**
     * Reusable buffer for search hits: it is cleared and refilled on each non-empty query, then
     * handed to the adapter.
     */
    private var listBeanSearch: MutableList<PickUpListResItem> = mutableListOf()
    private val prefs: MMKV by inject()
    /**
     * Flat filter list in which each group adds one header row with type "all", followed by that
     * group's reasons.
     */
    var listProblem = mutableListOf<ProblemInfo>()
    /**
     * Together with problemType this is passed to getProblemPickupTasks; an empty string means
     * that field does not narrow the load.
     */
    var problemReason = ""
    var problemType = ""

    override fun initView() {
        // The top bar's views sit inside this activity's own layout, so they are bound from the
        // same root view.
        topBarBinding = PickupCommonTopToolBinding.bind(mBinding.root)
        topBarBinding.clearIcon.setOnClickListener {
            finish()
        }
        topBarBinding.scanIcon.setOnClickListener {
            // Request code 4 is the value onActivityResult checks to recognise the scanner's
            // result.
            ARouter.getInstance()
                .build("/common/CommonSCanActivity")
                .navigation(this, 4)
        }
        topBarBinding.searchInput.hint = toLocaleString("S01M01_DR01_027")
        mBinding.titleText.text = toLocaleString("S01M01_DR01_155")
        // An empty string is the default when nothing is stored; if the parse gives null,
        // listProblem stays empty and the dialog shows no rows.
        val reasonList =
            JsonUtils.toList(prefs.getString("PROBLEM_DATA", ""), ProblemInfoGroupReasonType::class.java)

        // Example: group A with reasons a1 and a2 plus group B with b1 gives [A(all), a1, a2,
        // B(all), b1], so position 3 is B's header row.
        reasonList?.forEach {
            val problemName = it.problemReasonType
            val problemInfo = ProblemInfo(
                problemReasonType = problemName,
                type = "all"
            )
            listProblem.add(problemInfo)
            listProblem.addAll(it.problemInfoList)
        }

        // The dialog and its adapter are rebuilt on every tap, and the earlier choice is restored
        // through problemReasonPosition.
        mBinding.problemContent.setOnClickListener {
            CustomDialog.build()
                .setCustomView(object : OnBindView<CustomDialog?>(R.layout.pickup_dialog_problem_filter) {
                    override fun onBind(dialog: CustomDialog?, v: View?) {
                        val recyclerView = v?.findViewById<RecyclerView>(R.id.rv_problem_filter)
                        recyclerView?.layoutManager = LinearLayoutManager(this@PickupProblemActivity)
                        v?.findViewById<RelativeLayout>(R.id.rl_filter_header)?.visibility = View.VISIBLE
                        // Reset clears both filters and the checked row, then reloads the
                        // unfiltered list.
                        v?.findViewById<IMUILinearLayout>(R.id.ll_filter_reset)?.setOnClickListener {
                            problemReason = ""
                            problemType = ""
                            problemReasonPosition = -1
                            mViewModel.getProblemPickupTasks(problemType, problemReason)
                            dialog?.dismiss()
                        }
                        v?.findViewById<TextView>(R.id.tv_filter_title)?.text = toLocaleString("S01M01_DR01_148")
                        val adapter = PickUpFilterAdapter()
                        recyclerView?.adapter = adapter
                        adapter.setNewInstance(listProblem)
                        // Re-applies the row chosen earlier, because this adapter is newly created
                        // each time the dialog opens.
                        adapter.setCheckPosition(problemReasonPosition)
                        adapter.setOnItemClickListener { _, _, position ->
                            problemReasonPosition = position
                            // A header row filters by the whole group: the reason is cleared and
                            // problemType takes the group name. A reason row sets only the reason
                            // code and clears problemType, the same type an unfiltered load uses.
                            if (listProblem[position].type == "all") {
                                problemReason = ""
                                problemType = listProblem[position].problemReasonType
                            } else {
                                problemReason = listProblem[position].problemReasonCode
                                problemType = ""
                            }
                            adapter.setCheckPosition(position)
                            adapter.notifyDataSetChanged()
                            dialog?.dismiss()
                            // Reloads with the values just set, so the observer replaces the list
                            // shown on screen.
                            mViewModel.getProblemPickupTasks(problemType, problemReason)
                        }
                    }
                })
                .setAlignBaseViewGravity(mBinding.problemContent, Gravity.BOTTOM)
                .show()
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = completeAdapter
        completeAdapter.setEmptyView(R.layout.pickup_layout_empty)
        // The row's item goes to the detail screen as a JSON string extra, which that screen reads
        // under this key.
        completeAdapter.setOnItemClickListener { _, _, position ->

            val item = completeAdapter.data[position]
            ARouter.getInstance()
                .build("/pickup/problemDetail")
                .withString("KEY_PICKUP_COMPLETE_ITEM", GsonUtils.toJson(item))
                .navigation()
        }


        // Only the views registered here trigger the child click listener below.
        completeAdapter.addChildClickViewIds(R.id.iv_copy_first, R.id.iv_copy_second, R.id.iv_call_phone)
        completeAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_copy_first) {
                // The copy button copies the text already shown in the row rather than a field of
                // the data item.
                val itemChildView = adapter.getViewByPosition(position, R.id.tv_first_copy_content)
                    ClipboardUtils.copyText((itemChildView as TextView).text)
                ToastUtils.showLong(toLocaleString("S01M01_DR01_246"))
            } else if (view.id == R.id.iv_copy_second) {
                val itemChildView = adapter.getViewByPosition(position, R.id.tv_second_copy_content)

                ClipboardUtils.copyText((itemChildView as TextView).text)
                ToastUtils.showLong(toLocaleString("S01M01_DR01_246"))
            } else if (view.id == R.id.iv_call_phone) {
                // The bottom dialog is created once and reused; its listener and items are
                // replaced on each phone tap, so they always belong to the row that was tapped.
                if (phoneCallDialog == null) {
                    phoneCallDialog = ReBottomDialog(this, R.style.BottomDialog)
                }
                phoneCallDialog?.setOnClickItemListener(object : ReBottomDialog.OnClickItemListener {
                    override fun onClickItem(position: Int, data: String, view: View) {
                        // data is the number the user picked in the dialog; CALL_PHONE is
                        // requested first and checked again before PhoneUtils.call places the
                        // call.
                        PermissionUtils.requestPermissions(this@PickupProblemActivity,
                            mutableListOf(Manifest.permission.CALL_PHONE),
                            object : PermissionUtils.PermissionCallback {
                                override fun onGranted() {

                                    if (ContextCompat.checkSelfPermission(
                                            this@PickupProblemActivity,
                                            Manifest.permission.CALL_PHONE
                                        ) == PackageManager.PERMISSION_GRANTED) {
                                        PhoneUtils.call(data)
                                    }
                                }

                                override fun onDenied() {
                                }
                            }
                        )
                    }
                })
                // Offers both the phone and the mobile field as choices; a null field becomes an
                // empty entry, so the dialog always gets two items.
                val phone = completeAdapter.data[position].phone
                val mobile = completeAdapter.data[position].mobile
                phoneCallDialog?.setItems(mutableListOf(phone ?: "", mobile ?: ""))
            }
        }
        // Selecting all the text on the editor action lets the next input replace the query;
        // returning false leaves the default action handling in place.
        topBarBinding.searchInput.setOnEditorActionListener { _, _, _ ->
            topBarBinding.searchInput.selectAll()
            false
        }
        topBarBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // An empty box restores the full loaded list. Otherwise the query is trimmed, and
            // clientCode, sellerId, taskNo and waybillNo are matched case-sensitively, while
            // seller, consignor and address are matched in lowercase. For example, " AB " matches
            // clientCode "XAB1" and seller "abc", but not clientCode "xab1".
            override fun afterTextChanged(s: Editable?) {

                if (topBarBinding.searchInput.text == null || topBarBinding.searchInput.text?.length == 0) {
                    // Shows the whole list from the last load, which the observer keeps in the
                    // LiveData.
                    completeAdapter.setList(mViewModel.getProblemTasksSuc.value)
                } else {
                    listBeanSearch.clear()
                    val listBean = mViewModel.getProblemTasksSuc.value

                    listBean?.let {
                        it.filter {
                            val query = s.toString().trim()
                            val queryLower = s.toString().lowercase(Locale.ROOT).trim()
                            val clientCode = it.clientCode ?: ""
                            val sellerId = it.sellerId ?: ""
                            val seller = it.seller?.lowercase(Locale.ROOT) ?: ""
                            val consignor = it.consignor?.lowercase(Locale.ROOT) ?: ""
                            val address = it.address?.lowercase(Locale.ROOT) ?: ""
                            // 检查 taskNo 或者 waybillNo 是否包含查询条件
                            val isInPickupDataDTOS = it.pickupDataDTOS.any { dto ->
                                dto.taskNo.contains(query) ||
                                        dto.waybillInfoList?.any { waybill ->
                                            waybill.waybillNo.contains(query)
                                        } ?: false
                            }
                            clientCode.contains(query) ||
                                    sellerId.contains(query) ||
                                    seller.contains(queryLower) ||
                                    consignor.contains(queryLower) ||
                                    address.contains(queryLower) ||
                                    isInPickupDataDTOS
                        }.forEach {
                            listBeanSearch.add(it)
                        }
                    }

                    // The hits go in as one list; when nothing matches, the empty view set up in
                    // initView appears.
                    completeAdapter.setList(listBeanSearch)
                }
            }
        })
    }

    override fun getViewBinding() = PickupActivityProblemBinding.inflate(layoutInflater)

    /**
     * The first load runs with both filters empty, so it fetches every problem task.
     */
    override fun initData() {
        mViewModel.getProblemPickupTasks(problemType, problemReason)
    }

    override fun initObserver() {
        // Each new result replaces the adapter data with a copy, and a null result leaves the list
        // unchanged. Any text in the search box is not applied to the new result again until it is
        // edited.
        mViewModel.getProblemTasksSuc.observe(this) {
            it?.let {
                completeAdapter.setNewInstance(it.toMutableList())
            }
        }
        // Shows the loading overlay when the flag is true and hides it otherwise.
        mViewModel.loadingState.observe(this) {
            if (it == true) showLoading() else hideLoading()
        }
    }

    /**
     * Created only when a phone button is first tapped, then kept for the life of the activity.
     */
    private var phoneCallDialog: ReBottomDialog? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This answers the scanner opened with request code 4. Writing the result into the search
        // box fires afterTextChanged, so the list is filtered by the scanned value.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            val scanResult = data?.getStringExtra("scanResult") ?: ""
            topBarBinding.searchInput.setText(scanResult)
        }
    }
}
