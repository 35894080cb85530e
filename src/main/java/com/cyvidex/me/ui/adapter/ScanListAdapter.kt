/*
 * Shows scan records in an Android ExpandableListView, with each top-level record as a group and
 * the entries of its offlineScanRecordDetail as that group's children. The full list stays in
 * scanRecords, while every view callback reads from scanRecordsCopy, the subset currently shown.
 * addList, clear and setFilter rebuild that subset and then call notifyDataSetChanged so the list
 * asks again for counts and rows. addList and clear put the full list back, so a filter is applied
 * only until one of them runs. Group and child rows share one layout and the Holder class.
 */
package com.cyvidex.me.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import com.cyvidex.common.db.ScanRecordInfo
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.more.R

class ScanListAdapter: BaseExpandableListAdapter {
    private var context: Context
    /**
     * This is the list passed to the constructor, not a copy, so addList and clear also change the
     * caller's list.
     */
    private var scanRecords: MutableList<ScanRecordInfo>
    /**
     * getGroup, getGroupCount, getChild and getChildrenCount all index into this list, so
     * positions refer to the filtered order.
     */
    private var scanRecordsCopy: MutableList<ScanRecordInfo>

    /**
     * Text colors for upload status 0 (red) and 1 (green).
     */
    private var colorRed: Int
    private var colorGreen: Int

    constructor(scanRecords: MutableList<ScanRecordInfo>,
                context: Context, colorRed: Int, colorGreen: Int) {
        this.scanRecords = scanRecords
        // A separate list, so filtering never removes entries from scanRecords.
        this.scanRecordsCopy = scanRecords.toMutableList()
        this.context = context
        this.colorRed = colorRed
        this.colorGreen = colorGreen
    }

    // Builds a case-insensitive pattern matching any text that contains the characters of [text] in order
    private fun generateRegex(text: String): Regex {
        val n = text.length
        var regexStr = ".*"
        for (i in 0 until n) {
            // Each character is escaped so regex symbols in the filter match literally; "ab" gives
            // .*\Qa\E.*\Qb\E.*, which matches "xAyB".
            regexStr += "${Regex.escape(text[i].toString())}.*"
        }
        return Regex(regexStr, RegexOption.IGNORE_CASE)
    }

    fun addList(list: List<ScanRecordInfo>) {
        scanRecords.addAll(list)
        scanRecordsCopy = scanRecords.toMutableList()
        notifyDataSetChanged()
    }

    fun clear() {
        scanRecords.clear()
        scanRecordsCopy = scanRecords.toMutableList()
        notifyDataSetChanged()
    }

    override fun getChild(groupPosition: Int, childPosition: Int): ScanRecordInfo {
        // The !! throws for a group whose detail list is null, but getChildrenCount reports 0 for
        // such groups, so no child of theirs is requested.
        return scanRecordsCopy[groupPosition].offlineScanRecordDetail!!.get(childPosition)
    }

    override fun getChildId(p0: Int, p1: Int): Long {
        return p1.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPositon: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val rowView: View
        val holder: Holder
        // A recycled row keeps its Holder in the tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView == null) {
            rowView = LayoutInflater.from(context).inflate(R.layout.j, parent, false)
            val tv: TextView = rowView.findViewById(R.id.j0)
            val tvDate: TextView = rowView.findViewById(R.id.k0)
            val tvStatus: TextView = rowView.findViewById(R.id.R0)
            val iv: ImageView = rowView.findViewById(R.id.p)
            holder = Holder(tv, tvDate, tvStatus, iv)
            rowView.tag = holder
        } else {
            rowView = convertView
            holder = convertView.tag as Holder
        }

        holder.tv.text = getChild(groupPosition, childPositon).scanNumber
        // Visibility is set in both branches because a recycled row may still carry the state of
        // an earlier row.
        if (TextUtils.isEmpty(getChild(groupPosition, childPositon).uploadDate)) {
            holder.tvDate.visibility = View.GONE
        } else {
            holder.tvDate.visibility = View.VISIBLE
            holder.tvDate.text = getChild(groupPosition, childPositon).uploadDate
        }
        // INVISIBLE hides the image but keeps its space in the layout.
        holder.iv.visibility = View.INVISIBLE
        // The status comes from the parent group, not the child: 1 gives green text, 0 gives red
        // text, and null or any other value gives empty text.
        val status = getGroup(groupPosition).uploadStatus
        if (status != null && status == 1){
            holder.tvStatus.setTextColor(colorGreen)
            holder.tvStatus.text = "S01M01_DR01_078".toLocaleString()
        } else if (status != null && status == 0){
            holder.tvStatus.setTextColor(colorRed)
            holder.tvStatus.text = "S01M01_DR01_079".toLocaleString()
        } else {
            holder.tvStatus.text = ""
        }
        return rowView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        val sublist = scanRecordsCopy[groupPosition].offlineScanRecordDetail
        return if (sublist != null) sublist.size else 0
    }

    override fun getGroup(groupPosition: Int): ScanRecordInfo {
        return scanRecordsCopy[groupPosition]
    }

    override fun getGroupCount(): Int {
        return scanRecordsCopy.size
    }

    override fun getGroupId(p0: Int): Long {
        return p0.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val rowView: View
        val holder: Holder
        if (convertView == null) {
            rowView = LayoutInflater.from(context).inflate(R.layout.j, parent, false)
            val tv: TextView = rowView.findViewById(R.id.j0)
            val tvDate: TextView = rowView.findViewById(R.id.k0)
            val tvStatus: TextView = rowView.findViewById(R.id.R0)
            val iv: ImageView = rowView.findViewById(R.id.p)

            holder = Holder(tv, tvDate, tvStatus, iv)
            rowView.tag = holder
        } else {
            rowView = convertView
            holder = convertView.tag as Holder
        }
        holder.tv.text = getGroup(groupPosition).scanNumber
        // A group with at least one child shows only its number and the image, and returns early;
        // any date or status text left from a recycled row is cleared first.
        if (getGroup(groupPosition).offlineScanRecordDetail != null &&
                getGroup(groupPosition).offlineScanRecordDetail!!.size > 0) {
            holder.tvDate.visibility = View.GONE
            holder.tvDate.text = ""
            holder.iv.visibility = View.VISIBLE
            holder.tvStatus.text = ""
            return rowView
        }
        // From here on the group has no children, so it shows its own date and status the same way
        // a child row does.
        if (TextUtils.isEmpty(getGroup(groupPosition).uploadDate)) {
            holder.tvDate.visibility = View.GONE
        } else {
            holder.tvDate.visibility = View.VISIBLE
            holder.tvDate.text = getGroup(groupPosition).uploadDate
        }
        holder.iv.visibility = View.INVISIBLE
        val status = getGroup(groupPosition).uploadStatus
        if (status != null && status == 1){
            holder.tvStatus.setTextColor(colorGreen)
            holder.tvStatus.text = "S01M01_DR01_078".toLocaleString()
        } else if (status != null && status == 0){
            holder.tvStatus.setTextColor(colorRed)
            holder.tvStatus.text = "S01M01_DR01_079".toLocaleString()
        } else {
            holder.tvStatus.text = ""
        }
        return rowView
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(p0: Int, p1: Int): Boolean {
        return false
    }

    fun setFilter(filter: String?) {
        // A null or empty filter shows every record again.
        if (filter == null || filter.isEmpty()) {
            scanRecordsCopy = scanRecords.toMutableList()
            notifyDataSetChanged()
            return
        }
        val regex = generateRegex(filter)
        // The filter runs over the full scanRecords, not the current subset, so a shorter filter
        // can bring back groups that an earlier one hid. For example, with "12", a group "A-9"
        // stays if one of its children is "X1-2".
        val result = scanRecords.filter { info ->
            if (info.offlineScanRecordDetail != null && info.offlineScanRecordDetail!!.isNotEmpty()) {
                var flag = false
                for (o: ScanRecordInfo in info.offlineScanRecordDetail!!) {
                    val scanNumber = o.scanNumber
                    // Children with a null or empty number never count as a match.
                    if (scanNumber == null || scanNumber.isEmpty()) {
                        continue
                    }
                    if (regex.matches(scanNumber)){
                        flag = true
                        break
                    }
                }
                // A null parent number does not match, as in the branch for groups
                // without children.
                flag || info.scanNumber?.let { regex.matches(it) } == true
            } else {
                val parentScanNumber = info.scanNumber
                if (parentScanNumber != null && parentScanNumber.isNotEmpty()) {
                    regex.matches(parentScanNumber)
                } else {
                    false
                }
            }

        }
        // scanRecordsCopy is its own list, so clearing it leaves scanRecords untouched.
        scanRecordsCopy.clear()
        scanRecordsCopy.addAll(result)
        notifyDataSetChanged()
    }

    /**
     * Holds the views of one row and is stored in that row's tag for reuse.
     */
    class Holder(val tv: TextView, val tvDate: TextView, val tvStatus: TextView, val iv: ImageView)

}
