/*
 * Parcelable upgrade description holding text, a download URL, a force flag and a version name.
 */
package com.cyvidex.imbusinesskit.upgrade.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class UpgradeInfo(
    var desc: String,
    var downloadUrl: String,
    var force: Boolean,
    var versionName: String
): Parcelable
