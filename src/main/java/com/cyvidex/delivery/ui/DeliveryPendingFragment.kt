/*
 * Provides the page at index 0 of DeliveryHomeFragment's pager. getViewBinding inflates its layout
 * through the generated binding class, and initView adds nothing else.
 */
package com.cyvidex.delivery.ui

import android.view.LayoutInflater

import com.cyvidex.common.base.BaseViewBindingFragment
import com.cyvidex.delivery.databinding.DeliveryFragmentPendingBinding

class DeliveryPendingFragment : BaseViewBindingFragment<DeliveryFragmentPendingBinding>() {
    override fun getViewBinding(inflater: LayoutInflater): DeliveryFragmentPendingBinding =DeliveryFragmentPendingBinding.inflate(inflater)

    override fun initView() {

    }
}
