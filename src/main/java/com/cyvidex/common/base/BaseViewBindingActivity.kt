/*
 * Gives each screen a fixed start-up sequence. onCreate injects routed fields, inflates and sets
 * the binding, wires the optional toolbar, then calls initView, initData and initObserver in that
 * order. A single loading dialog is created lazily, reused across showLoading and hideLoading, and
 * dismissed in onDestroy. The toolbar views are looked up once and cached in nullable fields that
 * the setBar methods act on. The offline flag is filled by a coroutine tied to the activity's
 * lifecycle and read through isCanInOffline.
 */
package com.cyvidex.common.base

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.cyvidex.common.R
import com.cyvidex.common.url_namager.UrlManager
import com.cyvidex.common.utils.isCanInOffline as pingCanInOffline
import com.cyvidex.imcommonkit.common.base.IMBaseViewModel
import com.cyvidex.imcommonkit.common.base.IMLoadingDialog
import com.cyvidex.imcommonkit.statistic.StatisticTracer
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * ViewBinding Activity 基类，带标题栏与加载框。
 * 子类二选一提供布局：重写 viewBinding，或重写 getViewBinding()；ViewModel 同理（mViewModel 或 getMViewModel()）。
 * 标题栏取自布局中 include 的 toolbar（toolbar / iv_left / tv_title / tv_right / iv_right），没有时各设置方法不做事。
 */
abstract class BaseViewBindingActivity<VB : ViewBinding, VM : IMBaseViewModel> : AppCompatActivity() {

    /**
     * Set in onCreate before any init hook runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: VB
    private var mLoadingDialog: IMLoadingDialog? = null
    private var canInOffline = false
    /**
     * Resolved from Koin on first access, which happens inside checkCanOffline.
     */
    private val urlManager: UrlManager by inject()

    /** Read once in onCreate; a getter that inflates anew is fine. */
    protected open val viewBinding: VB
        get() = getViewBinding()

    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("createViewBinding")
    protected open fun getViewBinding(): VB = viewBinding

    open val mViewModel: VM
        get() = getMViewModel()

    /**
     * Same pairing as viewBinding: the property and this function delegate to each other, and the
     * JvmName keeps their JVM methods apart.
     */
    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("createMViewModel")
    open fun getMViewModel(): VM = mViewModel

    protected abstract fun initView()

    protected open fun initData() {}

    protected open fun initObserver() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs first so fields filled from the route are ready when the init hooks read
        // them.
        ARouter.getInstance().inject(this)
        mBinding = viewBinding
        // The content must be set before initToolBar, whose findViewById calls search this layout.
        setContentView(mBinding.root)
        initToolBar()
        initView()
        initData()
        initObserver()
    }

    override fun onResume() {
        super.onResume()
        StatisticTracer.trackScreens(this.javaClass.simpleName, this.javaClass.name)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A dialog still showing is dismissed before the activity goes, and the reference is
        // cleared afterwards.
        mLoadingDialog?.takeIf { it.isShowing }?.dismiss()
        mLoadingDialog = null
    }

    /**
     * Sets the offline flag asynchronously: isCanInOffline() may return the old value until the
     * ping has finished.
     */
    protected fun checkCanOffline() {
        // lifecycleScope cancels the coroutine when the activity is destroyed, so a ping still
        // running then never sets the flag.
        lifecycleScope.launch {
            canInOffline = pingCanInOffline(urlManager.currentPoint?.point)
        }
    }

    protected fun isCanInOffline(): Boolean = canInOffline

    fun showLoading(cancelable: Boolean? = null) {
        // One dialog per activity, created on the first call and reused. Each call resets
        // cancelable, and a null argument falls back to DEFAULT_CANCELABLE.
        if (mLoadingDialog == null) {
            mLoadingDialog = IMLoadingDialog(this, com.cyvidex.imcommonkit.common.R.style.LoadingDialog)
        }
        mLoadingDialog?.setCancelable(cancelable ?: IMLoadingDialog.DEFAULT_CANCELABLE)
        mLoadingDialog?.show()
    }

    fun hideLoading() {
        // Only hides the dialog; the instance stays for the next showLoading.
        mLoadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    open fun initImmersionBar(@ColorRes statusBarColor: Int) {
        // reset clears bar settings from earlier calls, so each call applies only the options
        // below with the given colour.
        ImmersionBar.with(this)
            .reset()
            .fitsSystemWindows(true)
            .autoStatusBarDarkModeEnable(true)
            .fullScreen(true)
            .statusBarColor(statusBarColor)
            .init()
    }

    private var mToolbar: View? = null
    private var mTvTitle: TextView? = null
    private var mTvRight: TextView? = null
    private var mImageLeft: ImageView? = null
    private var mImageRight: ImageView? = null

    private fun initToolBar() {
        // findViewById returns null for ids the layout lacks, leaving that field null and its
        // setters doing nothing.
        mToolbar = findViewById(R.id.toolbar)
        mTvTitle = findViewById(R.id.tv_title)
        mTvRight = findViewById(R.id.tv_right)
        mImageLeft = findViewById(R.id.iv_left)
        mImageRight = findViewById(R.id.iv_right)
        // The back icon's click goes through setBarLeftClick, so overriding that method changes
        // the back behaviour without rewiring the view.
        mImageLeft?.setOnClickListener { setBarLeftClick() }
    }

    protected open fun setBarLeftClick() {
        finish()
    }

    protected fun setBarTitle(title: CharSequence?) {
        mTvTitle?.visibility = View.VISIBLE
        mTvTitle?.text = title
    }

    protected fun setBarTitleColor(@ColorRes colorRes: Int) {
        mTvTitle?.setTextColor(ContextCompat.getColor(this, colorRes))
    }

    protected fun setToolbarBackground(resId: Int) {
        mToolbar?.background = ContextCompat.getDrawable(this, resId)
    }

    protected fun setBarLeftImageRes(@DrawableRes resId: Int) {
        mImageLeft?.visibility = View.VISIBLE
        mImageLeft?.setImageResource(resId)
    }

    /** Shows the right text; a click runs [onClick] when given. */
    protected fun setBarRightTitle(title: String?, onClick: (() -> Unit)? = null) {
        mTvRight?.visibility = View.VISIBLE
        mTvRight?.text = title
        // With no onClick, any listener set earlier stays attached.
        if (onClick != null) {
            mTvRight?.setOnClickListener { onClick() }
        }
    }

    /**
     * Throws NullPointerException when the layout has no tv_right. The function below gets another
     * JVM name because this property's getter is already getBarRightTitle.
     */
    protected val barRightTitle: TextView
        get() = mTvRight!!

    @JvmName("barRightTitleView")
    protected fun getBarRightTitle(): TextView = barRightTitle

    protected fun setBarRightImageRes(onClick: () -> Unit, @DrawableRes resId: Int) {
        mImageRight?.visibility = View.VISIBLE
        mImageRight?.setImageResource(resId)
        mImageRight?.setOnClickListener { onClick() }
    }

    /**
     * Also throws NullPointerException when the layout has no iv_right.
     */
    protected fun getBarRightImageView(): ImageView = mImageRight!!
}
