/*
 * Runs the scan step of a pending-delivery task. Codes come from the camera through an ML Kit
 * barcode analyzer, or from a text field with a send action. They are stripped of whitespace and
 * matched against the parent activity's task item before the view model checks them. The view
 * model's LiveData then drive the UI: tab counts, the scanned-record tree, an error dialog, and
 * the isStartScan flag. That flag gates the analyzer through shouldStopAnalysis, so each detection
 * is handled once until scanning is turned back on. The camera is built only after permission is
 * granted, unbound in onPause and bound again in onResume.
 */
package com.cyvidex.delivery.ui.pending.tasks

import android.Manifest
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.camera.core.ImageAnalysis.COORDINATE_SYSTEM_VIEW_REFERENCED
import androidx.camera.core.TorchState
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.cyvidex.common.adapter.model.FirstNodeLabel
import com.cyvidex.common.adapter.model.SecondNodeLabel
import com.cyvidex.common.base.BaseViewBindingFragment
import com.cyvidex.common.dialog.AlertPrimaryDialog
import com.cyvidex.common.event.ClickProblemEvent
import com.cyvidex.common.model.CommonScanInfo
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.common.ui.scan.ScanPacketResultLabelFragment
import com.cyvidex.common.utils.BeepPlayUtils
import com.cyvidex.common.utils.PermissionUtils
import com.cyvidex.delivery.R
import com.cyvidex.delivery.databinding.DeliveryFragmentDeliveryScanBinding
import com.cyvidex.delivery.ui.adapter.CommonVpAdapter
import com.cyvidex.delivery.ui.pending.tasks.viewmodel.DeliveryScanFragViewModel
import com.cyvidex.imcommonkit_util.util.GsonUtils
import com.cyvidex.imcommonkit_util.util.KeyboardUtils
import com.cyvidex.imcommonkit_util.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.regex.Pattern

class DeliveryScanFragment : BaseViewBindingFragment<DeliveryFragmentDeliveryScanBinding>() {
    /**
     * Stays null until camera permission is granted and initCamerax runs. Every use is null-safe,
     * so the torch and mode switches do nothing to the camera before that.
     */
    private var cameraController: LifecycleCameraController? = null
    private var parentActivity: TaskPendingDeliveryActivity? = null
    private var dialog: AlertPrimaryDialog? = null

    private var mlKitAnalyzer: MlKitAnalyzer? = null
    /**
     * Created in initView and shut down in onDestroy. It is lateinit, so onDestroy checks
     * isInitialized first.
     */
    private lateinit var cameraExecutor: ExecutorService
    /**
     * Assigned only inside initCamerax, so it stays uninitialized when camera permission is
     * denied. onDestroy checks this before closing it.
     */
    private lateinit var barcodeScanner: BarcodeScanner
    /**
     * Set to true by the analyzer on the first accepted barcode, and cleared only through the
     * isStartScan observer. Frames arriving in between are dropped.
     */
    private var shouldStopAnalysis = false

    private lateinit var vpAdapter: CommonVpAdapter

    /**
     * Page 0 of the view pager, filled once in initView from the task item's expected entries.
     */
    private var scanPendingResultFragment = ScanPacketResultLabelFragment()
    /**
     * Page 1 of the view pager, rebuilt on every change of currentScanRecords.
     */
    private var scanResultFragment = ScanPacketResultLabelFragment()

    private val mViewModel by viewModel<DeliveryScanFragViewModel>()
    private val prefs: MMKV by inject()


    override fun getViewBinding(inflater: LayoutInflater): DeliveryFragmentDeliveryScanBinding {
        return DeliveryFragmentDeliveryScanBinding.inflate(layoutInflater)
    }

    /**
     * A code matches when it equals an entry's taskNo or labelOrderCode or, for a "bag" entry, any
     * inner waybill's waybillNo or labelOrderCode. For example, a bag holding waybills A and B
     * matches a scan of "B". A match goes to checkOrder with the task's whetherReturn flag. If
     * parentActivity or its item is null, nothing runs and shouldStopAnalysis is left as it was.
     */
    private fun checkCode(scanNumber: String) {
        parentActivity?.item?.let {
            //查询验证
            val findCommonOrder = it.queryDeliveryStatusDTOS.any { infoList ->
                if (infoList.taskNo == scanNumber || infoList.labelOrderCode == scanNumber) {
                    return@any true
                }
                if (infoList.scanNumberType == "bag") {
                    // The comparison with true turns a null waybillInfoList into no match.
                    return@any infoList.waybillInfoList?.any { info ->
                        if (info.waybillNo == scanNumber || info.labelOrderCode == scanNumber) {
                            return@any true
                        }
                        return@any false
                    } == true
                }

                return@any false
            }
            if (findCommonOrder) {
                mViewModel.checkOrder(scanNumber, it.whetherReturn)
            } else {
                ToastUtils.showShort("S01M01_DR01_061".toLocaleString())
                // No view model call follows on a miss, so scanning is turned back on here, or the
                // analyzer would stay blocked.
                mViewModel.isStartScan.value = true
            }
        }

    }

    /**
     * Hands a fresh mutable copy of the scanned records and the scan count to the parent before
     * calling stepToNext, so the next step sees the current data. Null values are skipped and the
     * step still advances.
     */
    fun detailStepNext() {
        //确认下一步
        val scanList = mViewModel.currentScanRecords.value
        scanList?.let {
            parentActivity?.setMyScanList(it.toMutableList())
        }
        mViewModel.scanCountState.value?.let {
            parentActivity?.setMyParcels(it)
        }
        parentActivity?.stepToNext()
    }

    private fun initCamerax() {
        // Built from the activity's base context and bound to this fragment's lifecycle further
        // down.
        cameraController = LifecycleCameraController(requireActivity().baseContext)

        // Initialize Barcode Scanner
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS) // You can specify the formats you want to recognize, e.g., CODE_128, EAN_13, etc.
            .build()
        // Accepts every barcode format.
        barcodeScanner = BarcodeScanning.getClient(options)


        // Results use view-referenced coordinates and are delivered on the main executor. This
        // means shouldStopAnalysis is read and written on the main thread, the same thread as the
        // isStartScan observer.
        mlKitAnalyzer = MlKitAnalyzer(listOf(barcodeScanner), COORDINATE_SYSTEM_VIEW_REFERENCED,
            ContextCompat.getMainExecutor(requireContext())
        ) { result ->
            val barcodeResults = result?.getValue(barcodeScanner)
            if (barcodeResults.isNullOrEmpty()) {
                return@MlKitAnalyzer
            }
            // Only the first detected barcode is looked at. If its raw value is empty, the whole
            // frame is skipped even when other barcodes were found.
            if (barcodeResults.first().rawValue.isNullOrEmpty()) {
                return@MlKitAnalyzer
            } else {
                //扫码成功
                if (shouldStopAnalysis) {
                    return@MlKitAnalyzer
                }
                // Set before the beep and lookup, so later frames are ignored until isStartScan
                // becomes true again through a miss, a dismissed prompt or a switch back to camera
                // mode.
                shouldStopAnalysis = true
                BeepPlayUtils.playSound(R.raw.beep)
                var scanCode: String = barcodeResults[0].rawValue ?: ""
                try {
                    // Removes all whitespace, tabs and line breaks, so " AB 12\n" becomes "AB12".
                    scanCode =
                        Pattern.compile("\\s*|\t|\r|\n").matcher(scanCode).replaceAll("")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                checkCode(scanCode);
            }

        }
        cameraController?.let {
            // The analyzer runs on the main executor, not on cameraExecutor.
            it.setImageAnalysisAnalyzer(ContextCompat.getMainExecutor(requireContext()), mlKitAnalyzer!!)
        }
        cameraController?.bindToLifecycle(this)
        mBinding.viewWaybillCapture.controller = cameraController

    }

    private fun initClick() {
        // Makes the keyboard show a send key. The listener below treats that key as submit.
        mBinding.etScanPackageNumber.input?.imeOptions = EditorInfo.IME_ACTION_SEND
        // Returns true for every action, so the field consumes all editor actions; only SEND
        // triggers a lookup. The text is cleaned the same way as camera results and then cleared
        // after checkCode.
        mBinding.etScanPackageNumber.input?.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                mBinding.etScanPackageNumber.input?.selectAll()
                mBinding.etScanPackageNumber.clearFocus()
                KeyboardUtils.hideSoftInput(requireActivity())
                var scanCode: String = mBinding.etScanPackageNumber.input?.text.toString()
                try {
                    scanCode =
                        Pattern.compile("\\s*|\t|\r|\n").matcher(scanCode).replaceAll("")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                checkCode(scanCode);
                mBinding.etScanPackageNumber.input?.setText("")
            }
            true
        }



        mBinding.ivScanTab.setOnClickListener {
            // "1" means camera mode and "0" means manual entry. The inputType observer passes the
            // value to switchInputType.
            mViewModel.inputType.value = "1"
        }

        mBinding.ivInputTab.setOnClickListener {
            mViewModel.inputType.value = "0"
        }

        mBinding.btnTransferCT.setOnClickListener {
            // A null pending count counts as 0. While entries are still pending, the user must
            // confirm: the primary button moves on through detailStepNext, the secondary only
            // closes the dialog.
            if ((mViewModel.pendingCountState.value ?: 0) > 0) {
                AlertPrimaryDialog(requireActivity(), R.style.AlertDialogStyle).setContent(
                    "S01M01_DR01_056".toLocaleString()
                ).setContentColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.dialog_content
                    )
                ).setTitleVisible(false).setPrimaryButton({
                    detailStepNext()
                    it.dismiss()
                }, "S01M01_DR01_252".toLocaleString(), R.color.dialog_button).setSecondaryButton({
                    it.dismiss()
                }, "S01M01_DR01_253".toLocaleString(), R.color.dialog_button).show()
            } else {
                detailStepNext()
            }
        }
        mBinding.rbTheThird.setOnClickListener {
            // true shows the pending page (0) and false shows the scanned page (1). The
            // layoutShowPendingState observer also updates both tabs' checked state.
            mViewModel.layoutShowPendingState.value = true
        }
        mBinding.rgWaybillGroup.setOnClickListener {
            mViewModel.layoutShowPendingState.value = false
        }
        mBinding.ivWaybillDetail.setOnClickListener {
            try {
                // A null torch state, for example before the controller exists, takes the else
                // branch: enableTorch is skipped through the null-safe call and the icon is set to
                // off.
                if (cameraController?.torchState?.value == TorchState.OFF) {
                    cameraController?.enableTorch(true)
                    mBinding.ivWaybillDetail.setImageResource(R.drawable.ic_torch_on)
                } else {
                    cameraController?.enableTorch(false)
                    mBinding.ivWaybillDetail.setImageResource(R.drawable.ic_torch_off)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun initObserver() {
        // true turns analysis back on only after a delay read from prefs key "UserSet", with a
        // default of 100 ms, so frames stay ignored during that time. false stops analysis at
        // once.
        mViewModel.isStartScan.observe(this) {
            if (it) {
                Handler(Looper.getMainLooper()).postDelayed({
                    shouldStopAnalysis = !it
                }, prefs.getLong("UserSet", 100));
            } else {
                shouldStopAnalysis = !it
            }

        }

        mViewModel.inputType.observe(this) {
            switchInputType(it)
        }

        mViewModel.layoutShowPendingState.observe(this) {
            if (it) {
                mBinding.rbTheThird.setChecked(true)
                mBinding.rgWaybillGroup.setChecked(false)
                mBinding.viewpagerCustomer.currentItem = 0

            } else {
                mBinding.rbTheThird.setChecked(false)
                mBinding.rgWaybillGroup.setChecked(true)
                mBinding.viewpagerCustomer.currentItem = 1
            }
        }


        // Seeded with 0 before observing, so the observer runs right away: it shows 0, disables
        // the transfer button and pushes 0 to the parent.
        mViewModel.scanCountState.value = 0
        mViewModel.scanCountState.observe(this) {
            mBinding.rgWaybillGroup.setScanNumber(it.toString())
            // Moving to the next step is possible only once at least one item has been scanned.
            mBinding.btnTransferCT.isEnabled = it > 0
            parentActivity?.setMyParcels(it)
        }

        mViewModel.pendingCountState.observe(this) {
            mBinding.rbTheThird.setScanNumber(it.toString())
        }

        // "bag" records become a parent node with the scan number, a null label and one child per
        // waybill; the children list is null if waybillNoList is null. Every other record becomes
        // a node with its label and no children.
        mViewModel.currentScanRecords.observe(this) { commonScanInfoList ->
            val firstNodeList = commonScanInfoList.map { info ->
                if (info.scanNumberType == "bag") {
                    val secondNodeList: MutableList<BaseNode>? =
                        info.waybillNoList?.map { zdInfo ->
                            return@map SecondNodeLabel(
                                zdInfo.waybillNo, zdInfo.labelOrderCode
                            )
                        }?.toMutableList()
                    return@map FirstNodeLabel(info.scanNumber, null, secondNodeList)
                } else {
                    return@map FirstNodeLabel(
                        info.scanNumber, info.labelOrderCode, mutableListOf()
                    )
                }
            }
            scanResultFragment.setPacketResult(firstNodeList.toMutableList())
        }

        //弹出异常弹窗
        mViewModel.prompt.observe(this) {
            // One dialog is created and reused. Later prompts only replace its content and show it
            // again. Its button turns scanning back on, which releases the analyzer block set on
            // the last scan.
            if (dialog == null) {
                dialog = AlertPrimaryDialog(requireActivity(), R.style.AlertDialogStyle).setContent(it)
                    .setContentColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.dialog_content
                        )
                    ).setTitleVisible(false).setSingleButton().setPrimaryButton({ dialogs ->
                        dialogs.dismiss()
                        mViewModel.isStartScan.value = true
                    }, "S01M01_DR01_080".toLocaleString(), R.color.dialog_button)
                dialog?.show()
            } else {
                dialog?.setContent(it)?.show()
            }
        }



        // Builds every waybill in the task: "waybill" entries by taskNo, "bag" entries expanded to
        // their inner waybills. It then removes those already scanned on this page and opens the
        // problem scan route with the rest as JSON. For example, a task with W1 and bag B(W2, W3),
        // where W1 and B(W2) were scanned, sends only W3.
        LiveEventBus.get(ClickProblemEvent::class.java).observe(this) {
            //打开问题件页面
            val queryDeliveryStatusDTOS = mutableListOf<CommonScanInfo>()
            parentActivity?.item?.let { it1 ->
                it1.queryDeliveryStatusDTOS.filter {
                    it.scanNumberType == "waybill"
                }.map { queryDeliveryStatusDTO ->
                    CommonScanInfo(
                        queryDeliveryStatusDTO.taskNo,
                        labelOrderCode = queryDeliveryStatusDTO.labelOrderCode
                    )
                }.toMutableList().let {
                    queryDeliveryStatusDTOS.addAll(it)
                }

                it1.queryDeliveryStatusDTOS.filter {
                    it.scanNumberType == "bag"
                }.forEach {
                    it.waybillInfoList?.map { waybillInfo ->
                        CommonScanInfo(
                            waybillInfo.waybillNo, labelOrderCode = waybillInfo.labelOrderCode
                        )
                    }?.let {
                        queryDeliveryStatusDTOS.addAll(it)
                    }
                }

                //当前页面刚扫描过的数据
                mViewModel.currentScanRecords.value?.let {
                    for (i in it) {
                        if (i.scanNumberType == "waybill") {
                            // firstOrNull plus remove takes out one entry per scanned number, even
                            // if the list holds duplicates.
                            val findFirst = queryDeliveryStatusDTOS.firstOrNull {
                                it.scanNumber == i.scanNumber
                            }
                            findFirst?.let { infos ->
                                queryDeliveryStatusDTOS.remove(infos)
                            }
                        } else {
                            i.waybillNoList?.forEach {
                                val item = queryDeliveryStatusDTOS.firstOrNull { infos ->
                                    infos.scanNumber == it.waybillNo
                                }
                                if (item != null) {
                                    queryDeliveryStatusDTOS.remove(item)
                                }
                            }
                        }
                    }
                }

                // Nothing is sent if the parent's item is null, since this call sits inside that
                // let block.
                ARouter.getInstance().build("/pickup/pickupProblemScan").withString(
                    "KEY_PROBLEM_FORM_TYPE", "PROBLEM_DELIVERY"
                ).withString(
                    "KEY_PROBLEM_LIST",
                    GsonUtils.toJson(queryDeliveryStatusDTOS)
                ).navigation()

            }

        }


    }

    /**
     * "1" shows the preview, turns scanning on, clears and unfocuses the field, hides the keyboard
     * and binds the camera. "0" hides the preview, turns off a lit torch and syncs its icon, stops
     * scanning, focuses the field and unbinds the camera. Any other value changes nothing.
     */
    private fun switchInputType(type: String) {
        if (type == "1") {
            //扫码
            mBinding.layoutPreview.visibility = View.VISIBLE
            mBinding.clTransferEditerror.visibility = View.GONE
            mViewModel.isStartScan.value = true
            mBinding.etScanPackageNumber.input?.setText("")
            mBinding.etScanPackageNumber.clearFocus()
            KeyboardUtils.hideSoftInput(requireActivity())
            cameraController?.bindToLifecycle(this)

        } else if (type == "0") {
            //手输
            mBinding.layoutPreview.visibility = View.GONE
            mBinding.clTransferEditerror.visibility = View.VISIBLE
            if (cameraController?.torchState?.value == TorchState.ON) {
                cameraController?.enableTorch(false)
                mBinding.ivWaybillDetail.setImageResource(R.drawable.ic_torch_off)
            }
            mViewModel.isStartScan.value = false
            mBinding.etScanPackageNumber.requestFocus()
            cameraController?.unbind()
        }
    }

    /**
     * A null record list also counts as empty.
     */
    fun checkScanResultIsEmpty(): Boolean {
        return mViewModel.currentScanRecords.value.isNullOrEmpty()
    }

    /**
     * parentActivity has to be set before the pager is filled and before initClick and
     * initObserver register handlers that read it. Cached data is applied last, once the pending
     * page exists to filter against.
     */
    override fun initView() {
        //初始化翻译资源
        mBinding.tvScanPackageNumber.setText("S01M01_DR01_047".toLocaleString())
        mBinding.tvScanHint.setText("S01M01_DR01_050".toLocaleString())
        mBinding.etScanPackageNumber.input?.hint = "S01M01_DR01_115".toLocaleString()
        mBinding.rgWaybillGroup.setScanTitle("S01M01_DR01_219".toLocaleString())
        mBinding.rbTheThird.setScanTitle("S01M01_DR01_048".toLocaleString())
        mBinding.btnTransferCT.text = "S01M01_DR01_054".toLocaleString()


        // This cast throws if the fragment is hosted by any other activity.
        parentActivity = requireActivity() as TaskPendingDeliveryActivity

        // 请求摄像头权限
        PermissionUtils.requestPermissions(requireActivity(),
            Manifest.permission.CAMERA,
            object : PermissionUtils.PermissionCallback {
                override fun onGranted() {
                    // 权限已授予，初始化相机
                    initCamerax()
                }

                // A refused camera permission ends the whole activity instead of leaving manual
                // entry open.
                override fun onDenied() {
                    // 权限被拒绝
                    requireActivity().finish()
                }
            })

        cameraExecutor = Executors.newSingleThreadExecutor()

        vpAdapter = CommonVpAdapter(
            childFragmentManager, lifecycle, mutableListOf<Fragment>().apply {
                add(scanPendingResultFragment)
                add(scanResultFragment)
            })
        mBinding.viewpagerCustomer.adapter = vpAdapter
        // An offscreen limit of 1 keeps both pages alive. Swiping is off, so pages change only
        // through the tab observers.
        mBinding.viewpagerCustomer.offscreenPageLimit = 1
        mBinding.viewpagerCustomer.isUserInputEnabled = false

        parentActivity?.item?.let {
            // The initial pending count comes from the item's num field, not from the size of its
            // entry list.
            mViewModel.pendingCountState.value = it.num
            // Unlike the scanned tree, bag nodes here keep taskNo and labelOrderCode. A null
            // waybill list becomes an empty child list.
            scanPendingResultFragment.setPacketResult(it.queryDeliveryStatusDTOS.map { infoList ->
                if (infoList.scanNumberType == "bag") {
                    val secondNodeList: MutableList<BaseNode> =
                        infoList.waybillInfoList?.map { info ->
                            return@map SecondNodeLabel(
                                info.waybillNo, info.labelOrderCode
                            )
                        }?.toMutableList() ?: mutableListOf()
                    return@map FirstNodeLabel(
                        infoList.taskNo, infoList.labelOrderCode, secondNodeList
                    )
                } else {
                    return@map FirstNodeLabel(
                        infoList.taskNo, infoList.labelOrderCode, mutableListOf()
                    )
                }
            }.toMutableList())
        }
        initClick()
        initObserver()

        //有缓存数据则展示
        parentActivity?.saveData?.let {
            //判断缓存数据是否在当前任务中，不在就丢了
            val iterator = it.scanList?.iterator()
            while (iterator?.hasNext() == true) {
                val infoParent = iterator.next()
                val findIndex = scanPendingResultFragment.getDataList().any {
                    it.name == infoParent.scanNumber
                }
                //说明在请求的附单中没有这票单子
                if (!findIndex) {
                    iterator.remove()
                }
            }

            mViewModel.detailDataFromCache(it)
        }
    }

    /**
     * Both resources are lateinit and may never have been created, so each is checked before
     * release.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::cameraExecutor.isInitialized) cameraExecutor.shutdown()
        if (::barcodeScanner.isInitialized) barcodeScanner.close()
    }


    /**
     * Unbinding on pause frees the camera while the fragment is hidden; onResume binds it again.
     */
    override fun onPause() {
        super.onPause()
        cameraController?.unbind()
    }

    override fun onResume() {
        super.onResume()
        cameraController?.bindToLifecycle(this)
        // The button label changes when the parent reports this is its last step.
        mBinding.btnTransferCT.text = if (parentActivity?.isLast() == true) {
            "S01M01_DR01_128".toLocaleString()
        } else {
            "S01M01_DR01_054".toLocaleString()
        }
    }

}
