/*
 * Package scan modes; DEFAULT equals the "default" used in CancelScanType and ProblemFromType.
 */
package com.cyvidex.common.constant

object PickPackageScanType {

    const val DEFAULT: String = "default"

    const val JumpForBARCODE: String = "JumpForBARCODE"
}
