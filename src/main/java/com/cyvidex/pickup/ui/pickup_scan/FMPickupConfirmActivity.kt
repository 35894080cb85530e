/*
 * Runs the confirmation screen that comes after pickup scanning: it shows the parcel count,
 * collects required seller confirmation codes, a signature and photos, and then submits the
 * scanned items with the device location. The fromType value ("FM" or not) and the LmPickupRule
 * flags decide which of these steps are required. initData, initView and initObserver share the
 * needCheckSign and needCheckPhoto flags, fromType and the image list. The flags must be settled
 * before initObserver runs, because observers are registered only for the checks that are
 * required. The gates for seller codes, signature and photo live in view model LiveData and are
 * combined into the confirm button's enabled state. Submission uploads the photos, then the
 * signature, and then calls either the online or the offline submit method of the view model.
 */
package com.cyvidex.pickup.ui.pickup_scan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import cc.shinichi.library.ImagePreview
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.config.basedata.LmPickupRule
import com.cyvidex.common.db.OfflineRecordDatabase
import com.cyvidex.common.db.getDatabase
import com.cyvidex.common.dialog.CommonBatchOperateProgressMeter
import com.cyvidex.common.extension.getUploadPathsByNew
import com.cyvidex.selectpic.imageloader.glide.GlideUtils
import com.cyvidex.common.login.AccountUserService
import com.cyvidex.common.model.CommonBatchOperateProgressConfig
import com.cyvidex.common.model.CommonScanInfo
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.common.utils.JsonUtils
import com.cyvidex.common.utils.PermissionUtils
import com.cyvidex.imcommonkit_util.util.ActivityUtils
import com.cyvidex.imcommonkit_util.util.GsonUtils
import com.cyvidex.location.LocationServiceManager
import com.cyvidex.location.entity.Location
import com.cyvidex.location.listener.GetLocationResultListener
import com.cyvidex.pickup.R
import com.cyvidex.pickup.databinding.PickupActivityFmPickupConfirmBinding
import com.cyvidex.pickup.ui.adapter.PickupGridImageAdapter
import com.cyvidex.selectpic.AddPicAdapter
import com.cyvidex.selectpic.bean.PicBean
import com.tencent.mmkv.MMKV
import java.io.File
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 揽件扫描确认
 */
@Route(path = "/pickup/pickupScanFMConfirm")
class FMPickupConfirmActivity : BaseViewBindingActivity<PickupActivityFmPickupConfirmBinding, FMPickupConfirmViewModel>() {

    override val mViewModel: FMPickupConfirmViewModel by viewModel()

    /**
     * Filled in initData from the logged-in account's user code and passed to both submit
     * variants.
     */
    lateinit var userId: String
    /**
     * Shared list of taken photos; imgAdapter is given this same list, so appending to it and
     * notifying the adapter updates the grid.
     */
    var imgList: MutableList<PicBean> = mutableListOf()
    /**
     * Seller name mapped to that seller's code TextView, for sellers whose code is still
     * unconfirmed; entries are removed as codes come back, and an empty map means every seller has
     * been confirmed.
     */
    private val editCodes = hashMapOf<String, TextView>()
    /**
     * Path of the signature image; it stays empty until a signature result reaches
     * handleSignImage.
     */
    var signatureFile: String = ""

    /**
     * Its recordDao is handed to both submit methods of the view model.
     */
    private val database: OfflineRecordDatabase = getDatabase()
    /**
     * Replaced in initView by the KEY_PICKUP_SCAN_TYPE extra; only the exact value "FM" switches
     * on the seller-code and confirm-name flow.
     */
    private var fromType: String = "non-FM"
    /**
     * Set from the KEY_PICKUP_SCAN_LIST JSON extra and may be null; each submit path copies it
     * into a fresh mutable list, using an empty list when it is null.
     */
    var scanList: List<CommonScanInfo>? = arrayListOf()

    //lm配置参数
    private var lmRule: LmPickupRule? = null
    /**
     * MMKV store read once in initData for the LM_PICKUP_RULE JSON.
     */
    private val prefs: MMKV by inject()

    private lateinit var imgAdapter: PickupGridImageAdapter<PicBean>

    /**
     * Shows batch-submit progress when commitState emits; dismissing its result dialog returns to
     * the scan screen.
     */
    private var commonBatchOperateProgressMeter: CommonBatchOperateProgressMeter? = null

    /**
     * The getter inflates a new binding every time it is read.
     */
    override val viewBinding: PickupActivityFmPickupConfirmBinding
        get() = PickupActivityFmPickupConfirmBinding.inflate(layoutInflater)

    //揽件揽件数量--从原来页面带过来
    var parcels: Int = 0

    //自定义添加图片的adapter
    lateinit var addPicAdapter: AddPicAdapter

    override fun initData() {
        // Requires a logged-in user that has a user code; the !! throws otherwise.
        userId = getKoin().scopeRegistry.rootScope.get<AccountUserService>().user?.userCode!!
        checkCanOffline()
        // If parsing gives no rule, lmRule stays null and the non-FM branch below keeps
        // needCheckSign at true and needCheckPhoto at false.
        lmRule = GsonUtils.fromJson(prefs.getString("LM_PICKUP_RULE", ""), LmPickupRule::class.java)
        // Parcel count from the previous screen, 0 if it is absent; it is shown below and also
        // sizes the progress meter.
        parcels = intent.getIntExtra(
            "KEY_PARCELS",
            0
        )
        scanList = JsonUtils.toList(getIntent().getStringExtra("KEY_PICKUP_SCAN_LIST"), CommonScanInfo::class.java)
        val list: MutableList<CommonScanInfo> = if (scanList != null) {
            scanList!!.toMutableList()
        } else {
            ArrayList()
        }
        mBinding.text5.text = parcels.toString()

        // fromType is assigned in initView, so this FM branch is taken only if initView has
        // already run; otherwise the default "non-FM" applies.
        if (fromType == "FM") {
            mBinding.text7.text = toLocaleString("S01M01_DR01_227")
            mViewModel.getInputCount(list)
            // In the FM flow a signature is always required, and photos stay optional because
            // needCheckPhoto keeps its default of false.
            needCheckSign = true
        } else {
            mBinding.text7.text = toLocaleString("S01M01_DR01_045")
            //非FM情况隐藏确认揽件码和签名相关UI
            mBinding.fourthLayout.visibility = View.GONE
            // The non-FM flow has no seller codes, so this gate is passed right away and only the
            // signature and photo checks remain.
            mViewModel.checkSellerCodeSucceed.value = true

            mBinding.secondLayout.visibility = View.GONE
            lmRule?.let {
                needCheckSign = it.isElectricSignature == 1
                //默认不用拍照
                needCheckPhoto = it.isUploadPOD == 1
            }
            // Example: with isElectricSignature 0 and isUploadPOD 0 nothing is required and the
            // button is enabled at once; with isElectricSignature 1 it waits for the signature
            // observer.
            if (!needCheckPhoto && !needCheckSign) {
                mBinding.confirmButton.isEnabled = true
            }
        }
    }


    /**
     * The needCheckSign, needCheckPhoto and fromType checks here are evaluated once, so those
     * values must be final before this method is called.
     */
    override fun initObserver() {
        mViewModel.localDataStoreSucceed.observe(this) {
            if (it) {
                // A successful local store leaves this screen and returns to
                // FMPickupScanCodeActivity.
                ActivityUtils.finishToActivity(FMPickupScanCodeActivity::class.java, true)
            }
        }
        //确认码人和码
        mViewModel.currentValidateSellers.observe(this) { res ->
            mBinding.text1.text = res.confirmBy
            val items = res.items
            if (!items.isNullOrEmpty()) {
                // Rebuilds the seller rows on each emission, so both the views and the
                // pending-code map start over.
                mBinding.thirdLayout.removeAllViews()
                editCodes.clear()
                val sellerStr = StringBuffer()
                items.forEach {
                    val item = layoutInflater.inflate(R.layout.pickup_item_seller_code, null)
                    mBinding.thirdLayout.addView(item)
                    sellerStr.append(it.seller).append(",")
                    item.findViewById<TextView>(R.id.tv_seller_name).text = it.seller
                    val codeTv = item.findViewById<TextView>(R.id.tv_code)
                    codeTv.text =
                        toLocaleString("S01M01_DR01_070")
                    // The map is keyed by seller name, so two items with the same name share one
                    // entry and confirming that name once clears it.
                    editCodes[it.seller] = codeTv
                    // Opens code entry with request code 12; onActivityResult uses the returned
                    // seller name to find this row's TextView.
                    item.findViewById<RelativeLayout>(R.id.rl_code_check).setOnClickListener { view ->
                        ARouter.getInstance().build("/pickup/codeCheck")
                            .withString("KEY_PICKUP_SELL_ID", it.sellerId)
                            .withString("KEY_PICKUP_SELL_NAME", it.seller)
                            .navigation(this@FMPickupConfirmActivity, 12)
                    }
                }
            } else {
                // With no sellers to confirm, the seller-code section is hidden and its gate is
                // marked passed; secondLayout is hidden only when offline use is allowed.
                if (isCanInOffline()) {
                    mBinding.secondLayout.visibility = View.GONE
                }
                mBinding.fourthLayout.visibility = View.GONE
                mViewModel.checkSellerCodeSucceed.value = true
            }
        }
        mViewModel.commitState.observe(this) {
            // Each commit state starts the progress meter sized by parcels, with the emitted value
            // as the API config.
            commonBatchOperateProgressMeter?.startProgress(CommonBatchOperateProgressConfig(parcels, apiConfig = it))
        }
        //签名
        if (needCheckSign) {
            // Whenever the signature gate changes, the button needs the seller-code gate too, and
            // also the photo gate when photos are required.
            mViewModel.checkGetSignSucceed.observe(this) {
                if (needCheckPhoto) {
                    mBinding.confirmButton.isEnabled =
                        it && mViewModel.checkSellerCodeSucceed.value == true && mViewModel.checkPhoto.value == true
                } else {
                    mBinding.confirmButton.isEnabled =
                        it && mViewModel.checkSellerCodeSucceed.value == true
                }
            }
        }
        //fm需求需要确认人
        if (fromType == "FM") {
            // This observer only enables the button, once the signature is already done; it never
            // disables it.
            mViewModel.checkSellerCodeSucceed.observe(this) {
                if (it) {
                    if (mViewModel.checkGetSignSucceed.value == true) {
                        mBinding.confirmButton.isEnabled = true
                    }
                }
            }
        }
        //照片
        if (needCheckPhoto) {
            // When a signature is also required, a photo alone is not enough, so both gates have
            // to be true.
            mViewModel.checkPhoto.observe(this) {
                if (needCheckSign) {
                    mBinding.confirmButton.isEnabled =
                        it && mViewModel.checkGetSignSucceed.value == true
                } else {
                    mBinding.confirmButton.isEnabled = it
                }
            }
        }
        // The loading overlay is driven from the view model here, and also directly by the confirm
        // button's permission flow.
        mViewModel.loadingState.observe(this) {
            if (it == true) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    /**
     * Defaults to true, so the signature stays required unless the non-FM branch of initData reads
     * the LM rule and finds isElectricSignature other than 1.
     */
    private var needCheckSign: Boolean = true

    override fun initView() {
        setBarTitle(toLocaleString("S01M01_DR01_124"))
        fromType = intent.getStringExtra("KEY_PICKUP_SCAN_TYPE") ?: "non-FM"
        //文案
        mBinding.text6.text = toLocaleString("S01M01_DR01_225")
        mBinding.text2.text = toLocaleString("S01M01_DR01_044")
        mBinding.text3.text = toLocaleString("S01M01_DR01_226")
        mBinding.text4.text = toLocaleString("S01M01_DR01_072") + "..."
        mBinding.text9.text = toLocaleString("S01M01_DR01_229")
        mBinding.text8.text = toLocaleString("S01M01_DR01_230")
        mBinding.confirmButton.text = toLocaleString("S01M01_DR01_104")

        imgAdapter = PickupGridImageAdapter()
        commonBatchOperateProgressMeter = CommonBatchOperateProgressMeter(this)
        commonBatchOperateProgressMeter?.onResultDialogDismissListener = {
            ActivityUtils.finishToActivity(FMPickupScanCodeActivity::class.java, true)
        }
        addPicAdapter = AddPicAdapter(this@FMPickupConfirmActivity, null, false)
        mBinding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        mBinding.recyclerView.adapter = imgAdapter
        // The adapter gets the same list object as imgList, not a copy.
        imgAdapter.data = imgList

        imgAdapter.setOnItemClickListener(object :
            PickupGridImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                // Previews the tapped photo at its position among the paths of all current photos,
                // with downloading turned off.
                ImagePreview.getInstance()
                    .setContext(this@FMPickupConfirmActivity)
                    .setIndex(position)
                    .setImageList(imgList.map { it.path }.toMutableList())
                    .setShowDownButton(false)
                    .start()
            }

            override fun openPicture() {

                PermissionUtils.requestPermissions(this@FMPickupConfirmActivity, Manifest.permission.CAMERA,
                    object : PermissionUtils.PermissionCallback {
                        override fun onGranted() {
                            // The camera may add only as many photos as keep the total at 5; for
                            // example, with 2 photos taken the limit is 3.
                            addPicAdapter.setMaxCount(5 - imgList.size)
                            addPicAdapter.openCustomCamera("photo")
                        }

                        override fun onDenied() {
                        }
                    })
            }
        })

        //仅为了更改照片状态
        imgAdapter.setOnDeleteClickListener {
            // Only the photo gate is updated here: a value above zero keeps it passed and zero
            // clears it, which can disable the button through the checkPhoto observer.
            mViewModel.checkPhoto.value = it > 0
        }

        // Opens the signature screen with request code 6; handleSignImage then receives the
        // returned path.
        mBinding.fifthLayout.setOnClickListener {
            val bundle = Bundle()

            bundle.putInt("KEY_PARCELS", parcels)
            // The confirm name comes from the seller confirmation text that the
            // currentValidateSellers observer sets, and it is sent only in the FM flow.
            if (fromType == "FM") {
                bundle.putString("KEY_CONFIRM_NAME", mBinding.text1.text.toString())
            }
            bundle.putString("KEY_SIGN_TYPE", "SIGNTYPE_PICKUP")

            ARouter.getInstance().build("/pickup/signature").with(bundle)
                .navigation(this@FMPickupConfirmActivity, 6)
        }

        mBinding.confirmButton.setOnClickListener {
            // The loading indicator is shown before the permission request; if permission is
            // denied it is hidden again.
            showLoading()

            // Location permission is needed before reading the position; when it is denied, the
            // loading indicator is hidden and nothing is submitted.
            PermissionUtils.requestPermissions(
                this@FMPickupConfirmActivity,
                mutableListOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                object : PermissionUtils.PermissionCallback {
                    override fun onGranted() {
                        LocationServiceManager.getInstance()
                            .getCurrentLocationByNative(this@FMPickupConfirmActivity, object : GetLocationResultListener {
                                // Without a location the submission still goes ahead, using
                                // coordinates 0.0 and 0.0.
                                override fun onFailure(exception: Exception?) {
                                    if (!isCanInOffline()) {
                                        // Photos are converted first and the signature second,
                                        // inside the first callback; signId is null when the
                                        // signature conversion returns nothing.
                                        getUploadPathsByNew(this@FMPickupConfirmActivity, imgList) { photoList ->
                                            val signaturePic = PicBean().apply { this.path = signatureFile }
                                            getUploadPathsByNew(this@FMPickupConfirmActivity, mutableListOf(signaturePic)) { signList ->
                                                val photoList = photoList.toMutableList()
                                                val signId = signList.firstOrNull()
                                                val userId = userId
                                                val list: MutableList<CommonScanInfo> = if (scanList != null) {
                                                    scanList!!.toMutableList()
                                                } else {
                                                    ArrayList()
                                                }
                                                val longitude = 0.0
                                                val latitude = 0.0
                                                mViewModel.uploadFilesAndSubmit(photoList
                                                    , signId, userId, list, longitude, latitude, database.recordDao, fromType)
                                            }
                                        }
                                    } else {
                                        // Offline variant: note that its argument order differs
                                        // from uploadFilesAndSubmit, with userId and fromType
                                        // placed after the coordinates.
                                        getUploadPathsByNew(this@FMPickupConfirmActivity, imgList) { photoList ->
                                            val signaturePic = PicBean().apply { this.path = signatureFile }
                                            getUploadPathsByNew(this@FMPickupConfirmActivity, mutableListOf(signaturePic)) { signList ->
                                                val photoList = photoList.toMutableList()
                                                val signId = signList.firstOrNull()
                                                val list: MutableList<CommonScanInfo> = if (scanList != null) {
                                                    scanList!!.toMutableList()
                                                } else {
                                                    ArrayList()
                                                }
                                                val longitude = 0.0
                                                val latitude = 0.0
                                                // Same data as the online call, but the record is
                                                // handed to the offline submit method together with
                                                // recordDao.
                                                mViewModel.uploadFilesAndSubmitOffline(photoList
                                                    , signId, list, longitude, latitude, fromType, userId, database.recordDao)
                                            }
                                        }
                                    }
                                }

                                override fun onSuccess(location: Location?) {
                                    Log.i("location", "location=====$location ")
                                    // A null location on success takes the onFailure path, which
                                    // still submits with zero coordinates.
                                    if (location == null) return onFailure(null)
                                    if (location != null) {
                                        // Same upload-then-submit chain as in onFailure, but it
                                        // uses the real longitude and latitude.
                                        if (!isCanInOffline()) {
                                            getUploadPathsByNew(this@FMPickupConfirmActivity, imgList) { photoList ->
                                                val signaturePic = PicBean().apply { this.path = signatureFile }
                                                getUploadPathsByNew(this@FMPickupConfirmActivity, mutableListOf(signaturePic)) { signList ->
                                                    val photoList = photoList.toMutableList()
                                                    val signId = signList.firstOrNull()
                                                    val userId = userId
                                                    val list: MutableList<CommonScanInfo> = if (scanList != null) {
                                                        scanList!!.toMutableList()
                                                    } else {
                                                        ArrayList()
                                                    }
                                                    val longitude = location.longitude
                                                    val latitude = location.latitude
                                                    mViewModel.uploadFilesAndSubmit(photoList
                                                        , signId, userId, list, longitude, latitude, database.recordDao, fromType)
                                                }
                                            }
                                        } else {
                                            // Offline path with real coordinates; isCanInOffline
                                            // decides between this path and the online one.
                                            getUploadPathsByNew(this@FMPickupConfirmActivity, imgList) { photoList ->
                                                val signaturePic = PicBean().apply { this.path = signatureFile }
                                                getUploadPathsByNew(this@FMPickupConfirmActivity, mutableListOf(signaturePic)) { signList ->
                                                    val photoList = photoList.toMutableList()
                                                    val signId = signList.firstOrNull()
                                                    val list: MutableList<CommonScanInfo> = if (scanList != null) {
                                                        scanList!!.toMutableList()
                                                    } else {
                                                        ArrayList()
                                                    }
                                                    val longitude = location.longitude
                                                    val latitude = location.latitude
                                                    mViewModel.uploadFilesAndSubmitOffline(photoList
                                                        , signId, list, longitude, latitude, fromType, userId, database.recordDao)
                                                }
                                            }
                                        }
                                    }
                                }

                            })
                    }

                    override fun onDenied() {
                        hideLoading()
                    }
                })
        }
    }

    /**
     * The request codes come from this screen: 6 is the signature screen, 12 is seller code entry,
     * and 1004 brings back the photo paths.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && resultCode == Activity.RESULT_OK) {
            // Only a result with data and RESULT_OK is handled; a cancelled signature leaves the
            // signature gate unchanged.
            if (6 == requestCode) {
                val fileName = data.getStringExtra("intent_signature_file_path")
                if (fileName != null) {
                    handleSignImage(fileName)
                }
            }
        }
        // Appends the returned photos to the shared list, refreshes the grid and marks the photo
        // gate as passed.
        if (requestCode == 1004 && resultCode == RESULT_OK) {
            val mPaths = data!!.getParcelableArrayListExtra<PicBean>("paths")
            if (mPaths != null) {
                imgList.addAll(mPaths)
                imgAdapter.notifyDataSetChanged()
                mViewModel.checkPhoto.value = true
            }
        }
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (12 == requestCode) {
                val sellerName = data.getStringExtra("KEY_PICKUP_SELL_NAME")
                val sellerCode = data.getStringExtra("KEY_CONFIRM_SELL_CODE")
                // Shows the confirmed code in that seller's row and then drops the seller from the
                // pending map; a later result for the same seller finds no entry and changes
                // nothing.
                editCodes[sellerName]?.text = sellerCode
                editCodes.remove(sellerName)
                // For example, with sellers A and B, returning A leaves B pending, and returning B
                // empties the map and passes the seller-code gate.
                if (editCodes.isEmpty()) {
                    mViewModel.checkSellerCodeSucceed.value = true
                }
            }
        }
    }

    /**
     * 设置接操作的电子签名所实现的界面
     *
     * @param signPath 签名文件的路径
     */
    private fun handleSignImage(signPath: String) {
        // The path is stored even when the file is missing, but the UI and the signature gate
        // change only if the file exists.
        signatureFile = signPath
        val signImgFile = File(signPath)
        if (signImgFile.exists()) {
            mBinding.firstImage.setImageResource(R.drawable.ic_sign_done)
            mBinding.text8.text = toLocaleString("S01M01_DR01_231")
            GlideUtils.loadImageFile(this@FMPickupConfirmActivity, signImgFile, mBinding.secondImage)
            // Setting this gate triggers the signature observer, which re-evaluates the confirm
            // button.
            mViewModel.checkGetSignSucceed.value = true
        }
    }

    /**
     * Set to true only in the non-FM branch of initData, when the LM rule has isUploadPOD equal to
     * 1; initObserver reads it to decide whether to watch checkPhoto.
     */
    private var needCheckPhoto = false
}
