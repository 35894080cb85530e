/*
 * Three routed screens handle an app upgrade. The forced and advised screens share one onCreate:
 * it reads the UpgradeInfo from the launching intent and shows the upgrade dialog. Its button
 * hands the download URL to AppUpgradeManager and feeds the download callbacks back into the
 * dialog. The advised subclass only flips force, which makes the dialog cancelable and closes the
 * screen once the download completes. The market screen instead opens the store listing for this
 * package and finishes at once.
 */
package com.cyvidex.imbusinesskit.upgrade.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.cyvidex.imbusinesskit.upgrade.R
import com.cyvidex.imbusinesskit.upgrade.entity.UpgradeInfo
import com.cyvidex.imbusinesskit.upgrade.manager.AppUpgradeManager
import com.cyvidex.imbusinesskit.upgrade.manager.DownloadAppCallback
import com.cyvidex.imbusinesskit.upgrade.ui.dialog.ForceAppUpgradeDialog

/**
 * The screen AppUpgradeManager opens for a forced upgrade: the upgrade dialog, whose button
 * downloads and installs the new version while the dialog shows the progress.
 */
@Route(path = "/upgrade/forceUpgrade")
open class ForceAppUpgradeActivity : AppCompatActivity() {

    /** A forced upgrade cannot be dismissed; an advised one can. */
    protected open val force = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is required: launching without it throws NullPointerException here.
        val info = intent.getParcelableExtra<UpgradeInfo>(AppUpgradeManager.INTENT_KEY_APP_UPGRADE_INFO)!!
        val dialog = ForceAppUpgradeDialog(this, R.style.dialog_theme)
        // force is read through the open property, so AdviceAppUpgradeActivity's false already
        // applies here during onCreate.
        dialog.setCancelable(!force)
        dialog.setOnCancelListener { finish() }
        // The button is disabled while a download runs so a second tap cannot start another; only
        // error re-enables it.
        dialog.onClickUpdateButtonListener = {
            dialog.setButtonEnable(false)
            AppUpgradeManager.getInstance().downloadAndInstallApk(info.downloadUrl, object : DownloadAppCallback {
                override fun error(e: Throwable) {
                    dialog.setButtonEnable(true)
                    // On failure the bar is reset to 0 of 1 and the error message, or nothing, is
                    // shown as the text.
                    dialog.setProgress(ProgressResult(0, 1, e.message ?: ""))
                }

                override fun progress(soFarBytes: Int, totalBytes: Int) {
                    // The percentage uses a Long product so large byte counts cannot overflow Int,
                    // e.g. 30,000,000 of 60,000,000 bytes gives 3,000,000,000 / 60,000,000 = 50%.
                    // An unknown total of 0 shows no text.
                    dialog.setProgress(ProgressResult(soFarBytes, totalBytes,
                        if (totalBytes > 0) "${soFarBytes * 100L / totalBytes}%" else ""))
                }

                override fun started() {}

                override fun completed(path: String) {
                    // The forced screen stays open after the download, with the dialog still up.
                    if (!force) finish()
                }
            })
        }
        dialog.show(info)
    }
}

/** The advised upgrade: the same dialog, which the user may dismiss. */
@Route(path = "/upgrade/adviceUpgrade")
class AdviceAppUpgradeActivity : ForceAppUpgradeActivity() {
    override val force = false
}

/** Builds distributed through the store are upgraded there. */
@Route(path = "/upgrade/market")
class MarketAppUpgradeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        // Finished right after launching so this screen is not left behind in the back stack.
        finish()
    }
}
