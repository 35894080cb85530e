/*
 * Builds the personal screen. initView localizes the row labels, fills the user fields and wires
 * each row to a route, a dialog or a view-model call. It then calls initObserver and initData,
 * which register LiveData observers for the logout, language-list, language-save and offline-count
 * results. Choosing a language runs from couponRow through getLanguages to the list observer,
 * which marks the current entry and hands the list to languageDialog. userId is lateinit and is
 * assigned only in initData, so initData must run before onResume reads it, or the access throws.
 */
package com.cyvidex.me.ui.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvidex.common.base.BaseViewBindingFragment
import com.cyvidex.common.db.getDatabase
import com.cyvidex.common.dialog.AlertPrimaryDialog
import com.cyvidex.common.login.AccountUserService
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.common.widget.language.LanguageBottomDialog
import com.cyvidex.imbusinesskit.resource.ResourceMessageManager
import com.cyvidex.imbusinesskit.resource.entity.ResourceLanguage
import com.cyvidex.imcommonkit.common.utils.ToastUtils
import com.cyvidex.me.ui.viewmodel.MineViewModel
import com.cyvidex.more.R
import com.cyvidex.more.databinding.MineActivityMineBinding
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.tencent.mmkv.MMKV
import com.zyyoona7.wheel.WheelView
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * des 我的页面
 */
@Route(
    path = "/more/mine"
)
class MineFragment : BaseViewBindingFragment<MineActivityMineBinding>() {

    /**
     * Created in initView and null until then, so every use goes through a safe call.
     */
    private var languageDialog: LanguageBottomDialog? = null

    private lateinit var userId: String

    /**
     * Supplies the LiveData observed here and performs logout, language and offline-count
     * requests.
     */
    val mViewModel by viewModel<MineViewModel>()

    /**
     * 当前国际化内容
     */
    private var resource: ResourceLanguage? =
        ResourceMessageManager.getInstance().getCurrentResourceLanguage()

    /**
     * Injected through Koin; holds the picker delay under the key "UserSet".
     */
    internal val prefs: MMKV by inject()

    /**
     * 国际化列表
     */
    private var resourceList: MutableList<ResourceLanguage>? = mutableListOf();

    fun initData() {
        // Requires a logged-in user with a userCode, because the !! throws when either is null.
        userId = getKoin().scopeRegistry.rootScope.get<AccountUserService>().user?.userCode!!
        mViewModel.languageListResult.observe(this) {
            resourceList = it.toMutableList()
            resourceList?.let {
                for (language in it) {
                    // Compares against the language captured when the fragment was created, so
                    // only a name equal to that one is flagged as chosen.
                    if (language.langTypeName == resource?.langTypeName) {
                        language.isChoose = true
                    }
                }
                // The dialog receives items only after a list result arrives.
                languageDialog?.setItems(resourceList!!)
            }
        }
        //多语言更改结果
        mViewModel.languageUpdateResult.observe(this) {
            // A successful save restarts from the main route with a cleared task, so every screen
            // is rebuilt in the new language.
            if (it) {
                //更改语言走整体路由
                ARouter.getInstance().build("/app/main")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation(requireActivity())
            }
        }

        // 离线数据条数
        mViewModel.offlineRecordCount.observe(this) { count ->
            if (count > 0) {
                // Zero or a negative count leaves the text empty instead of showing "0".
                mBinding.companyText.text = count.toString()
            } else {
                mBinding.companyText.text = ""
            }
        }
    }

    fun initObserver() {
        mViewModel.logoutResult.observe(this) { ret ->
            if (ret == null) {
                // A null result is ignored, so the screen stays where it is.
                return@observe
            }
            //退出登录成功后回到登录页面
            if (ret.success == true) {
                // Clearing the task stops back navigation from returning to screens of the
                // logged-out session.
                ARouter.getInstance().build("/login/login")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation(requireActivity())
            }
        }
    }

    override fun initView() {

        languageDialog = LanguageBottomDialog(requireActivity(), R.style.b)
        languageDialog?.let { it ->
            it.setOnClickItemListener { adapter, view, position ->
                adapter.data.forEach {
                    (it as ResourceLanguage).isChoose = false
                }
                val languageChoose = adapter.getItem(position) as ResourceLanguage
                languageChoose.isChoose = true
                // The outcome comes back through languageUpdateResult, which is observed in
                // initData.
                mViewModel.saveLanguage(languageChoose)
                languageDialog?.dismiss()
            }
        }

        mBinding.phoneText.text = "S01M01_DR01_016".toLocaleString()
        mBinding.addressText.text = "S01M01_DR01_136".toLocaleString()
        mBinding.levelText.text = "S01M01_DR01_003".toLocaleString()
        mBinding.pointsText.text = "S01M01_DR01_017".toLocaleString()
        mBinding.nameText.text = "S01M01_DR01_018".toLocaleString()
        mBinding.emailText.text = "S01M01_DR01_019".toLocaleString()
        mBinding.dateText.text = "S01M01_DR01_276".toLocaleString()
        mBinding.versionText.text = "S01M01_DR01_020".toLocaleString()
        // Falls back to 100 when nothing is stored, so a fresh install shows "100ms".
        mBinding.codeText.text = prefs.getInt("UserSet", 100).toString() + "ms"
        mBinding.settingsRow.setOnClickListener {
            CustomDialog.build()
                .setAlign(CustomDialog.ALIGN.BOTTOM)
                .setMaskColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.c
                    )
                )
                .setCustomView(
                    object : OnBindView<CustomDialog>(R.layout.g) {
                        override fun onBind(dialog: CustomDialog?, v: View?) {
                            // Eleven steps of 100 ms, so the index is the value divided by 100;
                            // for example, 300 sits at index 3.
                            val dataList = listOf(
                                0L, 100L, 200L, 300L, 400L,
                                500L, 600L, 700L, 800L, 900L, 1000L
                            )
                            val simplePicker: WheelView? = v?.findViewById(R.id.I)
                            simplePicker?.setData(dataList.map {
                                it.toString() + "ms"

                            })
                            // indexOf returns -1 when the stored value is not one of the eleven
                            // steps.
                            simplePicker?.setSelectedPosition(
                                dataList.indexOf(
                                    prefs.getLong(
                                        "UserSet", 100
                                    )
                                )
                            )
                            val reset: Button? = v?.findViewById(R.id.a)
                            reset?.text = "S01M01_DR01_148".toLocaleString()

                            reset?.setOnClickListener {
                                // Index 1 is 100 ms, the same value as the display default.
                                simplePicker?.setSelectedPosition(1)
                            }
                            val confirm: Button? = v?.findViewById(R.id.b)
                            confirm?.text = "S01M01_DR01_221".toLocaleString()
                            confirm?.setOnClickListener {
                                // If the picker is missing, the elvis falls back to index 0, which
                                // stores 0 ms.
                                prefs.putLong(
                                    "UserSet",
                                    dataList[simplePicker?.selectedPosition ?: 0]
                                )
                                // Mirrors the saved value on screen; for example, index 3 shows
                                // "300ms".
                                mBinding.codeText.text =
                                    dataList[simplePicker?.selectedPosition
                                        ?: 0].toString() + "ms"
                                dialog?.dismiss()
                            }
                            val view: TextView? = v?.findViewById(com.cyvidex.more.R.id.T0)
                            view?.text = "S01M01_DR01_277".toLocaleString()
                        }
                    })
                .show()
        }
        mBinding.orderRow.setOnClickListener {
            ARouter.getInstance().build("/more/updatePwd").navigation()
        }
        mBinding.accountRow.setOnClickListener {
            ARouter.getInstance().build("/more/about").navigation()
        }
        mBinding.couponRow.setOnClickListener {
            // Dismisses any open language dialog before fresh items arrive through
            // languageListResult.
            languageDialog?.dismiss()
            mViewModel.getLanguages()
        }
        mBinding.helpRow.setOnClickListener {
            ARouter.getInstance().build("/more/offlineRecord").navigation()
        }
        mBinding.addressRow.setOnClickListener {
            ARouter.getInstance().build("/more/basicData").navigation()
        }
        // The base class's loading indicator follows the view model's loading flag.
        mViewModel.loadingState.observe(this) { isLoading ->
            if (isLoading) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        mViewModel.promptText.observe(this) { it ->
            ToastUtils.show(it)
        }
        // When there is no logged-in user, the three fields keep their layout text.
        val user = mViewModel.loggedUser()
        if (user != null) {
            mBinding.statusText.text = user.userCode
            mBinding.balanceText.text = user.ocName
            mBinding.remarkText.text = user.userName
        }
        // Tapping the version text asks for confirmation; only the primary button calls logout,
        // whose result initObserver handles.
        mBinding.versionText.setOnClickListener {
            AlertPrimaryDialog(requireActivity(), R.style.a)
                .setTitle("S01M01_DR01_020".toLocaleString())
                .setContent("S01M01_DR01_201".toLocaleString())
                .setSecondaryButton(
                    { tDialog -> tDialog.dismiss() }, "S01M01_DR01_052".toLocaleString(), null
                )
                .setPrimaryButton(
                    { tDialog ->
                        mViewModel.logout()
                        tDialog.dismiss()
                    }, "S01M01_DR01_202".toLocaleString(), R.color.e
                )
                .show()
        }

        // Registers the observers after the click handlers are set; initData also assigns userId.
        initObserver()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Queries again on every resume, and the count arrives in the offlineRecordCount observer
        // from initData.
        mViewModel.getOfflineRecordCount(getDatabase().recordDao, userId)
    }

    override fun getViewBinding(inflater: LayoutInflater): MineActivityMineBinding {
        return MineActivityMineBinding.inflate(layoutInflater)
    }

}
