/*
 * Runs one photo step of a pickup task: it collects up to five photos in imgList, shows them in a
 * three-column grid and hands them to the host PickUpTaskActivity. initView seeds imgList from the
 * activity's saveData, and camera results arriving in onActivityResult append to it. The next
 * button stores the list on the activity and then advances the flow. onResume refreshes the header
 * texts and the next button's label from the activity on every resume, and the view model's
 * btnNextCanClick drives whether that button is enabled.
 */
package com.cyvidex.pickup.ui.tasks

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
import com.cyvidex.pickup.databinding.PickupFragmentPhotoBinding
import com.cyvidex.pickup.ui.adapter.PickupGridImageAdapter
import com.cyvidex.pickup.ui.tasks.viewmodel.PhotoFragViewModel
import com.cyvidex.selectpic.AddPicAdapter
import com.cyvidex.selectpic.bean.PicBean
import org.koin.androidx.viewmodel.ext.android.viewModel

class PhotoFragment : BaseViewBindingFragment<PickupFragmentPhotoBinding>() {
    /**
     * Bound to the same imgList object, so changing imgList in place and then calling
     * notifyDataSetChanged redraws the grid.
     */
    private lateinit var imgAdapter: PickupGridImageAdapter<PicBean>
    private var parentActivity: PickUpTaskActivity? = null
    lateinit var addPicAdapter: AddPicAdapter

    private val mViewModel: PhotoFragViewModel by viewModel()

    override fun initView() {
        // The host must be a PickUpTaskActivity or this cast throws; later uses go through safe
        // calls.
        parentActivity = requireActivity() as PickUpTaskActivity
        mBinding.fifthText.text = "S01M01_DR01_225".toLocaleString()
        mBinding.secondText.text = "S01M01_DR01_044".toLocaleString()
        mBinding.sixthText.text = "S01M01_DR01_045".toLocaleString()
        mBinding.thirdText.text = "S01M01_DR01_072".toLocaleString() + "..."
        mBinding.button.text = "S01M01_DR01_073".toLocaleString()
        mBinding.imuiButton.text = "S01M01_DR01_068".toLocaleString()
        imgAdapter = PickupGridImageAdapter()
        addPicAdapter = AddPicAdapter(this@PhotoFragment, null, false)
        mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        mBinding.recyclerView.adapter = imgAdapter
        // Assigns the list itself, so the later clear, addAll and camera appends all reach the
        // adapter.
        imgAdapter.data = imgList
        imgAdapter.setOnItemClickListener(object :
            PickupGridImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                // The preview list is built from imgList in the same order as the grid, so the
                // tapped position is also the preview index.
                ImagePreview.getInstance()
                    .setContext(requireActivity())
                    .setIndex(position) //点击第几个图片
                    .setImageList(imgList.map { it.path }.toMutableList()) // 所有的大图地址集合
                    .setShowDownButton(false) // 是否显示下载按钮
                    .start()
            }

            override fun openPicture() {
                PermissionUtils.requestPermissions(
                    requireActivity(),
                    Manifest.permission.CAMERA,
                    object : PermissionUtils.PermissionCallback {
                        override fun onGranted() {
                            // Caps the camera at the remaining slots: with 3 photos already taken,
                            // maxCount becomes 2.
                            addPicAdapter.maxCount = 5 - imgList.size
                            addPicAdapter.openCustomCamera("photo")
                        }

                        override fun onDenied() {

                        }
                    }
                )
            }
        })
        val saveData1 = parentActivity?.saveData
        saveData1?.let {
            // Saved photos replace the current list only when the saved list is non-empty; a null
            // or empty saved list leaves imgList as it is.
            if (!it.imgList.isNullOrEmpty()) {
                imgList.clear()
                imgList.addAll(it.imgList?.toMutableList() ?: mutableListOf())
                imgAdapter.notifyDataSetChanged()
            }
        }
        imgAdapter.setOnDeleteClickListener {
        }
        mBinding.button.setOnClickListener {
            // The list is stored on the activity before stepping, so it is in place when the next
            // step runs.
            parentActivity?.setMyImgList(imgList)
            parentActivity?.stepToNext()
        }
        mBinding.imuiButton.setOnClickListener {
            parentActivity?.stepToPre()
        }
        val btnNextCanClick = mViewModel.btnNextCanClick
        // Observed with the fragment as lifecycle owner, so updates arrive only while it is
        // active.
        btnNextCanClick.observe(this) { it: Boolean ->
            mBinding.button.isEnabled = it
        }
    }

    /**
     * Created with the fragment, so it already exists when initView binds it to the adapter.
     */
    val imgList = mutableListOf<PicBean>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1004 with RESULT_OK appends photos; other results are ignored, and a
        // missing "paths" extra adds nothing.
        if (requestCode == 1004) {
            if (resultCode == Activity.RESULT_OK) {
                val parcelableArrayListExtra = data!!.getParcelableArrayListExtra<PicBean>("paths")
                if (parcelableArrayListExtra != null) {
                    imgList.addAll(parcelableArrayListExtra)
                    imgAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // For orderType "FM" the header shows confirmBy; for any other type it shows consignor.
        mBinding.firstText.text = if (parentActivity?.item?.orderType == "FM"){
            parentActivity?.item?.confirmBy
        }else {
            parentActivity?.item?.consignor
        }
        // With no parent activity, the safe call yields null and toString shows the text "null".
        mBinding.fourthText.text = parentActivity?.parcels.toString()
        // Replaces the label set in initView: the last step keeps the same key as initView, and
        // earlier steps use a different key.
        mBinding.button.text = if (parentActivity?.isLast() == true) {
            "S01M01_DR01_073".toLocaleString()
        } else {
            "S01M01_DR01_054".toLocaleString()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): PickupFragmentPhotoBinding {
        return PickupFragmentPhotoBinding.inflate(layoutInflater)
    }
}
