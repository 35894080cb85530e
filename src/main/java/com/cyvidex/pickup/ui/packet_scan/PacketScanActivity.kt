/*
 * Reads a parcel code, either from the camera through ML Kit or from a typed entry, removes all
 * whitespace, and asks the view model to check it online or offline. A camera hit or the
 * keyboard's send action calls handleCheckCode. That calls the view model, and the
 * checkCodeSucceed observer then either calls handleJump or marks the input as an error.
 * shouldStopAnalysis gates the analyzer: the first decoded frame closes it, and the isStartScan
 * observer reopens it. Input type "1" shows the camera and "0" shows manual entry; the screen
 * starts in manual mode.
 */
package com.cyvidex.pickup.ui.packet_scan

import android.Manifest
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.camera.core.TorchState
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.config.basedata.BarcodeRuleDTO
import com.cyvidex.common.dialog.AlertPrimaryDialog
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.common.utils.BeepPlayUtils
import com.cyvidex.common.utils.PermissionUtils
import com.cyvidex.imcommonkit_util.util.GsonUtils
import com.cyvidex.imcommonkit_util.util.KeyboardUtils
import com.cyvidex.pickup.R
import com.cyvidex.pickup.databinding.PickupActivityPacketScanBinding
import com.tencent.mmkv.MMKV
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.regex.Pattern

/**
 * 快件扫描
 */
@Route(path = "/pickup/packetScan")
class PacketScanActivity : BaseViewBindingActivity<PickupActivityPacketScanBinding, PacketScanActivityViewModel>() {

    override val mViewModel: PacketScanActivityViewModel by viewModel()
    /**
     * Set from the intent extra "KEY_PICK_PACKET_SCAN_TYPE" in initView. "JumpForBARCODE" returns
     * the code to the caller, and "default" opens the next route. Any other value only finishes
     * the activity.
     */
    private var fromType = "default"
    private var cameraController: LifecycleCameraController? = null
    private lateinit var cameraExecutor: ExecutorService
    private lateinit var barcodeScanner: BarcodeScanner
    private var mlKitAnalyzer: MlKitAnalyzer? = null
    /**
     * True while frames must be ignored. It is read and written only on the main thread, because
     * the analyzer and the observers both run there.
     */
    private var shouldStopAnalysis = false
    private var dialog: AlertPrimaryDialog? = null
    /**
     * Assigned in initView before the camera permission is requested. Every later check passes it
     * to the view model.
     */
    private lateinit var barCodeRule: BarcodeRuleDTO
    private val prefs: MMKV by inject()
    /**
     * Keeps the last cleaned code so the checkCodeSucceed observer can forward it to handleJump.
     */
    private var barcode: String = ""

    private fun handleCheckCode(hmsScan: String?) {
        var content = hmsScan.orEmpty()
        try {
            // Removes all spaces, tabs and line breaks, so " AB 12\n" becomes "AB12".
            val compile = Pattern.compile("\\s*|\t|\r|\n")
            val matcher = compile.matcher(content)
            content = matcher.replaceAll("")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        barcode = content.orEmpty()
        //快递在线判断
        val orderOffLine = isCanInOffline()
        if (!orderOffLine) run {
            mViewModel.checkAwb(content, barCodeRule)
        } else {
            mViewModel.checkAwbOffline(content, barCodeRule)
        }
    }

    private fun handleJump(hmsScan: String?) {
        if (fromType == "JumpForBARCODE") {
            var content = hmsScan.orEmpty()
            try {
                val compile = Pattern.compile("\\s*|\t|\r|\n")
                val matcher = compile.matcher(content)
                content = matcher.replaceAll("")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Writes the code into the activity's own launch intent and returns that intent as the
            // result data.
            intent.putExtra("scanPickPacketResult", content)
            setResult(RESULT_OK, intent)
        } else if (fromType == "default") {
            var content = hmsScan.orEmpty()
            try {
                val compile = Pattern.compile("\\s*|\t|\r|\n")
                val matcher = compile.matcher(content)
                content = matcher.replaceAll("")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ARouter.getInstance()
                .build("/pickup/packetCodeScan")
                .withString("scanPickPacketResult", content)
                .navigation(this)
        }
        // Runs for every fromType, so the screen closes after any successful check.
        finish()
    }

    /**
     * 初始化
     */
    private fun initCamerax() {
        cameraController = LifecycleCameraController(baseContext)
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS).build()
        barcodeScanner = BarcodeScanning.getClient(options)
        // The analyzer and its consumer both use the main executor, so this callback never races
        // the LiveData observers.
        mlKitAnalyzer = MlKitAnalyzer(
            listOf<BarcodeScanner>(barcodeScanner),
            CameraController.COORDINATE_SYSTEM_VIEW_REFERENCED,
            ContextCompat.getMainExecutor(this)
        ) { result: MlKitAnalyzer.Result? ->
            val barcodeResults: List<Barcode?>? = result?.getValue(barcodeScanner)
            // Only the first detected barcode is used. Frames with no barcode, or with an empty
            // raw value, are skipped without closing the gate.
            if (barcodeResults == null || barcodeResults.isEmpty() || barcodeResults.first() == null || barcodeResults[0]?.getRawValue()
                    .isNullOrEmpty()
            ) {
                return@MlKitAnalyzer
            }
            if (shouldStopAnalysis) {
                return@MlKitAnalyzer
            }
            // Closes the gate before handling the code, so later frames are dropped until
            // isStartScan reopens analysis.
            shouldStopAnalysis = true
            val hmsScan = barcodeResults[0]?.getRawValue()
            //播放对应的声音
            BeepPlayUtils.playSound(com.cyvidex.common.R.raw.a)
            handleCheckCode(hmsScan)
        }
        cameraController?.setImageAnalysisAnalyzer(
            ContextCompat.getMainExecutor(this), mlKitAnalyzer!!
        )
        cameraController?.bindToLifecycle(this)
        mBinding.cameraPreview.controller = cameraController
    }

    override fun initData() {
        checkCanOffline()
    }

    override fun initObserver() {
        // A true value reopens analysis only after the delay stored under "UserSet", or 100 ms by
        // default. This stops the same label being read again at once. A false value closes
        // analysis immediately.
        mViewModel.isStartScan.observe(this) {
            if (it == true) {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    shouldStopAnalysis = !it
                }, prefs.getLong("UserSet", 100))
            } else {
                shouldStopAnalysis = !it
            }
        }
        mViewModel.inputType.observe(this) {
            switchInputType(it)
        }
        mViewModel.prompt.observe(this) { msg ->
            if (dialog == null) {
                dialog = AlertPrimaryDialog(this, R.style.a)
                    .setContent(msg)
                    .setContentColor(ContextCompat.getColor(this@PacketScanActivity, R.color.a))
                    .setTitleVisible(false)
                    .setSingleButton().setPrimaryButton(
                        { dialog: Dialog ->
                            dialog.dismiss()
                            mViewModel.isStartScan.value = true
                        }, toLocaleString("S01M01_DR01_080"), R.color.c
                    )
                dialog?.show()
            } else {
                dialog?.setContent(msg)?.show()
            }
        }
        // Success forwards the stored barcode. Failure only shows the error drawable on the input
        // field.
        mViewModel.checkCodeSucceed.observe(this) { result ->
            if (result) {
                handleJump(barcode)
            } else {
                mBinding.inputEdit.setErrorDrawable()
            }
        }
    }

    override fun initView() {
        mBinding.infoTextView.text = toLocaleString("S01M01_DR01_098")
        mBinding.titleText.text = toLocaleString("S01M01_DR01_100")
        mBinding.textView.text = toLocaleString("S01M01_DR01_216")
        mBinding.inputEdit.input?.hint = toLocaleString("S01M01_DR01_217")
        mBinding.imageView.setOnClickListener { finish() }

        // The rule comes from JSON stored under "BARCODE_RULE".
        barCodeRule = GsonUtils.fromJson(prefs.getString("BARCODE_RULE", ""), BarcodeRuleDTO::class.java)

        val routerData = intent.getStringExtra("KEY_PICK_PACKET_SCAN_TYPE")
        fromType = if (routerData != null) {
            routerData
        } else {
            "default"
        }
        initImmersionBar(com.cyvidex.common.R.color.a)

        // Granting the permission builds the camera. Denying it closes the screen.
        PermissionUtils.requestPermissions(this, Manifest.permission.CAMERA, object : PermissionUtils.PermissionCallback {
            override fun onGranted() {
                initCamerax()
            }

            override fun onDenied() {
                finish()
            }
        })
        cameraExecutor = Executors.newSingleThreadExecutor()
        //切换为扫描模式
        mBinding.secondImageView.setOnClickListener {
            mViewModel.inputType.value = "1"
        }
        //切换为手动输入模式
        mBinding.thirdImageView.setOnClickListener {
            mViewModel.inputType.value = "0"
        }
        //切换控制灯
        mBinding.topRightImageView.setOnClickListener {
            try {
                // Any torch state other than OFF counts as on, so a press always moves the torch
                // to the opposite state and swaps the icon to match.
                if (cameraController?.getTorchState()?.value != TorchState.OFF) {
                    cameraController?.enableTorch(false)
                    mBinding.topRightImageView.setImageResource(R.drawable.a)
                } else {
                    cameraController?.enableTorch(true)
                    mBinding.topRightImageView.setImageResource(R.drawable.b)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        //编辑输入框
        mBinding.inputEdit.input?.imeOptions = EditorInfo.IME_ACTION_SEND
        // Returning true consumes every editor action, including ones other than send.
        mBinding.inputEdit.input?.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                mBinding.inputEdit.input?.selectAll()
                mBinding.inputEdit.clearFocus()
                KeyboardUtils.hideSoftInput(this)
                // The field's text is read after selecting it and hiding the keyboard, then goes
                // through the same check as a camera hit.
                val value = mBinding.inputEdit.input?.text.toString()
                handleCheckCode(value)
            }
            true
        }
        // Uses null-safe calls on cameraController, so if the permission callback has not built
        // the camera yet, the camera steps do nothing.
        switchInputType("0")
    }

    /**
     * 根据输入的状态切换
     * @param inputType String
     */
    private fun switchInputType(inputType: String) {
        // Camera mode shows the preview and reopens analysis through isStartScan. It also clears
        // the typed text, hides the keyboard and binds the camera again.
        if (inputType == "1") {
            mBinding.frameContainer.visibility = View.VISIBLE
            mBinding.linearContainer.visibility = View.VISIBLE
            mBinding.relativeLayout.visibility = View.GONE
            mBinding.secondImageView.visibility = View.GONE
            mViewModel.isStartScan.value = true
            mBinding.inputEdit.input?.setText("")
            mBinding.inputEdit.clearFocus()
            KeyboardUtils.hideSoftInput(this)
            cameraController?.bindToLifecycle(this)
        } else if (inputType == "0") {
            // Manual mode turns the torch off and restores its icon. It closes analysis at once
            // through isStartScan, focuses the input and unbinds the camera.
            mBinding.frameContainer.visibility = View.GONE
            mBinding.linearContainer.visibility = View.GONE
            mBinding.relativeLayout.visibility = View.VISIBLE
            mBinding.secondImageView.visibility = View.VISIBLE
            if (cameraController?.getTorchState()?.value === TorchState.ON) {
                cameraController?.enableTorch(false)
                mBinding.topRightImageView.setImageResource(R.drawable.a)
            }
            mViewModel.isStartScan.value = false
            mBinding.inputEdit.requestFocus()
            cameraController?.unbind()
        }
    }

    override val viewBinding: PickupActivityPacketScanBinding
        get() = PickupActivityPacketScanBinding.inflate(layoutInflater)

    override fun onDestroy() {
        super.onDestroy()
        // Both guards are needed because barcodeScanner is only assigned once the camera
        // permission is granted.
        if (this::cameraExecutor.isInitialized) cameraExecutor.shutdown()
        if (this::barcodeScanner.isInitialized) barcodeScanner.close()
    }

    override fun onPause() {
        super.onPause()
        // Unbinding on pause releases the camera while the screen is hidden.
        cameraController?.unbind()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds on resume whenever a controller exists, whichever input mode is showing.
        cameraController?.bindToLifecycle(this)
    }
}
