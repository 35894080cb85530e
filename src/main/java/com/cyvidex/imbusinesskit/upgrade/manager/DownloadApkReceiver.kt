/*
 * Handles a download broadcast by looking up that download's row and, only when its status is
 * successful, passing the local file path to openApk.
 */
package com.cyvidex.imbusinesskit.upgrade.manager

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Installs the APK that AppUpgradeManager.downloadApkBySystem had the system DownloadManager
 * fetch, once that download has finished successfully.
 */
class DownloadApkReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // -1 when the extra is absent; no download has that id, so the cursor is empty and nothing
        // is opened.
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // use closes the cursor once the check is done, and a null cursor skips the whole block.
        manager.query(DownloadManager.Query().setFilterById(id))?.use { cursor ->
            if (cursor.moveToFirst() &&
                cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) ==
                DownloadManager.STATUS_SUCCESSFUL
            ) {
                val uri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))
                // A URI without a path yields null and skips openApk.
                Uri.parse(uri).path?.let { AppUpgradeManager.getInstance().openApk(it) }
            }
        }
    }
}
