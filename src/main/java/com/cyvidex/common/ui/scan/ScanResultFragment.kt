/*
 * Lists scan result strings in a vertical RecyclerView backed by a single CommonScanResultAdapter.
 * Callers either replace the whole list or append one string, and they read the rows back from the
 * adapter's own data.
 */
package com.cyvidex.common.ui.scan

import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.cyvidex.common.adapter.CommonScanResultAdapter
import com.cyvidex.common.base.BaseViewBindingFragment
import com.cyvidex.common.databinding.CommonFragmentScanResultBinding

class ScanResultFragment : BaseViewBindingFragment<CommonFragmentScanResultBinding>() {

    private val mAdapter = CommonScanResultAdapter()

    private val mList: MutableList<String> = mutableListOf()

    override fun getViewBinding(inflater: LayoutInflater): CommonFragmentScanResultBinding {
        return CommonFragmentScanResultBinding.inflate(layoutInflater)
    }

    override fun initView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.adapter = mAdapter
    }

    fun setScanResult(scanResult: List<String>) {
        mAdapter.setList(scanResult)
    }

    /**
     * Adds one string at the end, and duplicates are not filtered here.
     */
    fun setScanResult(scanResult: String) {
        mAdapter.addData(scanResult)
    }

    /**
     * Reflects both replacing and appending calls, since it reads the adapter rather than mList.
     */
    fun getData(): MutableList<String> {
        return mAdapter.data
    }

}
