/*
 * Inflates the problem layout through view binding and does no further setup, since initView is
 * empty.
 */
package com.cyvidex.pickup.ui.problem

import android.view.LayoutInflater
import com.cyvidex.common.base.BaseViewBindingFragment
import com.cyvidex.pickup.databinding.PickupFragmentProblemBinding

class PickUpProblemFragment : BaseViewBindingFragment<PickupFragmentProblemBinding>(){

    override fun getViewBinding(inflater: LayoutInflater): PickupFragmentProblemBinding {
        return PickupFragmentProblemBinding.inflate(layoutInflater)
    }

    override fun initView() {
    }
}
