/*
 * Loads build and configuration details lazily from app assets and caches them in the companion
 * for the life of the process. Each getter reads a manifest meta-data value and opens the asset
 * named after it with a .dat suffix. It passes that asset's text through IMEncryptHelper.decrypt,
 * using a key from IMStringUtils.reverse of the same value, and parses the result with fastjson.
 * The build and config paths use separate caches but share the class lock. getBuildCode builds a
 * display string from the build info or falls back to the app version name.
 */
package com.cyvidex.imcommonkit.common.global

import com.alibaba.fastjson.JSON
import com.cyvidex.imcommonkit.common.IMApplication
import com.cyvidex.imcommonkit.common.encryp.IMEncryptHelper
import com.cyvidex.imcommonkit.common.entity.BuildInfo
import com.cyvidex.imcommonkit.common.entity.ConfigInfo
import com.cyvidex.imcommonkit.common.utils.IMAppUtils
import com.cyvidex.imcommonkit.common.utils.IMIOUtils
import com.cyvidex.imcommonkit.common.utils.IMStringUtils

/**
 *
 *Describe: 全局信息工具类
 */
class IMGlobalInfoTool {
    companion object {
        private const val META_DATA_BUILD_KEY = "im_build_info"
        private const val META_DATA_CONFIG_KEY = "im_config_info"

        private var sBuildInfo: BuildInfo? = null
        private var sConfigInfo: ConfigInfo? = null

        /**
         * Set once a parse attempt throws, so later calls return null at once instead of reading
         * the asset again.
         */
        private var sParseBuild = false
        private var sParseConfig = false


        @JvmStatic
        fun getBuildCode(): String {
            val buildInfo = getBuildInfo()
            if (buildInfo == null) {
                return IMAppUtils.getVersionName()
            } else {
                val buildCode = buildInfo.buildCode
                // With no explicit code, this joins the version, short commit and build time with
                // dashes. For example, version 2.1, commit a1b2c3 and time 1200 give
                // 2.1-a1b2c3-1200, and a null part appears as the text null.
                if (buildCode.isNullOrEmpty()) {
                    return IMAppUtils.getVersionName() + "-" + buildInfo.gitCommitIdShort + '-' + buildInfo.buildTime
                } else {
                    return buildInfo.buildCode!!
                }
            }
        }

        @JvmStatic
        fun getBuildInfo(): BuildInfo? {
            if (sBuildInfo != null) {
                return sBuildInfo
            }
            if (sParseBuild) {
                return null
            }
            // The checks are repeated under the lock so a thread that waited does not parse a
            // second time after another thread has finished.
            synchronized(IMGlobalInfoTool::class.java) {
                if (sBuildInfo != null) {
                    return sBuildInfo
                }
                if (sParseBuild) {
                    return null
                }
                val buildKey: String? = IMAppUtils.getMetaDataString(META_DATA_BUILD_KEY)
                try {
                    val inputStream = IMApplication.sAppContext.assets.open("$buildKey.dat")
                    // A null read fails the !! and is caught below, as a missing asset or a
                    // decrypt or JSON error would be.
                    val encryptBuildInfo: String = IMIOUtils.readString(inputStream)!!
                    val buildInfo: String =
                        IMEncryptHelper.decrypt(encryptBuildInfo, IMStringUtils.reverse(buildKey))
                    sBuildInfo = JSON.parseObject(buildInfo, BuildInfo::class.java)
                } catch (e: Exception) {
                    sParseBuild = true
                }
            }
            return sBuildInfo
        }

        @JvmStatic
        fun getConfigInfo(): ConfigInfo? {
            if (sConfigInfo != null) {
                return sConfigInfo
            }
            if (sParseConfig) {
                return null
            }
            synchronized(IMGlobalInfoTool::class.java) {
                if (sConfigInfo != null) {
                    return sConfigInfo
                }
                if (sParseConfig) {
                    return null
                }
                val configKey: String? = IMAppUtils.getMetaDataString(META_DATA_CONFIG_KEY)
                try {
                    val inputStream = IMApplication.sAppContext.assets.open("$configKey.dat")
                    val encryptConfigInfo: String = IMIOUtils.readString(inputStream)!!
                    val configInfo: String =
                        IMEncryptHelper.decrypt(encryptConfigInfo, IMStringUtils.reverse(configKey))
                    sConfigInfo = JSON.parseObject(configInfo, ConfigInfo::class.java)
                } catch (e: Exception) {
                    sParseConfig = true
                }
            }
            return sConfigInfo
        }
    }

}
