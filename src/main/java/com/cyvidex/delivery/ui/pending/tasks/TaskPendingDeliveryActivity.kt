/*
 * Runs a multi-step delivery flow in a ViewPager2 whose pages (scan or order confirmation, sign
 * type, photo, signature) come from the item's task flow codes or from a default order, with a
 * step view moved in step with the pager. Callers report step results through the setMy* methods,
 * which copy each value both into an activity field and into a DeliveryTaskModel draft. The draft
 * is written to MMKV under a per-user, per-item key when the user leaves by the bar back button or
 * system back. On the last page, stepToNext asks for location permission, resolves upload paths
 * for the photos and the signature, and hands everything to the view model for submission, with or
 * without coordinates. Each commitState emission starts a progress meter; dismissing its result
 * dialog posts a refresh, deletes the draft and closes the screen.
 */
package com.cyvidex.delivery.ui.pending.tasks

import android.Manifest
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.dialog.CommonBatchOperateProgressMeter
import com.cyvidex.common.event.ClickProblemEvent
import com.cyvidex.common.event.CloseTaskEvent
import com.cyvidex.common.event.RefreshDataEvent
import com.cyvidex.common.extension.getUploadPathsByNew
import com.cyvidex.common.login.AccountUserService
import com.cyvidex.common.model.CommonBatchOperateProgressConfig
import com.cyvidex.common.model.CommonScanInfo
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.common.utils.PermissionUtils
import com.cyvidex.delivery.R
import com.cyvidex.delivery.databinding.DeliveryActivityPendingTaskBinding
import com.cyvidex.delivery.model.DeliveryTaskModel
import com.cyvidex.delivery.model.ScanNumberInfoDTOS
import com.cyvidex.delivery.model.deliveryListdata.DeliveryListBeanItem
import com.cyvidex.delivery.ui.adapter.CommonVpAdapter
import com.cyvidex.delivery.ui.pending.tasks.viewmodel.SignatureFragViewModel
import com.cyvidex.imcommonkit_util.util.GsonUtils
import com.cyvidex.location.LocationServiceManager
import com.cyvidex.location.entity.Location
import com.cyvidex.location.listener.GetLocationResultListener
import com.cyvidex.selectpic.bean.PicBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 待处理的任务交付
 */
@Route(path = "/delivery/task")
class TaskPendingDeliveryActivity : BaseViewBindingActivity<DeliveryActivityPendingTaskBinding, SignatureFragViewModel>() {
    /**
     * Created in initView; its dismiss listener ends the whole flow after a submission.
     */
    private var commonBatchOperateProgressMeter: CommonBatchOperateProgressMeter? = null
    override val mViewModel: SignatureFragViewModel by viewModel()
    private lateinit var vpAdapter: CommonVpAdapter
    private lateinit var deliveryScanFragment: DeliveryScanFragment
    private val fragments = arrayListOf<Fragment>()
    /**
     * A value of 1 selects DeliveryScanFragment and the consignee-based draft key; any other value
     * selects OrderConfirmationFragment and the scan-number-based key.
     */
    var groupMethod = 1
    lateinit var item: DeliveryListBeanItem
    /**
     * Starts as item.num and may be overwritten by setMyParcels; it is the count handed to the
     * progress meter config.
     */
    var parcels = 0
    var deliveredType = ""
    var deliveredName = ""
    /**
     * The imgList, scanList and signatureFile fields hold the working values used at submission,
     * and each setter mirrors them into saveData.
     */
    var imgList = mutableListOf<PicBean>()
    var scanList: MutableList<CommonScanInfo>? = mutableListOf()
    var signatureFile = ""
    /**
     * Assigned in initView, so the setMy* methods must not be called before it, or the lateinit
     * access throws.
     */
    lateinit var saveData: DeliveryTaskModel
    private val deliveryTaskData = "DELIVERY-TASK"
    private var saveDataKey = ""
    private val prefs: MMKV by inject()
    private val accountUser: AccountUserService by inject()
    override fun getViewBinding(): DeliveryActivityPendingTaskBinding {
        return DeliveryActivityPendingTaskBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Parses the pending item from its JSON extra; item and groupMethod must be set before the
        // draft key is built below.
        item = GsonUtils.fromJson(
            intent.getStringExtra("KEY_DELIVERY_PENDING_ITEM"),
            DeliveryListBeanItem::class.java
        )
        parcels = item.num
        // The extra defaults to 1 when absent. The key joins the user id, the constant tag and
        // item fields, so each user and delivery gets its own draft; if getUser() returns null,
        // the string template writes "null" in the id slot.
        groupMethod = intent.getIntExtra(
            "KEY_DELIVERY_PENDING_GROUP_TYPE",
            1
        )
        //本地记录KEY
        saveDataKey =
            if (groupMethod == 1)
                "${accountUser.getUser()?.id}_${deliveryTaskData}_${item.consignee}_${item.orderType}_whetherReturn_${ item.whetherReturn}_whetherNoTask_${item.whetherNoTask}".toString()
            else
                "${accountUser.getUser()?.id}_${deliveryTaskData}_${item.scanNumberType}_${item.scanNumber}"
        //读取本地保存的任务数据
        val localDT = prefs.getString(saveDataKey, "")
        // A null or empty stored string gives a fresh model; otherwise the saved draft is restored
        // into saveData.
        if (localDT.isNullOrEmpty()) {
            saveData = DeliveryTaskModel()
        } else {
            saveData = GsonUtils.fromJson(localDT, DeliveryTaskModel::class.java)
        }
        commonBatchOperateProgressMeter = CommonBatchOperateProgressMeter(this)
        // Order matters: the list refresh is posted first, then the draft is deleted so a finished
        // delivery is not restored next time, then the activity closes.
        commonBatchOperateProgressMeter?.onResultDialogDismissListener = {
            LiveEventBus.get(RefreshDataEvent::class.java).post(RefreshDataEvent())
            //主动清空本地数据.
            prefs.removeValueForKey(saveDataKey)
            finish()
        }
        setBarTitle(toLocaleString("S01M01_DR01_157"))
        // The right title posts ClickProblemEvent to whoever observes it; the page callback below
        // shows it only on the first page.
        setBarRightTitle(toLocaleString("S01M01_DR01_031")) {
            LiveEventBus.get(ClickProblemEvent::class.java).post(ClickProblemEvent())
        }
        barRightTitle.setTextColor(ContextCompat.getColor(this, R.color.bar_right_title))
        deliveryScanFragment = DeliveryScanFragment()
        val itemTitle = arrayListOf<String>()
        //任务流程
        val taskFlows = item.taskFlows
        // With no task flows, a fixed four-page order is used: scan or order confirmation, sign
        // type, photo, signature, with titles added in the same order.
        if (taskFlows.isNullOrEmpty()) {
            //运单交付
            fragments.add((if (groupMethod == 1) deliveryScanFragment else OrderConfirmationFragment()) as Fragment)
            fragments.add(SelectSignFragment() as Fragment)
            fragments.add(PhotoFragment() as Fragment)
            fragments.add(SignatureFragment() as Fragment)
            itemTitle.add(toLocaleString("S01M01_DR01_159"))
            itemTitle.add(toLocaleString("S01M01_DR01_160"))
            itemTitle.add(toLocaleString("S01M01_DR01_249"))
            itemTitle.add(toLocaleString("S01M01_DR01_162"))
        } else {
            //TASK
            //逐个添加,顺序一致
            taskFlows.forEach {
                // Each known code adds one page and its title in the same branch, so fragments and
                // step titles stay index-aligned. Unknown codes add nothing, and a repeated code
                // adds a repeated page; for example, ["OP_855", "OP_854"] gives signature then
                // photo.
                when (it) {
                    "OP_854" -> {
                        fragments.add(PhotoFragment() as Fragment)
                        itemTitle.add(toLocaleString("S01M01_DR01_249"))
                    }

                    "OP_855" -> {
                        fragments.add(SignatureFragment() as Fragment)
                        itemTitle.add(toLocaleString("S01M01_DR01_162"))
                    }

                    "OP_856" -> {
                        fragments.add(SelectSignFragment() as Fragment)
                        itemTitle.add(toLocaleString("S01M01_DR01_160"))
                    }

                    "OP_900" -> {
                        fragments.add(
                            (if (groupMethod == 1) deliveryScanFragment else OrderConfirmationFragment()) as Fragment)
                        itemTitle.add(toLocaleString("S01M01_DR01_159"))
                    }
                }
            }
        }

        vpAdapter = CommonVpAdapter(supportFragmentManager, lifecycle, fragments)
        mBinding.viewPager.adapter = vpAdapter
        // Keeps one page on each side of the current one alive.
        mBinding.viewPager.offscreenPageLimit = 1
        // Swiping is off, so only stepToNext and stepToPre move pages, which keeps the step view
        // in step with the pager.
        mBinding.viewPager.isUserInputEnabled = false
        mBinding.stepView.setItems(itemTitle)
        mBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // The problem-report title is visible only on page 0 and hidden on every later page.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position != 0) {
                    barRightTitle.visibility = View.GONE
                } else {
                    barRightTitle.visibility = View.VISIBLE
                }
            }
        })
        // callback is a property initialised when the activity is constructed, so it already
        // exists when it is registered here.
        onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun initData() {
        //关闭子页面
        LiveEventBus.get(CloseTaskEvent::class.java).observe(this) {
            finish()
        }
    }

    override fun initObserver() {
        // Every emission starts a new progress run, sized by the current parcels count and using
        // the emitted value as the API config.
        mViewModel.commitState.observe(this) {
            commonBatchOperateProgressMeter?.startProgress(
                CommonBatchOperateProgressConfig(
                    parcels,
                    apiConfig = it
                )
            )
        }
        mViewModel.loadingState.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }
     /**
      * Compares the current page with the adapter's last index; the !! throws if it is called
      * before initView sets the adapter. With zero pages the last index is -1, so it returns
      * false.
      */
     fun isLast():Boolean{
      return  mBinding.viewPager.currentItem==mBinding.viewPager.adapter?.itemCount!! - 1
    }
    /**
     * Stores the draft as JSON under saveDataKey before finishing, so reopening the same item
     * restores it; the key is removed only after a submission dialog closes.
     */
    override fun setBarLeftClick() {
        //未完成的任务先保存
        //本地保存
        if (saveData != null) {
            prefs.putString(saveDataKey, GsonUtils.toJson(saveData))
        }
        finish()
    }
    /**
     * Each setter keeps the activity field and the draft field equal, so what is submitted and
     * what is saved agree.
     */
    fun setMyDeliveredType(deliveredType: String) {
        this.deliveredType = deliveredType
        saveData.deliveredType = deliveredType
    }

    fun setMyDeliveredName(deliveredName: String) {
        this.deliveredName = deliveredName
        saveData.deliveredName = deliveredName
    }

    fun setMyParcels(parcels: Int) {
        this.parcels = parcels
        saveData.parcels = parcels
    }
    /**
     * Both lists are cleared and refilled instead of replaced; if saveData.imgList is null, the
     * safe calls skip the draft copy.
     */
    fun setMyImgList(imgList: List<PicBean>) {
        this.imgList.clear()
        this.imgList.addAll(imgList)
        saveData.imgList?.clear()
        saveData.imgList?.addAll(imgList)
    }

    fun setMyScanList(scanList: List<CommonScanInfo>) {
        this.scanList?.clear()
        this.scanList?.addAll(scanList)
        saveData.scanList?.clear()
        saveData.scanList?.addAll(scanList)
    }
    fun setMySignatureFile(signatureFile: String) {
        this.signatureFile = signatureFile
        saveData.signatureFile = signatureFile
    }
    /**
     * Before the last page, this only advances. On the last page, it submits instead of moving.
     */
    fun stepToNext() {
        if (mBinding.viewPager.currentItem == mBinding.viewPager.adapter?.itemCount!! - 1) {
            //最后一步了,直接交付吧.
            showLoading()
            PermissionUtils.requestPermissions(
                this,
                mutableListOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                object : PermissionUtils.PermissionCallback {
                    // Location is fetched only after permission is granted; a denial ends the
                    // attempt without submitting.
                    override fun onGranted() {
                        LocationServiceManager.getInstance()
                            .getCurrentLocationByNative(
                                this@TaskPendingDeliveryActivity,
                                object : GetLocationResultListener {
                                    // Coordinates are only sent when a location comes back. A null
                                    // location takes the same path as a failed lookup.
                                    override fun onSuccess(loc: Location?) {
                                        Log.i("location", "location=====" + loc + " ")
                                        // A null location is sent through onFailure(null), so the
                                        // delivery is still submitted, just without coordinates.
                                        if (loc == null) {
                                            onFailure(null)
                                            return
                                        }
                                        loc?.let { localinfo ->
                                            //交付
                                            getUploadPathsByNew(this@TaskPendingDeliveryActivity, imgList) { imgList ->
                                                val signatureModel = PicBean()
                                                // The signature file is wrapped in a one-item
                                                // PicBean list so it can use the same path helper as
                                                // the photos; firstOrNull gives null when no path
                                                // comes back.
                                                signatureModel.setPath(signatureFile)
                                                val signeds = mutableListOf(signatureModel)
                                                getUploadPathsByNew(this@TaskPendingDeliveryActivity, signeds) { signatureUrl ->
                                                    mViewModel.uploadFilesAndSubmit(
                                                        deliveredType,
                                                        imgList.toMutableList(),
                                                        signatureUrl.firstOrNull(),
                                                        scanList?.map {
                                                            // Scan entries become DTOs of number, type and date;
                                                            // a null scanList becomes a null argument.
                                                            ScanNumberInfoDTOS(
                                                                it.scanNumber,
                                                                it.scanNumberType,
                                                                it.scanDate
                                                            )
                                                        } as ArrayList?,
                                                        deliveredName,
                                                        localinfo.longitude,
                                                        localinfo.latitude,
                                                        item.whetherReturn
                                                    )
                                                }
                                            }
                                        }
                                    }

                                    // Same submission as the success path, but longitude and
                                    // latitude are left out, so uploadFilesAndSubmit uses its
                                    // default values for those parameters.
                                    override fun onFailure(e: Exception?) {
                                        //交付
                                        getUploadPathsByNew(this@TaskPendingDeliveryActivity, imgList) { imgList ->
                                            val signatureModel = PicBean()
                                            signatureModel.setPath(signatureFile)
                                            val signeds = mutableListOf(signatureModel)
                                            getUploadPathsByNew(this@TaskPendingDeliveryActivity, signeds) { signatureUrl ->
                                                mViewModel.uploadFilesAndSubmit(
                                                    deliveredType,
                                                    imgList.toMutableList(),
                                                    signatureUrl.firstOrNull(),
                                                    scanList?.map {
                                                        ScanNumberInfoDTOS(
                                                            it.scanNumber, it.scanNumberType,
                                                            it.scanDate
                                                        )
                                                    } as ArrayList?,
                                                    deliveredName,
                                                    whetherReturn = item.whetherReturn
                                                )
                                            }
                                        }
                                    }

                                }
                            )
                    }

                    // Only the loading indicator is cleared; the user stays on the last page and
                    // can try again.
                    override fun onDenied() {
                        hideLoading()
                    }
                })

        } else {
            // The step view is advanced together with the pager so the highlighted step matches
            // the visible page.
            mBinding.stepView.nextStep()
            mBinding.viewPager.currentItem = mBinding.viewPager.currentItem + 1
        }
    }

    fun stepToPre() {
        // The first page has no previous step, so the call does nothing.
        if (mBinding.viewPager.currentItem == 0) {
            return
        }
        mBinding.stepView.preStep()
        mBinding.viewPager.currentItem = mBinding.viewPager.currentItem - 1
    }

    /**
     * System back behaves like the bar's back button: it saves the draft and finishes.
     */
    private val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setBarLeftClick()
        }
    }

}
