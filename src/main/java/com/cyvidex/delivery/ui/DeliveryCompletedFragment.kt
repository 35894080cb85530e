/*
 * Provides the page at index 1 of DeliveryHomeFragment's pager. getViewBinding inflates its layout
 * through the generated binding class, and initView adds nothing else.
 */
package com.cyvidex.delivery.ui

import android.view.LayoutInflater

import com.cyvidex.common.base.BaseViewBindingFragment
import com.cyvidex.delivery.databinding.DeliveryFragmentCompletedBinding

class DeliveryCompletedFragment : BaseViewBindingFragment<DeliveryFragmentCompletedBinding>() {
    override fun getViewBinding(inflater: LayoutInflater): DeliveryFragmentCompletedBinding =DeliveryFragmentCompletedBinding.inflate(inflater)

    override fun initView() {

    }
}
