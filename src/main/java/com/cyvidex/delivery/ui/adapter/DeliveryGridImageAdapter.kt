/*
 * Shows a grid of up to five picked pictures, plus a trailing add slot while the list holds fewer
 * than five. setData keeps the caller's list itself, so deletes here also change that list.
 * getItemCount and getItemViewType both treat the position equal to the list size as the add slot.
 * Binding loads each picture from its path through GlideUtils. The delete icon removes the item
 * and reports the new size, and taps go to OnItemClickListener: openPicture for the add slot,
 * onItemClick for pictures.
 */
package com.cyvidex.delivery.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyvidex.selectpic.imageloader.glide.GlideUtils
import com.cyvidex.common.utils.CommonUtils
import com.cyvidex.delivery.R
import com.cyvidex.delivery.databinding.DeliveryItemChooseImgBinding
import com.cyvidex.selectpic.bean.PicBean
import java.io.File

class DeliveryGridImageAdapter<T : PicBean> :
    RecyclerView.Adapter<DeliveryGridImageAdapter.ViewHolder>() {

    private val selectMax = 5
    val TYPE_CAMERA = 1
    val TYPE_PICTURE = 2

    private var data: MutableList<T>? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: MutableList<T>?) {
        this.data = data
        notifyDataSetChanged()
    }

    fun getData(): MutableList<T>? {
        return data
    }

    private var mItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(mItemClickListener: OnItemClickListener?) {
        this.mItemClickListener = mItemClickListener
    }

    fun setOnDeleteClickListener(deleteClickListener: Function1<Int, Unit>?) {
        this.onDeleteClickListener = deleteClickListener
    }

    private var onDeleteClickListener: Function1<Int, Unit>? = null

    /**
     * Whether the given position is the trailing "add" item.
     */
    private fun isShowAddItem(position: Int): Boolean {
        // A null list counts as size 0, so position 0 is the add slot in an empty grid.
        val size = if (data == null) 0 else data!!.size
        return position == size
    }

    /**
     * Example: 3 pictures give 4 rows with the add slot last, while 5 pictures give 5 rows and no
     * add slot.
     */
    override fun getItemCount(): Int {
        //if not full, add one slot for the add button
        return if ((data?.size ?: 0) < selectMax) {
            (data?.size ?: 0) + 1
        } else {
            data?.size ?: 0
        }
    }

    class ViewHolder(val viewBinding: DeliveryItemChooseImgBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    override fun getItemViewType(position: Int): Int {
        return if (isShowAddItem(position)) {
            //as add button
            TYPE_CAMERA
        } else {
            //show picture
            TYPE_PICTURE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Instantiate ViewBinding for the item view
        val itemBinding = DeliveryItemChooseImgBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            // The add slot shows a fixed image and no delete icon; the listener is looked up at
            // tap time, so setting it later still works here.
            holder.viewBinding.ivImage.setImageResource(R.mipmap.b)
            holder.viewBinding.ivDelete.visibility = View.GONE

            holder.viewBinding.ivImage.setOnClickListener {
                mItemClickListener?.openPicture()
            }
        } else {

            // Only positions below the list size reach this branch, so the index is in range.
            val beanData = data!![position]
            GlideUtils.loadImageFile(
                holder.itemView.context,
                File(beanData.path),
                holder.viewBinding.ivImage
            )

            holder.viewBinding.ivDelete.visibility = View.VISIBLE
            holder.viewBinding.ivDelete.setOnClickListener(View.OnClickListener {
                // The position is read at click time because earlier deletes shift rows, so the
                // bound position may be stale.
                val adapterPosition = holder.absoluteAdapterPosition

                // 確保索引有效後再處理
                if (adapterPosition != RecyclerView.NO_POSITION && (data?.size ?: 0) > adapterPosition) {
                    data?.removeAt(adapterPosition)
                    // The callback gets the count left after removal, not the removed index.
                    onDeleteClickListener?.invoke(data!!.size)

                    // 更新 RecyclerView 中的項目
                    notifyItemRemoved(adapterPosition)
                    // When the list was full, the add slot comes back as a new last item.
                    if (data!!.size == selectMax - 1) notifyItemInserted(data!!.size)
                    // Rebinds the shifted rows and the add slot.
                    notifyItemRangeChanged(adapterPosition, data!!.size)
                }
            })


            // Picture rows get a click handler only if a listener was set before binding; setting
            // one later needs a rebind.
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener { v ->
                    if (CommonUtils.isNotFastClick()) {
                        val adapterPosition = holder.absoluteAdapterPosition
                        mItemClickListener!!.onItemClick(v, adapterPosition)
                    }
                }
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(v: View?, position: Int)
        fun openPicture()
    }
}
