/*
 * Runs the photo picker screen. run starts it for a result with a serialized PhotoBuilder, and
 * extraIntentData wraps that builder in a PhotoSelectManageUtil that holds the selection. A
 * PhotoSelectPresenter fills the lists and uploads, then calls back through the View methods here.
 * Camera results come in through onActivityResult, and in single mode they end the screen at once.
 */
package com.cyvidex.core.common.utils.takephoto.photo

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.util.Log

import androidx.fragment.app.Fragment

import com.cyvidex.selectpic.BR
import com.cyvidex.selectpic.R
import com.cyvidex.selectpic.databinding.ActivityPhotoSelectBinding
import com.cyvidex.selectpic.takephoto.BaseNewBindingActivity
import com.cyvidex.selectpic.takephoto.ProgressDialogHud
import com.cyvidex.selectpic.takephoto.photo.PhotoBuilder
import com.cyvidex.selectpic.takephoto.photo.PhotoSelectManageUtil

/**
 *
 * 图片选择框
 */
class PhotoSelectActivity : BaseNewBindingActivity<ActivityPhotoSelectBinding>(), PhotoSelectContact.View {



    /**
     * 说明：相册管理类
     */
    private lateinit var mPhotoMange: PhotoSelectManageUtil

    /**
     * True while the album list is slid into view; only showHideAlbum flips it, and it picks the
     * slide direction.
     */
    private var isShowAlbum = false

    /**
     * 说明：初始化view，数据操作相关对象
     */
    private val mUploadModel: PhotoUploadViewModel by lazy {
        vmProviders(PhotoUploadViewModel::class.java) as PhotoUploadViewModel
    }
    private val mPhotoPresenter: PhotoSelectPresenter by lazy {
        // Built on first access, in initView, and keeps the binding and view model as they are at
        // that moment.
        PhotoSelectPresenter(
            this,
            this,
            mBinding,
            mUploadModel
        )
    }

    /**
     * 说明：加载数据统一弹框
     */
    private val mLoadDialog: ProgressDialogHud? by lazy {
        // The first access both creates and shows the dialog, so the first showLoading call shows
        // it through this initializer.
        ProgressDialogHud.create(this).setCancelable(true).show()
    }


    companion object {
        /**
         * Both overloads store the builder under "photo_manage", the key extraIntentData reads,
         * and use the builder's result code as the request code for the "image_urls" result.
         */
        fun run(context: Activity, manager: PhotoBuilder) {
            val intent = Intent(context, PhotoSelectActivity::class.java)
            intent.putExtra("photo_manage", manager)
            context.startActivityForResult(intent, manager.getResultCode())
        }

        fun run(fragment: Fragment, manager: PhotoBuilder) {
            val intent = Intent(fragment.activity, PhotoSelectActivity::class.java)
            intent.putExtra("photo_manage", manager)
            fragment.startActivityForResult(intent, manager.getResultCode())
        }
    }


    override fun initView() {
        super.initView()
        // The layout's clicks (confirm, bottom bar, count text) go to the presenter's onClick.
        mBinding.setVariable(BR.secondBindingId, mPhotoPresenter)
        with(mPhotoPresenter) {
            initAdapter(
                mBinding.photoList,
                mBinding.previewList,
                mBinding.albumList
            )
            getData()
        }
        // Starts the count at zero, which also disables confirm.
        changeSelectSize(0)
        // The bottom selection bar shows only when the builder allows multiple selection.
        mBinding.rootConstraint.visibility =
            if (mPhotoMange.mBuilder.isMultiple()) android.view.View.VISIBLE else android.view.View.GONE
        mBinding.countText.text = getString(R.string.ps_count_label)
        mBinding.actionText.text = getString(R.string.ps_default_title)
        mBinding.confirmButton.text = getString(R.string.ps_confirm)
    }


    override fun getData() {
        mPhotoPresenter.asyncGetAllPhoto()
    }

    override fun changeSelectSize(size: Int) {
        // The format gets the max size, the count, then the max again, so a max of 9 with 2 chosen
        // gives 9, 2, 9. Confirm is enabled only while at least one photo is chosen.
        mBinding.titleText.text = String.format(
            getString(R.string.ps_max_size_photo_),
            mPhotoMange.mBuilder.getMaxSize(),
            size,
            mPhotoMange.mBuilder.getMaxSize()
        )
        mBinding.confirmButton.isEnabled = size != 0

    }

    override fun getLayoutId(): Int = R.layout.activity_photo_select

    override fun changeTitle(title: String) {
        mBinding.actionText.text = title
    }


    /**
     * The flag flips first. When the list is now hidden it slides from 0 up to minus its height,
     * and when shown it slides back to 0. Until hideAlbum's posted block sets mAlbumHeight, the
     * height is 0 and the list does not move.
     */
    override fun showHideAlbum() {
        isShowAlbum = !isShowAlbum
        rotationArrow(isShowAlbum)
        mBinding.albumList.clearAnimation()
        (if (!isShowAlbum) ObjectAnimator.ofFloat(
            mBinding.albumList,
            "translationY",
            0f,
            -mAlbumHeight.toFloat()
        ) else ObjectAnimator.ofFloat(mBinding.albumList, "translationY", -mAlbumHeight.toFloat(), 0f)).run {
            duration = 500
            start()
        }
        mBinding.divider.visibility = if (!isShowAlbum) android.view.View.GONE else android.view.View.VISIBLE

    }


    override fun hideAlbum() {
        // Posted so the list is measured before its height is read. The 10 ms slide moves it off
        // the top almost at once and stores that height for later toggles.
        mBinding.albumList.post {
            mAlbumHeight = mBinding.albumList.measuredHeight
            mBinding.albumList.clearAnimation()
            ObjectAnimator.ofFloat(
                mBinding.albumList,
                "translationY",
                0f,
                -mAlbumHeight.toFloat()
            ).run {
                duration = 10
                start()
            }
        }

    }

    override fun rotationArrow(isVisible: Boolean) {
        mBinding.photoImage.clearAnimation()
        // Shown turns the arrow from 0 to 180 degrees, and hidden turns it from 180 to 360, so
        // each toggle adds a half turn.
        ObjectAnimator.ofFloat(
            mBinding.photoImage,
            "rotation",
            if (isVisible) 0f else 180f,
            if (!isVisible) 360f else 180f
        )
            .run {
                duration = 500
                start()
            }
    }


    override fun statusBarColor(): Int = R.color.ps_status_bar

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any RESULT_OK is handled whatever the request code. The presenter's temp URI path
        // becomes the cut path before the photo joins the selection.
        if (resultCode == Activity.RESULT_OK) {
            val result: String? = mPhotoPresenter.mTempUri.path
            result?.let {
                Log.e(
                    PhotoSelectActivity::class.java.simpleName,
                    it
                )
            }
            mPhotoPresenter.mTempPhotoInfo.setCutPath(mPhotoPresenter.mTempUri.path)
            mPhotoMange.addSelectPhoto(mPhotoPresenter.mTempPhotoInfo)
            changeSelectSize(mPhotoMange.mSelectedInfoList.size)
            mPhotoPresenter.updatePreLoadAdapter()
            // In single mode this photo ends the screen: it is returned at once, or uploaded first
            // when the builder asks for upload.
            if (!mPhotoMange.mBuilder.isMultiple()) {
                if (!mPhotoMange.mBuilder.isUpload()) {
                    backSelectData()
                } else {
                    mPhotoPresenter.uploadPhoto()
                }
            }
        }
    }

    override fun backSelectData() {
        val intent = Intent()
        intent.putStringArrayListExtra(
            "image_urls",
            mPhotoMange.getSmartBackList() as ArrayList<String>
        )
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun isAlbumShow(): Boolean = isShowAlbum

    override fun getPhotoSelectManage(): PhotoSelectManageUtil = mPhotoMange

    /**
     * Height of the album list, set only in hideAlbum.
     */
    private var mAlbumHeight = 0

    override fun finishActivity() {
        finish()
    }



    override fun extraIntentData() {
        super.extraIntentData()
        // initView, changeSelectSize and onActivityResult read this lateinit manager, so this
        // method must run before them.
        val objectOld = intent.getSerializableExtra("photo_manage")
        mPhotoMange = PhotoSelectManageUtil(this, objectOld as PhotoBuilder)
    }


    override fun showLoading() {
        mLoadDialog?.show()
    }

    override fun showLoading(title: String) {
        mLoadDialog?.messageView?.text = title
        mLoadDialog?.show()
    }

    override fun hideLoading() {
        mLoadDialog?.dismiss()
    }

    override fun showLoginDialog(errorCode: String?) {
        TODO("Not yet implemented")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the dialog so it is not left showing after the activity ends.
        hideLoading()
    }


}
