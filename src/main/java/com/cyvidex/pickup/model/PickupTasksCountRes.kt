package com.cyvidex.pickup.model

//未揽件件数， 已揽件件数，问题件件数
data class PickupTasksCountRes(
    val waitCount: Int,
    val pickedUpCount: Int,
    val problemCount: Int
)
