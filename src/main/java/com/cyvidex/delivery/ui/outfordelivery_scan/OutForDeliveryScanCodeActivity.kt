/*
 * Runs the out-for-delivery scan screen, where package numbers come from the camera or from typed
 * entry. Camera frames go to an ML Kit barcode analyzer, and the first decoded value is passed to
 * handleData. handleData rejects numbers already in listScanned and otherwise asks the view model
 * for an online or offline check. The view model's LiveData then drive the screen: the pending
 * list fills the first tab, and each check result is added to listScanned, shown in the second
 * tab, and updates both counters. shouldStopAnalysis lets one barcode through at a time, and the
 * cancel screen (request code 8) can remove scanned numbers, but only in offline mode.
 */
package com.cyvidex.delivery.ui.outfordelivery_scan

import android.Manifest
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.TorchState
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode.FORMAT_ALL_FORMATS
import com.cyvidex.common.R
import com.cyvidex.common.adapter.model.FirstNodeLabel
import com.cyvidex.common.adapter.model.SecondNodeLabel
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.db.getDatabase
import com.cyvidex.common.db.OfflineRecordDatabase
import com.cyvidex.common.dialog.AlertPrimaryDialog
import com.cyvidex.common.login.AccountUserService
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.common.ui.scan.ScanPacketResultLabelFragment
import com.cyvidex.common.utils.BeepPlayUtils
import com.cyvidex.common.utils.PermissionUtils
import com.cyvidex.delivery.databinding.DeliveryActivityOutForScanBinding
import com.cyvidex.delivery.databinding.DeliveryCommonTopBarBinding
import com.cyvidex.delivery.ui.adapter.CommonVpAdapter
import com.cyvidex.imcommonkit_util.util.KeyboardUtils
import com.cyvidex.imcommonkit_util.util.ToastUtils
import com.tencent.mmkv.MMKV
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Reached through the router path; a calling intent may carry KEY_PICKUP_SCAN_TYPE.
 */
@Route(path = "/delivery/outforScan")
class OutForDeliveryScanCodeActivity : BaseViewBindingActivity<DeliveryActivityOutForScanBinding,
OutForDeliveryScanCodeViewModel>() {

    override val mViewModel: OutForDeliveryScanCodeViewModel by viewModel()
    override fun getViewBinding() = DeliveryActivityOutForScanBinding.inflate(layoutInflater)


    /**
     * Stays null until the camera permission is granted and initCamerax runs, so every use goes
     * through a safe call.
     */
    private var cameraController: LifecycleCameraController? = null
    private lateinit var cameraExecutor: ExecutorService

    private lateinit var barcodeScanner: BarcodeScanner
    private lateinit var topBarBinding: DeliveryCommonTopBarBinding
    private var mlKitAnalyzer: MlKitAnalyzer? = null
    /**
     * While true, the analyzer drops every frame result; it is set per accepted barcode and
     * cleared only by the isStartScan observer.
     */
    private var shouldStopAnalysis = false

    private lateinit var userId: String
    /**
     * Replaced in initView by the intent extra; this default stays when the extra is absent.
     */
    private var fromType = "non-FM"

    /** True when the number is a pending package or one of its child labels. */
    private fun checkInPending(scanNumber: String): Boolean {
        // A null or empty pending list gives false; otherwise top-level names are compared first
        // and then child names, and each child node is cast to SecondNodeLabel, so any other child
        // type would throw.
        val list = scanPacketResultFragment.getDataList()
        return if (list.isNullOrEmpty()) {
            false
        } else {
            list.forEach { label ->
                if (label.name == scanNumber) {
                    return true
                }
                val childNodes = label.childNodes
                if (!childNodes.isNullOrEmpty() && childNodes.any { (it as SecondNodeLabel).name == scanNumber }) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Only top-level names in listScanned count as duplicates, so a waybill that sits inside an
     * already scanned bag passes this check. A duplicate sets isStartScan to true so the camera
     * resumes after the configured delay, because the analyzer already stopped itself for this
     * value.
     */
    private fun handleData(s: String) {
        val isExits = listScanned.any {
            it.name == s
        }
        if (isExits) {
            ToastUtils.showLong(toLocaleString("S01M01_DR01_062"))
            mViewModel.isStartScan().value = true
            return
        }
        // Both checks get the same number, user code and record DAO, and their results come back
        // through getOutForDeliveryCheck and getPrompt.
        if (!isCanInOffline()) {
            mViewModel.dataCheck(s, userId, database.recordDao)
        } else {
            mViewModel.dataCheckOffline(s, userId, database.recordDao)
        }

    }

    /**
     * Runs only from the permission-granted callback. The analyzer and its callback use the main
     * executor, so the callback and every change to shouldStopAnalysis happen on the main thread.
     */
    private fun initCamerax() {
        cameraController = LifecycleCameraController(baseContext)
        val options =
            BarcodeScannerOptions.Builder()
                .setBarcodeFormats(FORMAT_ALL_FORMATS).build()
        barcodeScanner = BarcodeScanning.getClient(options)
        val listOf = listOf(barcodeScanner)
        mlKitAnalyzer =
            MlKitAnalyzer(
                listOf,
                ImageAnalysis.COORDINATE_SYSTEM_VIEW_REFERENCED,
                ContextCompat.getMainExecutor(this),
            ) { result: MlKitAnalyzer.Result? ->
                val barcodeResults = result?.getValue(barcodeScanner)
                if (barcodeResults != null && barcodeResults.isNotEmpty() && barcodeResults.first() != null) {
                    val barcode = barcodeResults.first()?.displayValue
                    // Empty values are skipped, and so is everything that arrives while analysis
                    // is paused, even though the camera keeps delivering frames.
                    if (barcode.isNullOrEmpty() || shouldStopAnalysis) {
                        return@MlKitAnalyzer
                    }
                    // Set before handleData so that later frames of the same barcode are ignored
                    // until a result or duplicate toast sets isStartScan back to true.
                    shouldStopAnalysis = true
                    val it: String? = barcodeResults[0].displayValue
                    BeepPlayUtils.playSound(R.raw.a)
                    handleData(it ?: "")
                }
            }
        cameraController?.setImageAnalysisAnalyzer(
            ContextCompat.getMainExecutor(this),
            mlKitAnalyzer!!,
        )
        // Binding starts the preview and analysis with this activity's lifecycle; onPause,
        // onResume and switchInputType later unbind and rebind it.
        cameraController?.bindToLifecycle(this)
        mBinding.cameraPreview.controller = cameraController
    }

    override fun initData() {
        val koinScope = getKoin().scopeRegistry.rootScope
        val instanceLoginScope: AccountUserService = koinScope.get()
        val user = instanceLoginScope.user
        // The non-null assertion throws when no user is logged in, and userId must be set before
        // handleData can run.
        userId = user?.userCode!!
        checkCanOffline()
        mViewModel.getOutForDelivery()
    }

    private val prefs: MMKV by inject()
    override fun initObserver() {
        // True re-enables analysis after the delay stored under UserSet in MMKV (100 ms when
        // unset). False or null stops it at once: for false, it != true is true, so
        // shouldStopAnalysis becomes true.
        mViewModel.isStartScan().observe(this) {
            if (it == true) {
                Handler(Looper.getMainLooper()).postDelayed({
                    shouldStopAnalysis = false
                }, prefs.getLong("UserSet", 100L))
            } else {
                shouldStopAnalysis = it != true
            }
        }
        mViewModel.getInputType().observe(this) {
            switchInputType(it)
        }
        // The pending response fills the first tab. deliveryWaybillCount becomes the first
        // counter. A DTO without children becomes a top-level node that keeps its labelOrderCode,
        // and a DTO with children gets a null code and one SecondNodeLabel per child.
        mViewModel.getOutForDeliveryList().observe(this) { rsp ->
            mBinding.checkFirst.setScanNumber(rsp.deliveryWaybillCount.toString())
            val firstNodeLabels = ArrayList<FirstNodeLabel>()
            rsp.queryAssignResultDTOS.forEach {
                val childQueryAssignResultDTOS = it.childQueryAssignResultDTOS
                if (childQueryAssignResultDTOS.isNullOrEmpty()) {
                    firstNodeLabels.add(FirstNodeLabel(it.scanNumber, it.labelOrderCode, ArrayList()))
                } else {
                    val secondNodeLabels = ArrayList<BaseNode>()
                    it.childQueryAssignResultDTOS.forEach { dto ->
                        secondNodeLabels.add(SecondNodeLabel(dto.scanNumber, dto.labelOrderCode))
                    }
                    firstNodeLabels.add(FirstNodeLabel(it.scanNumber, null, secondNodeLabels))
                }
            }

            scanPacketResultFragment.setDataList(firstNodeLabels)

            // The listener is set again each time a list arrives, and only top-level nodes that
            // have children expand or collapse.
            scanPacketResultFragment.getAdapter().setOnItemClickListener { _, _, position ->
                val node = scanPacketResultFragment.getAdapter().data[position]
                if (node is FirstNodeLabel) {
                    if ((node.childNode?.size ?: 0) > 0) {
                        scanPacketResultFragment.getAdapter().expandOrCollapse(position)
                    }
                }
            }
        }

        // Any dialog still showing is dismissed first, so each new prompt replaces the last one
        // instead of stacking.
        mViewModel.getPrompt().observe(this) {
            if (null != alertPrimaryDialog && alertPrimaryDialog!!.isShowing) {
                alertPrimaryDialog?.dismiss()
            }
            alertPrimaryDialog = AlertPrimaryDialog(this, R.style.a)
                .setContent(it)
                .setContentColor(ContextCompat.getColor(this, R.color.b))
                .setTitleVisible(false)
                .setPrimaryButton({ alertPrimaryDialog -> alertPrimaryDialog.dismiss() }, toLocaleString("S01M01_DR01_080"), R.color.b)
                .setSingleButton()
            alertPrimaryDialog?.show()
        }
        // A check result first removes a matching child from any scanned bag and records that in
        // isDel. It then adds the number as a new top-level entry in listScanned.
        mViewModel.getOutForDeliveryCheck().observe(this) {
            var isDel = false
            var removedCount = 0
            listScanned.forEach { firstNodeLabel ->
                if (!firstNodeLabel.childNodes.isNullOrEmpty()) {
                    val secondNodeLabel = firstNodeLabel.childNodes?.find { node ->
                        (node as SecondNodeLabel).name == it.scanNumber
                    }
                    if (secondNodeLabel != null) {
                        firstNodeLabel.childNodes?.remove(secondNodeLabel)
                        isDel = true
                    }
                }
            }
            // For a bag, waybills already scanned on their own (top-level entries without
            // children) are removed from waybillNoInfos and counted in removedCount. Example: a
            // bag holding A, B and C after A was scanned alone keeps B and C, and removedCount
            // becomes 1.
            if (it.scanNumberType == "bag") {
                listScanned.forEach { firstNodeLabel ->
                    if (firstNodeLabel.childNodes.isNullOrEmpty()) {

                        val wayBillNoInfo = it.waybillNoInfos?.find { node ->
                            firstNodeLabel.name == node.scanNumber
                        }
                        if (wayBillNoInfo != null) {
                            it.waybillNoInfos?.remove(wayBillNoInfo)
                            removedCount++
                        }
                    }
                }
            }
            // In offline mode the bag number and each remaining child's scan number and label code
            // are recorded in scannedList, which is the list later handed to the cancel screen.
            if (it.scanNumberType == "bag") {
                if (isCanInOffline()) {
                    scannedList.add(it.scanNumber)
                }
                listScanned.add(
                    FirstNodeLabel(
                        it.scanNumber,
                        null,
                        it.waybillNoInfos?.map { node ->
                            if (isCanInOffline()) {
                                scannedList.add(node.scanNumber)
                                scannedList.add(node.labelOrderCode)
                            }

                            SecondNodeLabel(node.scanNumber, node.labelOrderCode)
                        }?.toMutableList()
                    )
                )
            } else {
                // A non-bag result becomes a top-level entry with its label code and no children.
                listScanned.add(
                    FirstNodeLabel(
                        it.scanNumber,
                        it.labelOrderCode,
                        ArrayList()
                    )
                )
                if (isCanInOffline()) {
                    scannedList.add(it.scanNumber)
                }
            }
            // The whole listScanned is pushed to the second tab after each result.
            scanPacketResultFragment2.setDataList(listScanned)
            // The counters are left unchanged when the number was just taken out of a scanned
            // bag's children.
            if (!isDel) {
                // The scanned counter is read back from the view and increased: by 1 for a
                // waybill, by waybillNoList size less the waybills already listed on their own for
                // a bag (no change when that list is null).
                scanNumber = mBinding.checkSecond.getScanNumber()?.toInt() ?: 0
                if (it.scanNumberType == "waybill") {
                    mBinding.checkSecond.setScanNumber((scanNumber + 1).toString())

                } else if (it.scanNumberType == "bag") {
                    // The size comes from waybillNoList, but removedCount comes from
                    // waybillNoInfos. Example: counter 5, a bag with 4 waybills, 1 already listed
                    // on its own gives 5 + 4 - 1 = 8.
                    it.waybillNoList?.size?.let { size ->
                        mBinding.checkSecond.setScanNumber((scanNumber + size - removedCount).toString())
                    }
                }
                // The pending counter drops by scanNumberCount only online and only when the
                // number is in the pending tab. Example: 10 pending and a bag with scanNumberCount
                // 3 gives 7.
                val v1Scan: Int? = mBinding.checkFirst.getScanNumber()
                v1Scan?.let { count ->
                    if (!isCanInOffline() && checkInPending(it.scanNumber)) {
                        mBinding.checkFirst.setScanNumber((count - it.scanNumberCount).toString())
                    }
                }
            }
            // Every result switches the view to the scanned tab.
            mBinding.checkFirst.setChecked(false)
            mBinding.checkSecond.setChecked(true)
            mBinding.viewPager.currentItem = 1
        }
    }


    private var alertPrimaryDialog: AlertPrimaryDialog? = null
    private var scanPacketResultFragment = ScanPacketResultLabelFragment()
    private var scanPacketResultFragment2 = ScanPacketResultLabelFragment()

    private lateinit var vpAdapter: CommonVpAdapter
    /**
     * Taken from getDatabase() when the activity object is built; its recordDao serves the checks
     * and the cancel removal.
     */
    private val database: OfflineRecordDatabase = getDatabase()
    /**
     * Holds the entries shown in the second tab and is the only source of handleData's duplicate
     * check.
     */
    var listScanned: MutableList<FirstNodeLabel> = ArrayList()
    private var countChange = true

    override fun initView() {

        topBarBinding = DeliveryCommonTopBarBinding.bind(mBinding.root)
        fromType = intent.getStringExtra("KEY_PICKUP_SCAN_TYPE") ?: "non-FM"
        topBarBinding.titleText.text = toLocaleString("S01M01_DR01_121") // 扫面
        mBinding.scanButton.text = toLocaleString("S01M01_DR01_052")
        mBinding.textTip.text = toLocaleString("S01M01_DR01_047")
        mBinding.textStatus.text = toLocaleString("S01M01_DR01_050")
        mBinding.inputEditText.input?.hint = toLocaleString("S01M01_DR01_115")
        mBinding.checkFirst.setScanTitle(toLocaleString("S01M01_DR01_048"))
        mBinding.checkSecond.setScanTitle(toLocaleString("S01M01_DR01_219"))
        mBinding.scanButton.text = toLocaleString("S01M01_DR01_052")
        mBinding.textHint.text = toLocaleString("S01M01_DR01_120")
        // Shows the logged user's code, or an empty string when there is none.
        mBinding.textCount.text = mViewModel.loggedUser()?.userCode ?: ""
        topBarBinding.backIcon.setOnClickListener { finish() }

        initImmersionBar(R.color.a)

        // Denying the camera permission closes the screen. Granting it builds the camera, so typed
        // entry is never reached without the permission.
        PermissionUtils.requestPermissions(
            this, Manifest.permission.CAMERA,
            object : PermissionUtils.PermissionCallback {
                override fun onGranted() {
                    //如果允许
                    initCamerax()

                }

                override fun onDenied() {
                    //不允许退出
                    finish()
                }
            }
        )
        cameraExecutor = Executors.newSingleThreadExecutor()


        // "1" is camera mode and "0" is typed mode, as handled by switchInputType; setting
        // isStartScan here also starts or stops analysis.
        topBarBinding.moreIcon.setOnClickListener {

            mViewModel.getInputType().value = "1"
            mViewModel.isStartScan().value = true
        }
        topBarBinding.searchIcon.setOnClickListener {
            mViewModel.getInputType().value = "0"
            mViewModel.isStartScan().value = false
        }
        // The torch toggles on the controller's current torch state. With no controller, the state
        // reads as null, so the else branch only resets the icon. Exceptions are printed and
        // ignored.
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

        mBinding.inputEditText.input?.imeOptions = EditorInfo.IME_ACTION_SEND
        // Sending takes the typed text through the same path as a camera scan, then clears the
        // field. The listener returns true for every editor action.
        mBinding.inputEditText.input?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                mBinding.inputEditText.input?.selectAll()
                mBinding.inputEditText.clearFocus()
                KeyboardUtils.hideSoftInput(this)
                handleData(mBinding.inputEditText.input?.text.toString())
                mBinding.inputEditText.input?.setText("")
            }
            true
        }
        // The screen always opens in camera mode.
        switchInputType("1")
        // Sends scannedList to the cancel screen; its result comes back in onActivityResult under
        // request code 8.
        mBinding.scanButton.setOnClickListener {
            ARouter.getInstance()
                .build("/common/CommonCancelScanCodeActivity")
                .withStringArrayList("SCANNED_DATA_LIST", scannedList)
                .navigation(this, 8)
        }
        // Tab 0 lists pending packages and tab 1 lists scanned ones. Swiping is disabled, so tabs
        // change only through the two check views or after a check result.
        vpAdapter = CommonVpAdapter(
            supportFragmentManager,
            lifecycle,
            mutableListOf(scanPacketResultFragment, scanPacketResultFragment2)
        )
        mBinding.viewPager.adapter = vpAdapter
        mBinding.viewPager.offscreenPageLimit = 1
        mBinding.viewPager.isUserInputEnabled = false
        mBinding.checkFirst.setOnClickListener {
            mBinding.viewPager.currentItem = 0
            mBinding.checkFirst.setChecked(true)
            mBinding.checkSecond.setChecked(false)
        }
        mBinding.checkSecond.setOnClickListener {
            mBinding.checkFirst.setChecked(false)
            mBinding.checkSecond.setChecked(true)
            mBinding.viewPager.currentItem = 1
        }

        scanPacketResultFragment2.getAdapter().setOnItemClickListener { _, _, position ->
            val node = scanPacketResultFragment2.getAdapter().data[position]
            if (node is FirstNodeLabel) {
                if ((node.childNode?.size ?: 0) > 0) {
                    scanPacketResultFragment2.getAdapter().expandOrCollapse(position)
                }
            }
        }

    }

    /**
     * "1" shows the preview, clears the input, rebinds the camera and enables analysis. "0" hides
     * the preview, turns off a lit torch, stops analysis, focuses the input and unbinds the
     * camera. Any other value changes nothing.
     */
    private fun switchInputType(inputType: String) {
        if (inputType == "1") {
            mBinding.layoutPreview.visibility = View.VISIBLE
            topBarBinding.contentLayout.visibility = View.VISIBLE
            mBinding.layoutInput.visibility = View.GONE
            topBarBinding.moreIcon.visibility = View.GONE
            mViewModel.isStartScan().value = true
            mBinding.inputEditText.input?.setText("")
            mBinding.inputEditText.clearFocus()
            cameraController?.bindToLifecycle(this)

        } else if (inputType == "0") {

            mBinding.layoutPreview.visibility = View.GONE
            topBarBinding.contentLayout.visibility = View.GONE
            mBinding.layoutInput.visibility = View.VISIBLE
            topBarBinding.moreIcon.visibility = View.VISIBLE
            if(cameraController?.torchState?.value == TorchState.ON){
                cameraController?.enableTorch(false)
                topBarBinding.scanIcon.setImageResource(R.drawable.f)
            }

            mViewModel.isStartScan().value = false
            mBinding.inputEditText.requestFocus()

            cameraController?.unbind()
        }

    }

    /**
     * Holds the scanned counter as read back from the view before it is adjusted.
     */
    private var scanNumber = 0

    /**
     * Only offline mode acts on the result. removeScanListByCancel edits listScanned and returns
     * how many entries it removed, which is subtracted from the scanned counter (8 with 3 removed
     * gives 5) before the same numbers are removed from the database.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8 && resultCode == RESULT_OK) {
            val scanCancelResult = data?.getStringArrayListExtra("scanCancelResult")
            if (isCanInOffline()) {
                val removeScanListByCancel =
                    mViewModel.removeScanListByCancel(scanCancelResult, listScanned)
                scanPacketResultFragment2.setDataList(listScanned)
                scanNumber = mBinding.checkSecond.getScanNumber()?.toInt() ?: 0
                mBinding.checkSecond.setScanNumber((scanNumber - removeScanListByCancel).toString())
                mViewModel.removeScanListByCancelDataBase(
                    scanCancelResult,
                    database.recordDao
                )
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 关闭ExecutorService
        if (::cameraExecutor.isInitialized) {
            cameraExecutor.shutdown()
        }
        if (::barcodeScanner.isInitialized) {
            barcodeScanner.close()
        }
    }

    override fun onPause() {
        super.onPause()
        // Unbinding stops camera frames while the screen is not in the foreground; onResume binds
        // again.
        cameraController?.unbind()
    }

    override fun onResume() {
        super.onResume()
        cameraController?.bindToLifecycle(this)
    }

    /**
     * Filled only in offline mode, with the numbers and label codes of scanned items, and passed
     * to the cancel screen.
     */
    private val scannedList = arrayListOf<String>()

}
