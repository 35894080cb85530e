/*
 * Operation permissions for the personal-centre, pickup and delivery screens.
 * AuthorityManager.hasAuth grants one when its code appears among the user's resource codes.
 * Constants are grouped by screen, with desc as the readable label.
 */
package com.cyvidex.common.authority

/**
 * typeValue defaults to null, and no constant sets it. The Problem and ProblemScan codes each
 * appear in both the pickup and delivery groups, so holding either code grants both constants.
 */
enum class OpPermission(val code: String,val desc: String,val typeValue: String? = null){
    /**
     * 个人中心权限
     */
    // 离线记录
    DRIVERMORE_OFFLINERECORD("OfflineRecord", "离线记录"),

    //基础数据
    DRIVERMORE_BASICDATA("BasicData", "基础数据"),

   // 语言
    DRIVERMORE_LANGUAGE("Language", "语言"),

   // 关于
    DRIVERMORE_ABOUT("About", "关于"),

   // 修改密码
    DRIVERMORE_CHANGEPASSWORD("ChangePassword", "修改密码"),

    /**
     * 取送件权限
     */
    //待取件
    DRIVERPICKUP_PENDINGPICKUP("PendingPickup", "待取件"),

    //已取件
    DRIVERPICKUP_PICKEDUP("Pickedup", "已取件"),

   //问题件
    DRIVERPICKUP_PROBLEM("Problem", "问题件"),

    //封包扫描
    DRIVERPICKUP_PACKET("Packet", "封包扫描"),

    //FM揽收扫描
    DRIVERPICKUP_FMPICKUP1("FMPickup1", "FM揽收扫描"),

    //揽收扫描
    DRIVERPICKUP_PICKUPSCAN("PickupScan", "揽收扫描"),

    //问题件扫描
    DRIVERPICKUP_PROBLEMSCAN("ProblemScan", "问题件扫描"),
    /**
     * 派件权限
     */
    //待派件
    DRIVERPDELIVERY_PENDINGDELIVERY("PendingDelivery", "待派件"),

    //已签收
    DRIVERPDELIVERY_DELIVERED("Delivered", "已签收"),

 //问题件
    DRIVERPDELIVERY_PROBLEM("Problem", "问题件"),
    //派件扫描
    DRIVERPDELIVERY_OUTFORDELIVERY1("OutForDelivery1", "派件扫描"),

    //签收扫描
    DRIVERPDELIVERY_DELIVEREDSCAN1("DeliveredScan1", "签收扫描"),

    //退件签收
    DRIVERPDELIVERY_RETURNDELIVERED("ReturnDelivered", "退件签收"),

    //问题件扫描
    DRIVERPDELIVERY_PROBLEMSCAN("ProblemScan", "问题件扫描");
}
