/*
 * Collects unrelated static helpers in a companion object, so callers need no instance. Each
 * helper works only on its own arguments and the Android services it looks up. The one piece of
 * state shared between calls is lastClickTime. It throttles clicks for every caller at once, so a
 * click on one screen can block a click on another within the same second.
 */
package com.cyvidex.common.utils

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.content.FileProvider
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection

class CommonUtils {
    companion object {

        private val TAG = CommonUtils::class.java.simpleName

        /**
         * Starts at zero, so the first check passes, since the current time is far more than 1000
         * ms past zero.
         */
        private var lastClickTime: Long = 0

        /**
         * 快速点击
         *
         * @return true:不是快速点击，false：是快速点击
         */
        fun isNotFastClick(): Boolean {
            var flag = false
            val curClickTime = System.currentTimeMillis()
            // The window counts from the last accepted click, not the last attempt: with clicks at
            // t, t+500 and t+1200 ms, the second is rejected and the third accepted.
            if ((curClickTime - lastClickTime) > 1000) {
                flag = true
                lastClickTime = curClickTime
            }
            return flag
        }

        /**
         * convert dp to px
         */
        fun dp2px(context: Context, dpValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            // Adds 0.5 before truncating, which rounds to the nearest pixel: 10 dp at density 2.75
            // gives 27.5 + 0.5 = 28 px.
            return (dpValue * scale + 0.5f).toInt()
        }

        /**
         * dp to px
         */
        fun dp2px(dp: Float): Int {
            // Uses the system display metrics rather than a context's resources.
            val scale = Resources.getSystem().displayMetrics.density
            return (dp * scale + 0.5f).toInt()
        }

        /**
         * sp to px
         */
        fun sp2px(sp: Float): Int {
            // scaledDensity includes the user's font scale, so the result grows with larger system
            // text.
            val scale = Resources.getSystem().displayMetrics.scaledDensity
            return (sp * scale + 0.5f).toInt()
        }

        /**
         * convert px to dp
         */
        fun px2dp(context: Context, pxValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            // Rounds the same way: 100 px at density 3 gives 33.3 + 0.5, truncated to 33 dp.
            return (pxValue / scale + 0.5f).toInt()
        }

        fun closeConnection(connection: HttpURLConnection?) {
            connection?.disconnect()
        }

        /**
         * Runs the command and returns its error output, a newline, then its standard output as
         * one string; on any exception it returns the initial empty result.
         */
        fun exec(args: Array<String>): String {
            var result: String  = ""
            val processBuilder = ProcessBuilder(*args)
            var process: Process? = null
            var errIs: InputStream? = null
            var inIs: InputStream? = null
            try {
                val baos = ByteArrayOutputStream()
                process = processBuilder.start()
                errIs = process.errorStream
                var read: Int
                // Error output is read to the end before standard output is read, so error text
                // always comes first in the result.
                while (errIs.read().also { read = it } != -1) {
                    baos.write(read)
                }
                baos.write('\n'.code)
                inIs = process.inputStream
                while (inIs.read().also { read = it } != -1) {
                    baos.write(read)
                }
                val data = baos.toByteArray()
                result = String(data)
                return result
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                silentClose(errIs)
                silentClose(inIs)
                process?.destroy()
            }
            return result
        }

        /**
         * A null argument is ignored, and a failure to close is only logged.
         */
        fun silentClose(c: Closeable?) {
            if (c != null) {
                try {
                    c.close()
                } catch (e: IOException) {
                    Log.e(TAG,""+e.message)
                }
            }
        }

        @SuppressLint("WrongConstant")
        fun hasSimCard(context: Context): Boolean {
            var result = true
            try {
                val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val simState = telephonyManager.simState
                // Only an absent or unknown state counts as no SIM; other states, such as locked
                // or ready, still return true.
                if (simState == TelephonyManager.SIM_STATE_ABSENT || simState == TelephonyManager.SIM_STATE_UNKNOWN) {
                    result = false
                }
            } catch (e: Exception) {
                // Any failure, including a missing service or a failed cast, is reported as no
                // SIM.
                result = false // 异常时认为没有手机卡
            }
            return result
        }

        /**
         * get channel name
         */
        fun getChannelName(context: Context?): String? {
            if (context == null) {
                return null
            }
            var channelName: String? = null
            try {
                val packageManager = context.packageManager
                if (packageManager != null) {
                    val applicationInfo = packageManager.getApplicationInfo(
                        context.packageName,
                        PackageManager.GET_META_DATA
                    )
                    if (applicationInfo.metaData != null) {
                        channelName = applicationInfo.metaData["CHANNEL"].toString()
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return channelName
        }

        @SuppressLint("MissingPermission")
        private fun callPhone(mContext: Context, phoneNum: String) {
            val intent = Intent(Intent.ACTION_CALL)
            val data = Uri.parse(phoneNum)
            intent.data = data
            mContext.startActivity(intent)
        }

        @SuppressLint("MissingPermission")
        private fun sendSms(mContext: Context, phoneNum: String, message: String) {
            val intent = Intent(Intent.ACTION_SENDTO)
            val data = Uri.parse("smsto:$phoneNum")
            intent.data = data
            intent.putExtra("sms_body", message)
            mContext.startActivity(intent)
        }

        /**
         * @param context 上下文对象
         * @param text    需要复制的文字
         */
        @SuppressLint("WrongConstant")
        fun copyToClipboard(context: Context, text: String?) {
            try {
                val clipboardManager =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", text))
            } catch (ignored: Exception) {
            }
        }

        @SuppressLint("WrongConstant")
        fun installApk(context: Context, apkFile: File) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            // ownerOnly is false, so the file becomes readable by any app, including the one that
            // opens the intent.
            apkFile.setReadable(true, false)
            // From API 24 the file is shared through a FileProvider URI whose authority is the
            // package name plus ".fileprovider", which has to match a provider declared in the
            // manifest.
            if (Build.VERSION.SDK_INT >= 24) {
                val fileUri =
                    FileProvider.getUriForFile(
                        context,
                        context.packageName + ".fileprovider",
                        apkFile
                    )
                intent.addFlags(268435457)
                intent.setDataAndType(fileUri, "application/vnd.android.package-archive")
            } else {
                intent.setDataAndType(
                    Uri.parse("file://" + apkFile.absolutePath),
                    "application/vnd.android.package-archive"
                )
                intent.flags = 268435456
            }
            // When no activity can handle the intent, nothing is started and the method returns
            // quietly.
            if (context.packageManager.queryIntentActivities(intent, 0).size > 0) {
                context.startActivity(intent)
            }
        }
    }
}
