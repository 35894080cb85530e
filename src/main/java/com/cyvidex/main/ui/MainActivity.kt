/*
 * Hosts the main screen, where a bottom navigation bar switches a ViewPager among three fragments
 * obtained from ARouter routes, and a badge on the third tab shows a count of records that have
 * not been uploaded. BasicDataViewModel supplies configuration and rule data, which the observers
 * store as JSON strings in MMKV, and the offline record count, which is queried again from the
 * local database on every resume. userId is set in initData and must be assigned before onResume
 * reads it. badge is created in initView and must exist before the count observer updates it.
 */
package com.cyvidex.main.ui

import android.util.Log
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.badge.BadgeDrawable
import com.hjq.permissions.Permission
import com.cyvidex.common.R as CommonR
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.config.basedata.viwemodel.BasicDataViewModel
import com.cyvidex.common.db.getDatabase
import com.cyvidex.common.event.DemoEvent
import com.cyvidex.common.login.AccountUserService
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.common.utils.JsonUtils
import com.cyvidex.common.utils.PermissionUtils
import com.cyvidex.imbusinesskit.upgrade.worker.CheckVersionUpdateWorker
import com.cyvidex.imcommonkit.net.entity.getErrorMsg
import com.cyvidex.imcommonkit_util.util.ToastUtils
import com.cyvidex.main.R
import com.cyvidex.main.databinding.MainActivityMainBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/app/main")
class MainActivity : BaseViewBindingActivity<MainActivityMainBinding,BasicDataViewModel>() {

    private val viewModel by viewModel<BasicDataViewModel>()
    private lateinit var vpAdapter: MainVpAdapter
    private lateinit var badge: BadgeDrawable
    private val fragments: ArrayList<Fragment> = arrayListOf()
    private lateinit var userId: String
    private val prefs: MMKV by inject()

    private fun initBottomView() {
        // Clearing the tint list lets the menu icons keep their own colors instead of a single
        // tint.
        mBinding.bottomNavigationView.itemIconTintList = null

        mBinding.bottomNavigationView.menu.findItem(R.id.navigation_pickup).title =
            "S01M01_DR01_013".toLocaleString()
        mBinding.bottomNavigationView.menu.findItem(R.id.navigation_delivery).title =
            "S01M01_DR01_014".toLocaleString()
        mBinding.bottomNavigationView.menu.findItem(R.id.navigation_control).title =
            "S01M01_DR01_051".toLocaleString()
        // Each menu item maps to a fixed page index, so the order in which fragments are added
        // below must stay pickup, delivery, control. Returning true marks the tapped item as
        // selected.
        mBinding.bottomNavigationView.setOnItemSelectedListener { item: MenuItem ->
            when (item.itemId) {
                R.id.navigation_pickup -> {
                    mBinding.viewPager.setCurrentItem(0, false)
                }

                R.id.navigation_delivery -> {
                    mBinding.viewPager.setCurrentItem(1, false)
                }

                R.id.navigation_control -> {
                    mBinding.viewPager.setCurrentItem(2, false)
                }
            }
            true
        }

        // The casts assume each route resolves to a Fragment instance, and they throw if it does
        // not.
        val mine1 = ARouter.getInstance().build("/pickup/mainNew").navigation() as Fragment
        val mine2 = ARouter.getInstance().build("/delivery/mainNew").navigation() as Fragment
        val mine3 = ARouter.getInstance().build("/more/mine").navigation() as Fragment

        fragments.add(mine1)
        fragments.add(mine2)
        fragments.add(mine3)

        vpAdapter = MainVpAdapter(supportFragmentManager, lifecycle, fragments)
        mBinding.viewPager.apply {
            adapter = vpAdapter
        }
        // Swiping is turned off, so pages change only through the bottom navigation listener.
        mBinding.viewPager.offscreenPageLimit = 1
        mBinding.viewPager.isUserInputEnabled = false
    }

    /**
     * 初始化逻辑
     */
    override fun initData() {
        // The !! throws if there is no current user or the user has no userCode. userId is
        // lateinit, so onResume depends on this line having run first.
        userId = getKoin().get<AccountUserService>().getUser()?.userCode!!
        viewModel.adjustUploadState(this.lifecycleScope , userId)
        // Tapping the title asks for the storage permission group. When it is granted, a DemoEvent
        // is posted and the observer below shows its text as a toast, and then the pending route
        // opens. A denial does nothing.
        mBinding.titleTextView.setOnClickListener {
            PermissionUtils.requestPermissions(
                this, Permission.Group.STORAGE, object : PermissionUtils.PermissionCallback {
                    override fun onGranted() {
                        LiveEventBus
                            .get(DemoEvent::class.java).post(DemoEvent("可以开始进行存储操作了"))
                        ARouter.getInstance().build("/pickup/pending")
                            .navigation()
                    }

                    override fun onDenied() {
                    }
                }
            )

        }
        LiveEventBus.get(DemoEvent::class.java)
            .observe(this) { event ->
                ToastUtils.showShort(event.demo)
            }
    }

    override fun initObserver() {
        // Every emission overwrites all four keys. A null field is serialized from an empty
        // string, and a null toJson result is stored as an empty string.
        viewModel.baseData.observe(this) { it ->
            prefs.putString("PROBLEM_DATA", JsonUtils.toJson(it.problemInfoGroupReasonTypeList ?: "") ?: "")
            prefs.putString("SIGNATURE_TYPE_DATA",  JsonUtils.toJson(it.deliveredTypeList ?: "") ?: "" )
            prefs.putString("INTERCEPTOR", JsonUtils.toJson(it.interceptInfoList ?: "") ?: "")
            prefs.putString("BARCODE_RULE",JsonUtils.toJson(it.barcodeRuleDTO ?: "") ?: "")
        }

        viewModel.ruleData.observe(this) { it ->
            prefs.putString("LM_PICKUP_RULE", JsonUtils.toJson(it.lmPickupRule ?: "") ?: "")
        }

        // The count is capped for display: 1500 shows as 999 and 42 shows as 42, while 0 or less
        // hides the badge and clears its number. runCatching logs any failure, such as badge not
        // yet being initialized, instead of crashing.
        viewModel.offlineRecordCount.observe(this) {
            runCatching {
                if (it > 0) {
                    badge.isVisible = true
                    if (it > 999) {
                        badge.number = 999
                    } else {
                        badge.number = it
                    }
                } else {
                    badge.isVisible = false
                    badge.clearNumber()
                }
            }.onFailure {
                Log.d("kratos", "e:${it.getErrorMsg()}")
            }

        }
    }

    override fun initView() {
        // The badge is attached to the control tab, the third page.
        badge = mBinding.bottomNavigationView.getOrCreateBadge(R.id.navigation_control)

        badge.setBackgroundColor(ContextCompat.getColor(this, CommonR.color.badge_background))
        initBottomView()
        /**
         * 获取配置信息
         */
        viewModel.getBasicData()
        viewModel.getPickUpRule()
    }

    override fun onResume() {
        super.onResume()
        // The request is made on every resume. The version update check runs only after read and
        // write storage access is granted.
        PermissionUtils.requestPermissions(
            this,
            mutableListOf(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ),
            object : PermissionUtils.PermissionCallback {
                override fun onGranted() {
                  CheckVersionUpdateWorker.check(applicationContext)
                }

                override fun onDenied() {
                }
            }
        )

        /**
         * 未上传数量
         */
        viewModel.getOfflineRecordCount(getDatabase().recordDao, userId = userId)

    }

    override fun getMViewModel(): BasicDataViewModel {
       return viewModel
    }

    override fun getViewBinding(): MainActivityMainBinding {
        return MainActivityMainBinding.inflate(layoutInflater)
    }

}
