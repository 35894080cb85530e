/*
 * Shows offline scan records in a list fed by OfflineRecordViewModel, appending each emission of
 * offlineScanRecord to the adapter. initView builds the adapter and scroll listener, then calls
 * initData, which registers the observer before requesting records. When type is 1, records are
 * loaded once by userId. Otherwise they are loaded by date, and more are requested each time
 * scrolling stops with the last group on screen. setDateNew clears the adapter and requests
 * submitted records for a changed date, while setFilter passes text straight to the adapter.
 */
package com.cyvidex.me.ui.fragment

import android.view.LayoutInflater
import android.widget.AbsListView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.cyvidex.common.base.BaseViewBindingFragment
import com.cyvidex.common.offline.viewmodel.OfflineRecordViewModel
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.me.ui.adapter.ScanListAdapter
import com.cyvidex.more.databinding.MoreFragmentSacnListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScanListFragment(
    private val type: Int, //1-scan list 2-submitted list
    val userId: String,
    var date: String,
    val scanType: String?,
    val pickupType: String?,
) : BaseViewBindingFragment<MoreFragmentSacnListBinding>() {

    private val mViewModel: OfflineRecordViewModel by viewModel()

    private lateinit var mAdapter: ScanListAdapter


    private fun initData() {
        // The observer is registered before the request so the first result reaches the adapter;
        // mAdapter is already assigned because initView calls initData last.
        initObserver()
        if (type == 1) {
            mViewModel.getOfflineScanRecord(userId,scanType,pickupType,lifecycleScope)
        } else{
            mViewModel.getSubmittedOfflineScanRecord(date,scanType,pickupType,lifecycleScope)
        }

    }

    private fun initObserver() {
        mViewModel.offlineScanRecord.observe(viewLifecycleOwner) {
            mAdapter.addList(it)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): MoreFragmentSacnListBinding {
        return MoreFragmentSacnListBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val seaGreenColor = ContextCompat.getColor(requireContext(), com.cyvidex.common.R.color.sea_green)
        val white = ContextCompat.getColor(requireContext(), com.cyvidex.common.R.color.white)
        mAdapter = ScanListAdapter(mutableListOf(), requireContext(),white,seaGreenColor)
        mBinding.listView.setAdapter(mAdapter)

        mBinding.textView.text =
           toLocaleString("S01M01_DR01_084")

        mBinding.listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            private var lastVisibleIndex = 0

            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                // lastVisibleIndex equals groupCount only when the final group is visible, e.g.
                // first item 15 plus 5 visible gives 20, which matches 20 groups and requests
                // another page; only type 2 pages this way.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleIndex == mAdapter.groupCount ) {
                    // 滚动状态静止并且显示的是最后一个列表项时，触发加载更多列表数据的操作

                   if( type == 2){
                       mViewModel.getSubmittedOfflineScanRecord(date,scanType,pickupType,lifecycleScope)
                   }

                }
            }

            override fun onScroll(
                view: AbsListView?,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                lastVisibleIndex = firstVisibleItem + visibleItemCount
            }
        })

        initData()
    }

    /**
     * Needs initView to have run first, since mAdapter is lateinit and an earlier call throws
     * UninitializedPropertyAccessException.
     */
    fun setFilter(filter: String) {
        mAdapter.setFilter(filter)
    }

    fun setDateNew(dateNew: String) {
        // An unchanged date does nothing, so repeated calls neither clear nor reload the list.
        if (dateNew != date) {
            date = dateNew
            mAdapter.clear()
            mViewModel.getSubmittedOfflineScanRecord(
                date,
                scanType, pickupType, lifecycleScope
            )
        }
    }


}
