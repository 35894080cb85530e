/*
 * Scans barcodes by feeding CameraX frames to an ML Kit scanner and returns the first non-empty
 * value to the caller. initView sets up the toolbar and torch toggle, then requests camera
 * permission. Only a grant runs initCamerax, which builds the scanner, analyzer and controller and
 * binds them to the lifecycle and the preview. The callback strips whitespace from the value,
 * beeps and finishes with RESULT_OK.
 */
package com.cyvidex.common.ui

import android.Manifest
import android.app.Activity
import androidx.camera.core.ImageAnalysis
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.cyvidex.common.R
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.databinding.CommonActivityScanBinding
import com.cyvidex.common.utils.BeepPlayUtils
import com.cyvidex.common.utils.PermissionUtils
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.regex.Pattern

/**
 * CameraX 配合 ML Kit 实现的条码扫描
 */
@Route(path = "/common/CommonSCanActivity")
class CommonScanActivity : BaseViewBindingActivity<CommonActivityScanBinding, IMBaseViewModel>() {


    private var mlKitAnalyzer: MlKitAnalyzer? = null

    private var cameraController: LifecycleCameraController? = null

    /**
     * Latches true on the first accepted barcode, so frames analysed before finish() takes effect
     * cannot beep or set the result a second time.
     */
    private var shouldStopAnalysis = false

    private lateinit var cameraExecutor: ExecutorService


    /**
     * Must run only after camera permission is granted; it assigns barcodeScanner, which onDestroy
     * then closes.
     */
    private fun initCamerax() {
        cameraController = LifecycleCameraController(baseContext)

        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS)
            .build()

        barcodeScanner = BarcodeScanning.getClient(options)

        // Results arrive on the main executor, so the callback and shouldStopAnalysis are only
        // touched on the main thread. View-referenced coordinates rely on the controller being set
        // on the PreviewView below.
        mlKitAnalyzer = MlKitAnalyzer(
            listOf(barcodeScanner),
            ImageAnalysis.COORDINATE_SYSTEM_VIEW_REFERENCED,
            ContextCompat.getMainExecutor(this)
        ) { result: MlKitAnalyzer.Result? ->
            val barcodeResults = result?.getValue(barcodeScanner)
            // Only the first detected barcode is considered; frames with no barcode are ignored
            // and scanning continues.
            if (barcodeResults.isNullOrEmpty() || barcodeResults.first() == null) {
                return@MlKitAnalyzer
            } else {
                val text = barcodeResults.first()?.rawValue
                if (!text.isNullOrEmpty() && !shouldStopAnalysis) {
                    shouldStopAnalysis = true
                    var scannedValue=barcodeResults[0].rawValue?:""
                    BeepPlayUtils.playSound(R.raw.scan_beep)
                    // The result goes back through this activity's own intent under the key
                    // "scanResult".
                    val putExtra = intent.putExtra("scanResult",
                        try {
                            // strip whitespace and line breaks from the scanned value
                            val expression ="\\s*|\t|\r|\n"
                            // The whitespace pattern can also match empty runs, but replacing
                            // those with "" changes nothing, so "12 34" followed by a newline
                            // becomes "1234".
                            val pattern = Pattern.compile(expression)
                            val matcher = pattern.matcher(scannedValue)
                            matcher.replaceAll("")
                        } catch (ex: Exception) {
                            // If the regex step throws, the unmodified scanned value is returned
                            // instead.
                            ex.printStackTrace()
                            scannedValue
                        }
                    )
                    setResult(Activity.RESULT_OK,putExtra)
                    finish()
                }

            }


        }


        cameraController?.setImageAnalysisAnalyzer(
            ContextCompat.getMainExecutor(this),
            mlKitAnalyzer!!
        )

        cameraController?.bindToLifecycle(this)
        mBinding.previewView.setController(cameraController)

    }

    //----------------解析器
    private lateinit var barcodeScanner: BarcodeScanner

    override fun getViewBinding(): CommonActivityScanBinding {
        return CommonActivityScanBinding.inflate(layoutInflater)
    }

    override val mViewModel: IMBaseViewModel by viewModel()

    override fun initData() {
    }

    override fun initObserver() {
    }


    override fun initView() {
        setToolbarBackground(R.color.scan_bar_background)
        setBarLeftImageRes(R.drawable.ic_bar_back)
        setBarTitleColor(R.color.scan_bar_title)
        setBarTitle("Search")
        setBarRightImageRes({
            val value = cameraController?.torchState?.value
            // CameraX TorchState.OFF is 0. A null state, when no camera is bound yet, also takes
            // the else branch and shows the torch-off icon.
            if (value == 0) {
                cameraController?.enableTorch(true)
                getBarRightImageView().setImageResource(R.drawable.ic_torch_on)
            } else {
                cameraController?.enableTorch(false)
                getBarRightImageView().setImageResource(R.drawable.ic_torch_off)
            }

        }, R.drawable.ic_torch_off)
        initImmersionBar(R.color.scan_bar_background)

        // Denial finishes without calling setResult, so the caller receives the default cancelled
        // result.
        PermissionUtils.requestPermissions(this,
            Manifest.permission.CAMERA,
            object : PermissionUtils.PermissionCallback {
                override fun onGranted() {
                    initCamerax()
                }

                override fun onDenied() {
                    finish()
                }
            }
        )

        cameraExecutor = Executors.newSingleThreadExecutor()

    }

    override fun onDestroy() {
        super.onDestroy()
        // barcodeScanner stays unset when permission is denied, so each lateinit is checked before
        // being released.
        if (::cameraExecutor.isInitialized) {
            cameraExecutor.shutdown()
        }
        if (::barcodeScanner.isInitialized) {
            barcodeScanner.close()
        }


    }


}
