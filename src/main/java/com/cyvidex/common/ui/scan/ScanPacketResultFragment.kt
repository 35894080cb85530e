/*
 * Shows a tree of FirstNode entries in a vertical RecyclerView through one CommonNodeTreeAdapter,
 * created along with the fragment. initView must run before the list appears on screen. Data calls
 * go straight to the adapter, either replacing its list or appending one node.
 */
package com.cyvidex.common.ui.scan

import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.cyvidex.common.adapter.CommonNodeTreeAdapter
import com.cyvidex.common.adapter.model.FirstNode
import com.cyvidex.common.base.BaseViewBindingFragment
import com.cyvidex.common.databinding.CommonFragmentScanResultBinding

class ScanPacketResultFragment : BaseViewBindingFragment<CommonFragmentScanResultBinding>() {

    private val mAdapter = CommonNodeTreeAdapter()

    private var mList: MutableList<FirstNode>? = mutableListOf()

    override fun getViewBinding(inflater: LayoutInflater): CommonFragmentScanResultBinding {
        return CommonFragmentScanResultBinding.inflate(layoutInflater)
    }

    override fun initView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.adapter = mAdapter
    }

    /**
     * Keeps the given list reference in mList as well as handing it to the adapter.
     */
    fun setDataList(list: MutableList<FirstNode>?) {
        this.mList = list
        mAdapter.setList(list)
    }

    fun getAdapter(): CommonNodeTreeAdapter {
        return mAdapter
    }

    fun setPacketResult(listNodes: MutableList<FirstNode>) {
        mAdapter.setList(listNodes)
    }

    /**
     * Appends one node after the current ones instead of replacing them.
     */
    fun setPacketResult(node: FirstNode) {
        mAdapter.addData(node)
    }
}
