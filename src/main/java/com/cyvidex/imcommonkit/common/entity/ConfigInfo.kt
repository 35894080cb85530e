package com.cyvidex.imcommonkit.common.entity

/**
 * Settings read from the encrypted config asset (see IMGlobalInfoTool.getConfigInfo); no field is
 * read yet.
 */
class ConfigInfo
