/*
 * Shows the current user's offline scan records that have not been uploaded yet, as seven counts,
 * and lets the user upload them or open a detail screen for each record type. initData reads the
 * user code and asks the view model for the counts. The observers set up in initObserver fill the
 * count views and the sync button's state from view model LiveData. A sync tap starts the upload,
 * and its result drives the progress meter. userId is set in initData and read again when a row or
 * the sync button is tapped, so initData must run before any tap.
 */
package com.cyvidex.me.ui.activity

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvidex.common.R
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.dialog.CommonBatchOperateProgressMeter
import com.cyvidex.common.login.AccountUserService
import com.cyvidex.common.model.CommonBatchOperateProgressConfig
import com.cyvidex.common.model.CommonOperateProgressResult
import com.cyvidex.common.offline.viewmodel.OfflineRecordViewModel
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.imcommonkit.common.utils.ToastUtils
import com.cyvidex.imcommonkit_util.util.NetworkUtils
import com.cyvidex.more.databinding.MoreActivityOfflineRecordBinding
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 描述: APP离线扫描记录
 */
@Route(path = "/more/offlineRecord")
class OfflineRecordActivity : BaseViewBindingActivity<MoreActivityOfflineRecordBinding, OfflineRecordViewModel>() {
    /**
     * Created in initView. The submitResult observer reaches it through a safe call, so a result
     * that arrives before initView has run starts no progress display.
     */
    private var commonBatchOperateProgressMeter: CommonBatchOperateProgressMeter? = null
    private lateinit var userId: String

    override val mViewModel: OfflineRecordViewModel by viewModel<OfflineRecordViewModel>()

    /**
     * 设置文本和颜色
     * @param text TextView
     * @param num Int
     * @param countTextColorRed Int
     * @param countTextColorBlack Int
     */
    private fun setTextWithColor(text: TextView, num: Int, countTextColorRed: Int, countTextColorBlack: Int) {
        // Any count above zero is drawn red, and zero or a negative count is drawn black. For
        // example, 3 shows a red "3" and 0 shows a black "0".
        if (num > 0) {
            text.setTextColor(countTextColorRed)
        } else {
            text.setTextColor(countTextColorBlack)
        }
        text.text = num.toString()
    }

    override fun initData() {
        val user = get<AccountUserService>().getUser()
        userId = user?.userCode!!
        mViewModel.getNotUploadedScanCount(userId)
    }

    override fun initObserver() {
        // This observer only turns the button on. Turning it off happens in the sync click handler
        // and in the count observer.
        mViewModel.enableUploadBtn.observe(this) {
            if (it) {
                mBinding.syncButton.isEnabled = true
            }
        }
        mViewModel.loadingState.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        val countTextColorRed = ContextCompat.getColor(this, R.color.red)
        val countTextColorBlack = ContextCompat.getColor(this, R.color.black)
        mViewModel.scanRecordNotSubmitCount.observe(this) {
            // The seven views are updated only when the list has exactly seven entries, and any
            // other size leaves their old text in place. The button state below is still
            // recomputed from the sum. For example, [0,2,0,0,0,0,1] gives a black 0 in amountText,
            // a red 2 in dateText and a red 1 in valueText, and the sum of 3 enables sync.
            if (it.size == 7) {
                setTextWithColor(mBinding.amountText, it.get(0), countTextColorRed, countTextColorBlack)
                setTextWithColor(mBinding.dateText, it.get(1), countTextColorRed, countTextColorBlack)
                setTextWithColor(mBinding.priceText, it.get(2), countTextColorRed, countTextColorBlack)
                setTextWithColor(mBinding.remarkText, it.get(3), countTextColorRed, countTextColorBlack)
                setTextWithColor(mBinding.titleText, it.get(4), countTextColorRed, countTextColorBlack)
                setTextWithColor(mBinding.unitText, it.get(5), countTextColorRed, countTextColorBlack)
                setTextWithColor(mBinding.valueText, it.get(6), countTextColorRed, countTextColorBlack)
            }
            mBinding.syncButton.isEnabled = it.sum() > 0
        }

        mViewModel.submitResult.observe(this) {
            // Copies the job batch id, execution cycle and expiry times from the upload result
            // into the meter's API config.
            val resultInfo = CommonOperateProgressResult(
                it.jobBatchId, it.exeCycle, it.expiresTimes
            )
            // The config's first argument is 0, and the only other value set is apiConfig.
            commonBatchOperateProgressMeter?.startProgressByOffline(
                CommonBatchOperateProgressConfig(
                    0,
                    apiConfig = resultInfo
                )
            )
        }
    }

    override fun initView() {
        mBinding.root.findViewById<TextView>(R.id.tv_title).text = toLocaleString("S01M01_DR01_136")
        mBinding.noteText.text = toLocaleString("S01M01_DR01_238")
        mBinding.totalText.text = toLocaleString("S01M01_DR01_272")
        mBinding.quantityText.text = toLocaleString("S01M01_DR01_098")
        mBinding.timeText.text = toLocaleString("S01M01_DR01_121")
        mBinding.subtitleText.text = toLocaleString("S01M01_DR01_127")
        mBinding.footerText.text = toLocaleString("S01M01_DR01_135")
        mBinding.labelText.text = toLocaleString("S01M01_DR01_131")
        mBinding.syncButton.text = toLocaleString("S01M01_DR01_174")
        mBinding.syncButton.setOnClickListener {
            // The upload starts only when mobile data or Wi-Fi is reported enabled. Otherwise a
            // localized toast is shown and nothing is sent.
            if (NetworkUtils.getMobileDataEnabled() || NetworkUtils.getWifiEnabled()) {
                showLoading()
                // Disabling the button before the upload starts stops a second tap from starting
                // another upload. The button is re-enabled only by the count or enableUploadBtn
                // observers.
                mBinding.syncButton.isEnabled = false
                mViewModel.offlineUpload(lifecycleScope, userId)
            } else {
                ToastUtils.show(toLocaleString("S01M01_DR01_144"))
            }

        }
        commonBatchOperateProgressMeter = CommonBatchOperateProgressMeter(this)
        // When the result dialog is closed, the activity returns RESULT_OK and closes itself.
        commonBatchOperateProgressMeter?.onResultDialogDismissListener = {
            setResult(RESULT_OK)
            finish()
        }

        // Every row opens the same detail route with a scan type string and the user code. The
        // fourth and fifth rows share type "100" and differ only in the pickup type extra.
        mBinding.fifthRow.setOnClickListener {
            ARouter.getInstance().build("/more/offlineRecord/detail")
                .withString("KEY_OFFLINE_SCAN_TYPE", "100")
                .withString("KEY_OFFLINE_PICKUP_TYPE", "non-FM")
                .withString("USER_CODE", userId)
                .navigation()
        }
        mBinding.fourthRow.setOnClickListener {
            ARouter.getInstance().build("/more/offlineRecord/detail")
                .withString("KEY_OFFLINE_SCAN_TYPE", "100")
                .withString("KEY_OFFLINE_PICKUP_TYPE", "FM")
                .withString("USER_CODE", userId)
                .navigation()
        }
        mBinding.thirdRow.setOnClickListener {
            ARouter.getInstance().build("/more/offlineRecord/detail")
                .withString("KEY_OFFLINE_SCAN_TYPE", "1000")
                .withString("USER_CODE", userId)
                .navigation()
        }
        mBinding.secondRow.setOnClickListener {
            ARouter.getInstance().build("/more/offlineRecord/detail")
                .withString("KEY_OFFLINE_SCAN_TYPE", "500")
                .withString("USER_CODE", userId)
                .navigation()
        }
        mBinding.firstRow.setOnClickListener {
            ARouter.getInstance().build("/more/offlineRecord/detail")
                .withString("KEY_OFFLINE_SCAN_TYPE", "1200")
                .withString("USER_CODE", userId)
                .navigation()
        }
        mBinding.seventhRow.setOnClickListener {
            ARouter.getInstance().build("/more/offlineRecord/detail")
                .withString("KEY_OFFLINE_SCAN_TYPE", "1300")
                .withString("USER_CODE", userId)
                .navigation()
        }
        mBinding.sixthRow.setOnClickListener {
            ARouter.getInstance().build("/more/offlineRecord/detail")
                .withString("KEY_OFFLINE_SCAN_TYPE", "3400")
                .withString("USER_CODE", userId)
                .navigation()
        }
    }

    override fun getViewBinding(): MoreActivityOfflineRecordBinding {
        return MoreActivityOfflineRecordBinding.inflate(layoutInflater)
    }
}
