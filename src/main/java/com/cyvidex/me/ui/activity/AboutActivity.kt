/*
 * Builds the About screen, opened through its router path. It fills its labels from localized
 * string keys and shows the installed version name. A tap on the version row asks the view model
 * to check for a newer version, and the result is delivered through the view model's observable
 * upgradeInfo.
 */
package com.cyvidex.me.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.extension.versionName
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.me.ui.viewmodel.AboutViewModel
import com.cyvidex.more.databinding.MoreActivityAboutBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/more/about")
class AboutActivity:
    BaseViewBindingActivity<MoreActivityAboutBinding, IMBaseViewModel>() {
    /**
     * Typed as AboutViewModel, not the class's IMBaseViewModel type argument, so the click handler
     * can call getNewVersion; Koin supplies the instance.
     */
    override val mViewModel: AboutViewModel by viewModel()

    override fun initView() {
        setBarTitle(toLocaleString("S01M01_DR01_018"))
        mBinding.policyText.text = toLocaleString("S01M01_DR01_204")
        mBinding.copyrightText.text = toLocaleString("S01M01_DR01_215")
        // Shows the version name directly rather than a localized key.
        mBinding.contentText.text = versionName()
        mBinding.versionRow.setOnClickListener {
            mViewModel.getNewVersion()
        }
    }

    override fun initData() {

    }

    override fun initObserver() {
        mViewModel.upgradeInfo.observe(this) {

        }
    }

    override fun getViewBinding(): MoreActivityAboutBinding {
        return MoreActivityAboutBinding.inflate(layoutInflater)
    }
}
