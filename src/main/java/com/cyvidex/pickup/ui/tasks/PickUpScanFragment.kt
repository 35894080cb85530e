/*
 * Runs the pickup scan step. Barcodes come from the CameraX preview through an ML Kit analyzer, or
 * are typed into the input field. Both paths strip whitespace and go to checkCode, which accepts
 * only codes found in the host PickUpTaskActivity's base data and passes them to the view model's
 * checkOrder. The shouldStopAnalysis flag lets only one decode be handled at a time, and the view
 * model's isStartScan LiveData re-arms it. Two ScanPacketResultLabelFragment pages in a
 * non-swipeable ViewPager show the pending and scanned items, kept in step by LiveData observers.
 * Submit copies the scan records and count into the activity and moves it to its next step.
 */
package com.cyvidex.pickup.ui.tasks

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.camera.core.ImageAnalysis.COORDINATE_SYSTEM_VIEW_REFERENCED
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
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
import com.cyvidex.imcommonkit_util.util.GsonUtils
import com.cyvidex.imcommonkit_util.util.KeyboardUtils
import com.cyvidex.imcommonkit_util.util.ToastUtils
import com.cyvidex.pickup.R
import com.cyvidex.pickup.databinding.PickupFragmentAcquisitionScanBinding
import com.cyvidex.pickup.event.GetInpuCountEvent
import com.cyvidex.pickup.ui.adapter.CommonVpAdapter
import com.cyvidex.pickup.ui.tasks.viewmodel.PickUpSacnFragViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.regex.Matcher
import java.util.regex.Pattern
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickUpScanFragment : BaseViewBindingFragment<PickupFragmentAcquisitionScanBinding>() {
    // 相机控制器
    private var cameraController: LifecycleCameraController? = null

    //Tab adapter
    private lateinit var vpAdapter: CommonVpAdapter

    /**
     * Page at index 1 of the ViewPager, rebuilt from currentScanRecords on every change in
     * initObserver.
     */
    private var scanResultFragment = ScanPacketResultLabelFragment()
    /**
     * Page at index 0, filled once in initView from the activity's base data, with one first-level
     * node per task.
     */
    private var scanPendingResultFragment = ScanPacketResultLabelFragment()

    //ViewModel
    private val mViewModel by viewModel<PickUpSacnFragViewModel>()

    /**
     * While true, the analyzer ignores every decoded barcode. The analyzer sets it on its first
     * accepted decode, and isStartScan false also sets it. Only isStartScan true clears it, after
     * a delay.
     */
    private var shouldStopAnalysis = false

    /**
     * Read in initObserver under the key "UserSet" as the delay in milliseconds before scanning
     * resumes, with a default of 100.
     */
    private val prefs: MMKV by inject()

    // 使用 ML Kit 的 Analyzer进行图像分析
    private var mlKitAnalyzer: MlKitAnalyzer? = null

    private lateinit var cameraExecutor: ExecutorService

    // failed dialog
    private var dialog: AlertPrimaryDialog? = null

    private lateinit var barcodeScanner: BarcodeScanner

    /**
     * Set in initView. Every later use is null-safe, so calls made before initView run do nothing.
     */
    private var parentActivity: PickUpTaskActivity? = null

    /**
     * Holds each scan number and each non-null label code of the current records. It is cleared
     * and refilled whenever the records change, and sent to the cancel-scan screen.
     */
    private val scannedList = ArrayList<String>()

    override fun getViewBinding(inflater: LayoutInflater): PickupFragmentAcquisitionScanBinding {
        return PickupFragmentAcquisitionScanBinding.inflate(layoutInflater)
    }

    override fun initView() {
        mBinding.hintText.text = toLocaleString("S01M01_DR01_047")
        mBinding.statusText.text = toLocaleString("S01M01_DR01_268")
        mBinding.inputField.input?.hint = toLocaleString("S01M01_DR01_115")
        mBinding.secondCheckView.setScanTitle(toLocaleString("S01M01_DR01_219"))
        mBinding.firstCheckView.setScanTitle(toLocaleString("S01M01_DR01_048"))
        mBinding.scanButton.text=toLocaleString("S01M01_DR01_052")
        mBinding.submitButton.text=toLocaleString("S01M01_DR01_054")
        // The cast throws if this fragment is hosted by any other activity.
        parentActivity = requireActivity() as PickUpTaskActivity
        // The camera is only built once CAMERA is granted, and a denial finishes the activity.
        // Until the grant, cameraController is null, so the torch, bind and unbind calls elsewhere
        // do nothing.
        PermissionUtils.requestPermissions(requireActivity(), Manifest.permission.CAMERA, object :
            PermissionUtils.PermissionCallback {
            override fun onGranted() {
                initCamerax()
            }

            override fun onDenied() {
                requireActivity().finish()
            }

        })
        // 初始化线程池
        cameraExecutor = Executors.newSingleThreadExecutor()
        // Page order matters to the layoutShowPendingState observer, which maps true to index 0
        // (pending) and false to index 1 (scanned).
        vpAdapter = CommonVpAdapter(
            childFragmentManager, lifecycle, mutableListOf(
                scanPendingResultFragment, scanResultFragment)
        )
        mBinding.viewPager.adapter = vpAdapter
        mBinding.viewPager.offscreenPageLimit = 1
        // Swiping is off, so pages change only through the two check views.
        mBinding.viewPager.isUserInputEnabled=false
        parentActivity?.getBaseData()?.let{item->
            mViewModel.pendingCountState.value=item.waybillCount
            scanPendingResultFragment.setPacketResult(item.pickupDataDTOS.map{ sx ->
                val taskNo=sx.taskNo
                val labelOrderCode=sx.labelOrderCode
                // Only tasks of type "bag" get children, one per waybill. Other tasks, and bags
                // with no waybill list, get an empty child list.
                FirstNodeLabel(taskNo, labelOrderCode, if (sx.taskNoType=="bag") sx.waybillInfoList?.map { sc ->
                    SecondNodeLabel(sc.waybillNo, sc.labelOrderCode)
                }?.toMutableList() ?: ArrayList() else ArrayList())
            }.toMutableList())
        }
        initClick()
        initObserver()
        // Builds the list of expected items that have not been scanned yet and opens the
        // problem-scan route with it as JSON.
        LiveEventBus.get(ClickProblemEvent::class.java).observe(this){ event->
            parentActivity?.getBaseData()?.let{ item->
                val problemList= item.pickupDataDTOS.filter { it.taskNoType=="waybill" }.map {
                    // Expected items are the "waybill" tasks themselves plus every waybill inside
                    // a "bag" task. The bag numbers themselves are not included.
                    CommonScanInfo(
                        it.taskNo, labelOrderCode = it.labelOrderCode)
                }. toMutableList().apply {
                    addAll(item.pickupDataDTOS.filter { it.taskNoType=="bag" }.flatMap {
                        it.waybillInfoList.orEmpty()
                    }.map {
                        CommonScanInfo(
                            it.waybillNo, labelOrderCode = it.labelOrderCode)
                    })
                }
                // Each scanned record removes its matches. A waybill record removes its own
                // number, and any other record removes each number in its waybillNoList. Example:
                // expected A, C, D, with scans waybill A and a bag whose list is C, leaves only D.
                // A number with no match gives a null, which removes nothing.
                mViewModel.currentScanRecords.value?.forEach { item->
                    if(item.scanNumberType=="waybill"){
                        val deleteItem=problemList.firstOrNull {
                            it.scanNumber==item.scanNumber
                        }
                        problemList.remove(deleteItem)
                    }else{
                        item.waybillNoList.forEach { scanNumber->
                            val deleteItem=problemList.firstOrNull {
                                it.scanNumber==scanNumber
                            }
                            problemList.remove(deleteItem)
                        }
                    }
                }
                ARouter.getInstance()
                    .build("/pickup/pickupProblemScan")
                    .withString("KEY_PROBLEM_FORM_TYPE", "PROBLEM_PICKUP")
                    .withString("KEY_PROBLEM_LIST", GsonUtils.toJson(problemList))
                    .navigation()
            }

        }
        // Restores earlier scan state when the activity holds saved data. It runs after
        // initObserver, so the observers receive the restored values.
        parentActivity?.saveData?.let {
            mViewModel.detailDataFromCache(it)
        }
    }

    /**
     * Validates a code against the base data. Without base data it returns without re-arming
     * scanning.
     */
    private fun checkCode(scanNumber: String) {
        val detail=parentActivity?.getBaseData()
        if (detail==null){
            return
        }
        var isHas=false
        detail.pickupDataDTOS.forEach {
            // A code matches a task by task number or label code. It can also match, through a bag
            // task, any of that bag's waybill numbers or waybill label codes. isHas stays true
            // once any item matches.
            if(it.taskNo==scanNumber || it.labelOrderCode==scanNumber){
                isHas=true
                return@forEach
            }else if(it.taskNoType=="bag"){
                it.waybillInfoList?.forEach { waybill->
                    if(waybill.waybillNo==scanNumber || waybill.labelOrderCode==scanNumber){
                        isHas=true
                        return@forEach
                    }
                }
            }
        }
        if (isHas){
            val orderType=parentActivity?.item?.orderType
            // Only matching codes reach the view model. Its result decides, through isStartScan or
            // prompt, when scanning resumes.
            mViewModel.checkOrder(scanNumber, orderType)
        }else{
            ToastUtils.showShort(
                toLocaleString("S01M01_DR01_061")
            )
            // A rejected code shows a toast and re-arms the analyzer after the configured delay,
            // so the camera does not stay blocked.
            mViewModel.isStartScan.value = true
        }
    }

    /**
     * 下一步
     */
    internal fun detailNextStep() {
        // The records and count are handed to the activity before the step changes, so the next
        // step sees the current values.
        mViewModel.currentScanRecords.value?.let {
            parentActivity?.setMyScanList(it)
        }
        mViewModel.scanCountState.value?.let {
            parentActivity?.setMyParcels(it)
        }
        LiveEventBus.get(GetInpuCountEvent::class.java).post(GetInpuCountEvent())
        parentActivity?.stepToNext()
    }

    private fun initCamerax() {
        // Called only from the permission grant. Both the analyzer and the analyzer executor run
        // on the main thread, so shouldStopAnalysis is read and written on one thread.
        cameraController = LifecycleCameraController(requireActivity().baseContext)

        // 创建条码扫描器选项
        val options = com.google.mlkit.vision.barcode.BarcodeScannerOptions.Builder()
            .setBarcodeFormats(com.google.mlkit.vision.barcode.common.Barcode.FORMAT_ALL_FORMATS)
            .build()

        // 创建条码扫描器
        barcodeScanner = BarcodeScanning.getClient(options)

        // 创建 MlKitAnalyzer，使用条码扫描器
        mlKitAnalyzer = MlKitAnalyzer(
            listOf(barcodeScanner), COORDINATE_SYSTEM_VIEW_REFERENCED,
            ContextCompat.getMainExecutor(requireContext())
        ) { result ->
            val barcodeResults: List<com.google.mlkit.vision.barcode.common.Barcode>? =
                result?.getValue(barcodeScanner)
            // Only the first barcode of a frame is used. Frames with no result, an empty list or a
            // null first entry are skipped.
            if ((barcodeResults == null) ||
                (barcodeResults.size == 0) ||
                (barcodeResults.first() == null)
            ) {
                return@MlKitAnalyzer
            }
            val qrCodeViewModel = barcodeResults.first()
            val rawValue = qrCodeViewModel?.rawValue
            // Checking and setting the flag together lets only the first decoded value through
            // until scanning is re-armed.
            if (!rawValue.isNullOrEmpty() && !shouldStopAnalysis) {
                shouldStopAnalysis = true//停止扫码
                var cameraStr = barcodeResults[0].rawValue ?: ""
                BeepPlayUtils.playSound(com.cyvidex.common.R.raw.beep)
                //去除空格回车制表
                try {
                    // Removes all whitespace, so " AB 12\n" becomes "AB12". The same cleanup is
                    // applied to typed input.
                    val p: Pattern = Pattern.compile("\\s*|\t|\r|\n")
                    val m: Matcher = p.matcher(cameraStr)
                    cameraStr = m.replaceAll("")
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                checkCode(cameraStr)
            }
        }

        // 设置分析器和执行线程
        cameraController?.setImageAnalysisAnalyzer(
            ContextCompat.getMainExecutor(requireContext()),
            mlKitAnalyzer!!
        )

        // 绑定摄像头控制器到生命周期
        cameraController?.bindToLifecycle(this)
        // Attaches the controller to the preview so decoded frames match what the user sees.
        mBinding.previewView.controller = cameraController
    }


    /**
     * 初始化点击事件
     */
    private fun initClick() {
        // The send action on the keyboard submits the typed code. The listener returns true, so
        // every editor action is consumed.
        mBinding.inputField.input?.imeOptions = EditorInfo.IME_ACTION_SEND
       mBinding. inputField.input?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                mBinding. inputField.input?.selectAll()
                mBinding. inputField.clearFocus()
                KeyboardUtils.hideSoftInput(requireActivity())
                var cameraStr = mBinding. inputField.input?.text.toString()
                try {
                    val p: Pattern = Pattern.compile("\\s*|\t|\r|\n")
                    val m: Matcher = p.matcher(cameraStr)
                    cameraStr = m.replaceAll("")
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                checkCode(cameraStr)
                // The field is cleared after the check, whether the code was accepted or not.
                mBinding. inputField.input?.setText("")
            }
            true
        }

        // Sets input type "1", which shows the camera layout. The flashIcon listener below sets
        // "0", the typed-input bar.
        mBinding.galleryIcon.setOnClickListener {
            mViewModel.inputType.value = "1"
        }
        mBinding. flashIcon.setOnClickListener {
            mViewModel.inputType.value = "0"
        }
        mBinding.submitButton.setOnClickListener {
            // When pending items remain (count above 0), the user must confirm before moving on.
            // The button itself is only enabled once at least one item is scanned.
            val count = mViewModel.pendingCountState.value ?: 0
            if (count > 0) {
                AlertPrimaryDialog(requireActivity(), R.style.common_dialog)
                    .setContent(
                        toLocaleString("S01M01_DR01_056")
                    )
                    .setContentColor(ContextCompat.getColor(requireContext(), R.color.color_title))
                    .setTitleVisible(false)
                    .setPrimaryButton(
                        { dialog -> detailNextStep(); dialog.dismiss() },
                        toLocaleString("S01M01_DR01_252"), R.color.color_blue_btn
                    )
                    .setSecondaryButton(
                        { dialog -> dialog.dismiss() },
                        toLocaleString("S01M01_DR01_253"),
                        R.color.color_blue_btn
                    )
                    .show()
            } else {
                detailNextStep()
            }
        }
        mBinding.scanButton.setOnClickListener {
            val postCard =
                ARouter.getInstance().build("/common/CommonCancelScanCodeActivity")
                    .withStringArrayList("SCANNED_DATA_LIST", scannedList)
            // Resolves the route's destination class so the screen can be started with
            // startActivityForResult. onActivityResult then receives the cancelled codes under
            // request code 8.
            LogisticsCenter.completion(
                postCard
            )
            val intent = Intent(requireActivity(), postCard.destination)
            intent.putExtras(postCard.extras)
            startActivityForResult(intent, 8)
        }
        mBinding.firstCheckView.setOnClickListener {
            mViewModel.layoutShowPendingState.value = true
        }
        mBinding.secondCheckView.setOnClickListener {
            mViewModel.layoutShowPendingState.value = false
        }
        mBinding.closeIcon.setOnClickListener {
            try {
                // CameraX reports torch state 0 as off and 1 as on. A null state takes the else
                // branch and turns the torch off.
                if (cameraController?. torchState?.value == 0) {
                    cameraController?. enableTorch(true)
                    mBinding.closeIcon.setImageResource(R.drawable.ic_torch_on)
                } else {
                    cameraController?. enableTorch(false)
                    mBinding.closeIcon.setImageResource(R.drawable.ic_torch_off)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


        }
    }

    private fun initObserver() {
        mViewModel.isStartScan.observe(this) {
            if (it) {
                val handler = Handler(Looper.getMainLooper())
                // Resuming is delayed by the "UserSet" value, default 100 ms, so the barcode still
                // in view is not decoded again at once. Pausing (false) takes effect immediately.
                handler.postDelayed({
                    shouldStopAnalysis = !it
                }, prefs.getLong("UserSet", 100L))
            } else {
                shouldStopAnalysis = !it
            }
        }

        mViewModel.inputType.observe(this) {
            // The !! holds because only "0" and "1" are ever posted. Any other value leaves the
            // layout as it is.
            switchInputType(it!!)
        }
        mViewModel.layoutShowPendingState.observe(this) {
            mBinding.firstCheckView.setChecked(it)
            mBinding.secondCheckView.setChecked(!it)
            mBinding.viewPager.currentItem = if (it) 0 else 1
        }
        // Seeded before observing, so the first callback shows 0 and leaves the submit button
        // disabled.
        mViewModel.scanCountState.value = 0
        mViewModel.scanCountState.observe(this) {
            mBinding.secondCheckView.setScanNumber(it.toString())
            mBinding.submitButton.isEnabled=it>0
            parentActivity?.setMyParcels(it)
        }
        mViewModel.pendingCountState.observe(this){
            mBinding.firstCheckView.setScanNumber(it.toString())
        }
        mViewModel.currentScanRecords.observe(this) {
            scannedList.clear()
            scanResultFragment.setPacketResult(it.map { item ->

                if(item.scanNumberType=="bag"){
                    scannedList.add(item.scanNumber)
                    // For bag records, the bag number, every waybill number and every non-null
                    // waybill label code go into scannedList. For other records, the number and
                    // its label code go in.
                    FirstNodeLabel(item.scanNumber, item.labelOrderCode, item.labelOrderCodes?.map {
                        scannedList.add(it.waybillNo)
                        if(it.labelOrderCode!=null) scannedList.add(it.labelOrderCode)
                        SecondNodeLabel(it.waybillNo, it.labelOrderCode)
                    }?.toMutableList())
                }else{
                    scannedList.add(item.scanNumber)
                    if(item.labelOrderCode!=null) scannedList.add(item.labelOrderCode)
                    FirstNodeLabel(item.scanNumber, item.labelOrderCode, ArrayList())
                }
            }.toMutableList())
        }
        mViewModel.prompt.observe(this){
            // One dialog is created and reused. Later prompts only replace its text and show it
            // again. Its OK button re-arms scanning.
            if (dialog == null) {
                dialog = AlertPrimaryDialog(requireActivity(), R.style.common_dialog)
                    .setContent(it)
                    .setContentColor(ContextCompat.getColor(requireContext(), R.color.color_title))
                    .setTitleVisible(false)
                    .setSingleButton()
                    .setPrimaryButton(
                        {
                            it.dismiss()
                            mViewModel.isStartScan.value = true
                        },
                        toLocaleString("S01M01_DR01_080"), R.color.color_blue_btn
                    )
                dialog?.show()
            } else {
                dialog?.setContent(it)?.show()
            }
        }
    }

    /**
     * 切换输入框状态
     */
    private fun switchInputType(newStatus: String) {
        // "1" shows the camera, rebinds it and resumes scanning. "0" shows the typed-input bar,
        // turns the torch off, pauses analysis and unbinds the camera.
        when (newStatus) {
            "1" -> {
                mBinding.contentLayout.visibility = View.VISIBLE
                mBinding.bottomBar.visibility = View.GONE
                mViewModel.isStartScan.value = true
                mBinding. inputField.input?.setText("")
                mBinding. inputField.clearFocus()
                KeyboardUtils.hideSoftInput(requireActivity())
                cameraController?.bindToLifecycle(this)
            }

            "0" -> {
                mBinding. contentLayout.visibility = View.GONE
                mBinding.bottomBar.visibility = View.VISIBLE
                if (cameraController?. torchState?.value == 1) {
                    cameraController?. enableTorch(false)
                    mBinding.closeIcon.setImageResource(R.drawable.ic_torch_off)
                }
                mViewModel.isStartScan.value = false
                mBinding. inputField.requestFocus()
                cameraController?.unbind()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the cancel-scan screen removes anything. The returned list
        // may be null, and it is passed through to the view model unchanged.
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            val scanList = data?.getStringArrayListExtra("scanCancelResult")
            mViewModel.removeScanListByCancel(scanList)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Both checks are needed because the scanner only exists once the camera permission was
        // granted.
        if (::cameraExecutor.isInitialized) {
            cameraExecutor.shutdown()
        }
        if (::barcodeScanner.isInitialized) {
            barcodeScanner.close()
        }
    }

    override fun onPause() {
        super.onPause()
        // The camera is released while paused and bound again in onResume. Because of this,
        // typed-input mode, which unbinds it, gets its camera back after a pause and resume.
        cameraController?.unbind()
    }

    override fun onResume() {
        super.onResume()
        cameraController?.bindToLifecycle(this)
        // The button label changes depending on whether the activity reports this step as its
        // last.
        mBinding.submitButton.text = if (parentActivity?.isLast()==true) {toLocaleString("S01M01_DR01_073")} else {toLocaleString("S01M01_DR01_054")}
    }

}
