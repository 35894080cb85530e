/*
 * Runs a pickup scanning screen where parcel codes come either from the camera, through an ML Kit
 * barcode analyzer, or from a text field, and each code goes to the view model for an online or
 * offline order check. The view model answers through LiveData. isStartScan opens and closes the
 * analyzer through the shouldStopAnalysis flag, currentScanRecords rebuilds the two-level list and
 * scannedList, scanCountState feeds the counter, and prompt shows one reused dialog. The cancel
 * screen receives scannedList and returns codes to remove, while the confirm screen receives the
 * count, type and records as JSON. The camera is bound and unbound as the activity resumes and
 * pauses and as the input mode changes.
 */
package com.cyvidex.pickup.ui.pickup_scan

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
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.cyvidex.common.adapter.CommonNodeTreeLabelAdapter
import com.cyvidex.common.adapter.model.FirstNodeLabel
import com.cyvidex.common.adapter.model.SecondNodeLabel
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.db.OfflineRecordDatabase
import com.cyvidex.common.db.getDatabase
import com.cyvidex.common.dialog.AlertPrimaryDialog
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.common.utils.BeepPlayUtils
import com.cyvidex.common.utils.PermissionUtils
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

@Route(path = "/pickup/pickupScan")
class FMPickupScanCodeActivity :
    BaseViewBindingActivity<PickupActivityFmPickupScanBinding, FMPickupScanCodeViewModel>() {

    override val mViewModel: FMPickupScanCodeViewModel by viewModel()

    /**
     * Scan type from the intent extra read in initView, "non-FM" when the extra is absent; it goes
     * to every order check and to the confirm screen.
     */
    private var fromType = "non-FM"

    private var mlKitAnalyzer: MlKitAnalyzer? = null

    private var cameraController: LifecycleCameraController? = null

    /**
     * Gate for the analyzer callback: it is set true as soon as one code is accepted, so later
     * frames are ignored, and only the isStartScan observer clears it. The callback and the
     * observer both run on the main thread.
     */
    private var shouldStopAnalysis = false

    private lateinit var cameraExecutor: ExecutorService

    private lateinit var barcodeScanner: BarcodeScanner

    /**
     * Prompt dialog, created on the first prompt and afterwards reused with new content instead of
     * being built again.
     */
    private var dialog: AlertPrimaryDialog? = null

    private val database: OfflineRecordDatabase = getDatabase()

    private val prefs by inject<MMKV>()

    /**
     * Codes shown in the list, collected each time records are emitted and sent to the cancel
     * screen; nothing in this class removes entries, so it keeps growing across emissions.
     */
    private val scannedList = arrayListOf<String>()

    private val mAdapter: CommonNodeTreeLabelAdapter = CommonNodeTreeLabelAdapter()


    /**
     * Sends the system back gesture to the same confirm-or-finish logic as the top bar's left
     * button.
     */
    private val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setBarLeftClick()
        }
    }

    /**
     * Picks the offline or online check from isCanInOffline(); both receive the same code,
     * fromType and record DAO, and their outcome comes back through the view model's LiveData.
     */
    private fun handleData(code: String) {
        if (isCanInOffline().not()) {
            mViewModel.checkFMOrder(
                code, fromType,
                database.recordDao
            )
        } else {
            mViewModel.checkFMOrderOffline(
                code,
                fromType,
                database.recordDao
            )
        }
    }

    private lateinit var topBarBinding: PickupCommonTopBarBinding

    /**
     * Called only after camera permission is granted, so cameraController stays null, and every ?.
     * call on it does nothing, until then; the analyzer callback runs on the main executor.
     */
    private fun initCamerax() {
        cameraController = LifecycleCameraController(baseContext)

        // 配置条形码扫描器
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS)
            .build()
        barcodeScanner = BarcodeScanning.getClient(options)
        mlKitAnalyzer = MlKitAnalyzer(
            listOf(barcodeScanner),
            CameraController.COORDINATE_SYSTEM_VIEW_REFERENCED,
            ContextCompat.getMainExecutor(this)
        ) { result ->
            val barcodes = result?.getValue(barcodeScanner)
            // A frame is accepted only when its first barcode has a non-empty raw value and the
            // gate is open; when a frame holds several barcodes, only the first is used.
            if (!barcodes.isNullOrEmpty() && barcodes.first()?.getRawValue()
                    .isNullOrEmpty()
                    .not() && !shouldStopAnalysis
            ) {
                // The gate closes before the beep and the check, so frames that arrive before the
                // view model replies cannot send the same code again.
                shouldStopAnalysis = true
                val text = barcodes[0].getRawValue()
                BeepPlayUtils.playSound(com.cyvidex.common.R.raw.scan_beep)
                // The earlier check makes text non-null here; the "" fallback only satisfies the
                // type.
                handleData(text ?: "")
            }
        }
        cameraController?.setImageAnalysisAnalyzer(
            ContextCompat.getMainExecutor(this),
            mlKitAnalyzer!!
        )
        cameraController?.bindToLifecycle(this)
        mBinding.cameraPreview.setController(cameraController)
    }

    override fun initData() {
        checkCanOffline()
    }

    override fun initObserver() {
        //开始走扫描流程
        mViewModel.isStartScan.observe(this) {
            if (it) {
                Handler(Looper.getMainLooper()).postDelayed({
                    shouldStopAnalysis = !it
                }, prefs.getLong("UserSet", 100))
            } else {
                shouldStopAnalysis = !it
            }
        }
        //切换输入方式
        mViewModel.inputType.observe(this) {
            switchInputType(it)
        }
        //扫描数量
        mViewModel.scanCountState.observe(this) {
            mBinding.checkView.setScanNumber(it.toString())
        }
        //扫描列表
        mViewModel.currentScanRecords.observe(this) {
            // Each emission rebuilds the whole list. A record of type "bag" becomes a parent with
            // one child per waybill; any other record becomes a parent with no children.
            val list = it.map { parcelInfo ->
                if (parcelInfo.scanNumberType == "bag") {
                    // For a bag, the bag number and each waybill's number and label code are
                    // collected, but not the bag's own label code.
                    parcelInfo.scanNumber?.let { it1 -> scannedList.add(it1) }
                    FirstNodeLabel(
                        name = parcelInfo.scanNumber,
                        label = parcelInfo.labelOrderCode,
                        childNode = parcelInfo.waybillNoList?.map { waybill ->
                            scannedList.add(waybill.waybillNo)
                            scannedList.add(waybill.labelOrderCode)
                            SecondNodeLabel(waybill.waybillNo, waybill.labelOrderCode)
                        }?.toMutableList()
                    )
                } else {
                    // For a non-bag record, both its scan number and its label code are collected
                    // when present.
                    parcelInfo.scanNumber?.let { it1 -> scannedList.add(it1) }
                    parcelInfo.labelOrderCode?.let { it1 -> scannedList.add(it1) }
                    FirstNodeLabel(
                        name = parcelInfo.scanNumber,
                        label = parcelInfo.labelOrderCode,
                        childNode = arrayListOf()
                    )
                }
            }
            mAdapter.setList(list)
            // Confirm stays enabled only while at least one record exists.
            mBinding.plainButton.setEnabled(it.isNotEmpty())
        }
        //提示弹窗
        mViewModel.prompt.observe(this) {
            // After the first prompt, later prompts only replace the content and show the same
            // dialog again.
            if (dialog == null) {
                dialog =
                    AlertPrimaryDialog(this, R.style.DialogStyle)
                        .setContent(it)
                        .setContentColor(
                            ContextCompat.getColor(this, R.color.dialog_content_text)
                        )
                        .setTitleVisible(false)
                        .setSingleButton()
                        .setPrimaryButton(
                            {
                                it.dismiss()
                                // Dismissing the prompt restarts scanning, and the isStartScan
                                // observer then reopens the gate after the stored delay.
                                mViewModel.isStartScan.value = true
                            },
                            toLocaleString("S01M01_DR01_080").run {
                                this
                            },
                            R.color.dialog_button_text
                        )
                dialog?.show()
            } else {
                dialog?.setContent(it)?.show()
            }

        }
    }

    override fun initView() {
        topBarBinding = PickupCommonTopBarBinding.bind(mBinding.root)
        fromType = intent.getStringExtra("KEY_PICKUP_SCAN_TYPE")
            ?: "non-FM"
        // The title depends on the type; any value other than these two leaves the title
        // unchanged.
        when (fromType) {
            "non-FM" -> {
                topBarBinding.titleView.setText(toLocaleString("S01M01_DR01_040").run {
                    this
                })
            }
            "FM" -> {
                topBarBinding.titleView.setText(toLocaleString("S01M01_DR01_272").run {
                    this
                })
            }
        }
        mBinding.plainButton.setText(toLocaleString("S01M01_DR01_124").run {
            this
        })
        mBinding.titleText.setText(toLocaleString("S01M01_DR01_047").run {
            this
        })
        mBinding.textView.setText(toLocaleString("S01M01_DR01_268").run {
            this
        })
        mBinding.barcodeInputEdit.input?.hint =
            toLocaleString("S01M01_DR01_115").run {
                this
            }
        mBinding.checkView.setScanTitle(toLocaleString("S01M01_DR01_219").run {
            this
        })
        mBinding.actionButton.setText(toLocaleString("S01M01_DR01_052").run {
            this
        })
        initImmersionBar(com.cyvidex.common.R.color.status_bar)
        // The camera is set up only when the permission is granted; denial closes the screen.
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
        //手动输入 or 扫描
        topBarBinding.shareIcon.setOnClickListener {
            // "1" selects camera mode and "0" manual entry, the same values switchInputType tests.
            mViewModel.inputType.value = "1"
        }
        topBarBinding.searchIcon.setOnClickListener {
            mViewModel.inputType.value = "0"
        }
        //闪光灯
        topBarBinding.menuIcon.setOnClickListener {
            try {
                // CameraX reports torch off as 0, so a tap turns the torch on when it is off.
                // Otherwise, including when there is no controller yet, it turns the torch off and
                // shows the off icon.
                val isTorchOn =
                    cameraController?.getTorchState()?.value == 0
                if (cameraController != null && isTorchOn) {
                    cameraController!!.enableTorch(true)
                    topBarBinding.menuIcon.setImageResource(R.drawable.ic_flashlight_on)
                } else {
                    cameraController?.enableTorch(false)
                    topBarBinding.menuIcon.setImageResource(R.drawable.ic_flashlight_off)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        //输入框
        mBinding.barcodeInputEdit.input?.imeOptions = EditorInfo.IME_ACTION_SEND
        // On the send action, the text is passed to handleData (an empty field gives "") and the
        // field is cleared. The listener returns true for every action, so each editor action is
        // consumed.
        mBinding.barcodeInputEdit.input
            ?.setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    mBinding.barcodeInputEdit.input?.selectAll()
                    mBinding.barcodeInputEdit.clearFocus()
                    KeyboardUtils.hideSoftInput(this)
                    handleData(mBinding.barcodeInputEdit.input?.text.toString())
                    mBinding.barcodeInputEdit.input?.setText("")
                }
                true
            }
        // The screen opens in camera mode, which also sets isStartScan and opens the gate.
        switchInputType("1")
        //取消扫描
        mBinding.actionButton.setOnClickListener {
            // Request code 8 must match the check in onActivityResult for removals to happen.
            ARouter.getInstance().build("/common/CommonCancelScanCodeActivity")
                .withStringArrayList(
                    "SCANNED_DATA_LIST", scannedList
                )
                .navigation(this, 8)
        }
        //确认扫描
        mBinding.plainButton.setOnClickListener {
            // The count falls back to 0 when no value has been set, and the records go as Gson
            // JSON of the current list, or of null when it is empty.
            ARouter.getInstance()
                .build("/pickup/pickupScanFMConfirm")
                .withInt(
                    "KEY_PARCELS",
                    mViewModel.scanCountState.value
                        ?: 0
                )
                .withString(
                    "KEY_PICKUP_SCAN_TYPE",
                    fromType
                )
                .withString(
                    "KEY_PICKUP_SCAN_LIST",
                    GsonUtils.toJson(mViewModel.currentScanRecords.value)
                ).navigation()
        }

        // Starts the counter at zero so the check view shows 0 before any scan.
        mViewModel.scanCountState.value = 0
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = mAdapter

        // Bound to this activity's lifecycle, so the callback is removed on destroy.
        onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * 切换输入方式
     */
    private fun switchInputType(inputType: String) {
        // Values other than "1" and "0" leave the screen unchanged.
        if (inputType == "1") {
            //显示扫码输入
            mBinding.frameContainer.visibility = View.VISIBLE
            topBarBinding.container.visibility = View.VISIBLE
            mBinding.relativeLayout.visibility = View.GONE
            topBarBinding.shareIcon.visibility = View.GONE
            mViewModel.isStartScan.value = true
            mBinding.barcodeInputEdit.input?.setText("")
            mBinding.barcodeInputEdit.clearFocus()
            // Rebinding is needed because manual mode unbinds the camera.
            cameraController?.bindToLifecycle(this)
        } else if (inputType == "0") {
            //显示手动输入
            mBinding.frameContainer.visibility = View.GONE
            topBarBinding.container.visibility = View.GONE
            mBinding.relativeLayout.visibility = View.VISIBLE
            topBarBinding.shareIcon.visibility = View.VISIBLE
            // 1 is CameraX's torch-on state; the torch is switched off before the camera is
            // unbound so the icon matches.
            val isTorchOn =
                cameraController?.getTorchState()?.value == 1
            if (isTorchOn) {
                cameraController?.enableTorch(false)
                topBarBinding.menuIcon.setImageResource(R.drawable.ic_flashlight_off)
            }
            // Closes the gate at once, so no frame is processed while the text field is active.
            mViewModel.isStartScan.value = false
            mBinding.barcodeInputEdit.requestFocus()
            cameraController?.unbind()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the cancel screen removes records; other results leave the list
        // as it is.
        if (requestCode == 8 &&
            resultCode == RESULT_OK
        ) {
            val cancelResult =
                data?.getStringArrayListExtra("scanCancelResult")
            // The list may be null when the extra is missing, and it is passed on unchanged.
            mViewModel.removeScanListByCancel(cancelResult)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized checks keep a missing executor or a scanner that was never created, as
        // after a denied permission, from throwing here.
        if (this::cameraExecutor.isInitialized) {
            cameraExecutor.shutdown()
        }
        if (this::barcodeScanner.isInitialized) {
            barcodeScanner.close()
        }
    }

    override fun onPause() {
        super.onPause()
        // Unbinding on pause stops frames while the screen is hidden; onResume binds again in
        // either input mode.
        cameraController?.unbind()
    }

    override fun onResume() {
        super.onResume()
        cameraController?.bindToLifecycle(this)
    }

    /**
     * With no records the screen closes at once; otherwise a dialog asks first, where the primary
     * button finishes and the secondary one only dismisses.
     */
    override fun setBarLeftClick() {
        if (mViewModel.currentScanRecords.value.isNullOrEmpty()) {
            finish()
            return
        }
        AlertPrimaryDialog(this, R.style.DialogStyle)
            .setContent(
                toLocaleString("S01M01_DR01_103").run {
                    this
                })
            .setContentColor(
                ContextCompat.getColor(this, R.color.dialog_content_text)
            )
            .setTitleVisible(false)
            .setPrimaryButton(
                {
                    finish()
                },
                toLocaleString("S01M01_DR01_252").run {
                    this
                },
                R.color.dialog_button_text
            )
            .setSecondaryButton(
                {
                    it.dismiss()
                },
                toLocaleString("S01M01_DR01_253").run {
                    this
                },
                R.color.dialog_button_text
            )
            .show()
    }

    /**
     * The getter inflates a new binding on each access.
     */
    override val viewBinding: PickupActivityFmPickupScanBinding
        get() = PickupActivityFmPickupScanBinding.inflate(
            layoutInflater
        )
}
