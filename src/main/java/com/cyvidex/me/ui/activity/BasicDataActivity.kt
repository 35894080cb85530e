/*
 * Lets the user refresh basic data on demand. The submit button asks the view model to fetch it,
 * and each emission of baseData shows a localized success toast. Each emission also writes four of
 * its lists into MMKV as JSON strings under fixed keys. Every label comes from a localized string
 * key set in initView.
 */
package com.cyvidex.me.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.config.basedata.viwemodel.BasicDataViewModel
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.common.utils.JsonUtils
import com.cyvidex.common.utils.ToastyUtils
import com.cyvidex.more.databinding.MoreActivityBasicDataBinding
import com.tencent.mmkv.MMKV
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/more/basicData")
class BasicDataActivity:
    BaseViewBindingActivity<MoreActivityBasicDataBinding, BasicDataViewModel>() {
    /**
     * Koin-injected MMKV store that receives the cached JSON strings.
     */
    private val prefs: MMKV by inject()
    override val mViewModel: BasicDataViewModel by viewModel()

    override fun initView() {
        setBarTitle(toLocaleString("S01M01_DR01_016"))
        mBinding.typeText.text = toLocaleString("S01M01_DR01_170")
        mBinding.statusText.text = toLocaleString("S01M01_DR01_171")
        mBinding.codeText.text = toLocaleString("S01M01_DR01_173")
        mBinding.nameText.text = toLocaleString("S01M01_DR01_239")
        mBinding.submitButton.text = toLocaleString("S01M01_DR01_174")
        mBinding.submitButton.setOnClickListener {
            // Each tap starts a new fetch, and its result is handled only by the baseData observer
            // below.
            mViewModel.getBasicData()
        }

    }

    override fun initData() {}

    override fun initObserver() {
        // Caches the refreshed basic data lists as JSON for later offline use
        mViewModel.baseData.observe(this){ it ->
            ToastyUtils.show(applicationContext, toLocaleString("S01M01_DR01_240"), success = true)
            // A null list is swapped for an empty string before serialising, and a null JSON
            // result is stored as an empty string, so each key always receives a non-null value.
            prefs.putString("PROBLEM_DATA", JsonUtils.toJson(it.problemInfoGroupReasonTypeList?:"")?:"")
            prefs.putString("SIGNATURE_TYPE_DATA", JsonUtils.toJson(it.deliveredTypeList?:"")?:"")
            prefs.putString("INTERCEPTOR", JsonUtils.toJson(it.interceptInfoList?:"")?:"")
            prefs.putString("BARCODE_RULE", JsonUtils.toJson(it.barcodeRuleDTO?:"")?:"")
        }
    }

    override fun getViewBinding(): MoreActivityBasicDataBinding {
        return MoreActivityBasicDataBinding.inflate(layoutInflater)
    }
}
