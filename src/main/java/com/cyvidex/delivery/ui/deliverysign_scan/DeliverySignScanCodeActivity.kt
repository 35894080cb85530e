/*
 * A scanning screen that collects codes by camera or keyboard for delivery sign-off, checks each
 * one through the view model, and builds a two-level list of bags with their waybills and single
 * waybills. Scanned text from the ML Kit analyzer or the keyboard's send action goes through
 * handleData, which rejects duplicates and asks the view model for an online or offline check.
 * Each checked result arrives on deliveredScanCheckRes, which updates the list, the recorded
 * results, the cancel list and the parcel counter. The shouldStopAnalysis flag, driven by
 * isStartScan, holds camera analysis from the moment a code is read until the view model or a
 * dialog restarts scanning. A successful return from the sign page (request 10) clears all state,
 * and a return from the cancel page (request 8) removes the cancelled codes and recounts.
 */
package com.cyvidex.delivery.ui.deliverysign_scan

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.camera.core.TorchState
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.cyvidex.common.R
import com.cyvidex.common.adapter.CommonNodeTreeLabelAdapter
import com.cyvidex.common.adapter.model.FirstNodeLabel
import com.cyvidex.common.adapter.model.SecondNodeLabel
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.dialog.AlertPrimaryDialog
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.common.utils.BeepPlayUtils
import com.cyvidex.common.utils.JsonUtils
import com.cyvidex.common.utils.PermissionUtils
import com.cyvidex.delivery.databinding.DeliveryActivitySignScanBinding
import com.cyvidex.delivery.databinding.DeliveryCommonTopBarBinding
import com.cyvidex.delivery.model.ScanNumberInfoDTOS
import com.cyvidex.imbusinesskit.uploader.utils.DateUtils
import com.cyvidex.imcommonkit_util.util.KeyboardUtils
import com.cyvidex.imcommonkit_util.util.ToastUtils
import com.tencent.mmkv.MMKV
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 派件签收扫描页
 */
@Route(path = "/delivery/signScan")
class DeliverySignScanCodeActivity : BaseViewBindingActivity<DeliveryActivitySignScanBinding, DeliverySignScanCodeViewModel>() {

    /**
     * Koin supplies the view model; its LiveData fields carry every scan-state change this screen
     * reacts to.
     */
    override val mViewModel: DeliverySignScanCodeViewModel by viewModel()

    /**
     * Created in initView and shut down in onDestroy; it is lateinit, so onDestroy checks whether
     * it was set.
     */
    private lateinit var cameraExecutor: ExecutorService
    /**
     * Stays null until camera permission is granted and initCamerax runs, so every use goes
     * through a null-safe call and torch or bind actions do nothing before that.
     */
    private var cameraController: LifecycleCameraController? = null
    private var mlKitAnalyzer: MlKitAnalyzer? = null

    /**
     * While true, the analyzer callback drops every frame; a successful read sets it, and
     * isStartScan clears it again.
     */
    private var shouldStopAnalysis = false
    /**
     * Only created in initCamerax, so onDestroy closes it only if it was initialised.
     */
    private lateinit var barcodeScanner: BarcodeScanner
    // 已扫的件数
    private var scanNumber = 0
    // 已扫的件号集合（如果是运单，则包括运单单号）
    private val scanNumberInfoDTOSList: MutableList<ScanNumberInfoDTOS> = mutableListOf()
    // 已扫描成功的列表
    var listScanned: MutableList<FirstNodeLabel> = mutableListOf()
    override fun getViewBinding(): DeliveryActivitySignScanBinding = DeliveryActivitySignScanBinding.inflate(layoutInflater)
    private val mAdapter = CommonNodeTreeLabelAdapter()
    /**
     * Holds every scanned number and label order code offered on the cancel page; a bag adds its
     * own number plus each child's number and label order code.
     */
    private val scannedList = arrayListOf<String>() //取消扫描用
    /**
     * Used when recounting after a cancel, to count a bag by its children and anything else as one
     * parcel.
     */
    private val bagNumbers = mutableSetOf<String?>()
    private lateinit var topBarBinding: DeliveryCommonTopBarBinding
    /**
     * Built once on the first prompt; later prompts only replace its content and show it again.
     */
    private var dialog: AlertPrimaryDialog? = null
    override fun initData() {
        checkCanOffline()
    }
    /**
     * Supplies the "UserSet" delay in milliseconds before analysis restarts, 100 if unset.
     */
    private val prefs: MMKV by inject()

    override fun initObserver() {
        // Restarting is delayed by the stored delay, while stopping takes effect at once, so there
        // is always a pause between one camera read and the next.
        mViewModel.isStartScan.observe(this) {
            if (it == true) {
                Handler(Looper.getMainLooper()).postDelayed({
                    shouldStopAnalysis = !it
                }, prefs.getLong("UserSet", 100))
            } else {
                shouldStopAnalysis = !it
            }
        }
        // "1" and "0" from the top bar icons switch between camera and manual input.
        mViewModel.inputType.observe(this) { inputType ->
            switchInputType(inputType)
        }
        // Handles each checked scan result: it records the result, reshapes the list and updates
        // the counter.
        mViewModel.deliveredScanCheckRes.observe(this) {
            // 更新时间
            ScanNumberInfoDTOS(it.scanNumber, it.scanNumberType, DateUtils.formatNow("yyyy-MM-dd HH:mm:ss")).apply {
                // Every checked result is recorded with the time of the check. This list is what
                // the sign page receives.
                scanNumberInfoDTOSList.add(this)
            }
            // 如果从离线的运单中移除，需要同时扣除件数
            var isRemove = false
            // A result matching a child of an existing entry removes that child, and isRemove then
            // keeps the counter unchanged. Example: bag B holds W1 and W2, counted as 2; scanning
            // W1 alone moves it to the top level and the count stays 2.
            listScanned.forEach { listScanned ->
                listScanned.childNodes?.let { secondNodeList ->
                    secondNodeList.firstOrNull { node ->
                        node as SecondNodeLabel
                        node.name == (it.scanNumber)
                    }?.let {
                        listScanned.childNodes?.remove(it)
                        isRemove = true
                    }
                }
            }
            // 如果扫的是袋，需要从袋中移除已单独扫过的运单
            if (it.scanNumberType == "bag") {
                // For a bag, any waybill already listed on its own (an entry with no children) is
                // dropped from the bag's list first. Example: W1 scanned alone, then a bag with W1
                // and W2, gives the bag only W2 and raises the counter by 1.
                listScanned.forEach { listScanned ->
                    // 没有子运单
                    if (listScanned.childNodes.isNullOrEmpty()) {
                        // 移除集合中的运单
                        it.waybillNoInfos?.firstOrNull {
                            listScanned.name == it.scanNumber
                        }?.let { WayBillNoInfo ->
                            it.waybillNoInfos?.remove(WayBillNoInfo)
                        }
                    }
                }
            }
            // A bag becomes an entry with its remaining waybills as children; any other type
            // becomes a childless entry.
            if (it.scanNumberType == "bag") {
                it.scanNumber?.let { it1 -> scannedList.add(it1) }
                bagNumbers.add(it.scanNumber)
                listScanned.add(
                    FirstNodeLabel(
                        it.scanNumber,
                        null,
                        it.waybillNoInfos?.map {
                            scannedList.add(it.scanNumber)
                            scannedList.add(it.labelOrderCode)
                            SecondNodeLabel(it.scanNumber, it.labelOrderCode)
                        }?.toMutableList()
                    ))
            } else {
                it.scanNumber?.let { it1 -> scannedList.add(it1) }
                it.labelOrderCode?.let { it1 -> scannedList.add(it1) }
                listScanned.add(FirstNodeLabel(it.scanNumber, it.labelOrderCode, arrayListOf()))
            }
            mAdapter.setList(listScanned)
            // Signing is only offered while the list holds at least one entry.
            mBinding.actionButton.isEnabled = listScanned.isNotEmpty()
            if (!isRemove) {
                // The counter is read back from checkView, 0 if it has none; a waybill adds 1, a
                // bag adds its remaining children, and other types leave it as it is.
                scanNumber = mBinding.checkView.getScanNumber() ?: 0
                if (it.scanNumberType == "waybill") {
                    mBinding.checkView.setScanNumber((scanNumber + 1).toString())
                } else if (it.scanNumberType  == "bag") {
                    it.waybillNoInfos?.let {
                        mBinding.checkView.setScanNumber((scanNumber + it.size).toString())
                    }
                }
            }
        }
        // Scanning stays paused while the prompt is shown, and resumes only when the single button
        // is tapped and sets isStartScan.
        mViewModel.promptText.observe(this) {
            if (dialog == null) {
                dialog = AlertPrimaryDialog(this, R.style.a).setContent(it ?: "").setContentColor(ContextCompat.getColor(this, R.color.b))
                    .setTitleVisible(false)
                    .setSingleButton()
                    .setPrimaryButton({ dialog ->
                        dialog.dismiss()
                        mViewModel.isStartScan.value = true
                    }, toLocaleString("S01M01_DR01_080"), R.color.e)
                dialog?.show()
            } else {
                dialog?.setContent(it ?: "")?.show()
            }
        }
    }

    override fun initView() {
        // The top bar is bound from the same root view as the main binding.
        topBarBinding = DeliveryCommonTopBarBinding.bind(mBinding.root)
        topBarBinding.titleText.setText(toLocaleString("S01M01_DR01_127"))
        mBinding.statusText.setText(toLocaleString("S01M01_DR01_047"))
        mBinding.checkView.setScanTitle(toLocaleString("S01M01_DR01_219"))
        mBinding.submitButton.setText(toLocaleString("S01M01_DR01_052"))
        mBinding.actionButton.setText(toLocaleString("S01M01_DR01_113"))
        mBinding.statusText.setText(toLocaleString("S01M01_DR01_047"))
        mBinding.titleText.setText(toLocaleString("S01M01_DR01_050"))
        mBinding.scanInput.input?.setHint(toLocaleString("S01M01_DR01_115"))
        initImmersionBar(R.color.a)
        // The camera is only set up once permission is granted; denying it closes the screen.
        PermissionUtils.requestPermissions(this, Manifest.permission.CAMERA, object : PermissionUtils.PermissionCallback {
            override fun onGranted() {
                initCamerax()
            }

            override fun onDenied() {
                finish()
            }
        })
        // Starts in camera mode. If the permission callback has not yet run, cameraController is
        // still null and the bind is skipped; initCamerax binds it itself.
        switchInputType("1")
        mBinding.scanInput.input?.imeOptions = EditorInfo.IME_ACTION_SEND
        // The listener returns true for every action, so the event is always consumed; only the
        // send action submits the text, and the field is cleared afterwards.
        mBinding.scanInput.input?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                mBinding.scanInput.input?.selectAll()
                mBinding.scanInput.clearFocus()
                KeyboardUtils.hideSoftInput(this)
                handleData(mBinding.scanInput.input?.text.toString())
                mBinding.scanInput.input?.setText("")
            }
            true
        }
        cameraExecutor = Executors.newSingleThreadExecutor()
        // moreIcon switches to camera mode and searchIcon to manual mode, both through the view
        // model, so switchInputType runs via the observer.
        topBarBinding.moreIcon.setOnClickListener {
            mViewModel.inputType.value = "1"
        }
        topBarBinding.searchIcon.setOnClickListener {
            mViewModel.inputType.value = "0"
        }
        // Toggles the torch and swaps the icon; a null torch state takes the off branch, and any
        // exception is printed and ignored.
        topBarBinding.scanIcon.setOnClickListener {
            try {
                if (cameraController?.torchState?.value == TorchState.OFF) {
                    cameraController?.enableTorch(true)
                    topBarBinding.scanIcon.setImageResource(R.drawable.g)
                } else {
                    cameraController?.enableTorch(false)
                    topBarBinding.scanIcon.setImageResource(R.drawable.f)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Opens the cancel page with request code 8, passing every code that can be cancelled.
        mBinding.submitButton.setOnClickListener {
            ARouter.getInstance()
                .build("/common/CommonCancelScanCodeActivity")
                .withStringArrayList("SCANNED_DATA_LIST", scannedList).navigation(this, 8)
        }
        // Opens the sign page with request code 10, passing the counter, the recorded results as
        // JSON and the scan-type marker; nothing happens while no results are recorded.
        mBinding.actionButton.setOnClickListener {
            if (scanNumberInfoDTOSList.isNotEmpty()) {
                // 签收页面
                ARouter.getInstance()
                    .build("/delivery/problemWayBillSign")
                    .withInt("KEY_PARCELS", mBinding.checkView.getScanNumber() ?: 0)
                    .withString("KEY_SCANNUMBER_LIST", JsonUtils.toJson(scanNumberInfoDTOSList))
                    .withString("KEY_DELIVERY_SCANTYPE", "DELIVERYSIGN_SCAN").navigation(this, 10)
            }
        }
        mBinding.itemList.layoutManager = LinearLayoutManager(this)
        mBinding.itemList.adapter = mAdapter
        // Only top-level entries that have children expand or collapse when tapped.
        mAdapter.setOnItemClickListener { _, _, position ->
            val baseNode = mAdapter.data[position] as? BaseNode
            if (baseNode is FirstNodeLabel) {
                baseNode.childNode?.let { items ->
                    if (items.size > 0) {
                        mAdapter.expandOrCollapse(position)
                    }
                }
            }
        }
    }
    /**
     * "1" shows the preview, restarts scanning and rebinds the camera; "0" turns off a lit torch,
     * pauses analysis, focuses the text field and unbinds the camera; any other value does
     * nothing.
     */
    private fun switchInputType(inputType: String) {
        if (inputType == "1") {
            mBinding.previewContainer.visibility = View.VISIBLE
            topBarBinding.contentLayout.visibility = View.VISIBLE
            mBinding.headerLayout.visibility = View.GONE
            topBarBinding.moreIcon.visibility = View.GONE
            mViewModel.isStartScan.value = true
            mBinding.scanInput.input?.setText("")
            mBinding.scanInput.clearFocus()
            cameraController?.bindToLifecycle(this@DeliverySignScanCodeActivity)
        } else if (inputType == "0") {
            mBinding.previewContainer.visibility = View.GONE
            topBarBinding.contentLayout.visibility = View.GONE
            mBinding.headerLayout.visibility = View.VISIBLE
            topBarBinding.moreIcon.visibility = View.VISIBLE
            if (cameraController?.torchState?.value == TorchState.ON) {
                cameraController?.enableTorch(false)
                topBarBinding.scanIcon.setImageResource(R.drawable.f)
            }
            mViewModel.isStartScan.value = false
            mBinding.scanInput.requestFocus()
            cameraController?.unbind()
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 10 is the sign page. On success the list, the recorded results, the
        // cancel choices and the counter are all cleared.
        if (resultCode == RESULT_OK && requestCode == 10) {
            // 表示从签收页面返回
            listScanned = mutableListOf()
            mAdapter.setList(listScanned)
            scanNumberInfoDTOSList.clear()
            scannedList.clear()
            bagNumbers.clear()
            mBinding.checkView.setScanNumber("0")
        } else if (requestCode == 8 && resultCode == RESULT_OK) {
            // 表示从取消扫描处理返回
            val cancelList = data?.getStringArrayListExtra("scanCancelResult")
            // The view model removes cancelled codes from both the recorded results and the list;
            // the list is only redrawn when both removals report the same count. In the recount
            // below, bag B with 3 children plus one waybill gives 4.
            val removeCountDTOS = mViewModel.removeDTOSListByCancel(cancelList, scanNumberInfoDTOSList)
            val removeCountList = mViewModel.removeScanListByCancel(cancelList, listScanned)
            if (removeCountDTOS == removeCountList) {
                mAdapter.setList(listScanned)
            }
            // After a cancel, the counter is set to the number of parcels remaining in the list.
            mBinding.checkView.setScanNumber(listScanned.sumOf { node ->
                if (node.name in bagNumbers) node.childNodes?.size ?: 0 else 1
            }.toString())
        }
    }

    /**
     * Builds the camera controller with an ML Kit analyzer for all barcode formats and attaches it
     * to the preview.
     */
    private fun initCamerax() {
        cameraController = LifecycleCameraController(baseContext)
        // 定义 MLKit 条形码扫描器
        val options = BarcodeScannerOptions.Builder()
            // 扫描全部码制
            .setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS)
            .build()
        barcodeScanner = BarcodeScanning.getClient(options)
        // 定义 MLKit 分析器，并将其设置为相机控制器分析器
        mlKitAnalyzer = MlKitAnalyzer(
            listOf(barcodeScanner),
            CameraController.COORDINATE_SYSTEM_VIEW_REFERENCED,
            ContextCompat.getMainExecutor(this)
        ) { result: MlKitAnalyzer.Result? ->
            val barcodeResults = result?.getValue(barcodeScanner)
            // A frame is skipped when it has no barcode, when the first barcode has no raw value,
            // or while analysis is paused; only the first barcode is used. The flag is set before
            // handling so that no further frames are read until isStartScan clears it.
            if (barcodeResults.isNullOrEmpty() || barcodeResults.first()?.rawValue.isNullOrEmpty() || shouldStopAnalysis) {
                return@MlKitAnalyzer
            } else {
                shouldStopAnalysis = true
                val resultString = barcodeResults[0].rawValue
                BeepPlayUtils.playSound(R.raw.a)
                handleData(resultString ?: "")
            }
        }
        // Both the analyzer and its callback run on the main executor, so the callback can touch
        // views and the flag directly.
        cameraController?.setImageAnalysisAnalyzer(ContextCompat.getMainExecutor(this), mlKitAnalyzer!!)
        cameraController?.bindToLifecycle(this)
        mBinding.previewView.controller = cameraController
    }

    /**
     * In online mode, only top-level entry names count as duplicates; in offline mode, child
     * waybill names count too. A duplicate shows a toast and restarts scanning, because the camera
     * read already paused it.
     */
    private fun handleData(it: String) {
        if (!isCanInOffline()) {
            if (listScanned.any { item -> item.name == it }) {
                ToastUtils.showLong(toLocaleString("S01M01_DR01_062"))
                mViewModel.isStartScan.value = true
                return
            }
            mViewModel.checkDeliverySign(it)
        } else {
            val isExisted = listScanned.any { navData ->
                if (navData.name == it) {
                    true
                } else {
                    navData.childNodes?.any { secondNode ->
                        secondNode as SecondNodeLabel
                        secondNode.name == it
                    } ?: false
                }
            }
            if (isExisted) {
                ToastUtils.showLong(toLocaleString("S01M01_DR01_062"))
                mViewModel.isStartScan.value = true
                return
            }
            mViewModel.checkDeliverySignOffline(it)
        }
    }

    /**
     * Both checks are needed because the screen can close before the executor or the scanner is
     * created, for example when permission is denied.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::cameraExecutor.isInitialized) {
            cameraExecutor.shutdown()
        }
        if (::barcodeScanner.isInitialized) {
            barcodeScanner.close()
        }
    }

    /**
     * The camera is released while paused and bound again on resume.
     */
    override fun onPause() {
        super.onPause()
        cameraController?.unbind()
    }

    override fun onResume() {
        super.onResume()
        cameraController?.bindToLifecycle(this@DeliverySignScanCodeActivity)
    }

    /**
     * Leaving with scanned entries first asks for confirmation: the primary button closes the
     * screen, and the secondary one only dismisses the dialog.
     */
    override fun setBarLeftClick() {
        if (listScanned.isNotEmpty()) {
            AlertPrimaryDialog(this, R.style.a).setContent(toLocaleString("S01M01_DR01_103"))
                .setContentColor(ContextCompat.getColor(this, R.color.b))
                .setTitleVisible(false)
                .setPrimaryButton({
                    finish()
                }, toLocaleString("S01M01_DR01_252"), R.color.e)
                .setSecondaryButton(
                    { dialog -> dialog.dismiss() },
                    toLocaleString("S01M01_DR01_253"),
                    R.color.e
                )
                .show()
        } else {
            finish()
        }
    }
}
