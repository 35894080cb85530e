package com.cyvidex.delivery.model

/**
 * 扫描公共信息实体类
 */
data class BatchSubmitCommonScanInfoDTO(
    /**
     * 扫描单号
     */
    var scanNumber: String? = "",

    /**
     * 扫描单号类型
     */
    var scanNumberType: String? = "",
    var scanType: String? = "",

    /**
     * 扫描时间
     */
    var scanDate: String? = "",

    /**
     * 运营code
     */
    var operatorCode: String? = "",

    /**
     * 运营名称
     */
    var operatorName: String? = "",

    /**
     * 运营国家
     */
    var operatorCountry: String? = "",

    /**
     * 上传时间
     */
    var uploadDate: String? = "",

    /**
     * 运营激活的仓库代码（Hub）
     */
    var operatorHubCode: String? = "",

    /**
     * 运营激活的仓库名称（Hub）
     */
    var operatorHubName: String? = "",

    /**
     * 操作来源
     */
    var operationResource: Integer,

    /**
     * 批量记录主表Id
     */
    var batchId: Integer,
    var orgId: String? = "",
)
