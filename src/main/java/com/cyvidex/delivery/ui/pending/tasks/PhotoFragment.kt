/*
 * Runs the photo step of the delivery task flow inside TaskPendingDeliveryActivity, letting the
 * user take up to five photos shown in a three-column grid with preview and delete. imgList is the
 * shared state: the camera result appends to it, the grid shows it, and Next hands it to the host
 * activity before advancing. The Next button follows btnNextCanClick, which is set by new photos
 * and deletions, and it is also enabled directly when saved photos are restored. initView must run
 * first, because the other callbacks use the binding, the adapter and parentActivity that it sets
 * up.
 */
package com.cyvidex.delivery.ui.pending.tasks

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cc.shinichi.library.ImagePreview
import com.cyvidex.common.base.BaseViewBindingFragment
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.common.utils.PermissionUtils
import com.cyvidex.delivery.databinding.DeliveryFragmentPhotoBinding
import com.cyvidex.delivery.ui.adapter.DeliveryGridImageAdapter
import com.cyvidex.delivery.ui.pending.tasks.viewmodel.PhotoFragViewModel
import com.cyvidex.selectpic.AddPicAdapter
import com.cyvidex.selectpic.bean.PicBean
import org.koin.androidx.viewmodel.ext.android.viewModel

class PhotoFragment : BaseViewBindingFragment<DeliveryFragmentPhotoBinding>() {

    private val mViewModel: PhotoFragViewModel by viewModel()
    /**
     * Set in initView by casting the host, so the fragment works only inside
     * TaskPendingDeliveryActivity; with any other host the cast throws.
     */
    private var parentActivity: TaskPendingDeliveryActivity? = null

    private lateinit var imgAdapter: DeliveryGridImageAdapter<PicBean>
    internal lateinit var addPicAdapter: AddPicAdapter
    /**
     * Photos taken so far; it is changed in place and the grid adapter is then notified.
     */
    internal val imgList = mutableListOf<PicBean>()

    override fun getViewBinding(inflater: LayoutInflater): DeliveryFragmentPhotoBinding {
        return DeliveryFragmentPhotoBinding.inflate(layoutInflater)
    }


    override fun initView() {
        parentActivity = requireActivity() as TaskPendingDeliveryActivity

        mBinding.tvTitle.text = "S01M01_DR01_225".toLocaleString()
        mBinding.tvHint.text = "S01M01_DR01_126".toLocaleString()
        mBinding.btnNext.text = "S01M01_DR01_054".toLocaleString()
        mBinding.btnPrevious.text = "S01M01_DR01_068".toLocaleString()

        mBinding.tvParcels.text = parentActivity?.parcels?.toString()
        mBinding.tvTip.text = "S01M01_DR01_072".toLocaleString() + "..."
        imgAdapter = DeliveryGridImageAdapter()
        addPicAdapter = AddPicAdapter(this, null, false)
        mBinding.rvPhotos.layoutManager = GridLayoutManager(requireContext(), 3)
        mBinding.rvPhotos.adapter = imgAdapter
        imgAdapter.setData(imgList)

        imgAdapter.setOnItemClickListener(object : DeliveryGridImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                // Opens a full-screen preview of every photo path, starting at the tapped one,
                // with the download button hidden.
                ImagePreview.instance.setContext(requireActivity()).setIndex(position)
                    .setImageList(imgList.map { it.path }.toMutableList()).setShowDownButton(false)
                    .start()
            }

            override fun openPicture() {
                PermissionUtils.requestPermissions(requireActivity(), Manifest.permission.CAMERA, object : PermissionUtils.PermissionCallback {
                    override fun onGranted() {
                        // Limits the camera to the slots left out of five, e.g. with 2 photos
                        // taken it allows 3 more.
                        addPicAdapter.setMaxCount(5 - imgList.size)
                        addPicAdapter.openCustomCamera("photo")
                    }

                    override fun onDenied() {

                    }
                })
            }

        })
        // The adapter reports how many photos remain after a delete; Next stays enabled only while
        // at least one is left.
        imgAdapter.setOnDeleteClickListener { count ->
            mViewModel.btnNextCanClick.value = count > 0
        }
        mBinding.btnNext.setOnClickListener {
            // The photos are handed over before stepping, so the next step sees the current list.
            parentActivity?.setMyImgList(imgList)
            parentActivity?.stepToNext()
        }
        mBinding.btnPrevious.setOnClickListener {
            parentActivity?.stepToPre()
        }
        mViewModel.btnNextCanClick.observe(this) {
            mBinding.btnNext.isEnabled = it
        }

        // Restores photos the host saved earlier, replacing the list, so coming back to this step
        // keeps them; a missing or empty saved list changes nothing.
        parentActivity?.saveData?.imgList?.let {
            if (it.isNotEmpty()) {
                imgList.clear()
                imgList.addAll(it)
                imgAdapter.notifyDataSetChanged()
                mBinding.btnNext.isEnabled = true
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result with request code 1004 is handled; the new photos are appended to the
        // ones already shown and Next is enabled.
        if (requestCode == 1004 && resultCode == Activity.RESULT_OK) {
            val paths = data!!.getParcelableArrayListExtra<PicBean>("paths")
            paths?.let {
                imgList.addAll(it)
                imgAdapter.notifyDataSetChanged()
                this.mViewModel.btnNextCanClick.value = true
            }
        }

    }


    /**
     * Refreshes the parcel count and the Next label each time the step is shown, since the host's
     * state may have changed; on the last step Next gets a different label.
     */
    override fun onResume() {
        super.onResume()
        mBinding.tvParcels.text = parentActivity?.parcels?.toString()
        mBinding.btnNext.text = if (parentActivity?.isLast() == true) "S01M01_DR01_128".toLocaleString() else "S01M01_DR01_054".toLocaleString()
    }

}
