package com.cyvidex.delivery.model

import com.cyvidex.common.model.CommonScanInfo
import com.cyvidex.selectpic.bean.PicBean

/** 参数对象*/
data class DeliveryTaskModel(
    var parcels: Int? = 0,//件数
    var signatureFile: String? = "",//签名文件
    var deliveredType: String? = "",//交付对象
    var deliveredName: String? = "",//姓名或公司名称
    var imgList: MutableList<PicBean>? = mutableListOf(),//拍照文件
    var scanList: MutableList<CommonScanInfo>? = mutableListOf(),//扫描单号列表
)
