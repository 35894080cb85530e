/*
 * Builds the pickup home screen: localized labels, three permission-gated shortcuts that open
 * ARouter routes, and a two-column grid of scan entries. initView fills the grid once from
 * AuthorityManager checks, and the same list backs both the adapter and the item click handler, so
 * a click position maps straight to an entry type. The counts come from the view model: onResume
 * calls initData, which requests them and binds three LiveData streams to text views. Before
 * routing, an item click checks mobile data and Wi-Fi, and shows a cached alert dialog when both
 * are off.
 */
package com.cyvidex.pickup.ui.home

import android.app.Activity
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvidex.common.adapter.HomeScanAdapter
import com.cyvidex.common.adapter.model.HomeScanBean
import com.cyvidex.common.authority.AuthorityManager
import com.cyvidex.common.authority.OpPermission
import com.cyvidex.common.base.BaseViewBindingFragment
import com.cyvidex.common.dialog.AlertPrimaryDialog
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.imcommonkit.common.utils.ToastUtils
import com.cyvidex.imcommonkit_util.util.NetworkUtils
import com.cyvidex.pickup.R
import com.cyvidex.pickup.databinding.PickupFragmentHomeBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/pickup/mainNew")
class PickupHomeFragmentNew : BaseViewBindingFragment<PickupFragmentHomeBinding>() {
    /**
     * Created on the first offline click and reused after that, so repeated clicks show one dialog
     * again instead of building new ones.
     */
    private var dialog: AlertPrimaryDialog? = null
    private val mViewModel by viewModel<PickupHomeFragNewViewModel>()
    private val authorityManager:AuthorityManager by inject()
    //创建显示的adapter
    private var mAdapter:HomeScanAdapter = HomeScanAdapter()
    /**
     * Holds the permitted scan entries in display order. The item click reads it by adapter
     * position, so it must stay the same list that was given to the adapter.
     */
    private var homeScanBeanList: MutableList<HomeScanBean> = mutableListOf()

    /**
     * Requests the task counts, then observes the three results on the fragment's lifecycle.
     * completeCount goes to subtitleText, pendingCount to titleText and problemCount to
     * pendingCountText. Because onResume calls this, the counts are requested again each time the
     * screen comes back.
     */
    fun initData() {
        mViewModel.getPickUpTaskListCount()
        mViewModel.completeCount.observe(this){
            mBinding.subtitleText.text = it.toString()
        }
        mViewModel.pendingCount.observe(this){
            mBinding.titleText.text = it.toString()
        }
        mViewModel.problemCount.observe(this){
            mBinding.pendingCountText.text = it.toString()
        }
    }

    override fun initView() {
        mBinding.completedCountText.text = toLocaleString("S01M01_DR01_039")
        mBinding.todayCountText.text = toLocaleString("S01M01_DR01_097")
        mBinding.weekCountText.text = toLocaleString("S01M01_DR01_029")
        mBinding.totalCountText.text = toLocaleString("S01M01_DR01_030")
        mBinding.footerText.text = toLocaleString("S01M01_DR01_031")
        // Each shortcut opens its route only when the user holds the matching permission.
        // Otherwise all three show the same localized toast.
        mBinding.pickupShortcut.setOnClickListener {
            if (authorityManager.hasAuth(OpPermission.DRIVERPICKUP_PENDINGPICKUP)){
                ARouter.getInstance().build("/pickup/pending").navigation()
            }else{
                ToastUtils.show(toLocaleString("S01M01_DR01_243"))
            }
        }
        mBinding.returnShortcut.setOnClickListener {
            if (authorityManager.hasAuth(OpPermission.DRIVERPICKUP_PICKEDUP)){
                ARouter.getInstance().build("/pickup/complete").navigation()
            }else{
                ToastUtils.show(toLocaleString("S01M01_DR01_243"))
            }
        }
        mBinding.scanShortcut.setOnClickListener {
            if (authorityManager.hasAuth(OpPermission.DRIVERPICKUP_PROBLEM)){
                ARouter.getInstance().build("/pickup/problem").navigation()
            }else{
                ToastUtils.show(toLocaleString("S01M01_DR01_243"))
            }
        }
        // Two columns, so the entries fill the grid row by row in list order.
        mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(),2)
        mBinding.recyclerView.adapter = mAdapter
        // 按条件添加数据
        if (authorityManager.hasAuth(OpPermission.DRIVERPICKUP_PACKET)) {
            // The order of these checks sets the grid order. For example, if only PICKUPSCAN and
            // PROBLEMSCAN are granted, the list is [pickup scan, problem scan], and a click at
            // position 1 resolves to PROBLEMSCAN. Each entry stores its permission code as its
            // type for the click lookup.
            homeScanBeanList.add(HomeScanBean(R.mipmap.ic_packet_scan, toLocaleString("S01M01_DR01_098"),OpPermission.DRIVERPICKUP_PACKET.code))
        }
        if (authorityManager.hasAuth(OpPermission.DRIVERPICKUP_PICKUPSCAN)) {
            homeScanBeanList.add(HomeScanBean(R.mipmap.ic_pickup_scan, toLocaleString("S01M01_DR01_238"),OpPermission.DRIVERPICKUP_PICKUPSCAN.code))
        }
        if (authorityManager.hasAuth(OpPermission.DRIVERPICKUP_FMPICKUP1)) {
            homeScanBeanList.add(HomeScanBean(R.mipmap.ic_fm_pickup, toLocaleString("S01M01_DR01_272"),OpPermission.DRIVERPICKUP_FMPICKUP1.code))
        }
        if (authorityManager.hasAuth(OpPermission.DRIVERPICKUP_PROBLEMSCAN)) {
            homeScanBeanList.add(HomeScanBean(R.mipmap.ic_problem_scan, toLocaleString("S01M01_DR01_131"),OpPermission.DRIVERPICKUP_PROBLEMSCAN.code))
        }
        mAdapter.setList(homeScanBeanList)
        // When mobile data and Wi-Fi are both disabled, the click is blocked with an alert instead
        // of navigating.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (!NetworkUtils.getMobileDataEnabled() && !NetworkUtils.getWifiEnabled()){
                if (dialog == null) {
                    // The first offline click builds a single-button dialog without a title, and
                    // its button only dismisses it.
                    dialog = AlertPrimaryDialog(activity as Activity, com.cyvidex.common.R.style.AlertDialogStyle)
                        .setContent(toLocaleString("S01M01_DR01_144"))
                        .setContentColor(ContextCompat.getColor(requireContext(),R.color.color_dialog_content))
                        .setTitleVisible(false).setSingleButton()
                        .setPrimaryButton(
                            {
                                it.dismiss()
                            },
                            toLocaleString("S01M01_DR01_080"),
                            R.color.color_primary_button
                        )
                    dialog?.show()
                } else {
                    // Later offline clicks reset the content on the cached dialog and show it
                    // again.
                    dialog?.setContent(toLocaleString("S01M01_DR01_144"))?.show()
                }
            }else{
                // type is the permission code stored when the entry was added, and it selects the
                // route below. A code that matches no branch does nothing.
                val type = homeScanBeanList[position].type
                when (type) {
                    OpPermission.DRIVERPICKUP_PACKET.code -> {
                        ARouter.getInstance().build("/pickup/packetScan").navigation()
                    }
                    OpPermission.DRIVERPICKUP_FMPICKUP1.code -> {
                        // FM pickup and plain pickup scan share the /pickup/pickupScan route. Only
                        // the FM entry passes KEY_PICKUP_SCAN_TYPE set to "FM", which lets the
                        // target screen tell them apart.
                        ARouter.getInstance().build("/pickup/pickupScan").withString("KEY_PICKUP_SCAN_TYPE", "FM").navigation()
                    }
                    OpPermission.DRIVERPICKUP_PICKUPSCAN.code -> {
                        ARouter.getInstance().build("/pickup/pickupScan").navigation()
                    }
                    OpPermission.DRIVERPICKUP_PROBLEMSCAN.code -> {
                        ARouter.getInstance().build("/pickup/pickupProblemScan").navigation()
                    }
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        initData()
    }

    /**
     * Inflates the layout without a parent. BaseViewBindingFragment is expected to use the result
     * as mBinding.
     */
    override fun getViewBinding(inflater: LayoutInflater): PickupFragmentHomeBinding {
        return PickupFragmentHomeBinding.inflate(inflater)
    }

}
