/*
 * Displays a routable fragment whose text view shows "mine" followed by an injected content
 * string.
 */
package com.cyvidex.me

import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.cyvidex.common.base.BaseViewBindingFragment
import com.cyvidex.more.databinding.MoreFragmentMineBinding

@Route(path = "/more/mineFragment")
class MineFragment : BaseViewBindingFragment<MoreFragmentMineBinding>() {

    /**
     * ARouter fills this from the "content" argument. Because it is lateinit, reading it before
     * injection throws.
     */
    @Autowired
    lateinit var content: String

    override fun initView() {
        mBinding.textView.text = "mine$content"
    }

    override fun getViewBinding(inflater: LayoutInflater): MoreFragmentMineBinding {
        return MoreFragmentMineBinding.inflate(layoutInflater)
    }
}
