/*
 * Collects parcel photos and a signature for a pickup task, then submits them with the device
 * location. Camera photos come back through onActivityResult under request code 1004 and are added
 * to imgList, which the grid adapter shares as its data. The signature path comes back under
 * request code 6 and enables the submit button. Submitting asks for location permission, fetches a
 * native location and passes the photo paths, signature path, the parent activity's scan list and
 * the coordinates to the view model, whose commitState then starts a batch progress meter;
 * dismissing the meter's result dialog finishes the activity. initView must run first, since the
 * adapters it creates are lateinit and later callbacks use them.
 */
package com.cyvidex.pickup.ui.tasks

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cc.shinichi.library.ImagePreview
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvidex.common.base.BaseViewBindingFragment
import com.cyvidex.common.dialog.CommonBatchOperateProgressMeter
import com.cyvidex.selectpic.imageloader.glide.GlideUtils
import com.cyvidex.common.model.CommonBatchOperateProgressConfig
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.common.utils.PermissionUtils
import com.cyvidex.location.LocationServiceManager
import com.cyvidex.location.entity.Location
import com.cyvidex.location.listener.GetLocationResultListener
import com.cyvidex.pickup.R
import com.cyvidex.pickup.databinding.PickupFragmentPhotoTagBinding
import com.cyvidex.pickup.ui.adapter.PickupGridImageAdapter
import com.cyvidex.pickup.ui.tasks.viewmodel.PickupPhotoAndSignatureViewModel
import com.cyvidex.selectpic.AddPicAdapter
import com.cyvidex.selectpic.bean.PicBean
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class PhotoAndSignatureFragment : BaseViewBindingFragment<PickupFragmentPhotoTagBinding>() {
    /**
     * Set in initView by casting the host activity, so hosting this fragment in any other activity
     * type throws ClassCastException there.
     */
    var parentActivity: PickUpTaskActivity? = null
    /**
     * The same list object becomes imgAdapter's data, so appending here and calling
     * notifyDataSetChanged is enough to refresh the grid.
     */
    var imgList: MutableList<PicBean> = mutableListOf()//照片
    /**
     * Stays empty until a signature result arrives, and is sent unchanged on submit.
     */
    var signatureFile: String = ""//签名
    private lateinit var imgAdapter: PickupGridImageAdapter<PicBean>
    lateinit var addPicAdapter: AddPicAdapter
    private var commonBatchOperateProgressMeter: CommonBatchOperateProgressMeter? = null
    private val mViewModel: PickupPhotoAndSignatureViewModel  by viewModel()

    /**
     * 修改界面UI的方法
     */
    private fun handleSignImage(signPath: String) {
        // The path is stored even when the file is missing, but the signed icon, label, preview
        // and submit button change only if the file exists.
        this.signatureFile = signPath
        signPath.let {
            val imageFile = File(signPath)
            if (imageFile.exists()) {
                mBinding.firstImage.setImageResource(R.drawable.ic_signed)
                mBinding.seventhText.text = "S01M01_DR01_231".toLocaleString()
                GlideUtils.loadImageFile(requireActivity(), imageFile, mBinding.secondImage)
                (mBinding.button).isEnabled = true
            }
        }
    }

    private fun initObserver(){
        // Each commit state starts the batch progress meter for that job, and its total is
        // the parcel count held by the parent activity, or 0 when there is none.
        mViewModel.commitState.observe(this) {
            commonBatchOperateProgressMeter?.startProgress(
                CommonBatchOperateProgressConfig(
                    totalCount = parentActivity?.parcels ?: 0,
                    apiConfig = it
                )
            )
        }
    }

    override fun initView() {
        parentActivity = requireActivity() as PickUpTaskActivity
        commonBatchOperateProgressMeter = CommonBatchOperateProgressMeter(requireActivity())
        mBinding.fifthText.text = "S01M01_DR01_225".toLocaleString()
        mBinding.secondText.text = "S01M01_DR01_044".toLocaleString()
        mBinding.sixthText.text = "S01M01_DR01_045".toLocaleString()
        mBinding.eighthText.text = "S01M01_DR01_229".toLocaleString()
        mBinding.seventhText.text = "S01M01_DR01_230".toLocaleString()
        mBinding.thirdText.text = "S01M01_DR01_072".toLocaleString() + "..."
        mBinding.button.text = "S01M01_DR01_073".toLocaleString()
        mBinding.imuiButton.text = "S01M01_DR01_068".toLocaleString()
        imgAdapter = PickupGridImageAdapter<PicBean>()
        addPicAdapter = AddPicAdapter(this@PhotoAndSignatureFragment, null, false)
        // Photos are laid out three per row.
        mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        mBinding.recyclerView.adapter = imgAdapter
        imgAdapter.data = imgList
        imgAdapter.setOnItemClickListener(object :
            PickupGridImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                // 打开预览
                val preview = ImagePreview.instance.setContext(requireActivity())
                    .setIndex(position)
                // The preview list is rebuilt from imgList on every click, so the clicked position
                // indexes the same photo in the preview.
                preview.setImageList(imgList.map { it.path }.toMutableList())
                    .setShowDownButton(false)
                    .start()
            }

            override fun openPicture() {
                // 打开图片选择器 先请求权限
                PermissionUtils.requestPermissions(
                    requireActivity(),
                    Manifest.permission.CAMERA,
                    object : PermissionUtils.PermissionCallback {
                        override fun onGranted() {
                            // The camera's limit is whatever remains of five photos, for example 3
                            // when two are already held.
                            addPicAdapter.maxCount = 5 - imgList.size
                            addPicAdapter.openCustomCamera("photo")
                        }

                        override fun onDenied() {
                        }
                    }
                )
            }
        })
        mBinding.button.setOnClickListener {
            // Disabled at once so repeated taps do not start several submissions; in this fragment
            // only a denied location permission enables it again.
            it.isEnabled = false
            //验证位置权限,以保证可以获取到位置 获取经纬度  然后提交
            PermissionUtils.requestPermissions(requireActivity(), mutableListOf<String>(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ), object : PermissionUtils.PermissionCallback {
                override fun onGranted() {
                    // Each submission path below passes the current imgList paths, so photos added
                    // after the tap are not included.
                    LocationServiceManager.getInstance().getCurrentLocationByNative(requireContext(),
                        object : GetLocationResultListener {
                            override fun onSuccess(location: Location?) {
                                Log.i("location", "location=====${location} ")
                                // A successful callback with a null location takes the onFailure
                                // path.
                                if (location == null) return onFailure(null)
                                location?.let {
                                    mViewModel.uploadFilesAndSubmit(imgList.map { it.path }.toMutableList(), signatureFile, parentActivity?.scanList,
                                        it.longitude,it.latitude)
                                }
                            }
                            override fun onFailure(exception: Exception?) {
                                // A failed or empty location still submits, with 0.0 for both
                                // longitude and latitude instead of aborting.
                                mViewModel.uploadFilesAndSubmit(imgList.map { it.path }.toMutableList(), signatureFile, parentActivity?.scanList,
                                    0.0,0.0)
                            }
                        })
                }

                override fun onDenied() {
                    mBinding.button.isEnabled = true
                }
            })
        }

        mBinding.imuiButton.setOnClickListener {
            // 返回上一步
            parentActivity?.stepToPre()
        }

        //点击签名查看 或重写签名
        mBinding.relativeLayout.setOnClickListener {
            // The route is resolved by hand into an explicit Intent so the fragment can start it
            // with startActivityForResult and get the signature back in onActivityResult under
            // code 6.
            val postcard = ARouter.getInstance().build("/pickup/signature")
            val bundle = Bundle()
            // With no parent activity the screen receives a parcel count of 0.
            bundle.putInt("KEY_PARCELS", parentActivity?.parcels ?: 0)
            bundle.putString("KEY_CONFIRM_NAME", parentActivity?.item?.seller)
            postcard.with(bundle)
            // completion fills in the postcard's destination class and attaches the bundle as its
            // extras, which the next two lines read.
            LogisticsCenter.completion(postcard)
            val intent = Intent(requireActivity(), postcard.destination)
            intent.putExtras(postcard.extras)
            startActivityForResult(intent, 6)
        }

        // After the batch result dialog closes, the whole task activity is closed.
        commonBatchOperateProgressMeter?.onResultDialogDismissListener = {
            requireActivity().finish()
        }
        initObserver()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 6 with data is read as a signature; the path comes
        // from the intent_signature_file_path extra.
        if (data != null && resultCode == Activity.RESULT_OK && 6 == requestCode) {
            val signFilePath: String? = data.getStringExtra("intent_signature_file_path")
            signFilePath?.let {
                handleSignImage(signFilePath)
            }
        }
        // Request 1004 is the photo result; the returned PicBean list under paths is appended, so
        // repeated captures add to the photos already held.
        if (requestCode == 1004 && resultCode == Activity.RESULT_OK) {
            //包裹图片
            data!!.apply {
                getParcelableArrayListExtra<PicBean>("paths")?.let { path ->
                    imgList.addAll(path)
                    imgAdapter.notifyDataSetChanged()
                }
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Releases the progress meter and the picture adapter together with the fragment.
        commonBatchOperateProgressMeter?.destroy()
        addPicAdapter.clear()
    }

    override fun getViewBinding(inflater: LayoutInflater) =
        PickupFragmentPhotoTagBinding.inflate(layoutInflater)

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume so seller and parcel count reflect the parent activity's
        // current item.
        mBinding.firstText.text = parentActivity?.item?.seller
        mBinding.fourthText.text = parentActivity?.parcels.toString()
    }

}
