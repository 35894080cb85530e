/*
 * Runs a parcel scan screen where codes come either from camera frames decoded by ML Kit or from a
 * manual text field, and each code goes to the view model's online or offline check depending on
 * isCanInOffline(). The view model's LiveData drives the screen: isStartScan opens and closes the
 * analyzer through shouldStopAnalysis, inputType switches between the camera and manual layouts,
 * and currentScanRecords refills the list and the flat scannedList. Codes can be removed through a
 * cancel screen opened with request code 8, or sent as JSON to a confirm screen. The camera is
 * bound in onResume and unbound in onPause, and only exists after camera permission is granted.
 */
package com.cyvidex.pickup.ui.problem_scan

import android.Manifest
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.cyvidex.common.adapter.CommonNodeTreeLabelAdapter
import com.cyvidex.common.adapter.model.FirstNodeLabel
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.dialog.AlertPrimaryDialog
import com.cyvidex.common.model.CommonScanInfo
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.common.utils.BeepPlayUtils
import com.cyvidex.common.utils.JsonUtils
import com.cyvidex.common.utils.PermissionUtils
import com.cyvidex.imbusinesskit.uploader.utils.DateUtils
import com.cyvidex.imcommonkit_util.util.GsonUtils
import com.cyvidex.imcommonkit_util.util.KeyboardUtils
import com.cyvidex.pickup.R
import com.cyvidex.pickup.databinding.PickupActivityFmPickupScanBinding
import com.cyvidex.pickup.databinding.PickupCommonTopBarBinding
import com.tencent.mmkv.MMKV
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * ARouter opens this screen by this path.
 */
@Route(path = "/pickup/pickupProblemScan")
class ProblemScanActivity : BaseViewBindingActivity<PickupActivityFmPickupScanBinding, ProblemScanActivityViewModel>() {
    override val mViewModel: ProblemScanActivityViewModel by viewModel()

    /**
     * MMKV store injected by Koin, read here only for the "UserSet" delay before scanning
     * restarts.
     */
    private val prefs by inject<MMKV>()

    /**
     * Set only in initCamerax, so only after camera permission is granted; onDestroy checks
     * isInitialized before closing it.
     */
    private lateinit var barcodeScanner: BarcodeScanner
    private lateinit var cameraExecutor: ExecutorService
    private lateinit var topBarBinding: PickupCommonTopBarBinding

    /**
     * Flat list of scan numbers and label order codes from the current records, rebuilt on every
     * currentScanRecords change and handed to the cancel screen.
     */
    private val scannedList = ArrayList<String>()
    private val mAdapter = CommonNodeTreeLabelAdapter()

    /**
     * Replaced in initData by the intent extra, or "default" when that extra is absent, then
     * forwarded to the confirm screen.
     */
    private var fromType: String = ""
    /**
     * Stays null until permission is granted, so every ?. call on it before that leaves the camera
     * untouched.
     */
    private var cameraController: LifecycleCameraController? = null

    private var mlKitAnalyzer: MlKitAnalyzer? = null
    private var dialog: AlertPrimaryDialog? = null
    // 标志位：是否应该停止分析（防止重复处理同一帧或多次触发）
    private var shouldStopAnalysis = false

    /**
     * A code from either input goes here unchanged; manual input may pass an empty string.
     */
    private fun handleData(content: String) {
        if (!isCanInOffline()) {
            mViewModel.checkProblemOrder(content)
        } else {
            mViewModel.checkProblemOrderOffline(content)
        }
    }

    private fun initCamerax() {
        cameraController = LifecycleCameraController(baseContext)
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS)
            .build()
        barcodeScanner = BarcodeScanning.getClient(options)
        mlKitAnalyzer = MlKitAnalyzer(
            listOf(barcodeScanner),
            CameraController.COORDINATE_SYSTEM_VIEW_REFERENCED,
            ContextCompat.getMainExecutor(this)
        ) { result ->
            val results = result?.getValue(barcodeScanner)
            // Frames with no barcode, or whose first barcode has no raw value, leave the flag
            // unchanged and are skipped.
            if (results?.isNotEmpty() == true && results.first() != null && !results.first()?.rawValue.isNullOrEmpty()) {
                // Only the first frame with a code is handled. If two frames 30 ms apart both hold
                // a code, the second returns here, and frames stay ignored until isStartScan turns
                // true again.
                if (shouldStopAnalysis) return@MlKitAnalyzer
                shouldStopAnalysis = true
                //播放提示音
                val content = (results as List<Barcode>)[0].rawValue
                BeepPlayUtils.playSound(com.cyvidex.common.R.raw.scan_beep)
                handleData(content ?: "")
            }
        }
        // 设置分析器
        cameraController?.setImageAnalysisAnalyzer(
            ContextCompat.getMainExecutor(this),
            mlKitAnalyzer!!
        )
        // Ties the camera to the activity lifecycle, and the preview view then shows its frames.
        cameraController?.bindToLifecycle(this)
        mBinding.cameraPreview.controller = cameraController
    }

    override fun initObserver() {
        // True restarts analysis only after the delay stored under "UserSet", 100 ms by default.
        // With a stored 500, frames are still ignored for 500 ms after the prompt is dismissed.
        // False stops analysis at once.
        mViewModel.isStartScan.observe(this) { enable ->
            if (enable ==  true) {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    // enable is true in this branch, so this clears the flag.
                    shouldStopAnalysis = !enable
                }, prefs.getLong("UserSet", 100))
            } else {
                shouldStopAnalysis = !enable
            }
        }
        mViewModel.inputType.observe(this) { inputType ->
            switchInputType(inputType)
        }
        mViewModel.scanCountState.observe(this) { state ->
            mBinding.checkView.setScanNumber(state.toString())
        }
        // 列表数据更新监听
        mViewModel.currentScanRecords.observe(this) { currentScanList ->
            scannedList.clear()
            // Each record becomes one label row with no children and adds up to two entries to
            // scannedList, skipping null fields. Three records with both fields give 3 rows and 6
            // entries.
            mAdapter.setList(currentScanList.map { scanInfo ->
                scanInfo.scanNumber?.let { scannedList.add(it) }
                scanInfo.labelOrderCode?.let { scannedList.add(it) }
                FirstNodeLabel(scanInfo.scanNumber, scanInfo.labelOrderCode, arrayListOf())
            })
            // Confirm is enabled only while at least one record exists.
            mBinding.plainButton.isEnabled = currentScanList.isNotEmpty()
        }
        // One dialog is created and reused: a later message replaces its content and shows it
        // again.
        mViewModel.prompt.observe(this) { msg ->
            if (dialog == null) {
                dialog = AlertPrimaryDialog(this, R.style.AlertDialogStyle)
                    .setContent(msg)
                    .setContentColor(ContextCompat.getColor(this, R.color.dialog_content_color))
                    .setTitleVisible(false)
                    .setSingleButton()
                    .setPrimaryButton({
                      it.dismiss()
                      // Dismissing restarts scanning through the isStartScan observer, so the
                      // "UserSet" delay still applies.
                      mViewModel.isStartScan.value = true
                    }, toLocaleString("S01M01_DR01_080"), R.color.dialog_button_color)
                dialog?.show()
            } else {
                dialog?.setContent(msg)?.show()
            }
        }
    }

    override fun initData() {
        checkCanOffline()
        fromType = intent.getStringExtra("KEY_PROBLEM_FORM_TYPE") ?: "default"
        val problemList = intent.getStringExtra("KEY_PROBLEM_LIST")
        if (problemList != null) {
            // Each passed entry is rebuilt with only its scan number and label order code, marked
            // "waybill" and stamped with the current time.
            val list = JsonUtils.toList(problemList, CommonScanInfo::class.java)
           if (list != null) {
               mViewModel.currentScanRecords.value = list.map {
                   CommonScanInfo(
                       scanNumber = it.scanNumber,
                       scanNumberType = "waybill",
                       scanDate = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"),
                       labelOrderCode = it.labelOrderCode
                   )
                }.toMutableList()
                // The count matches the number of passed entries.
                mViewModel.scanCountState.value = list.size
           }
        }
    }

    override fun initView() {
        topBarBinding = PickupCommonTopBarBinding.bind(mBinding.root)
        topBarBinding.titleView.text = toLocaleString("S01M01_DR01_131")
        mBinding.titleText.text = toLocaleString("S01M01_DR01_099")
        mBinding.textView.text = toLocaleString("S01M01_DR01_084")
        mBinding.barcodeInputEdit.input?.hint = toLocaleString("S01M01_DR01_218")
        mBinding.checkView.setScanTitle(toLocaleString("S01M01_DR01_219"))
        mBinding.actionButton.text = toLocaleString("S01M01_DR01_052")
        mBinding.plainButton.text = toLocaleString("S01M01_DR01_124")
        initImmersionBar(com.cyvidex.common.R.color.status_bar_color)
        // The camera is set up only on grant; denial closes the screen.
        PermissionUtils.requestPermissions(this, Manifest.permission.CAMERA,
            object : PermissionUtils.PermissionCallback {
                override fun onGranted() {
                    // 权限已授予，可以打开相机
                    initCamerax()
                }

                override fun onDenied() {
                    // 权限被拒绝，关闭页面
                    finish()
                }
            })
        cameraExecutor = Executors.newSingleThreadExecutor()
        // 切换到扫描输入
        topBarBinding.shareIcon.setOnClickListener {
            // "1" is camera mode and "0" manual mode; the inputType observer applies them through
            // switchInputType.
            mViewModel.inputType.value = "1"
        }
        // 切换到手动输入
        topBarBinding.searchIcon.setOnClickListener {
            mViewModel.inputType.value = "0"
        }
        //手电筒
        topBarBinding.menuIcon.setOnClickListener {
            try {
                // In CameraX torch state 0 is off. With no controller the value is null, so the
                // else branch runs and only sets the icon to off.
                val isTorchOff = cameraController?.torchState?.value == 0
                if (isTorchOff) {
                    cameraController?.enableTorch(true)
                    topBarBinding.menuIcon.setImageResource(R.drawable.pickup_torch_on)
                } else {
                    cameraController?.enableTorch(false)
                    topBarBinding.menuIcon.setImageResource(R.drawable.pickup_torch_off)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        // 手动输入下点击发送按钮的处理事件
        mBinding.barcodeInputEdit.input?.imeOptions = EditorInfo.IME_ACTION_SEND
        // On send, focus leaves the field and the keyboard closes before the text is handled and
        // the field cleared. Returning true consumes every editor action, not only send.
        mBinding.barcodeInputEdit.input?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                mBinding.barcodeInputEdit.input?.selectAll()
                mBinding.barcodeInputEdit.clearFocus()
                KeyboardUtils.hideSoftInput(this)
                handleData(mBinding.barcodeInputEdit.input?.text.toString())
                mBinding.barcodeInputEdit.input?.setText("")
            }
            true
        }
        // Opens in camera mode; if the controller is still null here, no camera is bound.
        switchInputType("1")
        // 点击撤销的处理事件
        mBinding.actionButton.setOnClickListener {
            // Request code 8 is the one onActivityResult matches.
            ARouter.getInstance().build("/common/CommonCancelScanCodeActivity")
                .withStringArrayList("SCANNED_DATA_LIST", scannedList)
                .navigation(this, 8)
        }
        // 点击确认按钮的处理事件
        mBinding.plainButton.setOnClickListener {
            // Passes the source type, the count (0 when unset) and all records as JSON.
            ARouter.getInstance().build("/pickup/pickupProblemConfirm")
                .withString("KEY_PROBLEM_FORM_TYPE", fromType)
                .withInt("KEY_PARCELS", mViewModel.scanCountState.value ?: 0)
                .withString("KEY_PICKUP_SCAN_LIST", GsonUtils.toJson(mViewModel.currentScanRecords.value))
                .navigation()
        }
        mViewModel.scanCountState.value = 0
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = mAdapter
        // Back presses go through the same check as the top bar's left button.
        onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the cancel screen counts; its list of codes, possibly null, goes
        // to the view model.
        if (requestCode == 8 && resultCode == RESULT_OK) {
            val scanCancelResult = data?.getStringArrayListExtra("scanCancelResult")
            mViewModel.removeScanListByCancel(scanCancelResult)
        }
    }

    /**
     * "1" shows the camera frame, hides the manual layout, restarts scanning and binds the camera.
     * "0" does the reverse, turns the torch off when it is on (state 1) and unbinds the camera.
     * Any other value changes nothing.
     */
    private fun switchInputType(type: String) {
        if (type == "1") {
            mBinding.frameContainer.visibility = View.VISIBLE
            topBarBinding.container.visibility = View.VISIBLE
            mBinding.relativeLayout.visibility = View.GONE
            topBarBinding.shareIcon.visibility = View.GONE
            mViewModel.isStartScan.value = true
            mBinding.barcodeInputEdit.input?.setText("")
            mBinding.barcodeInputEdit.clearFocus()
            cameraController?.bindToLifecycle(this)
        } else if (type == "0") {
            mBinding.frameContainer.visibility = View.GONE
            topBarBinding.container.visibility = View.GONE
            mBinding.relativeLayout.visibility = View.VISIBLE
            topBarBinding.shareIcon.visibility = View.VISIBLE
            mViewModel.isStartScan.value = false
            val isTorchOn = cameraController?.torchState?.value == 1
            if (isTorchOn) {
                cameraController?.enableTorch(false)
                topBarBinding.menuIcon.setImageResource(R.drawable.pickup_torch_off)
            }
            mBinding.barcodeInputEdit.requestFocus()
            // Unbinding stops frames from reaching the analyzer while typing.
            cameraController?.unbind()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both checks are needed because these fields may never be set, for example when
        // permission was denied.
        if (::cameraExecutor.isInitialized) {
            cameraExecutor.shutdown()
        }
        if (::barcodeScanner.isInitialized) {
            barcodeScanner.close()
        }
    }

    override fun onPause() {
        super.onPause()
        // The camera is released whenever the screen leaves the foreground.
        cameraController?.unbind()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds whenever a controller exists, whatever the input mode.
        cameraController?.bindToLifecycle(this)
    }


    /**
     * Enabled from the start, so the system back action never closes the screen directly.
     */
    private val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setBarLeftClick()
        }
    }

    override fun setBarLeftClick() {
        // With no records the screen closes at once. Otherwise a dialog asks first: the primary
        // button closes the screen, and the secondary one only dismisses the dialog.
        if (mViewModel.currentScanRecords.value.isNullOrEmpty()) {
            finish()
        }else {
            AlertPrimaryDialog(this, R.style.AlertDialogStyle)
                .setContent(toLocaleString("S01M01_DR01_103"))
                .setContentColor(ContextCompat.getColor(this, R.color.dialog_content_color))
                .setTitleVisible(false)
                .setPrimaryButton({
                    finish()
                }, toLocaleString("S01M01_DR01_252"), R.color.dialog_button_color)
                .setSecondaryButton({
                    it.dismiss()
                }, toLocaleString("S01M01_DR01_253"), R.color.dialog_button_color)
                .show()
        }
    }

    override fun getViewBinding(): PickupActivityFmPickupScanBinding =
        PickupActivityFmPickupScanBinding.inflate(layoutInflater)


}
