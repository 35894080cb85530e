/*
 * String keys that a writer and a reader must share to pass a value along a route. Each value
 * equals its own constant name, so no two constants share a value, and an entry stored under a key
 * shows the same text that appears in the code. Every key is uppercase, so none can equal the
 * lowercase intent_key_ strings in IntentConstants, even if both sets go into one bundle. The
 * section comments group keys by flow; a literal typed elsewhere instead of a constant finds
 * nothing when it differs by even one character.
 */
package com.cyvidex.common.constant

object RouteKey {

    /**
     * This key sits above every section header, and its string contains KEY twice, so a lookup
     * must match the full text exactly.
     */
    const val KEY_CANCEL_KEY: String = "KEY_CANCEL_KEY"

    // ----------------------------扫码对象-------------------------------------
    const val USER_CODE: String = "USER_CODE"

    /**
     * This key is distinct from IntentConstants.INTENT_KEY_TASK_ID and from
     * KEY_DELIVERY_PROBLEM_TASKID, so a task id written under one of them is not found when read
     * under another.
     */
    const val KEY_TASK_ID: String = "KEY_TASK_ID"

    // ------------------------------提货相关-------------------------------------------
    const val KEY_OFFLINE_SCAN_TYPE: String = "KEY_OFFLINE_SCAN_TYPE"

    // 提货相关
    const val KEY_OFFLINE_PICKUP_TYPE: String = "KEY_OFFLINE_PICKUP_TYPE"

    // ------------------------------其他页面跳转过来的问题件-------------------------------------
    const val KEY_PROBLEM_FORM_TYPE: String = "KEY_PROBLEM_FORM_TYPE"
    /**
     * These four keys are separate entries, so the problem item, its waybill data, its task id and
     * its waybill number must each be written and read under their own key.
     */
    const val KEY_DELIVERY_PROBLEM: String = "KEY_DELIVERY_PROBLEM"
    const val KEY_DELIVERY_WAYBILL_PROBLEM: String = "KEY_DELIVERY_WAYBILL_PROBLEM"
    const val KEY_DELIVERY_PROBLEM_TASKID: String = "KEY_DELIVERY_PROBLEM_TASKID"
    const val KEY_DELIVERY_PROBLEM_WAYBILLNO: String = "KEY_DELIVERY_PROBLEM_WAYBILLNO"

    // ------------------------------提货待提货-------------------------------------------
    const val KEY_PICKUP_PENDING_ITEM: String = "KEY_PICKUP_PENDING_ITEM"

    // -------------------------------提货完成-----------------------------------------------
    const val KEY_PICKUP_COMPLETE_ITEM: String = "KEY_PICKUP_COMPLETE_ITEM"

    // --------------------------------提货方式-------------------------------------
    const val KEY_PICKUP_SCAN_TYPE: String = "KEY_PICKUP_SCAN_TYPE"

    /**
     * This key is not the same as KEY_SCANNUMBER_LIST or SCANNED_DATA_LIST; each of the three
     * scanned-number lists travels under its own string.
     */
    const val KEY_PICKUP_SCAN_LIST: String = "KEY_PICKUP_SCAN_LIST"
    /**
     * The seller name and the seller ID travel under two keys, so a reader that needs both must
     * read both, and KEY_CONFIRM_SELL_CODE is yet another key.
     */
    const val KEY_PICKUP_SELL_NAME: String = "KEY_PICKUP_SELL_NAME"
    const val KEY_PICKUP_SELL_ID: String = "KEY_PICKUP_SELL_ID"

    // 任务列表
    const val KEY_PARCELS: String = "KEY_PARCELS"

    // ---------------------------FM提货保存已扫单号集合----------------------------------
    const val KEY_SCANNUMBER_LIST: String = "KEY_SCANNUMBER_LIST"

    // 包裹点箱扫描类型
    const val KEY_PICK_PACKET_SCAN_TYPE: String = "KEY_PICK_PACKET_SCAN_TYPE"

    // 包裹已扫描单号列表
    const val SCANNED_DATA_LIST: String = "SCANNED_DATA_LIST"

    // 问题件列表
    const val KEY_PROBLEM_LIST: String = "KEY_PROBLEM_LIST"

    // 妥投-确认签收人姓名
    const val KEY_CONFIRM_NAME: String = "KEY_CONFIRM_NAME"

    // 提货-确认代卖家编码和名称
    const val KEY_CONFIRM_SELL_CODE: String = "KEY_CONFIRM_SELL_CODE"

    // --------------------------妥投-签收类型-------------------------------------------
    const val KEY_SIGN_TYPE: String = "KEY_SIGN_TYPE"

    // --------------------------签收方式-----------------------------------------------
    const val KEY_DELIVERY_SCANTYPE: String = "KEY_DELIVERY_SCANTYPE"

    // ------------------------------签收是否回单-------------------------------------------
    const val KEY_WHETHER_RETURN: String = "KEY_WHETHER_RETURN"

    // ---------------------------签收保单List----------------------------------
    const val KEY_WAYBILL: String = "KEY_WAYBILL"

    // ---------------------------签收Url----------------------------------
    const val KEY_URL: String = "KEY_URL"

    // ---------------------------common Title----------------------------------
    const val KEY_TITLE: String = "KEY_TITLE"

    // ---------------------------妥投-待提货-------------------------------------------
    const val KEY_DELIVERY_PENDING_ITEM: String = "KEY_DELIVERY_PENDING_ITEM"

    // ---------------------------妥投-待提货-分组类型-------------------------------------------
    const val KEY_DELIVERY_PENDING_GROUP_TYPE: String = "KEY_DELIVERY_PENDING_GROUP_TYPE"

    // -------------------------离线详情进去的问件件扫描--------------------------
    const val KEY_SCANNUMBER: String = "KEY_SCANNUMBER"
}
