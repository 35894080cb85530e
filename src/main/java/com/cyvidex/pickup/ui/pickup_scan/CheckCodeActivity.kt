/*
 * Lets the user enter a code for one seller, has PickupCodeViewModel check it, and returns the
 * code to the caller when the check passes. initData reads the seller name and id from the
 * launching intent. initView sends the same check request from both the bar's right title and the
 * keyboard's send action. initObserver then either finishes with RESULT_OK or marks the input as
 * wrong.
 */
package com.cyvidex.pickup.ui.pickup_scan

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.imcommonkit_util.util.KeyboardUtils
import com.cyvidex.pickup.R
import com.cyvidex.pickup.databinding.PickupActivityCheckCodeBinding
import com.cyvidex.pickup.model.PickupSellerCodeCheckReq
import com.cyvidex.pickup.ui.tasks.viewmodel.PickupCodeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/pickup/codeCheck")
class CheckCodeActivity : BaseViewBindingActivity<PickupActivityCheckCodeBinding, PickupCodeViewModel>() {

    /**
     * Both fields fall back to empty when the intent lacks the extra, and are sent unchanged in
     * the check request.
     */
    private var sellId: String = ""
    private var sell: String = ""

    override val mViewModel: PickupCodeViewModel by viewModel()

    override fun getViewBinding(): PickupActivityCheckCodeBinding {
        return PickupActivityCheckCodeBinding.inflate(layoutInflater)
    }

    override fun initData() {
        sell = intent.getStringExtra("KEY_PICKUP_SELL_NAME").orEmpty()
        sellId = intent.getStringExtra("KEY_PICKUP_SELL_ID").orEmpty()
        mBinding.hintText.text = sell
    }

    override fun initObserver() {
        mViewModel.checkSellerCodeSucceed.observe(this) {
            if (it == true) {
                // The launching intent itself becomes the result, so its original extras go back
                // together with the seller name and the entered code.
                setResult(RESULT_OK, intent.apply {
                    putExtra("KEY_PICKUP_SELL_NAME", sell)
                    putExtra("KEY_CONFIRM_SELL_CODE", mBinding.codeInput.input?.text.toString())
                })
                finish()
            } else {
                // Any result other than true, including null, leaves the screen open with the
                // error state shown.
                mBinding.codeInput.setErrorDrawable()
                mBinding.titleText.visibility = View.VISIBLE
            }
        }
    }

    override fun initView() {
        setBarTitle("S01M01_DR01_226".toLocaleString())
        setBarRightTitle("S01M01_DR01_080".toLocaleString()) { mViewModel.checkSellCode(arrayListOf(PickupSellerCodeCheckReq(sellId, sell, mBinding.codeInput.input?.text.toString()))) }
        mBinding.titleText.text = "S01M01_DR01_270".toLocaleString()
        barRightTitle.setTextColor(ContextCompat.getColor(this, R.color.b))
        mBinding.codeInput.input?.imeOptions = EditorInfo.IME_ACTION_SEND
        mBinding.codeInput.input?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // Only the send action starts a check; the text is selected and the keyboard
                // hidden before the request is made.
                mBinding.codeInput.input?.selectAll()
                mBinding.codeInput.clearFocus()
                KeyboardUtils.hideSoftInput(this)
                mViewModel.checkSellCode(arrayListOf(PickupSellerCodeCheckReq(sellId, sell, mBinding.codeInput.input?.text.toString())))
            }
            // Returning true for every action marks each editor action as handled, not only send.
            true
        }
    }
}
