/*
 * Shows up to five chosen pictures in a grid, followed by an extra add slot while fewer than five
 * are chosen. The item count and the view type both come from the size of data: the position equal
 * to that size is the add slot. Tapping the add slot calls openPicture. Tapping a picture calls
 * onItemClick. Tapping a picture's delete view removes that entry from the assigned list in place
 * and reports the remaining count.
 */
package com.cyvidex.pickup.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyvidex.selectpic.imageloader.glide.GlideUtils
import com.cyvidex.common.utils.CommonUtils
import com.cyvidex.pickup.R
import com.cyvidex.pickup.databinding.PickupItemChooseImgBinding
import com.cyvidex.selectpic.bean.PicBean
import java.io.File

class PickupGridImageAdapter<T : PicBean> : RecyclerView.Adapter<PickupGridImageAdapter.ViewHolder?>() {
    @SuppressLint("NotifyDataSetChanged")
    var data: MutableList<T>? = null
        set(value) {
            // Only the reference is stored, so deletions made here change the caller's own list
            // object.
            field = value
            notifyDataSetChanged()
        }
    private var mItemClickListener: OnItemClickListener? = null

    private var onDeleteClickListener: ((Int) -> Unit)? = null

    /**
     * TYPE_CAMERA marks the add slot and TYPE_PICTURE a stored picture. Both use the same layout.
     */
    val TYPE_CAMERA = 1
    val TYPE_PICTURE = 2

    private val selectMax = 5

    /**
     * With three pictures, positions 0 to 2 are pictures and position 3 is the add slot. With five
     * pictures the item count is also five, so position 5 never occurs.
     */
    private fun isShowAddItem(position: Int): Boolean {
        val size = data?.size ?: 0
        return position == size
    }

    // One extra slot for the "add picture" item while below the limit
    override fun getItemCount(): Int {
        val size = data?.size ?: 0
        return if (size < selectMax) size + 1 else size
    }

    override fun getItemViewType(position: Int): Int {
        return if (isShowAddItem(position)) {
            TYPE_CAMERA
        } else {
            TYPE_PICTURE
        }
    }

    fun setOnDeleteClickListener(listener: ((Int) -> Unit)?) {
        this.onDeleteClickListener = listener
    }

    fun setOnItemClickListener(l: OnItemClickListener?) {
        mItemClickListener = l
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.viewBinding.imageView.setImageResource(R.mipmap.pickup_ic_add_photo)
            // The delete view is hidden here because holders are reused, and a holder that last
            // showed a picture would still have it visible.
            holder.viewBinding.view.visibility = View.GONE
            holder.viewBinding.imageView.setOnClickListener {
                if (mItemClickListener != null) {
                    mItemClickListener?.openPicture()
                }
            }
        } else {
            val bean = data!![position]
            GlideUtils.loadImageFile(holder.itemView.context, File(bean.path), holder.viewBinding.imageView)
            holder.viewBinding.view.visibility = View.VISIBLE
            holder.viewBinding.view.setOnClickListener {
                // The position is read at click time because earlier deletions shift the items
                // that follow after they were bound.
                val adapterPosition = holder.absoluteAdapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    if ((data?.size ?: 0) > adapterPosition) {
                        data!!.removeAt(adapterPosition)
                        // The listener gets the remaining size, not the removed index. Deleting
                        // one picture out of five passes 4.
                        onDeleteClickListener?.invoke(data!!.size)
                        notifyItemRemoved(adapterPosition)
                        // When the list was full, the add slot comes back as a new last item.
                        if (data!!.size == selectMax - 1) notifyItemInserted(data!!.size)
                        // Rebinds every item from the removed slot on, including the trailing add
                        // slot.
                        notifyItemRangeChanged(adapterPosition, data!!.size)
                    }

                }
            }
            // The item click is only wired if a listener was set before binding. isNotFastClick
            // drops rapid repeat taps.
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener { v: View? ->
                    if (CommonUtils.isNotFastClick()) {
                        val adapterPosition = holder.absoluteAdapterPosition
                        mItemClickListener!!.onItemClick(v, adapterPosition)
                    }
                }
            }
        }
    }

    /**
     * viewType is ignored because one layout serves both the add slot and pictures.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewBinding = PickupItemChooseImgBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(viewBinding)
    }

    class ViewHolder(val viewBinding: PickupItemChooseImgBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    /**
     * openPicture handles the add slot. onItemClick gets a picture's current adapter position.
     */
    interface OnItemClickListener {
        fun onItemClick(v: View?, position: Int)
        fun openPicture()
    }
}
