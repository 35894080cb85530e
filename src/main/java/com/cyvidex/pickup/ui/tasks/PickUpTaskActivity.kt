/*
 * Runs a pickup task as a series of pages in a ViewPager2, with a step indicator moved in step
 * with the pager, building the pages from the pending item's task flow or a default sequence. The
 * setMy* methods copy step results into the fields that submission reads and into a draft model.
 * Leaving by back or the bar's left button saves that draft as JSON in MMKV under a per-user,
 * seller and consignor key. On the last page stepToNext gets location permission and a location,
 * resolves upload paths for the photos and then the signature, and calls the view model. Its
 * commit state then drives a batch progress meter, and dismissing the meter's result posts a
 * refresh, deletes the draft and closes the screen.
 */
package com.cyvidex.pickup.ui.tasks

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
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.common.utils.PermissionUtils
import com.cyvidex.imcommonkit_util.util.GsonUtils
import com.cyvidex.location.LocationServiceManager
import com.cyvidex.location.entity.Location
import com.cyvidex.location.listener.GetLocationResultListener
import com.cyvidex.pickup.R
import com.cyvidex.pickup.databinding.PickupActivityTaskBinding
import com.cyvidex.pickup.model.PickUpListResItem
import com.cyvidex.pickup.model.PickUpTaskModel
import com.cyvidex.pickup.model.PickupScanCheckRes
import com.cyvidex.pickup.model.PickupSellerCodeCheckReq
import com.cyvidex.pickup.ui.adapter.CommonVpAdapter
import com.cyvidex.pickup.ui.tasks.viewmodel.PickupPhotoAndSignatureViewModel
import com.cyvidex.selectpic.bean.PicBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/pickup/task")
class PickUpTaskActivity : BaseViewBindingActivity<PickupActivityTaskBinding, PickupPhotoAndSignatureViewModel>() {
    /**
     * Parsed from the intent in initView; being lateinit, any read before initView has run throws.
     */
    lateinit var item: PickUpListResItem
    /**
     * Used as the total count when the batch progress meter starts.
     */
    var parcels=0
    override val mViewModel: PickupPhotoAndSignatureViewModel by viewModel()
    private lateinit var vpAdapter: CommonVpAdapter
    private val fragments = ArrayList<Fragment>()
    private lateinit var pickupScanFragment:PickUpScanFragment
    private val prefs: MMKV by inject()
    private val accountUser: AccountUserService by inject()
     /**
      * The scan list, photos and signature path held here are what stepToNext submits; the draft
      * copies in saveData only feed the saved JSON.
      */
     var scanList:MutableList<PickupScanCheckRes> = ArrayList()
    var imgList:MutableList<PicBean> = ArrayList()
    var signatureFile=""
    /**
     * Restored from MMKV in initView, or a fresh model when no draft is stored.
     */
    lateinit var saveData: PickUpTaskModel
    /**
     * Created in initView, so observers reach it through safe calls.
     */
    private var commonBatchOperateProgressMeter : CommonBatchOperateProgressMeter? = null


    private val pickupTaskData:String="PICK-TASK"
    /**
     * Example: user id 7, seller 12, consignor "A" gives "7_PICK-TASK_12_A"; with no logged-in
     * user the template writes "null" in place of the id.
     */
    private var saveDataKey=""
    protected override fun initObserver() {
        // Each commit result starts the progress meter with the current parcels value as the
        // total.
        mViewModel.commitState.observe(this) { result ->
            commonBatchOperateProgressMeter?.startProgress(
                CommonBatchOperateProgressConfig(
                    totalCount = parcels,
                    apiConfig = result
                )
            )
        }
        // A null loading value is treated like false and hides the indicator.
        mViewModel.loadingState.observe(this) { loading ->
            if (loading == true) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    protected override fun initData() {
        // This closes the screen through finish alone, so unlike the back path no draft is saved.
        LiveEventBus.get(CloseTaskEvent::class.java).observe(this) {
            finish()
        }
    }

    protected override fun initView() {
        item = GsonUtils.fromJson(
            intent.getStringExtra("KEY_PICKUP_PENDING_ITEM"),
            PickUpListResItem::class.java
        )
        // Draft progress is stored per user, seller and consignor
        saveDataKey="${accountUser.user?.id}_$pickupTaskData"+"_${item.sellerId}_${item.consignor}"
        // A missing or empty stored string yields a new PickUpTaskModel rather than parsing.
        val saveDataJson=prefs.getString(saveDataKey,"")
        saveData=if (saveDataJson.isNullOrEmpty()){
            PickUpTaskModel()
        }else{
            GsonUtils.fromJson(saveDataJson,PickUpTaskModel::class.java)
        }
        setBarTitle("S01M01_DR01_039".toLocaleString())
        // The problem action is shown only on the first page; the page-change callback below hides
        // it elsewhere.
        setBarRightTitle("S01M01_DR01_031".toLocaleString()){
            LiveEventBus.get(ClickProblemEvent::class.java).post(ClickProblemEvent())
        }
        barRightTitle.setTextColor(ContextCompat.getColor(this, R.color.bar_right_title))
        commonBatchOperateProgressMeter = CommonBatchOperateProgressMeter(this)
        // Kept in a field so the same scan fragment instance is used in both branches below.
        pickupScanFragment= PickUpScanFragment()
        val items = ArrayList<String>()
        val taskFlow = item.taskFlow
        // Without a configured task flow, fall back to the default steps
        if (taskFlow.isNullOrEmpty()) {
            fragments.add(pickupScanFragment)
            // Labels are added in the same order as fragments so step indices match page indices.
            // Example: orderType "FM" gives four pages (scan, code, photo, signature); any other
            // type gives three.
            if (item.orderType == "FM") {
                fragments.add(PickUpCodeFragment())
                }
            fragments.add(PhotoFragment())
            fragments.add(SignatureFragment())
            items.add("S01M01_DR01_040".toLocaleString())
                if (item.orderType == "FM") {
                    items.add("S01M01_DR01_041".toLocaleString())
                }
            items.add("S01M01_DR01_249".toLocaleString())
            items.add("S01M01_DR01_162".toLocaleString())
        }else{
            // A code other than OP_500 to OP_503 adds neither a page nor a label, so the two lists
            // stay paired.
            taskFlow.forEach {
                when(it){
                    "OP_500"->{
                        fragments.add(pickupScanFragment)
                        items.add("S01M01_DR01_040".toLocaleString())
                    }
                    "OP_501"->{
                        fragments.add(PickUpCodeFragment())
                        items.add("S01M01_DR01_041".toLocaleString())
                    }
                    "OP_502"->{
                        fragments.add(PhotoFragment())
                        items.add("S01M01_DR01_249".toLocaleString())
                    }
                    "OP_503"->{
                        fragments.add(SignatureFragment())
                        items.add("S01M01_DR01_162".toLocaleString())
                    }
                }
            }
        }
        vpAdapter= CommonVpAdapter(supportFragmentManager,lifecycle,fragments)
        mBinding.pager.adapter=vpAdapter
        mBinding.pager.offscreenPageLimit=1
        // With swiping off, pages change only through stepToNext and stepToPre, which also move
        // the step view, keeping the two aligned.
        mBinding.pager.isUserInputEnabled=false
        mBinding.stepView.setItems(items)
        // Runs after the batch result dialog closes: other screens are told to refresh, the
        // finished task's draft is removed, and the activity ends.
        commonBatchOperateProgressMeter?.onResultDialogDismissListener = {
            LiveEventBus.get(RefreshDataEvent::class.java).post(RefreshDataEvent())
            prefs.removeValueForKey(saveDataKey)
            finish()
        }
        // Shows the bar's right title on page 0 and hides it on every other page.
        mBinding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position!=0){
                    barRightTitle.visibility= View.GONE
                }else{
                    barRightTitle.visibility= View.VISIBLE

                }
            }
        })
        // Routes the system back action through setBarLeftClick, so it saves the draft just as the
        // bar's left button does; the callback property is already set because field initializers
        // run at construction, before initView.
        onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * True when the pager sits on its final page; the non-null assertion throws if no adapter has
     * been set, which initView does.
     */
    fun isLast():Boolean{
        val currentItem=mBinding.pager.currentItem
        return currentItem==mBinding.pager.adapter?.itemCount!! - 1
    }
    fun getBaseData(): PickUpListResItem {
        return item
    }
    override fun setBarLeftClick() {
       // Writes the whole draft as JSON under the per-task key before closing.
       if (saveData!=null)prefs.putString(saveDataKey, GsonUtils.toJson(saveData))
        finish()
    }
    /**
     * Copies the given photos into the submission list and, when the draft's list is non-null,
     * into the draft as well; a null draft list is left null.
     */
    fun setMyImgList(imgList:List<PicBean>){
        this.imgList.clear()
        this.imgList.addAll(imgList)
        this.saveData.imgList?.clear()
        this.saveData.imgList?.addAll(imgList)
    }
    /**
     * Stores the parcel count both for the progress meter total and in the draft.
     */
    fun setMyParcels(parcels:Int){
        this.parcels=parcels
        this.saveData.parcels=parcels
    }
    /**
     * Same copy pattern as setMyImgList, applied to scan results.
     */
    fun setMyScanList(scanList:List<PickupScanCheckRes>){
        this.scanList.clear()
        this.scanList.addAll(scanList)
        this.saveData.scanList?.clear()
        this.saveData.scanList?.addAll(scanList)
    }
    fun setMySignatureFile(signatureFile:String){
        this.signatureFile=signatureFile
        this.saveData.signatureFile=signatureFile
    }
    /**
     * Validation codes are kept only in the draft; the submission below does not read them.
     */
    fun setMyValidateCode(validateCode: List<PickupSellerCodeCheckReq>){
        this.saveData.code?.clear()
        this.saveData.code?.addAll(validateCode)
    }
    /**
     * On the last page this submits instead of advancing; the loading indicator shown here is
     * hidden when the location permission is denied.
     */
    fun stepToNext() {
        val currentItem=mBinding.pager.currentItem
        // Only the final page submits; every earlier page advances by one.
        if (currentItem == mBinding.pager.adapter?.itemCount!! - 1) {
            showLoading()
            PermissionUtils.requestPermissions(
                this, mutableListOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                ), object : PermissionUtils.PermissionCallback {
                    // Both location permissions are requested together; a denial only hides the
                    // loading indicator, so no submission happens.
                    override fun onGranted() {
                        LocationServiceManager.getInstance().getCurrentLocationByNative(this@PickUpTaskActivity, object :
                            GetLocationResultListener {
                            override fun onSuccess(location: Location?) {
                                Log.i("location","location====="+location+" ")
                                // A non-null location is submitted with its coordinates; a null
                                // location takes the same path as a failed lookup.
                                if (location != null){
                                    // Photo paths are resolved first, then the signature file
                                    // wrapped in a single PicBean, and only the first resolved
                                    // signature path is sent.
                                    getUploadPathsByNew(this@PickUpTaskActivity,imgList) { uploadPaths ->
                                        val picBean = PicBean()
                                        picBean.setPath(signatureFile)
                                        getUploadPathsByNew(this@PickUpTaskActivity,mutableListOf(picBean)) { signPath ->
                                            mViewModel.uploadFilesAndSubmit(
                                                imgData = uploadPaths.toMutableList(),
                                                signatureFile = signPath?.firstOrNull(),
                                                scanList = scanList,
                                                longitude = location.longitude,
                                                latitude =location.latitude,
                                                orderType = item.orderType
                                            )
                                        }
                                    }
                                } else {
                                    onFailure(null)
                                }
                            }

                            // Submit without coordinates when the location lookup fails
                            override fun onFailure(exception: Exception?) {
                                getUploadPathsByNew(this@PickUpTaskActivity,imgList) { uploadPaths ->
                                    val picBean = PicBean()
                                    picBean.setPath(signatureFile)
                                    getUploadPathsByNew(this@PickUpTaskActivity,mutableListOf(picBean)) { signPath ->
                                        mViewModel.uploadFilesAndSubmit(
                                            imgData = uploadPaths.toMutableList(),
                                            signatureFile = signPath?.firstOrNull(),
                                            scanList = scanList,
                                            longitude = 0.0,
                                            latitude = 0.0,
                                            orderType = item.orderType)
                                    }
                                }
                            }
                        })
                    }
                    override fun onDenied() {
                        hideLoading()
                    }
                })
        } else {
           // The step view is advanced before the pager so both point at the same index.
           mBinding.stepView.nextStep()
           mBinding.pager.currentItem=mBinding.pager.currentItem + 1
        }
    }

    fun stepToPre(){
        // Does nothing on the first page, so the index never goes below zero.
        if (mBinding.pager.currentItem == 0) {
            return
        }
        mBinding.stepView.preStep()
        mBinding.pager.currentItem=mBinding.pager.currentItem - 1
    }
    override fun getViewBinding(): PickupActivityTaskBinding = PickupActivityTaskBinding.inflate(layoutInflater)
    /**
     * Created enabled, so it handles every back press while the activity is active.
     */
    private val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setBarLeftClick()
        }
    }

}
