/*
 * Holds the application instance globally; reading it before assignment throws.
 */
package com.cyvidex.imcommonkit.net.utils

import android.app.Application

object AppContextUtils {
    lateinit var context: Application
}
