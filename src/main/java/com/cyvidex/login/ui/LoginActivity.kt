/*
 * Runs the login screen. It fills its labels from locale keys, sends every edit of either field to
 * the view model for validation, and on login saves or clears the remembered account in MMKV
 * before calling the view model's login. The observers then react to the view model's LiveData:
 * they toggle loading, enable the button, show prompts, fill and apply the language dialog, and
 * either go to the main screen, go to the password change screen or restart this screen. The view
 * model owns all state; the activity only forwards input and renders results.
 */
package com.cyvidex.login.ui

import android.content.Intent
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.cyvidex.common.base.BaseViewBindingActivity
import com.cyvidex.common.extension.afterTextChanged
import com.cyvidex.common.extension.deviceId
import com.cyvidex.common.login.domain.model.AccountBean
import com.cyvidex.common.resource.toLocaleString
import com.cyvidex.common.utils.ToastyUtils
import com.cyvidex.common.widget.language.LanguageBottomDialog
import com.cyvidex.imbusinesskit.resource.ResourceMessageManager
import com.cyvidex.imbusinesskit.resource.entity.ResourceLanguage
import com.cyvidex.imcommonkit.common.utils.ToastUtils
import com.cyvidex.imcommonkit_util.util.GsonUtils
import com.cyvidex.login.R
import com.cyvidex.login.databinding.LoginActivityLoginBinding
import com.cyvidex.login.ui.viewmodel.LoginViewModel
import com.tencent.mmkv.MMKV
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 登陆界面
 */
@Route(path = "/login/login")
class LoginActivity : BaseViewBindingActivity<LoginActivityLoginBinding, LoginViewModel>() {

    /** 语言切换弹窗 */
    private var languageDialog: LanguageBottomDialog? = null

    /** viewModel*/
    override val mViewModel: LoginViewModel by viewModel()

    /** key-value 存储 */
    private val prefs: MMKV by inject()

    //拿到初始化语言
    private var resource: ResourceLanguage? = ResourceMessageManager.getInstance().getCurrentResourceLanguage()

    //拿到本地语言列表
     private var resourceList: MutableList<ResourceLanguage>? = mutableListOf()

    override fun initView() {
        mBinding.versionTextView.text = toLocaleString("S01M01_DR01_003")
        mBinding.titleTextView.text = toLocaleString("S01M01_DR01_004")
        mBinding.passwordEditText.input?.hint = toLocaleString("S01M01_DR01_005")
        mBinding.footerTextView.text = toLocaleString("S01M01_DR01_006")
        mBinding.accountEditText.input?.hint = toLocaleString("S01M01_DR01_007")
        mBinding.rememberPasswordCheckBox.text = toLocaleString("S01M01_DR01_008")
        mBinding.loginButton.text = toLocaleString("S01M01_DR01_009")
        // The label text comes from the locale key, and a separator is appended to it after the
        // lookup.
        mBinding.forgotPasswordTextView.text = toLocaleString("S01M01_DR01_010") + " :"
        mBinding.subtitleTextView.text = AppUtils.getAppVersionName()
        mBinding.agreementTextView.text = toLocaleString("S01M01_DR01_011") + " :"
        mBinding.registerTextView.apply {
            text = applicationContext.deviceId()
        }



        // Both watchers pass the password first and the account second, so the form is validated
        // again whenever either field is edited.
        mBinding.passwordEditText.input?.afterTextChanged {
            mViewModel.loginDataChanged(
                mBinding.passwordEditText.input?.text.toString(),
                mBinding.accountEditText.input?.text.toString()
            )
        }

        mBinding.accountEditText.input?.afterTextChanged {
            mViewModel.loginDataChanged(
                mBinding.passwordEditText.input?.text.toString(),
                mBinding.accountEditText.input?.text.toString()
            )
        }
        mBinding.loginButton.setOnClickListener {
            // The loading indicator is shown here, but nothing here hides it; that happens only
            // when the loadingState observer receives false.
            showLoading()
            val password: String = mBinding.passwordEditText.input?.text.toString()
            val username: String = mBinding.accountEditText.input?.text.toString()
            // The account is saved or removed before the login result arrives, so it is remembered
            // even when the login later fails.
            if (mBinding.rememberPasswordCheckBox.isChecked) {
                //记住密码
                prefs
                    .putString("login_account", GsonUtils.toJson(AccountBean(password, username)))
                    .commit()
            } else {
                prefs.remove("login_account").commit()
            }
            mViewModel.login(password, username)
        }

        languageDialog = LanguageBottomDialog(this, R.style.BottomDialog).apply {
            setOnClickItemListener { adapter, _, position ->
                val adapters = adapter.data as MutableList<ResourceLanguage>
                for (language in adapters) {

                    language.isChoose = false
                }
                val language = adapter.getItem(position) as ResourceLanguage
                language.isChoose = true
                // Saving the language leads, through languageUpdateResult, to this screen being
                // restarted; the dialog is dismissed either way.
                mViewModel.saveLanguage(language)
                languageDialog?.dismiss()
            }
        }

        mBinding.versionTextView.setOnClickListener {
            languageDialog?.dismiss()
            // Requests the language list; the dialog gets its items only when languageListResult
            // delivers them.
            mViewModel.getLanguages()
        }

    }


    /**
     * Restores any saved account when the screen starts.
     */
    override fun initData() {
        getAndSetLoginAccount()
    }

    //获取并初始化存储的 登陆账号数据
    private fun getAndSetLoginAccount() {
        prefs.getString("login_account", null)?.let { json ->
            val accountBean = GsonUtils.fromJson(json, AccountBean::class.java)
            mBinding.passwordEditText.input?.setText(accountBean.account)
            mBinding.accountEditText.input?.setText(accountBean.password)
            // The box is ticked again, so the next login keeps saving the account unless the user
            // unticks it.
            mBinding.rememberPasswordCheckBox.isChecked = true
        }
    }


    /** 初始化监听 */
    override fun initObserver() {
        //加载状态
        mViewModel.loadingState.observe(this) {
            if (it)
                showLoading()
            else
                hideLoading()
        }

        //校验
        mViewModel.loginFormState.observe(this, Observer {
            // Null values are ignored, so the button keeps its current enabled state.
            val loginState = it ?: return@Observer

            // disable login button unless both username / password is valid
            mBinding.loginButton.isEnabled = loginState.isDataValid
        })

        //提示语 显示
        mViewModel.promptText.observe(this) {
            ToastyUtils.show(applicationContext, it)
        }

        //语言列表 显示
        mViewModel.languageListResult.observe(this) {
            // The items are marked against the language read once when this activity was created;
            // the activity is restarted after each change, so that value is read again.
            resourceList = it.toMutableList()
            resourceList?.forEach { languageResult ->
                if (languageResult.langTypeName == resource?.langTypeName) {
                    languageResult.isChoose = true
                }
            }
            // resourceList is assigned just above, so the non-null assertion holds here.
            languageDialog?.setItems(resourceList!!)
        }

        //语言包重新加载
        mViewModel.languageUpdateResult.observe(this) {
            if (it) {
                // Clearing the task and starting a fresh login screen makes initView look up every
                // label again in the newly saved language.
                ARouter.getInstance().build("/login/login")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation(this)
            }
        }


        //登录状态的观点
        mViewModel.loginResult.observe(this, Observer {
            val loginResult = it ?: return@Observer

            // The two checks are independent, so a result that carries both an error and a success
            // would show the error and still navigate.
            if (loginResult.error != null) {
                showLoginFailed(loginResult.error)
            }
            if (loginResult.success != null) {
                goToMain()
            }
        })


        //密码重置状态的观察
        mViewModel.needChangePasswordState.observe(this) {
            // Only true triggers navigation, and this screen is not finished, so it stays behind
            // the password change screen.
            if (it) {
                goUpdatePassword()
            }
        }
        }





    override fun getViewBinding(): LoginActivityLoginBinding =
        LoginActivityLoginBinding.inflate(layoutInflater)


    /**
     * 进入主页
     */
    private fun goToMain() {
        ARouter.getInstance().build("/app/main").navigation()
        // The login screen is finished, so going back from the main screen does not return here.
        finish()
    }

    /**
     * 进入首次更改密码页面
     */
    private fun goUpdatePassword() {
        ARouter.getInstance().build("/more/updatePwd").navigation()
    }



    /**
     * 显示错误提示信息
     */
    private fun showLoginFailed(errorString: String) {
        // Focus goes to the account field and it gets its error icon, even when the problem may
        // lie with the password.
        mBinding.accountEditText.input?.requestFocus()
        mBinding.accountEditText.setErrorDrawable()
        ToastUtils.showToast(applicationContext, errorString)
    }



}
