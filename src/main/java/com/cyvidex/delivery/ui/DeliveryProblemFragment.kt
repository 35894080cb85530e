/*
 * Provides the page at index 2 of DeliveryHomeFragment's pager. getViewBinding inflates its layout
 * through the generated binding class, and initView adds nothing else.
 */
package com.cyvidex.delivery.ui

import android.view.LayoutInflater

import com.cyvidex.common.base.BaseViewBindingFragment
import com.cyvidex.delivery.databinding.DeliveryFragmentProblemBinding

class DeliveryProblemFragment : BaseViewBindingFragment<DeliveryFragmentProblemBinding>() {
    override fun getViewBinding(inflater: LayoutInflater): DeliveryFragmentProblemBinding =DeliveryFragmentProblemBinding.inflate(inflater)

    override fun initView() {

    }
}
