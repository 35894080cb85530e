/*
 * Collects route path strings, grouped into nested objects that act only as namespaces, so a path
 * is referenced as RouteUrl.Pickup.PATH_PICK_MAIN and the like. Each path starts with a slash, and
 * its first segment names an area; most groups keep to one first segment, but Login mixes "/login"
 * with "/common". Every path string here differs from every other, so keep it that way when adding
 * one, because equal strings cannot tell two routes apart.
 */
package com.cyvidex.common.constant

object RouteUrl {
    /**
     * This top-level entry sits outside any group, and no other path here uses its "app" first
     * segment.
     */
    const val PATH_APP_MAIN: String = "/app/main"

    /**
     * PATH_LOGIN_DATA sits in Login, yet its path starts with "/common", the same segment as the
     * Common group, so the object a path lives in does not always match its path prefix.
     */
    object Login {
        /**
         * 登录
         */
        const val PATH_APP_LOGIN: String = "/login/login"

        /**
         * 登录-数据初始化之自动获取数据
         */
        const val PATH_LOGIN_DATA: String = "/common/data"
    }

    /**
     * Every More path starts with "/more"; the offline record detail path is the only one here
     * with three segments, and it nests under the offline record path.
     */
    object More {
        /**
         * 关于
         */
        const val PATH_APP_ABOUT: String = "/more/about"

        /**
         * 修改密码
         */
        const val PATH_APP_UPDATE_PWD: String = "/more/updatePwd"

        /**
         * 我的
         */
        const val PATH_APP_MINE: String = "/more/mine"

        /**
         * 基础数据
         */
        const val PATH_APP_BASICDATA: String = "/more/basicData"

        /**
         * 离线记录
         */
        const val PATH_APP_OFFLINE_RECORD: String = "/more/offlineRecord"

        /**
         * 离线记录详情
         */
        const val PATH_APP_OFFLINE_RECORD_DETAIL: String = "/more/offlineRecord/detail"
    }

    /**
     * Every Pickup path starts with "/pickup", and several names and paths mirror those in
     * Delivery.
     */
    object Pickup {
        /**
         * This path is distinct from PATH_PICK_MAIN_NEW below; the two strings differ only by the
         * New suffix, so pick the one that is meant.
         */
        const val PATH_PICK_MAIN: String = "/pickup/main"

        const val PATH_PICK_MAIN_NEW: String = "/pickup/mainNew"

        /**
         * This path has the same name shape as Delivery's PATH_DELIVERY_TASK but its own "/pickup"
         * segment.
         */
        const val PATH_PICK_TASK: String = "/pickup/task"

        /**
         * 提货扫描
         */
        const val PATH_PICK_UP_SCAN: String = "/pickup/pickupScan"

        /**
         * 提货扫描（FM提货）
         * 有问题件
         */
        const val PATH_PICK_UP_PROBLEM_SCAN: String = "/pickup/pickupProblemScan"

        /**
         * 提货扫描（FM提货-确认）
         */
        const val PATH_PICK_UP_SCAN_FM_CONFIRM: String = "/pickup/pickupScanFMConfirm"

        /**
         * 提货问题件 的保单详情
         */
        const val PATH_PICK_UP_PROBLEM_WAYBILL_DETAIL: String = "/pickup/problemWayBillDetail"

        /**
         * 提货扫描（FM提货-确认）
         * 有问题的扫描
         */
        const val PATH_PICK_UP_PROBLEM_CONFIRM: String = "/pickup/pickupProblemConfirm"

        /**
         * 提货待取件
         */
        const val PATH_PICK_UP_PENDING: String = "/pickup/pending"

        /**
         * 提货签收页面
         */
        const val PATH_PICK_SIGNATURE: String = "/pickup/signature"

        /**
         * 包裹扫描（点箱扫描）
         */
        const val PATH_PICK_PACKET_SCAN: String = "/pickup/packetScan"

        /**
         * 包裹码扫描（提货码扫描）
         */
        const val PATH_PICK_PACKET_CODE_SCAN: String = "/pickup/packetCodeScan"

        /**
         * 提货问题件
         */
        const val PATH_PICK_UP_PROBLEM: String = "/pickup/problem"

        /**
         * 提货完成
         */
        const val PATH_PICK_UP_COMPLETE: String = "/pickup/complete"

        /**
         * 提货完成详情
         */
        const val PATH_PICK_UP_COMPLETE_DETAIL: String = "/pickup/completeDetail"

        /**
         * 提货完成-运单详情
         */
        const val PATH_PICK_UP_COMPLETE_WAYBILL_DETAIL: String =
            "/pickup/completeWayBillDetail"

        /**
         * 提货问题件详情
         */
        const val PATH_PICK_UP_PROBLEM_DETAIL: String = "/pickup/problemDetail"

        /**
         * 提货码检查
         */
        const val PATH_PICK_UP_CODE_CHECK: String = "/pickup/codeCheck"
    }

    /**
     * Every Delivery path starts with "/delivery"; some names differ from their path text, as
     * PATH_OUT_FOR_DELIVERY_SCAN maps to "outforScan".
     */
    object Delivery {
        /**
         * 妥投主页
         */
        const val PATH_DELIVERY_MAIN: String = "/delivery/main"

        /**
         * Like Pickup, Delivery has a main path and a separate mainNew path.
         */
        const val PATH_DELIVERY_MAIN_NEW: String = "/delivery/mainNew"

        /**
         * 妥投-任务
         */
        const val PATH_DELIVERY_TASK: String = "/delivery/task"

        /**
         * 妥投-待提货
         */
        const val PATH_DELIVERY_PENDING: String = "/delivery/pending"

        /**
         * 运输商配送中扫描
         */
        const val PATH_OUT_FOR_DELIVERY_SCAN: String = "/delivery/outforScan"

        /**
         * 妥投-签收
         */
        const val PATH_DELIVERY_SIGNED: String = "/delivery/signed"

        /**
         * 妥投-问题件
         */
        const val PATH_DELIVERY_PROBLEM: String = "/delivery/problem"

        /**
         * 妥投-签收扫描
         */
        const val PATH_DELIVERY_SIGN_SCAN: String = "/delivery/signScan"

        /**
         * 妥投-退件签收扫描
         */
        const val PATH_DELIVERY_RETURN_SIGN_SCAN: String = "/delivery/returnSignScan"

        /**
         * 妥投-完成详情
         */
        const val PATH_DELIVERY_COMPLETE_DETAIL: String = "/delivery/completeDetail"

        /**
         * 妥投-完成保单详情
         */
        const val PATH_DELIVERY_COMPLETE_WAYBILL_DETAIL: String =
            "/delivery/completeWayBillDetail"

        /**
         * This mirrors Pickup's PATH_PICK_UP_PROBLEM_DETAIL under the "/delivery" segment; the
         * waybill detail variant follows it.
         */
        const val PATH_DELIVERY_PROBLEM_DETAIL: String = "/delivery/problemDetail"

        /**
         * This waybill detail path is distinct from the complete waybill detail path above.
         */
        const val PATH_DELIVERY_PROBLEM_WAYBILL_DETAIL: String =
            "/delivery/problemWayBillDetail"

        /**
         * 妥投问件保单签名
         */
        const val PATH_DELIVERY_PROBLEM_WAYBILL_SIGN: String = "/delivery/problemWayBillSign"
    }

    /**
     * This group holds a single path, and its first segment "controls" appears nowhere else.
     */
    object Controls {
        /**
         * 通用
         */
        const val PATH_CONTROLS_MAIN: String = "/controls/main"
    }

    /**
     * Unlike the other groups, these constants use class-style names, and each path ends with
     * exactly its constant's name after "/common/".
     */
    object Common {
        /**
         * 通用 Web页面
         */
        const val CommonWebActivity: String = "/common/CommonWebActivity"

        const val CommonCancelScanCodeActivity: String = "/common/CommonCancelScanCodeActivity"

        /**
         * The name and the path both spell SCan with two capitals; string matching is
         * case-sensitive, so keep that spelling.
         */
        const val CommonSCanActivity: String = "/common/CommonSCanActivity"
    }
}
