/*
 * Collects a problem category, a reason and photos for a batch of scanned parcels, then submits
 * them. initData reads the parcel count and scan list from the launching intent and the category
 * tree from MMKV. The two panels open bottom dialogs whose choices set categoryType, reasonType
 * and selectProblemInfo. Three view-model flags for category, reason and photo decide whether the
 * confirm button is enabled, and a photo is needed only when the chosen reason has
 * forceUploadProof == 1. Confirming asks for location permission, reads the position if it can and
 * calls the online or offline submit, with or without coordinates.
 */
package com.cyvidex.pickup.ui.problem_scan

import android.Manifest
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cc.shinichi.library.ImagePreview
import com.alibaba.android.arouter.facade.annotation.Route
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.config.basedata.ProblemInfo
import com.cyvidex.common.config.basedata.ProblemInfoGroupReasonType
import com.cyvidex.common.db.getDatabase
import com.cyvidex.common.dialog.CommonBatchOperateProgressMeter
import com.cyvidex.common.dialog.ReBottomDialog
import com.cyvidex.common.event.CloseTaskEvent
import com.cyvidex.common.event.RefreshDataEvent
import com.cyvidex.common.extension.getUploadPathsByNew
import com.cyvidex.common.login.AccountUserService
import com.cyvidex.common.model.CommonBatchOperateProgressConfig
import com.cyvidex.common.model.CommonScanInfo
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.common.utils.JsonUtils
import com.cyvidex.common.utils.PermissionUtils
import com.cyvidex.imcommonkit_util.util.ActivityUtils
import com.cyvidex.location.LocationServiceManager
import com.cyvidex.location.entity.Location
import com.cyvidex.location.listener.GetLocationResultListener
import com.cyvidex.pickup.R
import com.cyvidex.pickup.databinding.PickupActivityProblemConfirmBinding
import com.cyvidex.pickup.ui.adapter.PickupGridImageAdapter
import com.cyvidex.selectpic.AddPicAdapter
import com.cyvidex.selectpic.bean.PicBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/pickup/pickupProblemConfirm")
class ProblemConfirmActivity :
    BaseViewBindingActivity<PickupActivityProblemConfirmBinding, ProblemConfirmActivityViewModel>() {

    /**
     * Keys for the launching intent's extras, plus the MMKV key under which the grouped problem
     * data is read as JSON.
     */
    private val PROBLEM_FORM_TYPE = "KEY_PROBLEM_FORM_TYPE"
    private val PARCELS = "KEY_PARCELS"
    private val PICKUP_SCAN_LIST = "KEY_PICKUP_SCAN_LIST"
    private val KEY_PROBLEM_RESPONSE = "PROBLEM_DATA"
    override val mViewModel: ProblemConfirmActivityViewModel by viewModel()
    lateinit var addPicAdapter: AddPicAdapter
    /**
     * Photos taken for this problem. onActivityResult appends to this list, and it is what gets
     * uploaded on confirm; its size also caps how many more the camera may add.
     */
    var imgList: MutableList<PicBean> = mutableListOf()
    private lateinit var imgAdapter: PickupGridImageAdapter<PicBean>
    private val prefs: MMKV by inject()
    /**
     * Nullable because JsonUtils.toList may return null for a missing extra; every submit path
     * turns null into an empty list.
     */
    var scanList: List<CommonScanInfo>? = listOf()
    var categoryType = ""
    var reasonType = ""

    private lateinit var problemDataList: List<ProblemInfoGroupReasonType>
    /**
     * Maps each reason label shown in the reason dialog to its ProblemInfo. It is filled each time
     * the reason panel opens and never cleared, so entries from earlier categories stay, and a
     * later info with the same label replaces an earlier one.
     */
    private var chooseDataReason: HashMap<String, ProblemInfo> = HashMap()
    /**
     * Reason picked in the reason dialog; its forceUploadProof decides whether the photo flag
     * takes part in enabling the confirm button.
     */
    private var selectProblemInfo: ProblemInfo? = null
    private var categoryDialog: ReBottomDialog? = null
    private var reasonDialog: ReBottomDialog? = null
    private var fromType = ""
    private var commonBatchOperateProgressMeter: CommonBatchOperateProgressMeter? = null
    /**
     * Parcel count from the intent (0 if absent), passed to the progress meter as the batch size.
     */
    var parcels = 0
    lateinit var userId: String

    override fun getViewBinding(): PickupActivityProblemConfirmBinding {
        return PickupActivityProblemConfirmBinding.inflate(layoutInflater)
    }

    /**
     * 显示问件类型列表
     */
    private fun selectCategory(category: MutableList<String>) {
        if (null == categoryDialog) {
            categoryDialog = ReBottomDialog(this, R.style.b)
        }
        categoryDialog?.setOnClickItemListener(object : ReBottomDialog.OnClickItemListener {
            // Clearing the reason text and setting the reason flag to false before the category
            // flag turns true means the category observer sees reason == false. The button stays
            // disabled until a reason from the new category is picked.
            override fun onClickItem(position: Int, data: String, view: View) {
                mBinding.apply {
                    firstText.text = data
                    fifthText.text = ""
                    mViewModel.checkReasonSucceed.value = false
                }

                categoryType = data
                categoryDialog?.dismiss()

                mViewModel.checkCategorySucceed.value = true
            }
        })
        categoryDialog?.setItems(category)
    }

    private fun selectReason(reson: List<String>) {
        if (null == reasonDialog) {
            reasonDialog = ReBottomDialog(this, R.style.b)
        }
        reasonDialog?.setOnClickItemListener(object : ReBottomDialog.OnClickItemListener {
            override fun onClickItem(position: Int, data: String, view: View) {
                mBinding.fifthText.text = data

                reasonDialog?.dismiss()
                // The reason's problemReasonCode is what gets submitted; a label not in the map,
                // or an info without a code, gives "".
                reasonType = chooseDataReason[data]?.problemReasonCode?:""
                // selectProblemInfo is set before the reason flag changes, so the reason observer
                // reads the new forceUploadProof value.
                selectProblemInfo = chooseDataReason[data]
                mViewModel.checkReasonSucceed.value = true
            }
        })
        reasonDialog?.setItems(reson)
    }

    override fun initData() {
        // The !! throws a NullPointerException if there is no logged-in user, so this screen needs
        // a user code.
        userId = getKoin().get<AccountUserService>().getUser()?.userCode!!
        checkCanOffline()
        // Without the extra, fromType is "default", which skips the refresh and close events when
        // the result dialog is dismissed.
        fromType = intent.getStringExtra(PROBLEM_FORM_TYPE) ?: "default"
        parcels = intent.getIntExtra(PARCELS, 0)
        scanList =
            JsonUtils.toList(
                intent.getStringExtra(PICKUP_SCAN_LIST),
                CommonScanInfo::class.java
            )
        // A missing or unparsable MMKV entry leaves an empty list, so the category dialog gets no
        // items.
        problemDataList = JsonUtils.toList(
            prefs.getString(KEY_PROBLEM_RESPONSE, ""),
            ProblemInfoGroupReasonType::class.java
        ) ?: mutableListOf()
    }

    override fun initObserver() {
        mViewModel.apply {
            // Each commit result starts the batch progress meter with the parcel count. If the
            // meter has not been created yet, the call is skipped.
            commitState.observe(this@ProblemConfirmActivity) { data ->
                commonBatchOperateProgressMeter?.startProgress(CommonBatchOperateProgressConfig(parcels, apiConfig = data))
            }
            // Button rule, repeated in all three flag observers: category and reason must be true,
            // and photo must also be true only when forceUploadProof == 1. Example: category true,
            // reason true, proof 1, no photo gives a disabled button; adding a photo sets
            // checkPhoto true and enables it.
            checkReasonSucceed.observe(this@ProblemConfirmActivity) {
                if (selectProblemInfo != null && selectProblemInfo?.forceUploadProof == 1) {
                    mBinding.confirmButton.isEnabled =
                        mViewModel.checkPhoto.value == true && mViewModel.checkCategorySucceed.value == true && it
                } else {
                    mBinding.confirmButton.isEnabled =
                        it && mViewModel.checkCategorySucceed.value == true
                }
            }
            checkCategorySucceed.observe(this@ProblemConfirmActivity) {
                if (selectProblemInfo != null && selectProblemInfo?.forceUploadProof == 1) {
                    mBinding.confirmButton.isEnabled =
                        mViewModel.checkPhoto.value == true && mViewModel.checkReasonSucceed.value == true && it
                } else {
                    mBinding.confirmButton.isEnabled =
                        it == true && mViewModel.checkReasonSucceed.value == true
                }
            }
            // In the else branch the photo value is ignored, so deleting every photo does not
            // disable the button for reasons that don't need proof.
            checkPhoto.observe(this@ProblemConfirmActivity) {
                if (selectProblemInfo != null && selectProblemInfo?.forceUploadProof == 1) {
                    mBinding.confirmButton.isEnabled =
                        mViewModel.checkCategorySucceed.value == true && mViewModel.checkReasonSucceed.value == true && it
                } else {
                    mBinding.confirmButton.isEnabled =
                        mViewModel.checkCategorySucceed.value == true && mViewModel.checkReasonSucceed.value == true
                }

            }

            loadingState.observe(this@ProblemConfirmActivity){
                if (it == true) showLoading() else hideLoading()
            }
            // A successful offline submit goes straight back to ProblemScanActivity, without the
            // progress meter or result dialog.
            offlineSubmitResult.observe(this@ProblemConfirmActivity){
                if (it){
                    ActivityUtils.finishToActivity(ProblemScanActivity::class.java,true)
                }
            }
        }
    }

    override fun initView() {
        setBarTitle(toLocaleString("S01M01_DR01_131"))
        mBinding.apply {
            secondText.text = toLocaleString("S01M01_DR01_093")
            sixthText.text = toLocaleString("S01M01_DR01_094")
            firstText.text = toLocaleString("S01M01_DR01_129")
            fifthText.text = toLocaleString("S01M01_DR01_130")
            fourthText.text = toLocaleString("S01M01_DR01_249")
            thirdText.text = toLocaleString("S01M01_DR01_072")
            confirmButton.text = toLocaleString("S01M01_DR01_104")
        }
        imgAdapter = PickupGridImageAdapter()
        addPicAdapter = AddPicAdapter(this, null, false)
        // Photos are shown in a three-column grid.
        mBinding.itemList.layoutManager = GridLayoutManager(this, 3)
        mBinding.itemList.adapter = imgAdapter
        imgAdapter.data = imgList
        imgAdapter.setOnItemClickListener(object :
            PickupGridImageAdapter.OnItemClickListener {
            // Previews every photo by path, opening at the tapped one, with downloading turned
            // off.
            override fun onItemClick(v: View?, position: Int) {
                ImagePreview.getInstance().setContext(this@ProblemConfirmActivity)
                    .setIndex(position).setImageList(imgList.map {
                        it.path
                    }.toMutableList())
                    .setShowDownButton(false)
                    .start()
            }

            override fun openPicture() {
                PermissionUtils.requestPermissions(this@ProblemConfirmActivity, Manifest.permission.CAMERA, object : PermissionUtils.PermissionCallback{
                    override fun onGranted() {
                        addPicAdapter.apply {
                            // The camera may add only up to five photos in total; with 2 already
                            // taken, the limit passed is 3.
                            this.setMaxCount(5 - imgList.size)
                            openCustomCamera("photo")
                        }
                    }

                    // Denying camera permission does nothing, so no photo is added and the photo
                    // flag is unchanged.
                    override fun onDenied() {

                    }

                })
            }

        })
        // The adapter reports the remaining count after a delete; 0 clears the photo flag, which
        // disables the button when proof is required.
        imgAdapter.setOnDeleteClickListener { count ->
            mViewModel.checkPhoto.value = count > 0
        }
        mBinding.apply {
            firstPanel.setOnClickListener {
                var data = mutableListOf<String>()
                // Category labels are the groups' problemReasonType values, in the stored order.
                problemDataList.forEach {
                    data.add(it.problemReasonType)
                }
                selectCategory(data)
            }
            secondPanel.setOnClickListener {
                // The reason list depends on the chosen category, so this panel does nothing until
                // one is picked.
                if (categoryType.isEmpty()) return@setOnClickListener
                problemDataList.find {
                    categoryType == it.problemReasonType
                }?.problemInfoList?.forEach {
                    // Each problem info is keyed by the text of its first reason; an info with no
                    // reasons, or an empty list, gets the empty string.
                    var data: String = it.reasons?.firstOrNull()?.reason ?: ""
                    chooseDataReason[data] = it

                }
                // Builds the labels in the same way and order as the map keys above, so each label
                // the dialog returns can be found in chooseDataReason.
                var data: List<String>? = problemDataList.find {
                    categoryType == it.problemReasonType
                }?.problemInfoList?.map {
                    var data: String = it.reasons?.firstOrNull()?.reason ?: ""
                    data
                }
                if (data != null) {
                    selectReason(data)
                }

            }
        }
        commonBatchOperateProgressMeter = CommonBatchOperateProgressMeter(this)
        // When the result dialog closes, pickup or delivery problem flows also post refresh and
        // close-task events; every flow then returns to ProblemScanActivity.
        commonBatchOperateProgressMeter?.onResultDialogDismissListener = {
            if(fromType == "PROBLEM_PICKUP" || fromType == "PROBLEM_DELIVERY"){
                LiveEventBus.get(RefreshDataEvent::class.java).post(RefreshDataEvent())
                LiveEventBus.get(CloseTaskEvent::class.java).post(CloseTaskEvent())
            }

            ActivityUtils.finishToActivity(ProblemScanActivity::class.java,true)
        }
        mBinding.confirmButton.setOnClickListener {
            // Loading is shown before the permission request; when location permission is denied
            // it is hidden again.
            showLoading()
            val database = getDatabase()
            // Either coarse or fine location is requested together. Granting leads to a location
            // read and, whatever its result, a submit.
            PermissionUtils.requestPermissions(
                this@ProblemConfirmActivity,
                mutableListOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                object : PermissionUtils.PermissionCallback {
                    override fun onGranted() {
                        //尝试获取当前位置
                        LocationServiceManager.getInstance().getCurrentLocationByNative(this@ProblemConfirmActivity, object : GetLocationResultListener {
                            // A successful callback with a null location submits as on failure;
                            // only a non-null location sends coordinates.
                            override fun onSuccess(location: Location?) {
                                Log.i("location", "location=====${location} ")
                                // Both onFailure(null) and the let block below depend on location
                                // being null or not, so exactly one of them submits.
                                if (location == null) onFailure(null)
                                location?.let {
                                    // isCanInOffline picks the submit mode; the online and offline
                                    // calls take the same arguments, here with this fix's
                                    // longitude and latitude.
                                    if (!isCanInOffline()){
                                        getUploadPathsByNew(this@ProblemConfirmActivity, imgList) {
                                            mViewModel.uploadFilesAndSubmit(
                                                it.toMutableList(),scanList?.toMutableList() ?: mutableListOf(), reasonType,
                                                categoryType,
                                                userId,
                                                location.longitude,
                                                location.latitude,
                                                dataDao = database.recordDao
                                            )
                                        }
                                    }else{
                                        getUploadPathsByNew(this@ProblemConfirmActivity, imgList) {
                                            mViewModel.uploadFilesAndSubmitOffline(
                                                it.toMutableList(),scanList?.toMutableList() ?: mutableListOf(), reasonType,
                                                categoryType,
                                                userId,
                                                location.longitude,
                                                location.latitude,
                                                dataDao = database.recordDao
                                            )
                                        }
                                    }

                                }
                            }

                            // Reached on a location error or a null location; it submits the same
                            // data without coordinates, in the mode chosen by isCanInOffline.
                            override fun onFailure(exception: java.lang.Exception?) {
                                if (!isCanInOffline()){
                                    getUploadPathsByNew(this@ProblemConfirmActivity, imgList) {
                                        mViewModel.uploadFilesAndSubmit(
                                            it.toMutableList(),scanList?.toMutableList() ?: mutableListOf(), reasonType,
                                            categoryType,
                                            userId,
                                            dataDao = database.recordDao
                                        )
                                    }
                                }else{
                                    getUploadPathsByNew(this@ProblemConfirmActivity, imgList) {
                                        mViewModel.uploadFilesAndSubmitOffline(
                                            it.toMutableList(),scanList?.toMutableList() ?: mutableListOf(), reasonType,
                                            categoryType,
                                            userId,
                                            dataDao = database.recordDao
                                        )
                                    }
                                }
                            }
                        })
                    }

                    override fun onDenied() {
                        // Without location permission nothing is submitted; this is the only place
                        // the confirm flow itself hides the loading shown above.
                        hideLoading()
                    }
                }
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only request 1004 with RESULT_OK (-1). The !! throws if such a result comes with
        // no intent, and a missing "paths" extra returns with nothing changed.
        if (requestCode == 1004 && resultCode == -1) {
            imgList.addAll(
                data!!.getParcelableArrayListExtra("paths") ?: return
            )
            imgAdapter.notifyDataSetChanged()
            // The photo flag is set after any non-null list, and this may enable the confirm
            // button through the observers.
            mViewModel.checkPhoto.value = true

        }
    }
}
