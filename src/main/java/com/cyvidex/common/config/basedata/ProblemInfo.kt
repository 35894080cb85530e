package com.cyvidex.common.config.basedata

/**
 * Every field has a default, so a missing key in the payload yields an empty string, zero or null;
 * Int flags such as forceUploadProof treat 0 as "no".
 */
data class ProblemInfo(

    var businessCountry: String = "",//              业务所属国家二字码
    var clearSchedule: Int = 0,//              清除日程 0：否，1：可清除 清除不可查的日程  ：多个日程打印时，需要把不可查询的日程排除掉，
    var clientReasons: MutableList<ClientReasonX>? = null,
    val forceUploadProof: Int = 0,//  0:否  1：是   是否强制上传凭证
    val limitCallCount: String = "",//              限制执行次数  传1次，就只能执行一次；传0：是到达配置次数后，就只能执行一次
    val problemReasonCode: String = "",
    val problemReasonType: String = "",
    val reasons: List<ReasonX>? = null,
    val scheduleInputCtrl: Int = 0,//              日程可编辑    日程录入信息控制  0：可以编辑内容和编辑BARCODE； 1：仅可编辑内容，不可编辑barcode   3：仅可编辑barcode，不可编辑内容    5：不可编辑内容和barcode
    val sortNo: Int = 0,
    val triggerStrategy: String = "",//              触发策略 0：品牌+物流公司 1：品牌+物流公司+目的地
    val type: String = ""//动作展示类型  输入（一件多签）  点击确认
)
