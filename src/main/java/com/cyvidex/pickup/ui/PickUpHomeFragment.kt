/*
 * Shows the pickup home screen: three child pages (pending, completed, problem) sit in a
 * ViewPager2 kept in step with a navigator bar, whose tab badges show task counts from the view
 * model. initView builds the pages, links page changes in both directions, opens a scan activity
 * found through ARouter, and asks for the counts. onActivityResult then writes a returned scan
 * result into the search input.
 */
package com.cyvidex.pickup.ui

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvidex.common.base.BaseViewBindingFragment
import com.cyvidex.pickup.databinding.PickupFragmentPickupHomeBinding
import com.cyvidex.pickup.ui.adapter.CommonVpAdapter
import com.cyvidex.pickup.ui.complete.PickUpCompletedFragment
import com.cyvidex.pickup.ui.pending.PendingPickUpFragment
import com.cyvidex.pickup.ui.problem.PickUpProblemFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList

/**
 *
 * @description 取件首页面Fragment
 */
@Route(path = "/pickup/main")
class PickUpHomeFragment :
    BaseViewBindingFragment<PickupFragmentPickupHomeBinding>() {

    private lateinit var vpAdapter: CommonVpAdapter

    private val mViewModel: PickupHomeFragViewModel by viewModel()

    private val fragments = ArrayList<Fragment>()

    override fun initView() {
        // The list is a field that lives longer than the view, so clearing it keeps exactly three
        // pages if initView runs again.
        fragments.clear()
        fragments.add(PendingPickUpFragment())
        fragments.add(PickUpCompletedFragment())
        fragments.add(PickUpProblemFragment())
        // Pages are indexed in the order they were added (0 pending, 1 completed, 2 problem), and
        // the navigator positions and badge positions use the same order.
        vpAdapter = CommonVpAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, fragments)
        mBinding.viewPager.apply {
            adapter = vpAdapter
        }
        mBinding.viewPager.offscreenPageLimit = 1
        mBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // A swipe updates the bar, and the listener below turns a bar tap back into a page
            // change.
            override fun onPageSelected(position: Int) {
                mBinding.navigatorBar.setCurrentPage(position)
            }
        })
        mBinding.navigatorBar.setOnNavigatorBarListener {
            mBinding.viewPager.setCurrentItem(it)
        }

        mBinding.firstImage.setOnClickListener {
        }

        mBinding.secondImage.setOnClickListener {
            var routerPathName: String
            val mPostcard: Postcard
            routerPathName = "/common/CommonSCanActivity"
            mPostcard = ARouter.getInstance().build(routerPathName)
            // completion looks up the route and fills in the destination class, so an explicit
            // Intent can be built from it.
            LogisticsCenter.completion(mPostcard)
            val destination = mPostcard.destination
            val intent = Intent(requireActivity(), destination) // 显示Intent
            intent.putExtras(mPostcard.extras)
            // Request code 4 must match the check in onActivityResult.
            startActivityForResult(intent, 4)
        }

        //获取取件任务统计数
        mViewModel.getPickUpTaskListCount()

        mViewModel.pendingCount.observe(this) {
            mBinding.navigatorBar.setNumTextByPosition(0, it.toString())
        }
        mViewModel.completeCount.observe(this) {
            mBinding.navigatorBar.setNumTextByPosition(1, it.toString())
        }
        mViewModel.problemCount.observe(this) {
            mBinding.navigatorBar.setNumTextByPosition(2, it.toString())
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result for request code 4 is used; if the scanResult extra is missing,
        // the search input gets empty text.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            mBinding.searchInput.setText(data?.getStringExtra("scanResult").orEmpty())
        }


    }

    override fun getViewBinding(inflater: LayoutInflater): PickupFragmentPickupHomeBinding =
        PickupFragmentPickupHomeBinding.inflate(layoutInflater)

}
