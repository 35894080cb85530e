package com.cyvidex.common.config.model

/**
 * 备注:打卡参数配置
 */
class PunchConfig(
        val punchUrl :String?=null,
        /**是否开启联动**/
        val punchConfigSwitch :Boolean?=null
)
