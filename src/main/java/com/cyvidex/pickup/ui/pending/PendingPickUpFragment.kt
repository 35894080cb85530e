/*
 * Shows pending pick-up tasks in a vertical list and refills the adapter each time the view model
 * emits a new task list.
 */
package com.cyvidex.pickup.ui.pending

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvidex.common.base.BaseViewBindingFragment
import com.cyvidex.pickup.R
import com.cyvidex.pickup.databinding.PickupFragmentPendingPickupBinding
import com.cyvidex.pickup.ui.pending.adapter.PendingPickUpAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class PendingPickUpFragment : BaseViewBindingFragment<PickupFragmentPendingPickupBinding>() {

    /**
     * The view model is provided by Koin.
     */
    private val mViewModel by viewModel<PendingPickupActivityViewModel>()

    private val pendingPickUpAdapter = PendingPickUpAdapter();

    override fun getViewBinding(inflater: LayoutInflater): PickupFragmentPendingPickupBinding {
        return PickupFragmentPendingPickupBinding.inflate(layoutInflater)
    }

    override fun initView() {
        mBinding.itemList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.itemList.adapter = pendingPickUpAdapter
        pendingPickUpAdapter.setEmptyView(R.layout.pickup_empty_view)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so a
        // recreated view does not stack observers.
        mViewModel.getPendingTasksSuc.observe(viewLifecycleOwner) {
            it?.let {
                // Null emissions are skipped, which keeps the previous list on screen. The data is
                // copied to a mutable list, which then replaces the adapter's contents.
                pendingPickUpAdapter.setNewInstance(it.toMutableList())
            }
        }
    }
}
