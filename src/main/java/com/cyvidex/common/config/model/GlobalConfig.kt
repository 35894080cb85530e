/*
 * Holds one set of configuration switches and settings as a single immutable-by-default value.
 * Most flags are nullable Booleans that start as null, so a reader must decide how to treat an
 * unset flag, while the non-null Booleans always carry a concrete default such as true or false.
 */
package com.cyvidex.common.config.model

/**
 * Being a data class, it gets generated equals, hashCode, toString, copy and componentN from every
 * constructor property. The var properties (mapNavigation through isPodDirectOpenCamera) can be
 * reassigned on an existing instance, but the val ones can only be changed by calling copy. Note
 * that switchDriverName defaults to true yet can still be set to null, and mapNavigation defaults
 * to 1 and completedDateRanking to 0.
 */
data class GlobalConfig(
    /**
     * dhl提货
     */
    val dhlPickup: Boolean? = null,
    /**
     * 站点是否为mex
     */
    val mex: Boolean? = null,
    /**
     * 站点mex导航
     */
    val mexNavigation: Boolean? = null,
    /**
     * 是否开启地图
     */
    val isOpenMap: Boolean? = null,

    /**
     * 是否支持POS机支付
     */
    val isSupportPosPay: Boolean? = null,

    /**
     * 是否为wifi pos机
     */
    val isWifiPos: Boolean? = null,
    /**
     * 是否开启司机切换名称展示
     */
    val switchDriverName: Boolean? = true,

    /**
     * 是否墨西哥流程
     */
    val isMexFlow: Boolean? = false,


    /**
     * 地图导航配置
     */
    var mapNavigation: Int = 1,
    /**
     *  外部导航方式
     */
    var navigation: String? = null,
    /**
     *  距离时间配置
     */
    var nextbillion: NextBillion? = null,
    /**
     *  条形码流程
     */
    var isBarcodeFlow: Boolean? = false,
    /**
     *  是否允许揽件打印
     */
    var isAllowPickupPrint: Boolean? = false,
    /**
     *  条形码运单数量限制
     */
    var barcodeWaybillLimit: Int? = null,
    /**
     *  分配数量为0的任务是否支持手动输入
     */
    var assignSupportManualInput: Boolean? = null,
    /**
     *  Customer搜索和扫码
     */
    var openSellerSearch: Boolean? = null,
    /**
     *  是否需要创建订单
     */
    var isPlaceOrder: Boolean? = null,
    /**
     *  是否VIP
     */
    var isVip: Boolean? = null,
    /**
     *  是否开启揽派一体流程
     */
    var isPickupScanFlow: Boolean? = null,
    /**
     * 是否开启RTC扫描
     */
    var rtcScan: Boolean? = null,
    /**
     * 是否打印标签
     */
    var printLabel: Boolean? = null,
    /**
     * 完成的日期排名
     */
    var completedDateRanking: Int = 0,
    // POD拍照按钮是否直接打开拍照(默认false，展示底部dialog选择)
    var isPodDirectOpenCamera: Boolean = false,
    /**
     * 配置快捷入口排序
     */
    val shortcutKey: ShortcutKey? = null,
    /**
     * dashboard 排名功能是否开启
     */
    val openDashboardRanking: Boolean = true,
    /**
     * 是否启用新扫描
     */
    val isOpenNewScanComponent: Boolean = false,
    /**
     * 立即导航按钮是否不带坐标跳转地图导航
     */
    val navigationJumpWithoutLocation: Boolean = false,
    /**
     * 是否开启whatApp
     */
    val openWhatsApp: Boolean = true,
    /**
     * 模板开关是否开启
     */
    val templateSwitch: Boolean = false,
    /**
     * 是否开启车牌号扫描
     */
    val isOpenVehicleNoScan: Boolean = false,
    /**
     * 是否开启站内聊天推送
     * */
    val innerMessage: Boolean = false,

    /**
     *  dashboard 是否展示performance
     */

    val showPerformance: Boolean = true,

    /**
     * 是否开启第二联系人电话
     */

    val isOpenSecondPhoneContact: Boolean = false

)
