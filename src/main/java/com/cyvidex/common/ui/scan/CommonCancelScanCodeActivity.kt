/*
 * Lets the user take codes back out of an earlier scan session, either by reading barcodes with
 * the camera or by typing them. The list of already scanned codes arrives in the launching intent.
 * Each code, from either the camera analyzer or the keyboard, goes through handleData, which
 * accepts it only if it is in that list. Accepted codes are shown in the adapter and collected in
 * cancelList, which is returned as the activity result. Camera reading is gated by
 * shouldStopAnalysis: one accepted frame closes the gate, and the gate reopens only after
 * isStartScan turns true again and a delay read from MMKV has passed.
 */
package com.cyvidex.common.ui.scan

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.camera.core.TorchState
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.camera.view.CameraController.COORDINATE_SYSTEM_VIEW_REFERENCED
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.cyvidex.common.R
import com.cyvidex.common.adapter.CommonScanResultAdapter
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.databinding.CommonActivityCancelScanBinding
import com.cyvidex.common.databinding.CommonTopBarBinding
import com.cyvidex.common.dialog.AlertPrimaryDialog
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.common.utils.BeepPlayUtils
import com.cyvidex.common.utils.PermissionUtils
import com.cyvidex.imcommonkit_util.util.KeyboardUtils
import com.tencent.mmkv.MMKV
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

@Route(path = "/common/CommonCancelScanCodeActivity")
class CommonCancelScanCodeActivity :
    BaseViewBindingActivity<CommonActivityCancelScanBinding, CancelScanCodeViewModel>() {
    override val mViewModel: CancelScanCodeViewModel by viewModel()
    private lateinit var topBarBinding: CommonTopBarBinding


    /**
     * Codes accepted for cancelling in this session, in the order they were accepted. The confirm
     * button returns this list under "scanCancelResult".
     */
    private val cancelList = arrayListOf<String>()
    private var fromType = "OUT_FOR_DELIVERY"
    private val mAdapter = CommonScanResultAdapter()
    private val scannedList = arrayListOf<String>() // 所有已扫描的数据

    /**
     * Built on the first unknown code and then reused, so repeated unknown scans show the same
     * dialog again instead of stacking new ones.
     */
    private var dialog: AlertPrimaryDialog? = null


    /**
     * Gate checked by the analyzer callback. While it is true, decoded frames are dropped. Both
     * the callback and the isStartScan observer run on the main thread, so no locking is used.
     */
    private var shouldStopAnalysis: Boolean = false

    private val prefs: MMKV by inject()

    private lateinit var cameraExecutor: ExecutorService


    /**
     * A known code that is not yet listed is added once and checkScan is called. A known code that
     * is already listed is not added again, and startScan is called instead. A code missing from
     * scannedList opens the prompt dialog.
     */
    private fun handleData(data: String) {
        // If initData found no "SCANNED_DATA_LIST" extra, scannedList is empty and every code
        // takes the dialog branch.
        if (scannedList.contains(data)) {
            if (!mAdapter.data.contains(data)) {
                mAdapter.addData(data)
                cancelList.add(data)
                mViewModel.checkScan()
            } else {
                mViewModel.startScan()
            }
        } else {
            if (dialog == null) {
                dialog =
                    AlertPrimaryDialog(this@CommonCancelScanCodeActivity, R.style.alert_dialog)
                        .setContent(toLocaleString("S01M01_DR01_273"))
                        .setContentColor(
                            ContextCompat.getColor(
                                this@CommonCancelScanCodeActivity,
                                R.color.color_141414
                            )
                        )
                        .setTitleVisible(false)
                        .setSingleButton()
                        .setPrimaryButton({
                            // Setting isStartScan to true makes the observer reopen camera
                            // analysis after the configured delay.
                            mViewModel.startScan()
                            it.dismiss()
                            mViewModel.isStartScan.value = true
                        }, toLocaleString("S01M01_DR01_080"), R.color.color_D72218)
                dialog?.show()
            } else {
                dialog?.setContent(toLocaleString("S01M01_DR01_273"))?.show()
            }
        }
    }

    private var cameraController: LifecycleCameraController? = null
    private lateinit var barcodeScanner: BarcodeScanner
    private var mlKitAnalyzer: MlKitAnalyzer? = null

    /**
     * Runs only from the permission-granted callback. Until then cameraController is null and
     * barcodeScanner is uninitialised, which is why later uses are null-safe or guarded by
     * isInitialized.
     */
    private fun initCamerax() {
        cameraController = LifecycleCameraController(baseContext)
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_ALL_FORMATS
            ).build()
        barcodeScanner = BarcodeScanning.getClient(options)
        // The analyzer delivers results on the main executor, so handleData and the UI changes
        // inside it run on the UI thread.
        mlKitAnalyzer =
            MlKitAnalyzer(
                listOf(barcodeScanner),
                COORDINATE_SYSTEM_VIEW_REFERENCED,
                ContextCompat.getMainExecutor(this@CommonCancelScanCodeActivity)
            ) { result: MlKitAnalyzer.Result? ->
                val barcodeResults = result?.getValue(barcodeScanner)
                // A frame counts only when its first barcode object exists and, as the next check
                // enforces, its rawValue is non-empty; frames with no readable result are ignored
                // silently.
                if (barcodeResults.isNullOrEmpty() || barcodeResults.first() == null) {
                    return@MlKitAnalyzer  // 没有识别出条形码
                }
                if (barcodeResults.first()?.rawValue.isNullOrEmpty()) {
                    return@MlKitAnalyzer  // 没有识别出条形码
                }
                // Closes the gate before handling the code, so further frames of the same barcode
                // are ignored until scanning is restarted.
                if (!shouldStopAnalysis) {
                    shouldStopAnalysis = true
                    val barcodeValue = barcodeResults[0].rawValue
                    BeepPlayUtils.playSound(R.raw.tixing)
                    handleData(barcodeValue ?: "")
                }
            }


        // Frames are analysed on the main executor, not on cameraExecutor.
        cameraController?.setImageAnalysisAnalyzer(
            ContextCompat.getMainExecutor(this@CommonCancelScanCodeActivity),
            mlKitAnalyzer!!
        )
        cameraController?.bindToLifecycle(this@CommonCancelScanCodeActivity)
        mBinding.previewView.controller = cameraController
    }

    override fun initData() {
        if (intent != null) {
            // The extra is optional. If it is missing, scannedList stays empty.
            val data: ArrayList<String>? = intent.getStringArrayListExtra("SCANNED_DATA_LIST")
            data?.let { scannedList.addAll(it) }
        }
    }

    override fun initObserver() {
        // On true, reopening is posted after the delay stored under "UserSet", or 100 ms if
        // nothing is stored. With that default, frames are accepted again 100 ms after isStartScan
        // becomes true. On false, the gate closes at once.
        mViewModel.isStartScan.observe(this@CommonCancelScanCodeActivity) {
            if (it == true) {
                // 如果开启扫描 - 延时扫描
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    shouldStopAnalysis = !it
                }, prefs.getLong("UserSet", 100))
            } else {
                shouldStopAnalysis = !it
            }
        }

        mViewModel.inputType.observe(this@CommonCancelScanCodeActivity) {
            switchInputType(it)
        }

        // The initial value of 0 set in initView shows up here as "0" in the check view.
        mViewModel.scanNumber.observe(this@CommonCancelScanCodeActivity) {
            mBinding.checkView.setScanNumber(it.toString())
        }
    }

    override fun initView() {

        topBarBinding = CommonTopBarBinding.bind(mBinding.root)
        // A missing extra becomes "default". That replaces the field's starting value, and any
        // other value leaves the title as it is in the layout.
        fromType = intent.getStringExtra("KEY_CANCEL_KEY")?:"default"
        if (fromType == "default"){
            topBarBinding.titleView.text = toLocaleString("S01M01_DR01_052")
        }else if (fromType == "OUT_FOR_DELIVERY"){
            topBarBinding.titleView.text = toLocaleString("S01M01_DR01_121")
        }

        mBinding.button.text = toLocaleString("S01M01_DR01_113")
        mBinding.uiTextView.text = toLocaleString("S01M01_DR01_047")
        mBinding.textView.text = toLocaleString("S01M01_DR01_050")

        mBinding.editText.input?.hint = toLocaleString("S01M01_DR01_115")
        mBinding.checkView.setScanTitle(toLocaleString("S01M01_DR01_219"))
        mBinding.button.text = toLocaleString("S01M01_DR01_113")

        topBarBinding.firstIcon.setOnClickListener {
            finish()
        }



        initImmersionBar(R.color.color_FFFFFF)
        // The camera is set up only after the CAMERA permission is granted. If it is denied, the
        // activity closes.
        PermissionUtils.requestPermissions(this@CommonCancelScanCodeActivity,
            android.Manifest.permission.CAMERA,
            object : PermissionUtils.PermissionCallback {
                override fun onGranted() {
                    initCamerax()
                }

                override fun onDenied() {
                    finish()
                }
            })
        cameraExecutor = Executors.newSingleThreadExecutor()


        topBarBinding.secondIcon.setOnClickListener {
            mViewModel.inputType.value = "1"
        }

        topBarBinding.thirdIcon.setOnClickListener {
            mViewModel.inputType.value = "0"
        }


        topBarBinding.fourthIcon.setOnClickListener {
            try {
                // This is true only when the torch state is known and is OFF. Any null or unknown
                // state goes to the else branch, which turns the torch off.
                val flashOpen: Boolean = cameraController != null
                        && cameraController?.torchState != null
                        && cameraController?.torchState?.value != null
                        && cameraController?.torchState?.value == TorchState.OFF

                if (flashOpen) { // 闪光灯关着
                    cameraController?.enableTorch(true) // 启用闪光灯
                    topBarBinding.fourthIcon.setImageResource(R.drawable.flash_open_icon)
                } else { // 闪光灯开着
                    cameraController?.enableTorch(false) // 禁用闪光灯
                    topBarBinding.fourthIcon.setImageResource(R.drawable.flash_close_icon)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mBinding.editText.input?.imeOptions = EditorInfo.IME_ACTION_SEND
        // The listener returns true for every action, so all editor actions are consumed, but only
        // SEND submits the text.
        mBinding.editText.input?.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                mBinding.editText.input?.selectAll()
                mBinding.editText.clearFocus()
                KeyboardUtils.hideSoftInput(this@CommonCancelScanCodeActivity)
                // Typed input goes through the same check as camera scans. Blank text is checked
                // like any other string.
                handleData(mBinding.editText.input?.text.toString())
                mBinding.editText.input?.setText("")
            }
            true
        }
        switchInputType("1")
        // Closes the gate, then returns cancelList in the launching intent as an OK result.
        mBinding.button.setOnClickListener {
            mViewModel.isStartScan.value = false
            intent.putStringArrayListExtra("scanCancelResult", cancelList)
            setResult(RESULT_OK, intent)
            finish()
        }

        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = mAdapter
        // Starts the scan counter at zero.
        mViewModel.scanNumber.value = 0
    }

    // "1": 相机扫码, "0": 手动输入
    private fun switchInputType(it: String) {
        // "1" switches to camera mode and "0" to manual input. Any other value changes nothing.
        if (it == "1") {
            mBinding.frameLayout.visibility = View.VISIBLE
            topBarBinding.container.visibility = View.VISIBLE
            mBinding.relativeLayout.visibility = View.GONE
            topBarBinding.secondIcon.visibility = View.GONE

            // Through the observer, camera analysis restarts after the stored delay.
            mViewModel.isStartScan.value = true

            mBinding.editText.input?.setText("")
            mBinding.editText.clearFocus()
            // Rebinds the camera after a switch back from manual mode, which unbinds it.
            cameraController?.bindToLifecycle(this@CommonCancelScanCodeActivity)
        } else if (it == "0") {
            mBinding.frameLayout.visibility = View.GONE
            topBarBinding.container.visibility = View.GONE
            mBinding.relativeLayout.visibility = View.VISIBLE
            topBarBinding.secondIcon.visibility = View.VISIBLE

            // Here the check is for ON, so the torch is turned off only if it is known to be lit.
            val flashOpen: Boolean = cameraController != null
                    && cameraController?.torchState != null
                    && cameraController?.torchState?.value != null
                    && cameraController?.torchState?.value == TorchState.ON

            if (flashOpen) { // 闪光灯开着
                cameraController?.enableTorch(false) // 禁用闪光灯
                topBarBinding.fourthIcon.setImageResource(R.drawable.flash_close_icon)
            }

            // Closes the gate right away, then unbinds the camera so no frames reach the analyzer
            // while the user types.
            mViewModel.isStartScan.value = false // 不开启识码
            mBinding.editText.requestFocus()
            cameraController?.unbind()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both checks are needed because the scanner exists only when the permission was granted.
        if (::cameraExecutor.isInitialized)
            cameraExecutor.shutdown()
        if (::barcodeScanner.isInitialized)
            barcodeScanner.close()
    }


    override fun getViewBinding(): CommonActivityCancelScanBinding {
        return CommonActivityCancelScanBinding.inflate(layoutInflater)
    }

}
