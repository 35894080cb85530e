/*
 * String keys for passing values between screens, all lowercase with the intent_key_ prefix, so
 * they never equal the uppercase keys in RouteKey.
 */
package com.cyvidex.common.constant

object IntentConstants {

    const val INTENT_KEY_DATA = "intent_key_data"

    const val INTENT_KEY_TASKS = "intent_key_tasks"

    const val INTENT_KEY_BATCH_NOS = "intent_key_batch_nos"

    const val INTENT_KEY_TASK = "intent_key_task"

    const val INTENT_KEY_WAYBILL_NOS = "intent_key_waybill_nos"

    const val INTENT_KEY_BATCH_WAYBILL_NOS = "intent_key_batch_waybill_nos"

    const val INTENT_KEY_SCAN_SCENE = "intent_key_scan_scene"

    const val INTENT_KEY_CHECKED_ITEMS = "intent_key_checked_items"

    const val INTENT_KEY_HAVE_DELETE = "intent_key_have_delete"

    /**
     * This key is separate from INTENT_KEY_TASK, so a task and its id are passed under different
     * keys.
     */
    const val INTENT_KEY_TASK_ID: String = "intent_key_task_id"
}
