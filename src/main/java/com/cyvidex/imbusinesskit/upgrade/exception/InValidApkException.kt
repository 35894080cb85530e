/*
 * Exception type that holds only a message and reports a downloaded APK that fails validation.
 */
package com.cyvidex.imbusinesskit.upgrade.exception

class InValidApkException(message: String) : Exception(message)
