/*
 * Shows a centred Toasty message from either a string resource or a string. Each call first
 * rewrites Toasty's global config: icons are not tinted, queueing is off and toasts are centred.
 * That setting then applies to every later Toasty toast as well. success selects drawable e,
 * otherwise d.
 */
package com.cyvidex.common.utils

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.cyvidex.common.R
import es.dmoral.toasty.Toasty

object ToastyUtils {

    fun show(
        context: Context,
        @StringRes res: Int,
        duration: Int = Toast.LENGTH_SHORT,
        success: Boolean = false
    ) {
        Toasty.Config.getInstance()
            .tintIcon(false)
            .allowQueue(false)
            .setGravity(Gravity.CENTER)
            .apply()
        Toasty.custom(
            context,
            res,
            if (success) ContextCompat.getDrawable(
                context,
                R.drawable.e
            ) else ContextCompat.getDrawable(context, R.drawable.d),
            R.color.b,
            android.R.color.white,
            duration,
            true,
            true
        ).show()
    }

    fun show(
        context: Context,
        msg: String?,
        duration: Int = Toast.LENGTH_SHORT,
        success: Boolean = false
    ) {
        // A null or empty message shows nothing and leaves the Toasty config unchanged.
        if (msg.isNullOrEmpty()) return
        Toasty.Config.getInstance()
            .tintIcon(false)
            .allowQueue(false)
            .setGravity(Gravity.CENTER)
            .apply()
        Toasty.custom(
            context,
            msg,
            if (success) ContextCompat.getDrawable(
                context,
                R.drawable.e
            ) else ContextCompat.getDrawable(context, R.drawable.d),
            ContextCompat.getColor(context, R.color.b),
            ContextCompat.getColor(context, android.R.color.white),
            duration,
            true,
            true
        ).show()
    }
}
