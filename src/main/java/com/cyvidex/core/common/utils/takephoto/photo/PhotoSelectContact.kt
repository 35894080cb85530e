/*
 * Sets the two-way contract of the picker: the activity implements View and is given to the
 * presenter. The presenter fills the lists and uploads, and reports back through View to change
 * the title, count, album panel and result.
 */
package com.cyvidex.core.common.utils.takephoto.photo

import androidx.recyclerview.widget.RecyclerView

import com.cyvidex.selectpic.takephoto.IBaseView
import com.cyvidex.selectpic.takephoto.photo.IBasePresenter
import com.cyvidex.selectpic.takephoto.photo.PhotoSelectManageUtil

/**
 *
 * 图片选择mvp
 */
interface PhotoSelectContact {

    interface Presenter : IBasePresenter {
        fun changeReadPhotoData(position: Int)
        fun asyncGetAllPhoto()
        fun updatePreLoadAdapter()
        /**
         * initView passes the photo grid, the preview list and the album list, in that order.
         */
        fun initAdapter(readRv: RecyclerView, preUploadRv: RecyclerView, albumRv: RecyclerView)
        fun uploadPhoto()
    }

    /**
     * 说明：相册view
     */
    interface View : IBaseView {
        fun isAlbumShow(): Boolean
        fun changeTitle(title: String)
        fun changeSelectSize(size: Int)
        fun rotationArrow(isVisible: Boolean)
        fun backSelectData()
        fun finishActivity()
        fun showHideAlbum()
        fun hideAlbum()
        fun getPhotoSelectManage(): PhotoSelectManageUtil
    }

}
