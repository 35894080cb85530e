/*
 * Runs a screen for scanning return-sign labels, either by the camera through an ML Kit barcode
 * analyzer or by typing a code and pressing send. Both paths go through handleData, which drops
 * codes already listed and otherwise asks the view model to check the code online or offline. Each
 * check result flows back through deliveredScanCheckRes into detailCheckValue. That method updates
 * three shared collections: the tree of bags and waybills shown in the list, the flat scannedList
 * passed to the cancel screen, and the timestamped DTO list passed to the sign screen. Scanning is
 * paused by shouldStopAnalysis as soon as a code is read and resumes only when isStartScan is set
 * to true again.
 */
package com.cyvidex.delivery.ui.returnsign_scan

import android.Manifest
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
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
import com.cyvidex.common.adapter.model.SecondNodeLabel
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.dialog.AlertPrimaryDialog
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.common.utils.BeepPlayUtils
import com.cyvidex.common.utils.JsonUtils
import com.cyvidex.common.utils.PermissionUtils
import com.cyvidex.delivery.R
import com.cyvidex.common.R as CommonR
import com.cyvidex.delivery.databinding.DeliveryActivityReturnSignScanBinding
import com.cyvidex.delivery.databinding.DeliveryCommonTopBarBinding
import com.cyvidex.delivery.model.DeliveredScanCheckRes
import com.cyvidex.delivery.model.ScanNumberInfoDTOS
import com.cyvidex.imbusinesskit.uploader.utils.DateUtils
import com.cyvidex.imcommonkit_util.util.KeyboardUtils
import com.cyvidex.imcommonkit_util.util.ToastUtils
import com.tencent.mmkv.MMKV
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Screen reachable through the ARouter path "/delivery/returnSignScan"; the check results and the
 * input mode come from its view model, while the scanned tree, counter and lists live here and are
 * lost when the activity finishes.
 */
@Route(path = "/delivery/returnSignScan")
class DeliveryReturnSignScanCodeActivity :
    BaseViewBindingActivity<DeliveryActivityReturnSignScanBinding, DeliveryReturnSignScanCodeViewModel>() {
    override val mViewModel: DeliveryReturnSignScanCodeViewModel by viewModel()

    private val prefs: MMKV by inject()

    /**
     * Flat list of every bag number, waybill number and label order code added so far; the cancel
     * screen receives it.
     */
    private val scannedList = arrayListOf<String>()
    private lateinit var topBarBinding: DeliveryCommonTopBarBinding
    private var cameraController: LifecycleCameraController? = null
    private lateinit var barcodeScanner: BarcodeScanner
    private lateinit var cameraExecutor: ExecutorService
    /**
     * While true, every analyzer frame is ignored; it is set on each accepted read and cleared
     * through the isStartScan observer.
     */
    private var shouldStopAnalysis = false
    /**
     * One entry per accepted check result, holding the number, its type and the local time it was
     * accepted; the action button forwards it as JSON.
     */
    private var scanNumberInfoDTOSList: MutableList<ScanNumberInfoDTOS> = mutableListOf()
    private var mlKitAnalyzer: MlKitAnalyzer? = null
    private var scanNumber: Int = 0
    private var mAdapter = CommonNodeTreeLabelAdapter()
    /**
     * Root nodes of the displayed tree: a bag root holds its waybills as children, and a single
     * waybill root has an empty child list.
     */
    var listScanned: MutableList<FirstNodeLabel> = mutableListOf()
    /**
     * Created on the first prompt and reused, so later prompts only change its text and show it
     * again.
     */
    private var dialog: AlertPrimaryDialog? = null
    /**
     * Names of roots that came from bag scans, so the counter can be recomputed per bag after a
     * cancel.
     */
    private val bagScanNumbers = mutableSetOf<String?>()
    override fun initData() {
        checkCanOffline()
    }

    override fun initObserver() {
        // Loading
        mViewModel.loadingState.observe(this) { isLoading ->
            if (isLoading) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        // True re-enables the analyzer only after the delay stored under "UserSet" in MMKV, or 100
        // ms if it is unset, so the same code still in view is not read again at once; false stops
        // it immediately.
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
        // When the check result asks for confirmation and carries a message, the result is added
        // only if the user accepts; declining just resumes scanning. Without a message in that
        // case, nothing happens here.
        mViewModel.deliveredScanCheckRes.observe(this) {
            if (it.whetherReturnScan == true) {
                it.returnScanMessage?.let { message ->
                    AlertPrimaryDialog(this@DeliveryReturnSignScanCodeActivity, R.style.dialog_theme)
                        .setContent(message)
                        .setContentColor(ContextCompat.getColor(this@DeliveryReturnSignScanCodeActivity, R.color.content_color))
                        .setTitleVisible(false)
                        .setPrimaryButton({ dialog ->
                            detailCheckValue(it)
                            dialog.dismiss()
                        }, toLocaleString("S01M01_DR01_252"), R.color.button_color)
                        .setSecondaryButton({ dialog ->
                            dialog.dismiss()
                            mViewModel.isStartScan.value = true
                        }, toLocaleString("S01M01_DR01_253"), R.color.button_color)
                        .show()
                }
            } else {
                detailCheckValue(it)
            }
        }
        // Shows check prompts; dismissing the dialog is what resumes scanning after a rejected
        // code.
        mViewModel.promptText.observe(this) { promptText ->
            if (dialog == null) {
                dialog =
                    AlertPrimaryDialog(this@DeliveryReturnSignScanCodeActivity, CommonR.style.dialog_theme)
                        .setContent(promptText ?: "")
                        .setContentColor(
                            ContextCompat.getColor(
                                this@DeliveryReturnSignScanCodeActivity,
                                CommonR.color.content_color
                            )
                        )
                        .setTitleVisible(false)
                        .setSingleButton()
                        .setPrimaryButton(
                            { dialog ->
                                dialog.dismiss()
                                mViewModel.isStartScan.value = true
                            },
                            toLocaleString("S01M01_DR01_080"),
                            CommonR.color.button_color
                        )
                dialog?.show()
            } else {
                dialog?.setContent(promptText ?: "")?.show()
            }
        }
    }

    /**
     * Adds one accepted check result to the DTO list, the tree, scannedList and the parcel
     * counter, then resumes scanning. A scanned number already listed inside a bag is moved out of
     * that bag to its own root, and a bag drops any waybill that is already a root of its own. A
     * parcel is therefore never listed twice.
     */
    fun detailCheckValue(checkValue: DeliveredScanCheckRes) {
        scanNumberInfoDTOSList.add(
            ScanNumberInfoDTOS(
                checkValue.scanNumber,
                checkValue.scanNumberType,
                DateUtils.formatNow("yyyy-MM-dd HH:mm:ss")
            )
        )

        var isDeleteScan = false
        // Removes the scanned number from any bag's children; the cast means every child is
        // expected to be a SecondNodeLabel.
        listScanned.forEach { item ->
            if (!item.childNodes.isNullOrEmpty()) {
                var waybillScan = item.childNodes?.find { it1 ->
                    (it1 as SecondNodeLabel).name == checkValue.scanNumber
                }
                if (waybillScan != null) {
                    item.childNodes?.remove(waybillScan)
                    isDeleteScan = true
                }
            }
        }
        // Childless roots are waybills scanned on their own; they are taken out of this bag's
        // waybill list before the bag is added.
        if (checkValue.scanNumberType == "bag") {
            listScanned.forEach { item ->
                if (item.childNodes.isNullOrEmpty()) {
                    var waybillScan = checkValue.waybillNoInfos?.find {
                        item.name == it.scanNumber
                    }
                    if (waybillScan != null) {
                        checkValue.waybillNoInfos?.remove(waybillScan)
                    }
                }
            }
        }
        if (checkValue.scanNumberType == "bag") {
            // A bag number is recorded both for the cancel screen and as a bag name for
            // recounting.
            checkValue.scanNumber?.let { scannedList.add(it); bagScanNumbers.add(it) }
            listScanned.add(
                FirstNodeLabel(
                    checkValue.scanNumber,
                    null,
                    checkValue.waybillNoInfos?.map {
                        // Each waybill kept in the bag contributes both its number and its label
                        // order code to scannedList.
                        scannedList.add(it.scanNumber)
                        scannedList.add(it.labelOrderCode)
                        SecondNodeLabel(it.scanNumber, it.labelOrderCode)
                    }?.toMutableList()
                )
            )
        } else {
            checkValue.scanNumber?.let { scannedList.add(it) }
            checkValue.labelOrderCode?.let { scannedList.add(it) }
            listScanned.add(
                FirstNodeLabel(
                    checkValue.scanNumber,
                    checkValue.labelOrderCode,
                    arrayListOf()
                )
            )
        }
        mAdapter.setList(listScanned)
        mBinding.actionButton.isEnabled = listScanned.isNotEmpty()
        // When a waybill was only moved out of a bag, it was already counted, so the counter
        // stays. Otherwise a waybill adds 1 and a bag adds its remaining waybills. Example:
        // counter 3, and a bag of 4 waybills, one already scanned alone, gives 3 + 3 = 6.
        if (!isDeleteScan) {
            // An unreadable counter is treated as 0.
            scanNumber = mBinding.checkView.getScanNumber() ?: 0
            if (checkValue.scanNumberType == "waybill") {
                mBinding.checkView.setScanNumber(scanNumber.plus(1).toString())
            } else if (checkValue.scanNumberType == "bag") {
                checkValue.waybillNoInfos?.size?.let {
                    mBinding.checkView.setScanNumber(scanNumber.plus(it).toString())
                }
            }
        }
        mViewModel.isStartScan.value = true
    }

    /**
     * Only root names are compared, so a waybill sitting inside a bag is not treated as a repeat
     * and goes on to the check, which then moves it out of the bag.
     */
    private fun handleData(labelCode: String) {
        // 重复扫描同一个返回签收单时不调用接口，直接提示
        val isScannedWaybill = listScanned.any { it.name == labelCode }
        if (isScannedWaybill) {
            ToastUtils.showLong(toLocaleString("S01M01_DR01_062"))
            // No check result will arrive for a repeat, so scanning has to be resumed here.
            mViewModel.isStartScan.value = true
            return
        }
        // The online or offline check is chosen by isCanInOffline(); both report back through the
        // observers above.
        if (!isCanInOffline()) {
            mViewModel.returnDeliveredCheck(labelCode)
        } else {
            mViewModel.returnDeliveredCheckOffline(labelCode)
        }
    }

    /**
     * Called only after the camera permission is granted; until then cameraController stays null
     * and every camera call on it does nothing.
     */
    private fun initCamerax() {
        cameraController = LifecycleCameraController(baseContext)
        var optionsBuilder = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS)
        barcodeScanner = BarcodeScanning.getClient(optionsBuilder.build())
        // Results are delivered on the main executor, so shouldStopAnalysis is read and written on
        // the same thread as the isStartScan handler.
        mlKitAnalyzer = MlKitAnalyzer(
            listOf(barcodeScanner),
            CameraController.COORDINATE_SYSTEM_VIEW_REFERENCED,
            ContextCompat.getMainExecutor(this)
        ) { result: MlKitAnalyzer.Result? ->
            val barcodeResults = result?.getValue(barcodeScanner)
            if ((barcodeResults != null) &&
                !barcodeResults.isEmpty() &&
                (barcodeResults.first() != null)
            ) {
                val barcodeFirst = barcodeResults.first()
                var outputText = barcodeFirst?.rawValue
                // Frames with no text, or frames arriving while paused, are dropped; only the
                // first barcode of a frame is used.
                if (outputText.isNullOrEmpty() || shouldStopAnalysis) {
                    return@MlKitAnalyzer
                }
                // Paused before handling, so frames arriving while the check runs are ignored
                // until isStartScan turns true.
                shouldStopAnalysis = true
                val rawValue = barcodeResults[0].rawValue
                BeepPlayUtils.playSound(CommonR.raw.beep)
                handleData(rawValue ?: "")
            }
        }
        cameraController?.setImageAnalysisAnalyzer(
            ContextCompat.getMainExecutor(this), mlKitAnalyzer!!
        )
        // The camera follows the activity lifecycle and feeds the preview view attached on the
        // next line.
        cameraController?.bindToLifecycle(this)
        mBinding.previewView.controller = cameraController
    }


    override fun initView() {
        topBarBinding = DeliveryCommonTopBarBinding.bind(mBinding.root)
        topBarBinding.titleText.text = toLocaleString("S01M01_DR01_135")
        mBinding.statusText.text = toLocaleString("S01M01_DR01_047")
        mBinding.checkView.setScanTitle(toLocaleString("S01M01_DR01_219"))
        mBinding.submitButton.text = toLocaleString("S01M01_DR01_052")
        mBinding.actionButton.text = toLocaleString("S01M01_DR01_113")
        mBinding.statusText.text = toLocaleString("S01M01_DR01_047")
        mBinding.titleText.text = toLocaleString("S01M01_DR01_050")
        mBinding.scanInput.input?.hint = toLocaleString("S01M01_DR01_115")
        initImmersionBar(CommonR.color.immersion_color)
        // Denying the camera permission closes the screen.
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
        // The screen starts in camera mode; if the camera is not created yet, the bind call inside
        // does nothing.
        switchInputType("1")
        mBinding.scanInput.input?.imeOptions = EditorInfo.IME_ACTION_SEND
        // Handles typed codes like scanned ones. The text is read before the field is cleared, and
        // true is returned for every editor action.
        mBinding.scanInput.input?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // 处理发送按钮事件
                mBinding.scanInput.input?.selectAll()
                mBinding.scanInput.clearFocus()
                KeyboardUtils.hideSoftInput(this)
                handleData(mBinding.scanInput.input?.text.toString())
                mBinding.scanInput.input?.setText("")
            }
            true
        }
        cameraExecutor = Executors.newSingleThreadExecutor()
        // Both icons only change the view model's input type; the switch itself happens in the
        // inputType observer.
        topBarBinding.moreIcon.setOnClickListener {
            mViewModel.inputType.value = "1"
        }
        topBarBinding.searchIcon.setOnClickListener {
            mViewModel.inputType.value = "0"
        }

        // Toggles the torch: a torch state of 0 (off) turns it on, and any other value, including
        // null, turns it off and shows the off icon.
        topBarBinding.scanIcon.setOnClickListener {
            try {
                val torchState = cameraController?.torchState?.value

                if (torchState == 0) {
                    cameraController?.enableTorch(true)
                    topBarBinding.scanIcon.setImageResource(CommonR.drawable.ic_flash_on)
                } else {
                    cameraController?.enableTorch(false)
                    topBarBinding.scanIcon.setImageResource(CommonR.drawable.ic_flash_off)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Opens the cancel screen with everything scanned; request code 8 is matched in
        // onActivityResult.
        mBinding.submitButton.setOnClickListener {
            ARouter.getInstance().build("/common/CommonCancelScanCodeActivity")
                .withStringArrayList("SCANNED_DATA_LIST", scannedList)
                .navigation(this, 8)
        }
        // Proceeds only after at least one accepted result, passing the counter, the DTO list as
        // JSON and the fixed scan type.
        mBinding.actionButton.setOnClickListener {
            if (scanNumberInfoDTOSList.isNotEmpty()) {
                ARouter.getInstance()
                    .build("/delivery/problemWayBillSign").withInt(
                        "KEY_PARCELS",
                        mBinding.checkView.getScanNumber() ?: 0
                    )
                    .withString(
                        "KEY_SCANNUMBER_LIST",
                        JsonUtils.toJson(scanNumberInfoDTOSList)
                    )
                    .withString("KEY_DELIVERY_SCANTYPE", "RETURNSIGN_SCAN")
                    .navigation()
            }
        }
        // Only roots with children are expanded or collapsed; tapping a single waybill does
        // nothing.
        mAdapter.setOnItemClickListener { _, _, position ->
            val node = mAdapter.data[position]
            when (node) {
                is FirstNodeLabel -> {
                    if ((node.childNode?.size ?: 0) > 0) {
                        mAdapter.expandOrCollapse(position)
                    }
                }
            }
        }
        mBinding.itemList.layoutManager = LinearLayoutManager(this)
        mBinding.itemList.adapter = mAdapter
    }

    /**
     * "1" selects camera mode and "0" selects manual input; any other value changes nothing.
     */
    private fun switchInputType(type: String) {
        if (type == "1") {
            mBinding.previewContainer.visibility = View.VISIBLE
            topBarBinding.contentLayout.visibility = View.VISIBLE
            mBinding.headerLayout.visibility = View.GONE
            topBarBinding.moreIcon.visibility = View.GONE

            // Entering camera mode resumes scanning and clears any half-typed code.
            mViewModel.isStartScan.value = true
            mBinding.scanInput.input?.setText("")
            mBinding.scanInput.clearFocus()

            cameraController?.bindToLifecycle(this)
        } else if (type == "0") {
            mBinding.previewContainer.visibility = View.GONE
            topBarBinding.contentLayout.visibility = View.GONE
            mBinding.headerLayout.visibility = View.VISIBLE
            topBarBinding.moreIcon.visibility = View.VISIBLE

            // A lit torch (state 1) is switched off before the camera is unbound, and the icon is
            // reset to match.
            if (cameraController?.torchState?.value == 1) {
                cameraController?.enableTorch(false)
                topBarBinding.scanIcon.setImageResource(CommonR.drawable.ic_flash_off)
            }
            mViewModel.isStartScan.value = false
            mBinding.scanInput.requestFocus()
            cameraController?.unbind()
        }
    }

    override fun getViewBinding(): DeliveryActivityReturnSignScanBinding {
        return DeliveryActivityReturnSignScanBinding.inflate(layoutInflater)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Removed items are taken out of both the DTO list and the tree. The counter is then reset
        // to the number of parcels still listed, counting a bag by its remaining waybills.
        if (requestCode == 8 && resultCode == RESULT_OK) {
            val scanResult = data?.getStringArrayListExtra("scanCancelResult")

            val dtoSRemoved = mViewModel.removeDTOSListByCancel(scanResult, scanNumberInfoDTOSList)
            val scanListRemoved = mViewModel.removeScanListByCancel(scanResult, listScanned)
            // The list is redrawn only when the two removal calls return equal values.
            if (dtoSRemoved == scanListRemoved) {
                mAdapter.setList(listScanned)
            }
            // Example: a bag root with 2 children left plus one waybill root gives 3; a bag whose
            // children were all removed counts 0.
            mBinding.checkView.setScanNumber(listScanned.sumOf {
                if (it.name in bagScanNumbers) it.childNodes?.size ?: 0 else 1
            }.toString())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both are lateinit and only set in some paths, so they are checked before being released.
        if (::cameraExecutor.isInitialized) {
            cameraExecutor.shutdown()
        }
        if (::barcodeScanner.isInitialized) {
            barcodeScanner.close()
        }
    }

    override fun onPause() {
        super.onPause()
        // The camera is released while the screen is paused and bound again on resume.
        cameraController?.unbind()
    }

    override fun onResume() {
        super.onResume()
        cameraController?.bindToLifecycle(this)

    }

    /**
     * With anything scanned, leaving needs confirmation, because the scanned data is not kept; the
     * first button leaves and the second stays.
     */
    override fun setBarLeftClick() {
        if (listScanned.isNotEmpty()) {
            AlertPrimaryDialog(this@DeliveryReturnSignScanCodeActivity, CommonR.style.dialog_theme)
                .setContent(toLocaleString("S01M01_DR01_103"))
                .setContentColor(
                    ContextCompat.getColor(
                        this@DeliveryReturnSignScanCodeActivity,
                        CommonR.color.content_color
                    )
                )
                .setTitleVisible(false)
                .setPrimaryButton(
                    {
                        finish()
                    },
                    toLocaleString("S01M01_DR01_252"),
                    CommonR.color.button_color
                )
                .setSecondaryButton(
                    { dialog ->
                        dialog.dismiss()
                    },
                    toLocaleString("S01M01_DR01_253"),
                    CommonR.color.button_color
                )
                .show()
        } else {
            finish()
        }
    }
}
