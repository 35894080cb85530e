/*
 * Holds immutable counts of pending, delivered and problem delivery tasks.
 */
package com.cyvidex.delivery.model

data class DeliveryTasksCount(
    val deliveryCount: Int,//待交付
    val deliveredCount: Int,//已交付
    val problemCount: Int,//问题件
)
