/*
 * Hosts a three-page ViewPager2 that is kept in step with a navigator bar. It is registered under
 * the route "/delivery/main". initView builds the page list, attaches the adapter, links page
 * swipes and bar taps in both directions, and makes the notice icon open another routed screen.
 */
package com.cyvidex.delivery.ui

import android.view.LayoutInflater

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvidex.common.base.BaseViewBindingFragment
import com.cyvidex.delivery.databinding.DeliveryFragmentHomeBinding
import com.cyvidex.delivery.ui.adapter.CommonVpAdapter

@Route(path = "/delivery/main")
class DeliveryHomeFragment : BaseViewBindingFragment<DeliveryFragmentHomeBinding>() {
    private val fragments = ArrayList<Fragment>()
    private lateinit var vpAdapter: CommonVpAdapter
    override fun initView() {
        // The order of these calls sets the page indices to 0, 1 and 2. The navigator bar's
        // positions must use the same order, because both callbacks pass the raw position through.
        fragments.add(DeliveryPendingFragment())
        fragments.add(DeliveryCompletedFragment())
        fragments.add(DeliveryProblemFragment())
        // Uses this fragment's child fragment manager with this fragment's lifecycle.
        vpAdapter = CommonVpAdapter(childFragmentManager, lifecycle, fragments)
        mBinding.mViewPager.adapter = vpAdapter
        // ViewPager2 keeps one page on each side of the current page. With three pages, every page
        // stays alive while index 1 is shown. From index 0, the page at index 2 may be released.
        mBinding.mViewPager.offscreenPageLimit = 1
        mBinding.mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mBinding.homeNavigatorBar.setCurrentPage(position)
            }
        })
        mBinding.homeNavigatorBar.setOnNavigatorBarListener { position ->
            mBinding.mViewPager.currentItem = position
        }
        mBinding.ivInNotice.setOnClickListener {
            ARouter.getInstance().build("/more/mine")
                .navigation()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): DeliveryFragmentHomeBinding =DeliveryFragmentHomeBinding.inflate(layoutInflater)
}
