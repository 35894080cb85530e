/*
 * Groups Android helpers in a companion object so callers use them without an instance. They cover
 * dp/sp/pixel conversion, clipboard writes, SIM detection, APK install intents, channel metadata
 * lookup, running an external process and quiet stream closing. The only shared state is
 * lastClickTime, which every isNotFastClick call reads and may update. exec relies on silentClose
 * to release both process streams in its finally block. Most helpers absorb failures and return a
 * default instead of throwing.
 */
package com.cyvidex.selectpic.utils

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
         * Starts ACTION_CALL straight to the dialer target in uriString, so the caller must
         * already hold the call permission or startActivity throws.
         */
        @SuppressLint("MissingPermission")
        private fun callPhone(mContext: Context, uriString: String) {
            val startTelMsg = Intent(Intent.ACTION_CALL)
            startTelMsg.data = Uri.parse(uriString)
            mContext.startActivity(startTelMsg)
        }

        @SuppressLint("MissingPermission")
        private fun sendSms(mContext: Context, phoneNum: String, message: String) {
            // The "smsto:" scheme plus the "sms_body" extra opens a messaging app with the number
            // and text filled in; nothing is sent by this method.
            val smsIntent = Intent(Intent.ACTION_SENDTO)
            smsIntent.data = Uri.parse("smsto:$phoneNum")
            smsIntent.putExtra("sms_body", message)
            mContext.startActivity(smsIntent)
        }

        /**
         * 关闭连接
         */
        fun closeConnection(connection: HttpURLConnection?) {
            connection?.disconnect()
        }

        @SuppressLint("WrongConstant")
        fun copyToClipboard(context: Context, text: String?) {
            // Any failure, such as a missing clipboard service, is swallowed, so the caller gets
            // no signal that the copy did not happen.
            try {
                // 获取剪贴板管理器
                val clipboardManager: ClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("Label", text)
                // 设置剪贴板内容
                clipboardManager.setPrimaryClip(clipData)
            } catch (e: Exception) {
            }
        }

        fun dp2px(context: Context, dpValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            // Adding 0.5 before truncation rounds to the nearest pixel, e.g. 10dp at density 2.75
            // gives 27.5 + 0.5 = 28.0, so 28px.
            return (dpValue * scale + 0.5f).toInt()
        }

        fun exec(args: Array<String>): String {

            var process: Process? = null
            var errIs: InputStream? = null
            var ins: InputStream? = null
            var result: String = ""
            try {

                val pb = ProcessBuilder(*args)
                val baos = ByteArrayOutputStream()
                process = pb.start()
                errIs = process!!.errorStream
                ins = process!!.inputStream
                val outIs = ins
                val outBaos = ByteArrayOutputStream()
                var outError: Exception? = null
                // Stdout is drained on a second thread while this thread drains stderr, so neither
                // pipe can fill up and block the child process.
                val outReader = Thread {
                    try {
                        outIs!!.copyTo(outBaos)
                    } catch (e: Exception) {
                        outError = e
                    }
                }
                outReader.start()
                while (true) {
                    val read = errIs!!.read()
                    if (read != -1) {
                        baos.write(read)
                    } else {
                        break
                    }
                }
                // The output is stderr first, a newline, then stdout, so the newline marks where
                // the two streams meet.
                baos.write('\n'.toInt())
                // join waits until stdout has been read fully before its bytes are appended.
                outReader.join()
                outError?.let { throw it }
                baos.write(outBaos.toByteArray())
                val data = baos.toByteArray()
                result = String(data)
                return result
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Close all inputs / errors
                silentClose(errIs)
                silentClose(ins)
                process?.destroy()
            }
            // Reached only after an exception, so failures return the empty string.
            return result
        }

        fun getChannelName(context: Context?): String? {
            // Returns null for a null context, a missing package or absent meta-data; otherwise
            // the CHANNEL value as text.
            context ?: return null
            try {
                context.packageManager?.let {
                    val appInfo = it.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                    return appInfo.metaData?.run { this["CHANNEL"].toString() }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return null
        }

        @SuppressLint("WrongConstant")
        fun hasSimCard(context: Context): Boolean {
            return try {
                // 获取手机的TelephonyManager实例
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // 获取SIM卡的状态
                val simState = telephonyManager.simState
                // 根据SIM卡的状态判断手机是否有插入SIM卡
                simState != TelephonyManager.SIM_STATE_ABSENT && simState != TelephonyManager.SIM_STATE_UNKNOWN
            } catch (e: Exception) {
                false
            }
        }

        @SuppressLint("WrongConstant")
        fun installApk(context: Context, apkFile: File) {

            val intent = Intent(Intent.ACTION_VIEW)
            apkFile.setReadable(true, false)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android N a content URI from the FileProvider with authority
                // "<packageName>.fileprovider" is used, and read permission is granted through the
                // flag.
                var downloadUri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", apkFile)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(downloadUri, "application/vnd.android.package-archive")
            } else {
                intent.setDataAndType(Uri.parse("file://" + apkFile.getAbsolutePath()), "application/vnd.android.package-archive")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            val resolveInfoList = context.packageManager.queryIntentActivities(intent, 0)
            // Starts the installer only if some activity can handle the intent, so devices without
            // one do nothing instead of crashing.
            if (resolveInfoList.size > 0) {
                context.startActivity(intent)
            }
        }

        /**
         * Shared by all callers of isNotFastClick, so a click on one button also blocks a click on
         * another within the window.
         */
        private var lastClickTime = 0L
        fun isNotFastClick(): Boolean {
            var isAllowClick = false
            val currentTime = System.currentTimeMillis()
            // Only an allowed click moves the window: allowed at 5000 ms, a call at 5800 returns
            // false and one at 6001 returns true. The first call is always allowed because the
            // start value is 0.
            if ((currentTime - lastClickTime) > 1000) {
                isAllowClick = true
                lastClickTime = currentTime
            }
            return isAllowClick
        }

        fun px2dp(context: Context, pxValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            // Rounds to the nearest dp, e.g. 28px at density 2.75 is 10.18 + 0.5, truncated to 10.
            return (pxValue / scale + 0.5f).toInt()
        }

        /**
         * Null is ignored, and an IOException from close is logged under TAG rather than thrown.
         */
        fun silentClose(c: Closeable?) {
            if (c != null) {
                try {
                    c.close()
                } catch (e: IOException) {
                    Log.e(TAG, "" + e.message)
                }
            }
        }

        fun sp2px(sp: Float): Int {
            // Uses the system resources rather than a context, so the user's font scale in
            // scaledDensity is applied and no Context is needed.
            val scale = Resources.getSystem().displayMetrics.scaledDensity
            return (sp * scale + 0.5f).toInt()
        }

        fun dp2px(dp: Float): Int {
            val density = Resources.getSystem().displayMetrics.density
            return (dp * density + 0.5f).toInt()
        }
    }
}
