/*
 * Loads device images from MediaStore on a background dispatcher, groups them into an aggregate
 * folder plus one folder per bucket, and drives three adapters: a photo grid for the current
 * folder, a horizontal strip of selected photos and a folder list. Selection state lives in the
 * view's PhotoSelectManageUtil, and every tap updates it and then refreshes the grid, the strip
 * and the selected count. uploadPhoto publishes the selected paths to the view model's LiveData,
 * and the observer registered in initObserver copies them into mUploadList and returns to the
 * caller. The folder list exists only after asyncGetAllPhoto has finished.
 */
package com.cyvidex.core.common.utils.takephoto.photo

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cyvidex.dimenconvert.R as DimenR
import com.cyvidex.selectpic.R
import com.cyvidex.selectpic.takephoto.photo.BasePresenter
import com.cyvidex.selectpic.takephoto.photo.PhotoFolderInfo
import com.cyvidex.selectpic.takephoto.photo.PhotoInfo
import com.cyvidex.selectpic.takephoto.photo.PhotoSelectAdapter
import com.cyvidex.selectpic.takephoto.photo.PhotoSelectManageUtil
import com.cyvidex.selectpic.takephoto.recyclerview.CommonDefaultDecoration

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PhotoSelectPresenter(
    mContext: Context,
    mView: PhotoSelectContact.View?,
    mBinding: ViewDataBinding?,
    mViewModel: PhotoUploadViewModel
) : BasePresenter<Context, PhotoSelectContact.View, ViewDataBinding?, PhotoUploadViewModel>(
    mContext,
    mView,
    mBinding,
    mViewModel
),
    PhotoSelectContact.Presenter {

    /**
     * Grid of photos from the currently chosen folder; it is created lazily on first access.
     */
    private val mReadAdapter by lazy {
        PhotoSelectAdapter(mContext)
    }
    /**
     * Folder list; its positions match mAllPhotoFolderList, which is what changeReadPhotoData
     * indexes.
     */
    private val mAlbumAdapter by lazy {
        PhotoSelectAdapter(mContext)
    }
    /**
     * Horizontal strip showing mSelectedInfoList; tapping an item in it deselects that photo.
     */
    private val mPreUploadAdapter by lazy {
        PhotoSelectAdapter(mContext)
    }
    /**
     * Index 0 is always the aggregate folder, followed by bucket folders in the order they first
     * appear.
     */
    private lateinit var mAllPhotoFolderList: List<PhotoFolderInfo>

    /**
     * Toggles the selection of a tapped photo, or closes the album list when it is shown.
     */
    private fun afterSelectPhoto(data: Any) {
        // While the folder list is visible, a tap only closes it and leaves the selection
        // unchanged.
        if (mView.isAlbumShow()) {
            mView.showHideAlbum()
        } else {
            val mData = (data as PhotoInfo)
            // A non-null result means the path is already selected, so the tap deselects it.
            if (mView.getPhotoSelectManage().isSelected(mData.photoPath) != null) {
                mView.getPhotoSelectManage().removePhoto(mData.photoPath)
            } else {
                if (mView.getPhotoSelectManage().isCanNextSelect()) {
                    // In cut mode nothing is added here. Otherwise a non-upload picker returns
                    // right away, and a single-choice upload picker uploads immediately, while a
                    // multiple-choice one waits for the upload click handled in onClick.
                    if (!mView.getPhotoSelectManage().mBuilder.isCut()) {
                        mView.getPhotoSelectManage().addSelectPhoto(mData)
                        if (!mView.getPhotoSelectManage().mBuilder.isUpload()) {
                            mView.backSelectData()
                        } else {
                            if (!mView.getPhotoSelectManage().mBuilder.isMultiple()) {
                                uploadPhoto()
                            }
                        }
                    }

                } else {
                    // Shown when no further selection is allowed; getMaxSize() is formatted into
                    // the string resource.
                    Toast.makeText(
                        mContext,
                        String.format(
                            mContext.getString(R.string.q),
                            mView.getPhotoSelectManage().mBuilder.getMaxSize()
                        ),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            // These refreshes run on every branch, including a rejected selection, so the grid,
            // strip and count always match the manager.
            mReadAdapter.notifyDataSetChanged()
            updatePreLoadAdapter()
            mView.changeSelectSize(mView.getPhotoSelectManage().mSelectedInfoList.size)
        }

    }

    override fun asyncGetAllPhoto() {
        // Runs on Main; the query runs on IO through async, and await suspends without blocking
        // the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            mView.showLoading()
            val photoTask =
                async(Dispatchers.IO) { getAllPhotoFolder(mContext, mView.getPhotoSelectManage()) }
            mAllPhotoFolderList = photoTask.await()
            mView.hideLoading()
            mAlbumAdapter.setData(mAllPhotoFolderList)
            mAlbumAdapter.notifyDataSetChanged()
            mView.hideAlbum()
            // getAllPhotoFolder always returns at least the aggregate folder, even when the query
            // fails, so the grid defaults to the aggregate folder, which may be empty.
            if (mAllPhotoFolderList.isNotEmpty()) {
                val defaultFolder = mAllPhotoFolderList[0]
                mReadAdapter.setData(defaultFolder.photoList)
                mReadAdapter.notifyDataSetChanged()
            }
        }


    }

    override fun changeReadPhotoData(position: Int) {
        // Before loading finishes, or with a position out of range, the list access throws and the
        // catch discards it; by then the arrow has already been reset.
        try {
            mView.rotationArrow(false)
            val curName = mAllPhotoFolderList.get(position).folderName
            mView.changeTitle(curName)
            // Clearing every flag before setting one keeps exactly one folder marked as selected.
            for (item in mAllPhotoFolderList) {
                item.isSelected = false
            }
            mAllPhotoFolderList.get(position).isSelected = true
            mAlbumAdapter.notifyDataSetChanged()
            mReadAdapter.setData(mAllPhotoFolderList.get(position).photoList)
            mReadAdapter.notifyDataSetChanged()
        } catch (e: Exception) {

        }

    }

    lateinit var mTempUri: Uri
    lateinit var mTempPhotoInfo: PhotoInfo
    /**
     * Runs off the main thread from asyncGetAllPhoto, and it also rebuilds
     * manage.mSelectedInfoList from the stored paths.
     */
    fun getAllPhotoFolder(
        context: Context,
        manage: PhotoSelectManageUtil
    ): List<PhotoFolderInfo> {
        val resultList = mutableListOf<PhotoFolderInfo>()
        val photoColumns = arrayOf(
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.ORIENTATION,
            MediaStore.Images.ImageColumns.DATA
        )
        val tempList = mutableListOf<PhotoFolderInfo>()
        // Keyed by bucket id, so each bucket gets one folder object no matter how many rows share
        // it.
        val photoFolderInfoMaps: MutableMap<Int, PhotoFolderInfo> = HashMap()
        // Aggregate folder with id 0; it is selected at first and receives every accepted photo.
        val photoFolderInfo = PhotoFolderInfo()
        photoFolderInfo.folderId = 0
        photoFolderInfo.isSelected = true
        photoFolderInfo.folderName = context.resources.getString(R.string.p)
        photoFolderInfo.viewType = 3
        photoFolderInfo.photoList = mutableListOf()
        tempList.add(0, photoFolderInfo)
        var cursor: Cursor? = null
        try {
            // Sorting newest first makes the first accepted photo of each folder its cover.
            cursor = MediaStore.Images.Media.query(
                context.contentResolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                photoColumns, "", null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC"
            )
            if (cursor != null) {
                // Cleared only when the query returned a cursor; it is refilled below with fresh
                // PhotoInfo objects for paths still in mSelectedList.
                manage.mSelectedInfoList.clear()
                val bucketDisplayNameIndex =
                    cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)
                val bucketIdIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID)
                while (cursor.moveToNext()) {
                    val bucketId = cursor.getInt(bucketIdIndex)
                    val bucketName = cursor.getString(bucketDisplayNameIndex)
                    val imageId =
                        cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID))
                    val path =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA))
                    val file = File(path)
                    // Rows whose file is missing or empty are skipped, so they appear in no
                    // folder.
                    if (file.exists() && file.length() > 0) {
                        val photoInfo = PhotoInfo()
                        photoInfo.photoPath = path
                        if (photoFolderInfo.coverPhoto == null)
                            photoFolderInfo.coverPhoto = photoInfo

                        photoFolderInfo.photoList.add(photoInfo)
                        var folderInfo = photoFolderInfoMaps[bucketId]
                        if (folderInfo == null) {
                            folderInfo = PhotoFolderInfo()
                            folderInfo.photoList = mutableListOf()
                            folderInfo.folderId = bucketId
                            folderInfo.folderName = bucketName
                            folderInfo.coverPhoto = photoInfo
                            folderInfo.viewType = 3
                            photoFolderInfoMaps[bucketId] = folderInfo
                            tempList.add(folderInfo)
                        }
                        // The same PhotoInfo object sits in both the aggregate folder and its
                        // bucket folder.
                        folderInfo.photoList.add(photoInfo)
                        // Restores the earlier selection. For example, if mSelectedList holds path
                        // A, the PhotoInfo built for A's row is added to mSelectedInfoList.
                        if (manage.mSelectedList.size > 0) {
                            if (manage.mSelectedList.contains(path)) {
                                manage.mSelectedInfoList.add(photoInfo)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {

        } finally {
            // The cursor is closed on both success and exception.
            cursor?.close()
        }
        resultList.addAll(tempList)


        return resultList
    }

    override fun initAdapter(readRv: RecyclerView, preUploadRv: RecyclerView, albumRv: RecyclerView) {
        // Four-column grid.
        readRv.setLayoutManager(GridLayoutManager(mContext, 4))
        readRv.setAdapter(mReadAdapter)
        // Lets the grid adapter read the selection state when it draws items.
        mReadAdapter.setManageUtil(mView.getPhotoSelectManage())

        mReadAdapter.setOnItemClickListener { view, u, position -> afterSelectPhoto(u) }
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        preUploadRv.setLayoutManager(linearLayoutManager)
        preUploadRv.setAdapter(mPreUploadAdapter)
        // Removing a photo from the strip must also refresh the grid and the count so that all
        // three agree.
        mPreUploadAdapter.setItemClickPresenter { view, u, position ->
            val photoInfo = u as PhotoInfo
            mView.getPhotoSelectManage().removePhoto(photoInfo.photoPath)
            updatePreLoadAdapter()
            mReadAdapter.notifyDataSetChanged()
            mView.changeSelectSize(mView.getPhotoSelectManage().mSelectedInfoList.size)
        }
        albumRv.setLayoutManager(LinearLayoutManager(mContext))
        albumRv.setAdapter(mAlbumAdapter)
        albumRv.addItemDecoration(
            CommonDefaultDecoration(
                mContext,
                1,
                R.drawable.a,
                mContext.resources.getDimensionPixelSize(DimenR.dimen.e),
                0,
                R.color.c
            )
        )
        // Switches the grid to the tapped folder, then toggles the list, which closes it.
        mAlbumAdapter.setOnItemClickListener { view, u, position ->
            changeReadPhotoData(position)
            mView.showHideAlbum()
        }
    }

    override fun initObserver() {
        // mContext must be a LifecycleOwner, otherwise the cast throws. A non-null list replaces
        // mUploadList, and then the view returns the selection.
        mViewModel.uploadLiveData.observe(mContext as LifecycleOwner, {
            if (it != null) {
                Log.e(this.javaClass.simpleName, "上传完成")
                for (item in it) {
                    Log.e(PhotoSelectPresenter::class.java.simpleName, item)
                }
                mView.getPhotoSelectManage().mUploadList.clear()
                mView.getPhotoSelectManage().mUploadList.addAll(it)
                mView.backSelectData()
            }
        })
    }

    /**
     * Two ids toggle the folder list, one finishes the activity and one triggers the upload.
     */
    override fun onClick(view: View?) {
        val viewId = view?.id
        if (viewId == R.id.P1 || viewId == R.id.w0) {
            mView.showHideAlbum()
        } else if (viewId == R.id.u1) {
            mView.finishActivity()
        } else if (viewId == R.id.e) {
            uploadPhoto()
        }
    }

    /**
     * Called after every selection change; it re-binds the strip to the current mSelectedInfoList.
     */
    override fun updatePreLoadAdapter() {
        mPreUploadAdapter.setData(mView.getPhotoSelectManage().mSelectedInfoList)
        mPreUploadAdapter.notifyDataSetChanged()
        mReadAdapter.notifyDataSetChanged()
    }

    override fun uploadPhoto() {
        // Assigning the value sets the LiveData synchronously, so this must run on the main
        // thread; the observer from initObserver then reacts to it.
        mViewModel.uploadLiveData.value = mView.getPhotoSelectManage().mSelectedList
    }


}
