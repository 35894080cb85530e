/*
 * Scans parcel codes, by camera through CameraX and ML Kit or by typing, and groups them under one
 * bag code before submitting the group online or offline. The bag code comes from the launching
 * intent or from the "/pickup/packetScan" screen (request 2). Each scanned or typed value goes
 * through handleData to the view model's check methods. The LiveData those methods update then
 * drives the two result pages, the counters and the submit button. The flag shouldStopAnalysis is
 * set on every accepted camera hit and is cleared either after a delay read from MMKV "UserSet" or
 * by a dialog button, so each hit is handled before the next one is taken.
 */
package com.cyvidex.pickup.ui.packet_scan

import android.Manifest
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.camera.core.ImageAnalysis
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.cyvidex.common.adapter.model.FirstNodeLabel
import com.cyvidex.common.adapter.model.SecondNodeLabel
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.db.getDatabase
import com.cyvidex.common.dialog.AlertPrimaryDialog
import com.cyvidex.common.login.AccountUserService
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.common.ui.scan.ScanPacketResultLabelFragment
import com.cyvidex.common.utils.BeepPlayUtils
import com.cyvidex.common.utils.PermissionUtils
import com.cyvidex.imbusinesskit.uploader.utils.DateUtils
import com.cyvidex.imcommonkit_util.util.KeyboardUtils
import com.cyvidex.pickup.R
import com.cyvidex.pickup.databinding.PickupActivityPacketCodeScanBinding
import com.cyvidex.pickup.databinding.PickupCommonTopBarBinding
import com.cyvidex.pickup.ui.adapter.CommonVpAdapter
import com.tencent.mmkv.MMKV
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

//揽件小包扫描
@Route(path = "/pickup/packetCodeScan")
class PacketCodeScanActivity : BaseViewBindingActivity<PickupActivityPacketCodeScanBinding, PacketCodeScanActivityViewModel>() {

    /**
     * Time the current bag code was set, in "yyyy-MM-dd HH:mm:ss" form; it is passed to both
     * submit paths and reset to "" once bag results arrive.
     */
    private lateinit var barCodeScanTime:String

    private lateinit var topBarBinding: PickupCommonTopBarBinding

    private lateinit var vpAdapter: CommonVpAdapter

    override val mViewModel: PacketCodeScanActivityViewModel by viewModel()

    /**
     * Page 0 of the view pager; its items' names are the codes sent on submit.
     */
    private  val scanResultFragment: ScanPacketResultLabelFragment =
        ScanPacketResultLabelFragment()  // 扫描结果
    /**
     * Page 1 of the view pager, listing bags that came back with their child labels.
     */
    private  val scanPacketResultFragment  =
        ScanPacketResultLabelFragment()  // 包裹结果

    private var cameraController: LifecycleCameraController? = null

    private lateinit var barcodeScanner: BarcodeScanner
    private lateinit var cameraExecutor: ExecutorService
    /**
     * While true the analyzer drops every barcode; it is set true on each accepted hit so one
     * frame yields exactly one handleData call.
     */
    private var shouldStopAnalysis = false
    private var mlKitAnalyzer: MlKitAnalyzer? = null

    private  var dialog: AlertPrimaryDialog? =null
    private var dialog1: AlertPrimaryDialog?=null

    private val prefs: MMKV by inject()

    private lateinit var userId:String

    /**
     * Raw codes of the current records, holding each record's scanNumber and labelOrderCode when
     * present; it is rebuilt on every currentScanRecords change and handed to the cancel screen.
     */
    private val scannedList = ArrayList<String>()
    override fun initData() {
        // Force-unwrapped, so this throws if there is no logged-in user or the user has no
        // userCode.
        userId = get<AccountUserService>().user?.userCode!!
        checkCanOffline()

    }

    override fun initObserver() {
        mViewModel.isStartScan.observe(this) {
            if (it) {
                val handler= Handler(Looper.getMainLooper())
                // On true, analysis resumes only after the MMKV "UserSet" delay in milliseconds,
                // default 100; the posted runnable captured it as true, so it sets the flag to
                // false. On false, the flag is set to true at once.
                handler.postDelayed({ shouldStopAnalysis=!it }, prefs.getLong("UserSet", 100))

            } else {
                shouldStopAnalysis=!it
            }
        }

        mViewModel.inputType.observe(this) {
            switchInputType(it)
        }
        mViewModel.scanCountState.observe(this) {
            mBinding.checkView.setScanNumber(it.toString())
        }
        mViewModel.sealedBagCountState.observe(this) {
            mBinding.altCheckView.setScanNumber(it.toString())
        }
        // Set after the observers are registered, so both counters show "0" from the start.
        mViewModel.scanCountState.value=0
        mViewModel.sealedBagCountState.value=0


        // One dialog instance is reused for every prompt; its button restarts scanning through
        // isStartScan, which re-enables analysis after the delay.
        mViewModel.prompt.observe(this) {
            if (dialog == null) {
                dialog = AlertPrimaryDialog(this, R.style.ActivityDialog)
                    .setContent(it)
                    .setContentColor(ContextCompat.getColor(this, R.color.ccl_black))
                    .setTitleVisible(false)
                    .setSingleButton()
                    .setPrimaryButton(
                        {
                            it.dismiss()
                            mViewModel.isStartScan.value = true
                        },
                        "S01M01_DR01_080".toLocaleString(), R.color.pickup_blue
                    )
                dialog?.show()
            } else {
                dialog?.setContent(it)?.show()
            }
        }
        // Each record maps to a first-level node, with a null scanNumber shown as "". Submit is
        // enabled only when there are records and a non-empty bag code.
        mViewModel.currentScanRecords.observe(this) {
            scannedList.clear()
            scanResultFragment.setPacketResult(it.map {
                it.scanNumber?.let { scanNumber -> scannedList.add(scanNumber) }
                it.labelOrderCode?.let { labelOrderCode -> scannedList.add(labelOrderCode) }
                FirstNodeLabel(it.scanNumber ?: "", it.labelOrderCode)
            }.toMutableList())
            mBinding.plainButton.isEnabled = it.isNotEmpty() && !mViewModel.barCodeData.value.isNullOrEmpty()

            // With no bag code yet, the user is told to set one first; this dialog's button clears
            // shouldStopAnalysis directly, with no delay.
            if (mViewModel.barCodeData.value.isNullOrEmpty()){
                if (dialog1==null){
                    dialog1=AlertPrimaryDialog(this,R.style.ActivityDialog)
                        .setContent("S01M01_DR01_101".toLocaleString())
                        .setContentColor(ContextCompat.getColor(this, R.color.ccl_black))
                        .setTitleVisible(false)
                        .setSingleButton()
                        .setPrimaryButton({
                            shouldStopAnalysis=false
                            it.dismiss()
                        },
                            "S01M01_DR01_080".toLocaleString(),
                            R.color.pickup_blue
                        )
                    dialog1?.show()
                }else{
                    dialog1?.setContent("S01M01_DR01_101".toLocaleString())?.show()
                }
            }

        }
        // Each returned bag becomes a node with its child labels, and the children's codes are
        // dropped from scannedList. After that, all per-bag state is reset.
        mViewModel.packetDataRecords.observe(this) {
            scanPacketResultFragment.setPacketResult(it.map {
                FirstNodeLabel(
                    it.bagNumber,
                    it.labelOrderCode,
                    it.labelOrderCodes?.onEach {
                        scannedList.remove(it.waybillNo)
                        scannedList.remove(it.labelOrderCode)
                    }?.map {
                        SecondNodeLabel(it.waybillNo, it.labelOrderCode)
                    }?.toMutableList()
                )
            }.toMutableList())
            // Records are cleared before barCodeData, so the records observer above still sees a
            // non-empty bag code and shows no "set bag first" dialog.
            mViewModel.currentScanRecords.value = ArrayList()
            mViewModel.scanCountState.value = 0
            barCodeScanTime=""
            mViewModel.barCodeData.value=""
            mViewModel.consigneePhone = ""
            mViewModel.orderType=""
            mViewModel.isReceive=null
        }
        mViewModel.barCodeData.observe(this) {
            // The text view mirrors the bag code, and handleData reads the bag code from this
            // text, not from the LiveData.
            mBinding.textView.text = it
            mBinding.plainButton.isEnabled = !mViewModel.currentScanRecords.value.isNullOrEmpty() && !it.isNullOrEmpty()
        }
        mViewModel.loadingState.observe(this){
            if (it == true){
                showLoading()
            }else{
                hideLoading()
            }

        }

    }

    override fun initView() {
        topBarBinding = PickupCommonTopBarBinding.bind(mBinding.root)
        topBarBinding.titleView.text= "S01M01_DR01_098".toLocaleString()
        mBinding.titleText.text= "S01M01_DR01_099".toLocaleString()
        mBinding.statusText.text= "S01M01_DR01_084".toLocaleString()
        mBinding.secondTextView.text= "S01M01_DR01_100".toLocaleString()
        mBinding.barcodeInputEdit.input?.hint= "S01M01_DR01_218".toLocaleString()
        mBinding.checkView.setScanTitle("S01M01_DR01_219".toLocaleString())
        mBinding.altCheckView.setScanTitle("S01M01_DR01_102".toLocaleString())
        mBinding.actionButton.text= "S01M01_DR01_052".toLocaleString()
        mBinding.plainButton.text= "S01M01_DR01_104".toLocaleString()
        // Falls back to "" when the extra is absent; the scan time is stamped now even when the
        // code is empty.
        mViewModel.barCodeData.value = intent.getStringExtra("scanPickPacketResult") ?: ""
        barCodeScanTime=DateUtils.formatNow("yyyy-MM-dd HH:mm:ss")
        vpAdapter = CommonVpAdapter(
            supportFragmentManager,
            lifecycle,
            mutableListOf(scanResultFragment,scanPacketResultFragment)
        )
        mBinding.viewPager.adapter = vpAdapter
        // Swiping is disabled, so pages change only through checkView and altCheckView.
        mBinding.viewPager.offscreenPageLimit=1

        mBinding.viewPager.isUserInputEnabled=false
        initImmersionBar(com.cyvidex.common.R.color.common_status_bar)
        // Camera setup runs only after CAMERA permission is granted; denial closes the screen.
        PermissionUtils.requestPermissions(
            this,
            Manifest.permission.CAMERA,
            object : PermissionUtils.PermissionCallback {
                override fun onGranted() {
                    initCamerax()
                }

                override fun onDenied() {
                    finish()
                }
            })
        cameraExecutor = Executors.newSingleThreadExecutor()

        topBarBinding.shareIcon.setOnClickListener {
            // shareIcon switches to camera mode ("1"), and searchIcon switches to manual entry
            // ("0").
            mViewModel.inputType.value = "1"
        }
        topBarBinding.searchIcon.setOnClickListener {
            mViewModel.inputType.value = "0"
        }
        topBarBinding.menuIcon.setOnClickListener {
            try {
                // CameraX reports torch state 0 as off and 1 as on, so a tap toggles the torch and
                // its icon.
                val isTorchOff = cameraController?.torchState?.value == 0
                if (isTorchOff) {
                    cameraController?.enableTorch(true)
                    topBarBinding.menuIcon.setImageResource(R.drawable.pickup_ic_torch_on)
                } else {
                    cameraController?.enableTorch(false)
                    topBarBinding.menuIcon.setImageResource(R.drawable.pickup_ic_torch_off)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        mBinding.barcodeInputEdit.input?.imeOptions=EditorInfo.IME_ACTION_SEND

        // On the send action, the typed code is handled and the field cleared. The listener
        // returns true for every action, so all of them are consumed.
        mBinding.barcodeInputEdit.input?.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEND) {
                mBinding.barcodeInputEdit.input?.selectAll()
                mBinding.barcodeInputEdit.clearFocus()
                KeyboardUtils.hideSoftInput(this)
                handleData(mBinding.barcodeInputEdit.input?.text.toString())
                mBinding.barcodeInputEdit.input?.setText("")
            }
            true
        }

        // Once parcels are scanned the bag can't be changed, so a warning is shown and scanning
        // resumes. Otherwise the bag scan screen opens with request code 2.
        mBinding.constraintContainer.setOnClickListener {
            if (mViewModel.currentScanRecords.value?.isNotEmpty() == true) {
                AlertPrimaryDialog(this, R.style.ActivityDialog)
                    .setContent("S01M01_DR01_261".toLocaleString())
                    .setContentColor(ContextCompat.getColor(this, R.color.pickup_text_warn))
                    .setTitleVisible(false)
                    .setSingleButton()
                    .setPrimaryButton(
                        {
                            it.dismiss()
                            mViewModel.isStartScan.value=true

                        },
                        "S01M01_DR01_080".toLocaleString(), R.color.pickup_blue
                    )
                    .show()
            } else {
                ARouter.getInstance()
                    .build("/pickup/packetScan")
                    .withString("KEY_PICK_PACKET_SCAN_TYPE", "JumpForBARCODE")
                    .navigation(this, 2)
            }


        }

        switchInputType("1")

        mBinding.checkView.setOnClickListener {
            mBinding.viewPager.currentItem=0
            mBinding.checkView.setChecked(true)
            mBinding.altCheckView.setChecked(false)
        }

        mBinding.altCheckView.setOnClickListener {
            mBinding.checkView.setChecked(false)
            mBinding.altCheckView.setChecked(true)
            mBinding.viewPager.currentItem=1
        }

        // The cancel screen gets the current raw codes; codes chosen there return under request
        // code 8.
        mBinding.actionButton.setOnClickListener {
            ARouter.getInstance()
                .build("/common/CommonCancelScanCodeActivity")
                .withStringArrayList("SCANNED_DATA_LIST", scannedList)
                .navigation(this, 8)
        }

        val database=getDatabase()
        // The submit path is chosen by isCanInOffline(); the two view model methods take userId in
        // different argument positions.
        mBinding.plainButton.setOnClickListener {
            if (!isCanInOffline()){
                mViewModel.packetSubmit(
                    mViewModel.barCodeData.value ?: "",
                    scanResultFragment.getDataList().map { it.name?:"" },
                    barCodeScanTime,
                    userId,
                    database.recordDao
                )
            }else{
                mViewModel.packetSubmitOffline(
                    mViewModel.barCodeData.value ?: "",
                    userId,
                    scanResultFragment.getDataList().map { it.name?:"" },
                    barCodeScanTime,
                    database.recordDao
                )
            }

        }
        // Routes system back to setBarLeftClick so pending scans get the same confirmation as the
        // top bar.
        this.onBackPressedDispatcher.addCallback(this, callback)

    }



    override val viewBinding: PickupActivityPacketCodeScanBinding
        get() = PickupActivityPacketCodeScanBinding.inflate(layoutInflater)

    private fun initCamerax() {
        cameraController = LifecycleCameraController(baseContext)
        // Every barcode format is accepted; whether a value is a bag or a waybill is left to the
        // view model checks.
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_ALL_FORMATS
            )
            .build()
        barcodeScanner = BarcodeScanning.getClient(options)

        // Results are delivered on the main thread in view coordinates, and only the first barcode
        // of a frame is used.
        mlKitAnalyzer = MlKitAnalyzer(
            listOf(barcodeScanner), ImageAnalysis.COORDINATE_SYSTEM_VIEW_REFERENCED,
            ContextCompat.getMainExecutor(this)
        ) { result ->
            val results: MutableList<Barcode>? = result?.getValue(barcodeScanner)
            if (!results.isNullOrEmpty()) {
                val barcodes = results.first()
                val data = barcodes.getRawValue()
                if (!data.isNullOrEmpty()&&!shouldStopAnalysis){
                    // The flag is raised before handleData so later frames are ignored until a
                    // prompt or delay clears it.
                    shouldStopAnalysis = true
                    val result = results[0].getRawValue() ?: ""
                    BeepPlayUtils.playSound(com.cyvidex.common.R.raw.scan_beep)
                    handleData(result)
                }

            }

        }

        cameraController?.setImageAnalysisAnalyzer(ContextCompat.getMainExecutor(this), mlKitAnalyzer!!)
        cameraController?.bindToLifecycle(this)
        mBinding.cameraPreview.controller = cameraController


    }

    /**
     * Online, every value goes to checkBagAndWaybill even with an empty bag code. Offline, a value
     * is checked only when a bag code exists; otherwise the "set bag first" dialog appears.
     */
    private fun handleData(result: String){
        if (!isCanInOffline()){
            mViewModel.checkBagAndWaybill(mBinding.textView.text.toString(), result)
        }else{
            if (mViewModel.barCodeData.value.isNullOrEmpty()){
                if (dialog1==null){
                    dialog1=AlertPrimaryDialog(this,R.style.ActivityDialog)
                        .setContent("S01M01_DR01_101".toLocaleString())
                        .setContentColor(ContextCompat.getColor(this, R.color.ccl_black))
                        .setTitleVisible(false)
                        .setSingleButton()
                        .setPrimaryButton({
                            shouldStopAnalysis=false
                            it.dismiss()
                        },
                            "S01M01_DR01_080".toLocaleString(),
                            R.color.pickup_blue
                        )
                    dialog1?.show()
                }else{
                    dialog1?.setContent("S01M01_DR01_101".toLocaleString())?.show()
                }
            }else{
                mViewModel.checkBagAndWayBillOffline(mBinding.textView.text.toString(),result)
            }
        }
    }
    /**
     * "1" shows the camera, restarts scanning, hides the keyboard and rebinds the camera. "0"
     * turns off a lit torch, stops scanning, focuses the input and unbinds the camera. Any other
     * value changes nothing.
     */
    private fun switchInputType(inputType: String) {
        when (inputType) {
            "1" -> {
                mBinding.frameContainer.visibility = View.VISIBLE
                topBarBinding.container.visibility = View.VISIBLE
                mBinding.relativeLayout.visibility = View.GONE
                topBarBinding.shareIcon.visibility = View.GONE
                mViewModel.isStartScan.value = true
                mBinding.barcodeInputEdit.input?.setText("")
                mBinding.barcodeInputEdit.clearFocus()
                KeyboardUtils.hideSoftInput(this)
                cameraController?.bindToLifecycle(this)

            }
            "0" -> {
                mBinding.frameContainer.visibility = View.GONE
                topBarBinding.container.visibility = View.GONE
                mBinding.relativeLayout.visibility = View.VISIBLE
                topBarBinding.shareIcon.visibility = View.VISIBLE
                cameraController?.let {
                    if (it.torchState?.value==1) {
                        cameraController?.enableTorch(false)
                        topBarBinding.menuIcon.setImageResource(R.drawable.pickup_ic_torch_off)
                    }
                }

                mViewModel.isStartScan.value = false
                mBinding.barcodeInputEdit.requestFocus()
                cameraController?.unbind()

            }
        }
    }

    private val callback= object :OnBackPressedCallback(true){
        override fun handleOnBackPressed() {
            setBarLeftClick()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is RESULT_OK. Request 2 sets a new bag code and stamps a new scan time, and request 8
        // removes the cancelled codes.
        if (requestCode==2 && resultCode==-1){
            mViewModel.barCodeData.value = data?.getStringExtra("scanPickPacketResult") ?: ""
            barCodeScanTime=DateUtils.formatNow("yyyy-MM-dd HH:mm:ss")
        }
        if (requestCode==8 && resultCode==-1){
            val list=data?.getStringArrayListExtra("scanCancelResult")
            mViewModel.removeScanListByCancel(list)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both are checked because the scanner is created only after camera permission is granted.
        if (this::cameraExecutor.isInitialized) cameraExecutor.shutdown()
        if (this::barcodeScanner.isInitialized) barcodeScanner.close()
    }

    override fun onPause() {
        super.onPause()
        // The controller stays null until permission is granted, so this unbind and the rebind in
        // onResume are skipped before then.
        cameraController?.unbind()
    }

    override fun onResume() {
        super.onResume()
        cameraController?.bindToLifecycle(this)
    }

    override fun setBarLeftClick() {
       // With pending scans, the primary button leaves and discards them while the secondary
       // button stays; with none, the screen closes at once.
       if (mViewModel.currentScanRecords.value?.isNotEmpty() == true){
            AlertPrimaryDialog(this,R.style.ActivityDialog)
                .setContent("S01M01_DR01_103".toLocaleString())
                .setContentColor(ContextCompat.getColor(this, R.color.ccl_black))
                .setTitleVisible(false)
                .setPrimaryButton({
                    finish()
                },
                    "S01M01_DR01_252".toLocaleString(),
                    R.color.pickup_blue
                )
                .setSecondaryButton({
                    it.dismiss()
                },
                    "S01M01_DR01_253".toLocaleString(),
                    R.color.pickup_blue)
                .show()
        }else{
           finish()
       }
    }


}
