package com.cyvidex.pickup.model

/**
 * Response model for one pickup waybill. Every property is non-null and has no default, so Kotlin
 * code building it must pass all values. Dates stay as strings and are never parsed here. As a
 * data class, equality and hashCode cover every property, including pictureInfoList and
 * electronicSign, so two instances match only when those also compare equal. Use copy() to change
 * single fields.
 */
data class PickupWaybillDetailRes(
    /*客户编号*/
    val clientCode: String,

    /*客户名称*/
    val clientName: String,

    /*收件人姓名*/
    val consignee: String,

    /*收件人街道地址*/
    val consigneeAddress: String,

    /*收件人区域*/
    val consigneeArea: String,

    /*收件人城市信息*/
    val consigneeCity: String,

    /*收件人联系信息*/
    val consigneeContact: String,

    /*收件人国家*/
    val consigneeCountry: String,

    /*收件人手机*/
    val consigneeMobile: String,

    /*收件人电话*/
    val consigneePhone: String,

    /*收件人省信息*/
    val consigneeProvince: String,

    /*收件人邮编*/
    val consigneeZipCode: String,

    /*发件人姓名*/
    val consignor: String,

    /*发件人街道地址*/
    val consignorAddress: String,

    /*发件人区域*/
    val consignorArea: String,

    /*发件人城市信息*/
    val consignorCity: String,

    /*发件人联系信息*/
    val consignorContact: String,

    /*发件人国家*/
    val consignorCountry: String,

    /*寄件人手机*/
    val consignorMobile: String,

    /*发件人电话*/
    val consignorPhone: String,

    /*发件人省信息*/
    val consignorProvince: String,

    /*发件人邮编*/
    val consignorZipCode: String,

    /*发件人电子签名*/
    val electronicSign: ElectronicSign,

    /*面单编号*/
    val labelOrderCode: String,

    /*订单类型*/
    val orderType: String,

    /*订单类型描述*/
    val orderTypeDesc: String,

    /*拣件日期*/
    val pickedUpDate: String,

    /*拣派单日期*/
    val pickupDate: String,

    /*拣货图片列表*/
    val pictureInfoList: List<PictureInfo>,

    /*问题件日期*/
    val problemDate: String,

    /*问题件上报原因*/
    val problemReason: String,

    /*问题件上报原因详情*/
    val problemReasonDesc: String,

    /*问题件类型*/
    val problemType: String,

    /*问题件类型描述*/
    val problemTypeDesc: String,

    /*客人参考号*/
    val referenceNo: String,

    /*任务状态*/
    val taskStatus: String,

    /*拣货总件数*/
    val totalCount: Int,

    /*Waybill编号*/
    val waybillNo: String,

    /*拣货重量*/
    val weight: Double,
)
