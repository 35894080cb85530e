/*
 * Collects proof of delivery for one or more parcels and submits it: up to five camera photos, the
 * signer's name, a chosen delivery type and a handwritten signature captured on another screen.
 * The submit button asks for location permission and reads the current position. It then converts
 * the photo list and the signature file through getUploadPathsByNew, one nested callback inside
 * the other. Finally it calls the view model method picked by scanType and by isCanInOffline().
 * The view model reports back through LiveData observed in initObserver, which toggles loading and
 * the button, runs the batch progress meter, and unwinds the back stack to the scanning screen
 * that opened this one.
 */
package com.cyvidex.delivery.ui.signandupload

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cc.shinichi.library.ImagePreview
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.config.basedata.DeliveredTypeX
import com.cyvidex.common.db.getDatabase
import com.cyvidex.common.dialog.CommonBatchOperateProgressMeter
import com.cyvidex.common.event.RefreshDataEvent
import com.cyvidex.common.extension.afterTextChanged
import com.cyvidex.common.extension.getUploadPathsByNew
import com.cyvidex.selectpic.imageloader.glide.GlideUtils
import com.cyvidex.common.login.AccountUserService
import com.cyvidex.common.model.CommonBatchOperateProgressConfig
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.common.utils.CommonUtils
import com.cyvidex.common.utils.JsonUtils
import com.cyvidex.common.utils.PermissionUtils
import com.cyvidex.common.widget.language.SignTypeBottomDialog
import com.cyvidex.delivery.R
import com.cyvidex.delivery.databinding.DeliveryActivityPhotoTagBinding
import com.cyvidex.delivery.model.ScanNumberInfoDTOS
import com.cyvidex.delivery.ui.adapter.DeliveryGridImageAdapter
import com.cyvidex.delivery.ui.deliverysign_scan.DeliverySignScanCodeActivity
import com.cyvidex.delivery.ui.problem.DeliveryProblemDetailActivity
import com.cyvidex.delivery.ui.problem.DeliveryProblemWayBillDetailActivity
import com.cyvidex.delivery.ui.returnsign_scan.DeliveryReturnSignScanCodeActivity
import com.cyvidex.imcommonkit_util.util.ActivityUtils
import com.cyvidex.imcommonkit_util.util.ToastUtils
import com.cyvidex.location.LocationServiceManager
import com.cyvidex.location.entity.Location
import com.cyvidex.location.listener.GetLocationResultListener
import com.cyvidex.selectpic.AddPicAdapter
import com.cyvidex.selectpic.bean.PicBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

/**
 * Registered as an ARouter route so other screens can open it by path. Callers pass the parcel
 * count, return flag, scan number, JSON list of scan records and scanType as intent extras, which
 * initView reads.
 */
@Route(path = "/delivery/problemWayBillSign")
class DeliveryPhotoAndSignatureActivity : BaseViewBindingActivity<DeliveryActivityPhotoTagBinding, DeliveryPhotoAndSignViewModel>() {
    /**
     * Grid adapter that shows imgList. Its item click previews a photo, its add slot opens the
     * camera, and its delete callback updates the view model.
     */
    private lateinit var imgAdapter: DeliveryGridImageAdapter<PicBean>
    /**
     * Bottom sheet listing the delivery types loaded from MMKV. Selecting an entry sets
     * deliveredType and informs the view model.
     */
    private var signTypeBottomDialog: SignTypeBottomDialog? = null
    /**
     * Progress dialog started from commitState. When its result dialog is dismissed it shows a
     * toast and unwinds to the calling screen.
     */
    private var commonBatchOperateProgressMeter: CommonBatchOperateProgressMeter? = null

    override val mViewModel by viewModel<DeliveryPhotoAndSignViewModel>()

    /**
     * Parcel count from the KEY_PARCELS extra, defaulting to 0. It is displayed, forwarded to the
     * signature screen and used as the size of the batch progress run.
     */
    private var parcel = 0

    /**
     * Read from KEY_WHETHER_RETURN. It is passed only to mViewModel.delivery in the
     * DELIVERY_SINGLESCAN branch.
     */
    private var whetherReturn = false

    /**
     * Photos taken so far. This list feeds the preview, the remaining-photo limit and the first
     * getUploadPathsByNew call on submit.
     */
    private var imgList: MutableList<PicBean> = mutableListOf()

    /**
     * Path of the signature image returned by the signature screen. On submit it is wrapped in a
     * PicBean and converted separately from the photos.
     */
    private var signatureFile = ""

    /**
     * dataCode of the delivery type picked in the bottom sheet. It is the first argument to every
     * submit call.
     */
    public var deliveredType = ""

    /**
     * Scan records parsed from the KEY_SCANNUMBER_LIST JSON. It is null when parsing yields null,
     * and is passed as is to the batch submit methods.
     */
    var scanNumberInfoDTOSList: MutableList<ScanNumberInfoDTOS>? = mutableListOf()

    //记录是从哪个页面跳进来的
    var scanType = "DELIVERY_SINGLESCAN"

    /**
     * Signer name. It is overwritten from etName just before submission, so the KEY_CONFIRM_NAME
     * extra read in initView does not reach the submit calls.
     */
    public var nameStr: String = ""

    /**
     * Waybill number from KEY_SCANNUMBER. It is used only by mViewModel.delivery in the
     * DELIVERY_SINGLESCAN branch.
     */
    private var scanNumber: String = ""

    /**
     * Picker that opens the custom camera with a remaining-count limit. It is created in initView
     * and cleared in onDestroy, so onDestroy relies on initView having run.
     */
    lateinit var addPicAdapter: AddPicAdapter

    /**
     * Key-value store injected by Koin. The delivery types are read from its SIGNATURE_TYPE_DATA
     * entry.
     */
    private val prefs: MMKV by inject()

    /**
     * Code of the logged-in user. It is set in initData and sent with the batch submit calls, both
     * online and offline.
     */
    lateinit var userId: String

    override fun getViewBinding(): DeliveryActivityPhotoTagBinding {
        return DeliveryActivityPhotoTagBinding.inflate(layoutInflater)
    }

    /**
     * Looks up AccountUserService in Koin's root scope. The non-null assertion means a logged-in
     * user with a userCode is a precondition; without one this throws a NullPointerException.
     */
    override fun initData() {
        val user = getKoin().scopeRegistry.rootScope.get<AccountUserService>()
        userId = user.user?.userCode!!
        checkCanOffline()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // A missing extra gives an empty string, replacing the field's initial value. An empty
        // scanType selects the first title, and it matches none of the submit or navigation
        // branches below.
        scanType = intent.getStringExtra("KEY_DELIVERY_SCANTYPE") ?: ""
        setBarTitle(
            if (scanType.isEmpty())
                toLocaleString("S01M01_DR01_169")
            else
                toLocaleString("S01M01_DR01_113")
        )
        parcel = intent.getIntExtra("KEY_PARCELS", 0)
        whetherReturn = intent.getBooleanExtra("KEY_WHETHER_RETURN", false)
        nameStr = intent.getStringExtra("KEY_CONFIRM_NAME") ?: ""
        scanNumber = intent.getStringExtra("KEY_SCANNUMBER") ?: ""
        // JsonUtils.toList may return null. The safe call then leaves scanNumberInfoDTOSList null
        // rather than empty.
        scanNumberInfoDTOSList = JsonUtils.toList(
            intent.getStringExtra(
                "KEY_SCANNUMBER_LIST"
            ), ScanNumberInfoDTOS::class.java
        )?.toMutableList()

        // The name field starts empty even when KEY_CONFIRM_NAME was supplied, so the courier must
        // type a name before submit passes the check below.
        mBinding.etName.hint = toLocaleString("S01M01_DR01_259")
        mBinding.etName.setText("")

        commonBatchOperateProgressMeter = CommonBatchOperateProgressMeter(this)
        // Runs after the batch progress result dialog closes. It unwinds the stack to the screen
        // matching scanType. For DELIVERY_SINGLESCAN the target here is
        // DeliveryProblemWayBillDetailActivity, while the uploadSuccess observer targets
        // DeliveryProblemDetailActivity.
        commonBatchOperateProgressMeter?.onResultDialogDismissListener = {
            ToastUtils.showLong(toLocaleString("S01M01_DR01_132"))
            when (scanType) {
                "RETURNSIGN_SCAN" -> {
                    ActivityUtils.finishToActivity(DeliveryReturnSignScanCodeActivity::class.java, true)
                }

                "DELIVERY_SINGLESCAN" -> {
                    ActivityUtils.finishToActivity(DeliveryProblemWayBillDetailActivity::class.java, true)
                }

                "DELIVERYSIGN_SCAN" -> {
                    ActivityUtils.finishToActivity(DeliverySignScanCodeActivity::class.java, true)
                }
            }

        }
        mBinding.tvParcelCount.text = parcel.toString()

        mBinding.tvParcelLabel.text = toLocaleString("S01M01_DR01_225")
        mBinding.tvSignTypeLabel.text = toLocaleString("S01M01_DR01_125")
        // The three known scan types share one photo label; any other scanType, including empty,
        // gets a different one.
        mBinding.tvPhotoLabel.text = if (scanType == "DELIVERY_SINGLESCAN" || scanType == "DELIVERYSIGN_SCAN" ||
            scanType == "RETURNSIGN_SCAN"
        ) {
            toLocaleString("S01M01_DR01_257")
        } else {
            toLocaleString("S01M01_DR01_045")
        }
        mBinding.tvSignatureLabel.text = toLocaleString("S01M01_DR01_229")
        mBinding.tvSignatureHint.text = toLocaleString("S01M01_DR01_230")

        mBinding.tvTip.text = "${toLocaleString("S01M01_DR01_072")}..."

        mBinding.tvNameLabel.text = "${toLocaleString("S01M01_DR01_258")}"
        mBinding.btnSubmit.text = toLocaleString("S01M01_DR01_128")

        imgAdapter = DeliveryGridImageAdapter()
        addPicAdapter = AddPicAdapter(this, null, false)
        // Photos are laid out three per row.
        mBinding.rvPhoto.layoutManager = GridLayoutManager(this, 3)
        mBinding.rvPhoto.adapter = imgAdapter
        imgAdapter.setData(imgList)
        // The item click opens a full-screen preview starting at the tapped photo. openPicture
        // launches the camera. Both first request the CAMERA permission, and a denial does
        // nothing.
        imgAdapter.setOnItemClickListener(object : DeliveryGridImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                PermissionUtils.requestPermissions(
                    this@DeliveryPhotoAndSignatureActivity,
                    mutableListOf(
                        Manifest.permission.CAMERA
                    ),
                    object : PermissionUtils.PermissionCallback {
                        override fun onGranted() {
                            // Hands the preview every photo path in list order, so position
                            // indexes straight into imgList. Example: tapping the second tile
                            // opens at index 1. Downloading is hidden.
                            ImagePreview.instance.setContext(this@DeliveryPhotoAndSignatureActivity)
                                .setIndex(position)
                                .setImageList(imgList.map { it.path }.toMutableList())
                                .setShowDownButton(false)
                                .start();
                        }

                        override fun onDenied() {
                        }

                    })
            }

            override fun openPicture() {
                PermissionUtils.requestPermissions(
                    this@DeliveryPhotoAndSignatureActivity,
                    Manifest.permission.CAMERA,
                    object : PermissionUtils.PermissionCallback {
                        override fun onGranted() {
                            // 最多 5 张图片
                            addPicAdapter.setMaxCount(5 - imgList.size)
                            addPicAdapter.openCustomCamera("photo")
                        }

                        override fun onDenied() {
                        }

                    })
            }
        })

        // Keeps the view model's copy of the signer name in step with each edit. The view model
        // may use it to decide buttonEnable.
        mBinding.etName.afterTextChanged {
            mViewModel.setSignerName(it)
        }

        // The database handle is captured once here. Its recordDao is passed to every batch submit
        // call, online or offline.
        val database = getDatabase()

        // isNotFastClick debounces repeated taps. An empty name only shows a toast with the name
        // label and submits nothing.
        mBinding.btnSubmit.setOnClickListener {
            if (CommonUtils.isNotFastClick()) {
                if (mBinding.etName.text.isNullOrEmpty()) {
                    ToastUtils.showLong(toLocaleString("S01M01_DR01_258"))

                } else {
                    // Loading is shown before the permission request and hidden again in onDenied.
                    // After a grant it is hidden by the view model's loadingState or by
                    // navigation.
                    showLoading()
                    nameStr = mBinding.etName.text.toString()
                    // Both coarse and fine location are requested because the submit calls take
                    // longitude and latitude when a location is available.
                    PermissionUtils.requestPermissions(
                        this@DeliveryPhotoAndSignatureActivity,
                        mutableListOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ),
                        object : PermissionUtils.PermissionCallback {
                            override fun onGranted() {
                                // When offline submission is possible, the loading indicator is
                                // shown again before the location lookup starts.
                                if (isCanInOffline()) {
                                    showLoading()
                                }
                                // The location result picks between two copies of the submit
                                // logic. onSuccess passes the coordinates. onFailure passes none,
                                // leaving the view model's coordinate parameters at their
                                // defaults.
                                LocationServiceManager.getInstance().getCurrentLocationByNative(this@DeliveryPhotoAndSignatureActivity,
                                    object : GetLocationResultListener {
                                        override fun onSuccess(location: Location?) {
                                            Log.i("location", "location=====" + location + " ");
                                            // A successful callback with a null location takes the
                                            // onFailure path, which submits without coordinates.
                                            if (location == null) return onFailure(null)
                                            if (location != null) {
                                                // Each branch converts imgList first and then,
                                                // inside that callback, converts the signature
                                                // wrapped as a single PicBean. The view model is
                                                // called only after both conversions have delivered
                                                // results. The signature's first result is passed,
                                                // or null when the list is empty.
                                                when (scanType) {
                                                    //返签扫描
                                                    "RETURNSIGN_SCAN" -> {
                                                        // Online when isCanInOffline() is false. Otherwise
                                                        // the ...Offline variant is called with the same
                                                        // data, still with the record DAO.
                                                        if (!isCanInOffline()) {
                                                            getUploadPathsByNew(this@DeliveryPhotoAndSignatureActivity,
                                                                imgList
                                                            ) { photos ->
                                                                val picBean = PicBean()
                                                                picBean.path = signatureFile
                                                                getUploadPathsByNew(this@DeliveryPhotoAndSignatureActivity,
                                                                    mutableListOf(picBean)
                                                                ) {
                                                                    mViewModel.returnDeliveredDataSubmit(
                                                                        deliveredType,
                                                                        photos.toMutableList(),
                                                                        it.firstOrNull(),
                                                                        scanNumberInfoDTOSList,
                                                                        nameStr,
                                                                        userId,
                                                                        location.longitude,
                                                                        location.latitude,
                                                                        database.recordDao
                                                                    )
                                                                }

                                                            }
                                                        } else {
                                                            getUploadPathsByNew(this@DeliveryPhotoAndSignatureActivity,
                                                                imgList
                                                            ) { photos ->
                                                                val picBean = PicBean()
                                                                picBean.path = signatureFile
                                                                getUploadPathsByNew(this@DeliveryPhotoAndSignatureActivity,
                                                                    mutableListOf(picBean)
                                                                ) {
                                                                    mViewModel.returnDeliveredDataSubmitOffline(
                                                                        deliveredType,
                                                                        photos.toMutableList(),
                                                                        it.firstOrNull(),
                                                                        scanNumberInfoDTOSList,
                                                                        nameStr,
                                                                        userId,
                                                                        location.longitude,
                                                                        location.latitude,
                                                                        database.recordDao
                                                                    )
                                                                }

                                                            }
                                                        }
                                                    }

                                                    //单件交付
                                                    "DELIVERY_SINGLESCAN" -> {
                                                        getUploadPathsByNew(this@DeliveryPhotoAndSignatureActivity,
                                                            imgList
                                                        ) { photos ->
                                                            val picBean = PicBean()
                                                            picBean.path = signatureFile
                                                            getUploadPathsByNew(this@DeliveryPhotoAndSignatureActivity,
                                                                mutableListOf(picBean)
                                                            ) {
                                                                // The single-parcel delivery call takes scanNumber
                                                                // and whetherReturn instead of the scan record list,
                                                                // userId and record DAO.
                                                                mViewModel.delivery(
                                                                    scanNumber,
                                                                    deliveredType,
                                                                    photos.toMutableList(),
                                                                    it.firstOrNull(),
                                                                    nameStr,
                                                                    location.longitude,
                                                                    location.latitude,
                                                                    whetherReturn
                                                                )

                                                            }

                                                        }
                                                    }

                                                    //签收上传
                                                    "DELIVERYSIGN_SCAN" -> {
                                                        // Same online/offline split as the return-sign
                                                        // branch, using the sign-upload view model methods.
                                                        if (!isCanInOffline()) {
                                                            getUploadPathsByNew(this@DeliveryPhotoAndSignatureActivity,
                                                                imgList
                                                            ) { photos ->
                                                                val picBean = PicBean()
                                                                picBean.path = signatureFile
                                                                getUploadPathsByNew(this@DeliveryPhotoAndSignatureActivity,
                                                                    mutableListOf(picBean)
                                                                ) {
                                                                    mViewModel.uploadFilesAndSubmit(
                                                                        deliveredType,
                                                                        photos.toMutableList(),
                                                                        it.firstOrNull(),
                                                                        scanNumberInfoDTOSList,
                                                                        nameStr,
                                                                        userId,
                                                                        location.longitude,
                                                                        location.latitude,
                                                                        database.recordDao
                                                                    )
                                                                }

                                                            }
                                                        } else {
                                                            getUploadPathsByNew(this@DeliveryPhotoAndSignatureActivity,
                                                                imgList
                                                            ) { photos ->
                                                                val picBean = PicBean()
                                                                picBean.path = signatureFile
                                                                getUploadPathsByNew(this@DeliveryPhotoAndSignatureActivity,
                                                                    mutableListOf(picBean)
                                                                ) {
                                                                    // The offline sign-upload variant takes
                                                                    // deliveredType, nameStr and userId before the
                                                                    // photos. Its argument order differs from
                                                                    // uploadFilesAndSubmit.
                                                                    mViewModel.uploadFilesAndSubmitOffline(
                                                                        deliveredType,
                                                                        nameStr,
                                                                        userId,
                                                                        photos.toMutableList(),
                                                                        it.firstOrNull(),
                                                                        scanNumberInfoDTOSList,
                                                                        location.longitude,
                                                                        location.latitude,
                                                                        database.recordDao
                                                                    )
                                                                }

                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // Also reached from onSuccess when the location is null.
                                        // It mirrors each onSuccess branch, using named arguments
                                        // to skip longitude and latitude.
                                        override fun onFailure(exception: java.lang.Exception?) {
                                            when (scanType) {
                                                //返签扫描
                                                "RETURNSIGN_SCAN" -> {
                                                    if (!isCanInOffline()) {
                                                        getUploadPathsByNew(this@DeliveryPhotoAndSignatureActivity,
                                                            imgList
                                                        ) { photos ->
                                                            val picBean = PicBean()
                                                            picBean.path = signatureFile
                                                            getUploadPathsByNew(this@DeliveryPhotoAndSignatureActivity,
                                                                mutableListOf(picBean)
                                                            ) { uris ->
                                                                mViewModel.returnDeliveredDataSubmit(
                                                                    deliveredType,
                                                                    photos.toMutableList(),
                                                                    uris.firstOrNull(),
                                                                    scanNumberInfoDTOSList,
                                                                    nameStr,
                                                                    userId,
                                                                    dataDao = database.recordDao
                                                                )
                                                            }

                                                        }
                                                    } else {
                                                        getUploadPathsByNew(this@DeliveryPhotoAndSignatureActivity,
                                                            imgList
                                                        ) { photos ->
                                                            val picBean = PicBean()
                                                            picBean.path = signatureFile
                                                            getUploadPathsByNew(this@DeliveryPhotoAndSignatureActivity,
                                                                mutableListOf(picBean)
                                                            ) { uris ->
                                                                mViewModel.returnDeliveredDataSubmitOffline(
                                                                    deliveredType,
                                                                    photos.toMutableList(),
                                                                    uris.firstOrNull(),
                                                                    scanNumberInfoDTOSList,
                                                                    nameStr,
                                                                    userId,
                                                                    dataDao = database.recordDao
                                                                )
                                                            }

                                                        }
                                                    }
                                                }

                                                //单件交付
                                                "DELIVERY_SINGLESCAN" -> {
                                                    // Single-parcel delivery without a location:
                                                    // whetherReturn is passed by name so the coordinate
                                                    // parameters keep their defaults.
                                                    getUploadPathsByNew(this@DeliveryPhotoAndSignatureActivity,
                                                        imgList
                                                    ) { photos ->
                                                        val picBean = PicBean()
                                                        picBean.path = signatureFile
                                                        getUploadPathsByNew(this@DeliveryPhotoAndSignatureActivity,
                                                            mutableListOf(picBean)
                                                        ) { uris ->
                                                            mViewModel.delivery(
                                                                scanNumber,
                                                                deliveredType,
                                                                photos.toMutableList(),
                                                                uris.firstOrNull(),
                                                                nameStr,
                                                                whetherReturn = whetherReturn
                                                            )

                                                        }

                                                    }
                                                }

                                                //签收上传
                                                "DELIVERYSIGN_SCAN" -> {
                                                    // Online or offline sign upload without coordinates.
                                                    // The offline call keeps its name-and-user-first
                                                    // argument order.
                                                    if (!isCanInOffline()) {
                                                        getUploadPathsByNew(this@DeliveryPhotoAndSignatureActivity,
                                                            imgList
                                                        ) { photos ->
                                                            val picBean = PicBean()
                                                            picBean.path = signatureFile
                                                            getUploadPathsByNew(this@DeliveryPhotoAndSignatureActivity,
                                                                mutableListOf(picBean)
                                                            ) { uris ->
                                                                mViewModel.uploadFilesAndSubmit(
                                                                    deliveredType,
                                                                    photos.toMutableList(),
                                                                    uris.firstOrNull(),
                                                                    scanNumberInfoDTOSList,
                                                                    nameStr,
                                                                    userId,
                                                                    dataDao = database.recordDao
                                                                )

                                                            }

                                                        }
                                                    } else {
                                                        getUploadPathsByNew(this@DeliveryPhotoAndSignatureActivity,
                                                            imgList
                                                        ) { photos ->
                                                            val picBean = PicBean()
                                                            picBean.path = signatureFile
                                                            getUploadPathsByNew(this@DeliveryPhotoAndSignatureActivity,
                                                                mutableListOf(picBean)
                                                            ) { uris ->
                                                                mViewModel.uploadFilesAndSubmitOffline(
                                                                    deliveredType,
                                                                    nameStr,
                                                                    userId,
                                                                    photos.toMutableList(),
                                                                    uris.firstOrNull(),
                                                                    scanNumberInfoDTOSList,
                                                                    dataDao = database.recordDao
                                                                )

                                                            }

                                                        }
                                                    }
                                                }
                                            }

                                        }

                                    })


                            }

                            // A refused location permission only clears the loading indicator;
                            // nothing is submitted and the courier can tap submit again.
                            override fun onDenied() {
                                hideLoading()
                            }

                        })
                }
            }
        }

        // Forwards whatever value the adapter's delete callback supplies, so the view model's
        // photo state follows deletions as well as additions.
        imgAdapter.setOnDeleteClickListener {
            mViewModel.setImgList(it)
        }

        // Opens the signature screen with request code 6, which onActivityResult matches. It
        // forwards the parcel count and the name currently typed.
        mBinding.layoutSignature.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("KEY_PARCELS", parcel)
            bundle.putString("KEY_CONFIRM_NAME", mBinding.etName.text.toString())
            bundle.putString("KEY_SIGN_TYPE", "SIGNTYPE_DELIVERY")
            ARouter.getInstance().build("/pickup/signature").with(bundle)
                .navigation(this, 6)
        }

        signTypeBottomDialog = SignTypeBottomDialog(this, R.style.BottomDialog)
        // Acts as single selection: every entry's choose flag is cleared, then the tapped entry is
        // marked. deliveredType falls back to an empty string when dataCode is null.
        signTypeBottomDialog?.setOnClickItemListener { adapter, view, position ->
            adapter.data.map {
                it as DeliveredTypeX
//                    如果原来就选择了，就取消选择
                it.choose = false
            }
            (adapter.getItem(position) as DeliveredTypeX).choose = true
            deliveredType = (adapter.getItem(position) as DeliveredTypeX).dataCode ?: ""
            mBinding.tvSignType.setText((adapter.getItem(position) as DeliveredTypeX).typeValue)
            mViewModel.setType(deliveredType)
            signTypeBottomDialog?.dismiss()
        }
        // The delivery types are parsed once here from MMKV. A later change to SIGNATURE_TYPE_DATA
        // is not seen until the screen is created again.
        val signTypes = JsonUtils.toList(
            prefs.getString(
                "SIGNATURE_TYPE_DATA",
                ""
            ), DeliveredTypeX::class.java
        )

        mBinding.layoutSignType.setOnClickListener {
            // When parsing returned null, the dialog gets an empty list.
            signTypeBottomDialog?.setItems(signTypes?.toMutableList() ?: mutableListOf())
        }

    }

    override fun initObserver() {
        // The view model drives the loading indicator. This is what clears the indicator shown
        // when submit was tapped.
        mViewModel.loadingState.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        // On success the screen unwinds to the scanning screen that matches scanType. The success
        // toast is skipped when offline submission is possible. Only the single-parcel path posts
        // RefreshDataEvent first, so observers of that event can reload.
        mViewModel.uploadSuccess.observe(this) {
            if (it) {
                if (!isCanInOffline()) {
                    ToastUtils.showLong(toLocaleString("S01M01_DR01_132"))
                }
                when (scanType) {
                    "RETURNSIGN_SCAN" -> {
                        ActivityUtils.finishToActivity(DeliveryReturnSignScanCodeActivity::class.java, true)
                    }

                    "DELIVERY_SINGLESCAN" -> {
                        LiveEventBus.get(RefreshDataEvent::class.java).post(RefreshDataEvent())
                        ActivityUtils.finishToActivity(DeliveryProblemDetailActivity::class.java, true)
                    }

                    "DELIVERYSIGN_SCAN" -> {
                        ActivityUtils.finishToActivity(DeliverySignScanCodeActivity::class.java, true)

                    }
                }

            }

        }

        // A non-zero status is treated as a rejection and its blockInfo text is shown. A zero
        // status shows nothing.
        mViewModel.signUploadRes.observe(this) {
            if (it.status != 0) {
                ToastUtils.showLong(it.blockInfo)
            }
        }


        // Each emitted API config starts a batch progress run sized by parcel. When its result
        // dialog is dismissed, the listener set in initView handles navigation.
        mViewModel.commitState.observe(this) {
            commonBatchOperateProgressMeter?.startProgress(
                CommonBatchOperateProgressConfig(
                    parcel,
                    apiConfig = it
                )
            )

        }
        // The submit button's enabled state is fully controlled by the view model.
        mViewModel.buttonEnable.observe(this) {
            mBinding.btnSubmit.isEnabled = it
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 6 is the signature screen launched from layoutSignature. A cancelled result
        // or missing data leaves the previous signature in place.
        if (data != null && resultCode == RESULT_OK && 6 == requestCode) {
            val signFilePath = data.getStringExtra("intent_signature_file_path")
            signFilePath?.apply {
                handleSignImage(this)
            }
        }

        // 返回的图片加入列表并刷新界面
        if (requestCode == 1004 && resultCode == RESULT_OK) {
            // The non-null assertion assumes an OK result with this code always carries data;
            // without data it throws.
            val newPics = data!!.getParcelableArrayListExtra<PicBean>("paths")
            newPics?.let {
                // New photos are appended after existing ones, so preview indexes stay in capture
                // order. The view model receives the new total; for example, 2 existing plus 3 new
                // gives 5.
                imgList.addAll(it)
                imgAdapter.notifyDataSetChanged()
                mViewModel.setImgList(imgList.size)
            }
        }
    }

    /**
     * The path is stored before the existence check, so submit uses it even when the file is
     * missing. The view model, status icon, hint and thumbnail are updated only when the file
     * exists.
     */
    private fun handleSignImage(it: String) {
        signatureFile = it
        val file = File(it)
        if (file.exists()) {
            mViewModel.setSignatureFile(file)
            mBinding.ivSignStatus.setImageResource(R.drawable.ic_sign_done)
            mBinding.tvSignatureHint.text = toLocaleString("S01M01_DR01_231")
            GlideUtils.loadImageFile(this@DeliveryPhotoAndSignatureActivity, file, mBinding.ivSignature)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the picker's resources when the screen goes away.
        addPicAdapter.clear()
    }

    override fun onResume() {
        super.onResume()
    }
}
