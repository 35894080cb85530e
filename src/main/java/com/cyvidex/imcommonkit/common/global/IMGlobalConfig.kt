package com.cyvidex.imcommonkit.common.global

import com.cyvidex.imcommonkit.common.utils.IMAppUtils

/**
 *
 *Describe: IM全局配置
 */
object IMGlobalConfig {
    /**
     * log tag
     */
    const val sLogTag = "IMLog"
    /**
     * 是否打印log
     */
    var sPrintLog = IMAppUtils.isDebuggable()

}
