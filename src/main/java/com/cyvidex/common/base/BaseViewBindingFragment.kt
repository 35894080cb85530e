/*
 * An abstract base fragment. It inflates a view binding that the subclass supplies, exposes that
 * binding while the view exists, and calls initView once the view is created. Each onResume may
 * run the one-time lazyLoadData hook and records a screen event. It also keeps one reusable
 * loading dialog, a status bar setup, and an offline check that reads the current point from a
 * lazily resolved UrlManager.
 */
package com.cyvidex.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.cyvidex.common.R
import com.cyvidex.common.url_namager.UrlManager
import com.cyvidex.common.utils.isCanInOffline
import com.cyvidex.imcommonkit.common.base.IMLoadingDialog
import com.cyvidex.imcommonkit.statistic.StatisticTracer
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import kotlin.LazyThreadSafetyMode

abstract class BaseViewBindingFragment<VB : ViewBinding> : Fragment() {
    private var _binding: VB? = null
    private var isFirst = true //是否首次加载
    private var mLoadingDialog: IMLoadingDialog? = null
    protected var isCanInOffline = false
    /**
     * Resolved from Koin's root scope on first access; SYNCHRONIZED makes concurrent first reads
     * share one instance.
     */
    private val urlManager: UrlManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().scopeRegistry.rootScope.get(UrlManager::class, null, null)
    }

    /**
     * 懒加载方法，如果需要懒加载 在子类复写即可
     */
    open fun lazyLoadData() {}

    private fun onVisible() {
        // lazyLoadData runs only while the lifecycle reads STARTED and isFirst is still true;
        // clearing isFirst afterwards makes every later resume skip it.
        if (lifecycle.currentState != Lifecycle.State.STARTED || !isFirst) {
            return
        }
        lazyLoadData()
        isFirst = false
    }

    protected fun checkCanOffline() {
        // Runs asynchronously in lifecycleScope, so isCanInOffline may still hold its old value
        // right after this call returns.
        lifecycleScope.launch {
            val nowPoint = urlManager.currentPoint?.point
            isCanInOffline = isCanInOffline(nowPoint)
        }
    }

    protected abstract fun getViewBinding(inflater: LayoutInflater): VB

    protected abstract fun initView()

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    val mBinding: VB
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Router injection happens before the binding is created, so injected fields are already
        // set when initView runs.
        ARouter.getInstance().inject(this)
        _binding = getViewBinding(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after its view is destroyed.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        onVisible()
        StatisticTracer.trackScreens(this::class.java.simpleName, this::class.java.name)
    }

    fun showLoading(cancelable: Boolean? = null) {
        // With no attached activity nothing is shown; the dialog is built once and reused, and a
        // null cancelable becomes true.
        activity?.let { activity ->
            if (mLoadingDialog == null) {
                mLoadingDialog = IMLoadingDialog(activity, com.cyvidex.imcommonkit.common.R.style.a)
            }
            mLoadingDialog?.setCancelable(cancelable ?: true)
            mLoadingDialog?.show()
        }
    }

    fun hideLoading() {
        // Only dismisses; the dialog instance is kept for the next showLoading.
        mLoadingDialog?.run {
            dismiss()
        }
    }


    /**
     * 沉浸状态栏初始化
     *
     */
    open fun initImmersionBar() {
        // reset clears earlier ImmersionBar settings before this fragment's settings and
        // statusBarColor are applied.
        ImmersionBar.with(this)
            .reset()
            .fitsSystemWindows(true)
            .autoStatusBarDarkModeEnable(true) //自动设置状态栏字体颜色
            .fullScreen(true)
            .statusBarColor(statusBarColor())
            .init()
    }

    /**
     * 初始化状态栏颜色，见：[initImmersionBar]
     */
    @ColorRes
    open fun statusBarColor(): Int {
        return R.color.l
    }
}
