/*
 * Shows FirstNodeLabel trees in a vertical RecyclerView through one CommonNodeTreeLabelAdapter. It
 * keeps its own mList so callers can read back the last list they set. Replacing calls update both
 * mList and the adapter, while appending a single node changes only the adapter.
 */
package com.cyvidex.common.ui.scan

import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.cyvidex.common.adapter.CommonNodeTreeLabelAdapter
import com.cyvidex.common.adapter.model.FirstNode
import com.cyvidex.common.adapter.model.FirstNodeLabel
import com.cyvidex.common.base.BaseViewBindingFragment
import com.cyvidex.common.databinding.CommonFragmentScanResultBinding

class ScanPacketResultLabelFragment : BaseViewBindingFragment<CommonFragmentScanResultBinding>() {

    private val mAdapter = CommonNodeTreeLabelAdapter()

    private var mList: MutableList<FirstNodeLabel>? = mutableListOf()

    override fun getViewBinding(inflater: LayoutInflater): CommonFragmentScanResultBinding {
        return CommonFragmentScanResultBinding.inflate(layoutInflater)
    }

    override fun initView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.adapter = mAdapter
    }

    fun setDataList(list: MutableList<FirstNodeLabel>?) {
        this.mList = list
        mAdapter.setList(list)
    }

    fun getAdapter(): CommonNodeTreeLabelAdapter {
        return mAdapter
    }

    /**
     * Never returns null. When mList is null, as after setDataList(null), a new empty list comes
     * back.
     */
    fun getDataList(): MutableList<FirstNodeLabel> {
        return mList ?: mutableListOf()
    }

    fun setPacketResult(listNodes: MutableList<FirstNodeLabel>) {
        // Stores a copy, so later edits to the caller's list leave mList unchanged.
        mList = listNodes.toMutableList()
        mAdapter.setList(listNodes)
    }

    /**
     * The appended node does not go into mList, so getDataList will not include it.
     */
    fun setPacketResult(node: FirstNode) {
        mAdapter.addData(node)
    }
}
