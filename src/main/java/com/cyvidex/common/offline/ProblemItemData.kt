/*
 * Carries one problem report as an immutable value: reason, pickup position, schedule date, scans
 * and file URLs, all nullable.
 */
package com.cyvidex.common.offline

import com.cyvidex.common.db.ScanInfo

data class ProblemItemData(
    val problemType: String?,
    val problemReason: String?,
    val pickupLongitude: Double?,
    val pickupLatitude: Double?,
    val scheduleDate: String?,
    val problemInfos: List<ScanInfo>?,
    val optionalFileUrls: List<String>?
)
