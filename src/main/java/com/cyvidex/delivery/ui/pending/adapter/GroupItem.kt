/*
 * Holds a group's label and the enabled flag that sets its text color.
 */
package com.cyvidex.delivery.ui.pending.adapter

data class GroupItem(val name: String, val enable: Boolean)
