/*
 * Shows the delivery home screen: three summary counts, three shortcut tiles and a two-column grid
 * of scan entries. The counts are fetched again on every resume, and the observers write them into
 * their text views. Each tile checks a permission when tapped, then either opens an ARouter route
 * or shows a denial toast. The scan grid holds only the entries the user is permitted to use. Each
 * entry carries its permission code, and a tapped entry uses that code to pick its route, unless
 * both network checks return false, in which case a reused dialog is shown instead.
 */
package com.cyvidex.delivery.ui.home

import android.app.Activity
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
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
import com.cyvidex.delivery.R
import com.cyvidex.delivery.databinding.DeliveryFragmentHomeNewBinding
import com.cyvidex.imcommonkit.common.utils.ToastUtils
import com.cyvidex.imcommonkit_util.util.NetworkUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.cyvidex.common.R as CommonR

/**
 *
 *@Description:首页
 */
@Route(path = "/delivery/mainNew")
class DeliveryHomeFragmentNew : BaseViewBindingFragment<DeliveryFragmentHomeNewBinding>() {

    /**
     * Provided lazily through Koin, this view model supplies the fetch call and the three LiveData
     * counts that initData observes.
     */
    private val mViewModel: DeliveryHomeFragNewViewModel by viewModel<DeliveryHomeFragNewViewModel>()
    /**
     * Decides two things: which scan entries exist at all, and whether a tile tap navigates.
     */
    private val authorityManager: AuthorityManager by inject()
    private var mAdapter: HomeScanAdapter = HomeScanAdapter()
    /**
     * The adapter shows this list, and the click handler indexes it by adapter position, so it
     * must stay the list passed to setList and keep the same order.
     */
    private var homeScanBeanList: MutableList<HomeScanBean> = mutableListOf()
    /**
     * Starts the count request, then binds each LiveData to a text view, using the fragment as
     * lifecycle owner.
     */
    private fun initData() {
        mViewModel.getPickUpTaskListCount()
        mViewModel.completeCount.observe(this@DeliveryHomeFragmentNew, Observer {
            // textView12 shows the completed count, textView10 the pending count and textView13 the
            // problem count. These match the second, first and third layouts' destinations.
            mBinding.textView12.text = it.toString()
        })
        mViewModel.pendingCount.observe(this@DeliveryHomeFragmentNew, Observer {
            mBinding.textView10.text = it.toString()
        })
        mViewModel.problemCount.observe(this@DeliveryHomeFragmentNew, Observer {
            mBinding.textView13.text = it.toString()
        })
    }

    override fun initView() {
        mBinding.apply {
            // These static labels come from fixed localisation keys and are set once, when the
            // view is built.
            textView16.text = toLocaleString("S01M01_DR01_157")
            textView17.text = toLocaleString("S01M01_DR01_097")
            textView18.text = toLocaleString("S01M01_DR01_152")
            textView19.text = toLocaleString("S01M01_DR01_128")
            textView21.text = toLocaleString("S01M01_DR01_031")
        }

        // The permission is checked at tap time, so the tiles are always visible. Each of the
        // three tiles shows the same denial message key when its permission is missing.
        mBinding.layoutPrimeFirst.setOnClickListener {
            if (authorityManager.hasAuth(OpPermission.DRIVERPDELIVERY_PENDINGDELIVERY)) {
                ARouter.getInstance()
                    .build("/delivery/pending")
                    .navigation()
            }else{
                ToastUtils.show(toLocaleString("S01M01_DR01_243"))
            }
        }
        mBinding.layoutPrimeSecond.setOnClickListener {
            if (authorityManager.hasAuth(OpPermission.DRIVERPDELIVERY_DELIVERED)) {
                ARouter.getInstance().build("/delivery/signed").navigation()
            }else{
                ToastUtils.show(toLocaleString("S01M01_DR01_243"))
            }

        }
        mBinding.layoutPrimeThird.setOnClickListener {
            if (authorityManager.hasAuth(OpPermission.DRIVERPDELIVERY_PROBLEM)) {
                ARouter.getInstance().build("/delivery/problem")
                    .navigation()
            }else{
                ToastUtils.show(toLocaleString("S01M01_DR01_243"))
            }

        }

        // Two columns, so four permitted entries fill two rows.
        mBinding.fragmentHomeNewRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        mBinding.fragmentHomeNewRecyclerView.adapter = mAdapter

        // Entries are added in a fixed order: out for delivery, delivered scan, return, then
        // problem, each only if permitted. For example, with only return and problem permitted,
        // the list has those two at positions 0 and 1. Each bean stores its permission code as its
        // type, which is used for routing.
        val out = OpPermission.DRIVERPDELIVERY_OUTFORDELIVERY1
        if (authorityManager.hasAuth(out)) {
            val logisticsInboundScanBean =
                HomeScanBean(R.mipmap.ic_home_out_for_delivery_scan, toLocaleString("S01M01_DR01_121"),out.code)
            homeScanBeanList.add(logisticsInboundScanBean)
        }
        val signScan = OpPermission.DRIVERPDELIVERY_DELIVEREDSCAN1
        if (authorityManager.hasAuth(signScan)) {
            val baggingScanBean =
                HomeScanBean(R.mipmap.ic_home_sign_scan, toLocaleString("S01M01_DR01_127"),signScan.code)
            homeScanBeanList.add(baggingScanBean)
        }
        val returnDelivered = OpPermission.DRIVERPDELIVERY_RETURNDELIVERED
        if (authorityManager.hasAuth(returnDelivered)) {
            val exitScanBean = HomeScanBean(R.mipmap.ic_home_return_sign_scan, toLocaleString("S01M01_DR01_135"),returnDelivered.code)
            homeScanBeanList.add(exitScanBean)
        }
        val problem = OpPermission.DRIVERPDELIVERY_PROBLEMSCAN
        if (authorityManager.hasAuth(problem)) {
            val undeliveredScanBean =
                HomeScanBean(R.mipmap.ic_home_problem_scan, toLocaleString("S01M01_DR01_131"),problem.code)
            homeScanBeanList.add(undeliveredScanBean)
        }
        mAdapter.setList(homeScanBeanList)
        mAdapter.setOnItemClickListener { _, _, position ->
            // network
            if (!NetworkUtils.getMobileDataEnabled()&&!NetworkUtils.getWifiEnabled()) {
                // The dialog is built on the first offline tap and kept in the field. Later
                // offline taps reset its content and show the same instance again, and its single
                // button dismisses it.
                if (dialog == null) {
                    dialog = AlertPrimaryDialog(activity as Activity, CommonR.style.AlertDialogStyle)
                        .setContent(toLocaleString("S01M01_DR01_144"))
                        .setContentColor(ContextCompat.getColor(requireContext(), R.color.dialog_content_text))
                        .setTitleVisible(false)
                        .setSingleButton()
                        .setPrimaryButton({ it.dismiss() }, toLocaleString("S01M01_DR01_080"), R.color.dialog_primary_button)
                    dialog?.show()
                } else {
                    dialog?.setContent(toLocaleString("S01M01_DR01_144"))?.show()
                }
            } else {
                // The route is chosen by the stored permission code, not by position. A type
                // matching none of the four codes does nothing.
                when (homeScanBeanList[position].type) {
                    OpPermission.DRIVERPDELIVERY_OUTFORDELIVERY1.code -> {
                        // 派件扫描
                        ARouter.getInstance().build("/delivery/outforScan")
                            .navigation()
                    }
                    OpPermission.DRIVERPDELIVERY_DELIVEREDSCAN1.code -> {
                        // 签收扫描
                        ARouter.getInstance().build("/delivery/signScan").navigation()
                    }
                    OpPermission.DRIVERPDELIVERY_RETURNDELIVERED.code -> {
                        // 退件扫描
                        ARouter.getInstance().build("/delivery/returnSignScan")
                            .navigation()
                    }
                    OpPermission.DRIVERPDELIVERY_PROBLEMSCAN.code -> {
                        // 包裹异常扫描
                        ARouter.getInstance().build("/pickup/pickupProblemScan")
                            .navigation()
                    }
                }

            }
        }

    }
    /**
     * Stays null until the first offline tap on a scan entry.
     */
    private var dialog: AlertPrimaryDialog? = null
    override fun onResume() {
        super.onResume()
        // Running initData on every resume re-requests the counts each time the fragment returns
        // to the foreground.
        initData()
    }
    /**
     * Inflates without a parent; the base class is expected to use this binding as mBinding.
     */
    override fun getViewBinding(inflater: LayoutInflater): DeliveryFragmentHomeNewBinding {
        return DeliveryFragmentHomeNewBinding.inflate(inflater)
    }
}
