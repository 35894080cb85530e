/*
 * Pickup rule values, both held as Int: isUploadPOD and isElectricSignature.
 */
package com.cyvidex.common.config.basedata

data class LmPickupRule(
    val isUploadPOD: Int,
    val isElectricSignature: Int,
)
