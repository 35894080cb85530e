/*
 * Builds a non-cancelable upgrade dialog whose texts and button background depend on the running
 * app's package name. It switches between an upgrade description and a download progress area. The
 * constructor inflates the binding, sizes the window, then fills the label and button text. show
 * then fills the title from an UpgradeInfo, setButtonEnable(false) reveals the progress area, and
 * setProgress fills that area. Button taps are forwarded to onClickUpdateButtonListener.
 */
package com.cyvidex.imbusinesskit.upgrade.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.cyvidex.imbusinesskit.resource.api.ResServiceUtils
import com.cyvidex.imbusinesskit.upgrade.R
import com.cyvidex.imbusinesskit.upgrade.databinding.UpgradeDialogForceAppUpgradeBinding
import com.cyvidex.imbusinesskit.upgrade.entity.UpgradeInfo
import com.cyvidex.imbusinesskit.upgrade.ui.ProgressResult
import com.cyvidex.imcommonkit_util.util.AppUtils
import kotlin.math.roundToInt

/**
 * Non-cancelable dialog that forces the app upgrade and shows the download progress.
 */
class ForceAppUpgradeDialog(context: Activity, theme: Int) : Dialog(context, theme) {

    private var viewDataBinding: UpgradeDialogForceAppUpgradeBinding =
        UpgradeDialogForceAppUpgradeBinding.inflate(LayoutInflater.from(context))

    /**
     * These stay empty when the package name matches none of the three branches, so the label,
     * button and title are then blank.
     */
    private var progressTitleStr = ""
    private var btnUpdateStr = ""
    private var titleStr = ""
    /**
     * Invoked on each button tap; while it is null, a tap does nothing.
     */
    var onClickUpdateButtonListener: (() -> Unit)? = null

    /**
     * The binding is inflated by its field initializer above, before this block runs, so both
     * helpers can already reach its views.
     */
    init {
        setContentView(viewDataBinding.root)
        init()
        iniView()
    }

    private fun iniView() {
        // Each branch picks a button background and two message keys. Any other package keeps the
        // empty defaults and the layout's own button background.
        when(AppUtils.getAppPackageName()) {
            "com.scm.app.deliveryapp" -> {
                viewDataBinding.upgradeButton.setBackgroundResource(R.drawable.upgrade_button_bg)
                progressTitleStr = ResServiceUtils.getMessage("S05_M0_365")
                btnUpdateStr = ResServiceUtils.getMessage("S05_M0_364")
            }
            "com.cyvidex.pda" -> {
                viewDataBinding.upgradeButton.setBackgroundResource(R.drawable.upgrade_button_bg_pda)
                progressTitleStr = ResServiceUtils.getMessage("S06M01_01_098")
                btnUpdateStr = ResServiceUtils.getMessage("S06M01_01_097")
            }
            "com.cyvidex.redelivery" -> {
                viewDataBinding.upgradeButton.setBackgroundResource(R.drawable.upgrade_button_bg)
                progressTitleStr = ResServiceUtils.getMessage("S01M01_DR01_213")
                btnUpdateStr = ResServiceUtils.getMessage("S01M01_DR01_189")
            }
        }
        viewDataBinding.versionText.text = progressTitleStr
        viewDataBinding.upgradeButton.text = btnUpdateStr
        viewDataBinding.upgradeButton.setOnClickListener {
            onClickUpdateButtonListener?.invoke()
        }
    }

    private fun init() {
        // The width becomes 90% of the display width, rounded, so a 1080-pixel display gives 972.
        // If the window or display is missing, the width is left as it was.
        val display = window?.windowManager?.defaultDisplay
        val width = display?.width
        val dialogLayoutParams = window?.attributes
        if (width != null && dialogLayoutParams != null) {
            dialogLayoutParams.width = (width * 0.9).toFloat().roundToInt()
        }
        dialogLayoutParams?.gravity = Gravity.CENTER
        // Neither the back key nor a touch outside closes the dialog, so it only goes away when
        // code dismisses it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Enabled shows the description (titleText) and hides the progress area (rootLayout); disabled
     * does the reverse.
     */
    fun setButtonEnable(isEnable: Boolean) {
        viewDataBinding.upgradeButton.isEnabled = isEnable
        if (isEnable) {
            viewDataBinding.rootLayout.visibility = View.GONE
            viewDataBinding.titleText.visibility = View.VISIBLE
        } else {
            viewDataBinding.rootLayout.visibility = View.VISIBLE
            viewDataBinding.titleText.visibility = View.GONE
        }
    }

    /**
     * The bar shows soFarBytes out of totalBytes, and progressText becomes the message beside it.
     */
    fun setProgress(progressResult: ProgressResult) {
        viewDataBinding.progressBar.max = progressResult.totalBytes
        viewDataBinding.progressBar.progress = progressResult.soFarBytes
        viewDataBinding.messageText.text = progressResult.progressText
    }

    /**
     * The title message is formatted with versionName and goes into percentText, while the
     * description goes into titleText. The progress area is hidden first, so each show starts in
     * the description state.
     */
    fun show(upgradeInfo: UpgradeInfo) {
        when(AppUtils.getAppPackageName()) {
            "com.scm.app.deliveryapp" -> {
                titleStr =
                    ResServiceUtils.getMessage("S05_M0_366", upgradeInfo.versionName)
            }
            "com.cyvidex.pda" -> {
                titleStr =
                    ResServiceUtils.getMessage("S06M01_01_099", upgradeInfo.versionName)
            }
            "com.cyvidex.redelivery" -> {
                titleStr =
                    ResServiceUtils.getMessage("S01M01_DR01_206", upgradeInfo.versionName)
            }
        }
        viewDataBinding.rootLayout.visibility = View.GONE
        viewDataBinding.titleText.visibility = View.VISIBLE
        viewDataBinding.titleText.text = upgradeInfo.desc
        viewDataBinding.percentText.text = titleStr
        // Calls Dialog.show only after every text is set, so the dialog appears already filled.
        super.show()
    }

}
