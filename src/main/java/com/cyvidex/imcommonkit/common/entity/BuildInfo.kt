/*
 * Holds the build code, short git commit id and build time, each null until set.
 */
package com.cyvidex.imcommonkit.common.entity

/**
 * Build facts read from the encrypted build asset (see IMGlobalInfoTool.getBuildInfo).
 */
class BuildInfo {
    var buildCode: String? = null
    var gitCommitIdShort: String? = null
    var buildTime: String? = null
}
