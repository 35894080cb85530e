/*
 * Abstract DataBinding Fragment base that inflates its layout in onCreateView and then runs
 * initView, initData, initObserver and initListener in onViewCreated. It also offers a one-time
 * lazy load and a loading dialog. lazyLoadData runs from onResume only while the lifecycle reads
 * STARTED and isFirst is still true, and the flag then stays false for this instance. The dialog
 * is created lazily against the host Activity and hidden when the view is destroyed.
 */
package com.cyvidex.imcommonkit.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import com.gyf.immersionbar.ImmersionBar
import com.cyvidex.imcommonkit.common.R
import com.cyvidex.imcommonkit.common.event.EventObserver
import com.cyvidex.imcommonkit.statistic.StatisticTracer

import org.koin.core.component.KoinApiExtension
import org.koin.core.component.KoinComponent

/**
 * <p>
 * DataBinding Fragment 基类，支持懒加载
 * </p>
 */
@KoinApiExtension
abstract class IMBindingFragment<VDB : ViewDataBinding> : Fragment(), KoinComponent {
    /**
     * Set in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var mBinding: VDB
    private var mLoadingDialog: IMLoadingDialog? = null

    /**
     * 这种情况默认isCancelable=true
     */
    protected val loadingObserver = EventObserver<Boolean> {
        toggleLoading(it)
    }

    private fun toggleLoading(isLoading: Boolean) {
        if (isLoading) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    /**
     * 返回XML布局文件的Id
     **/
    abstract fun getFragmentId(): Int

    /**
     * 在布局首次被 Inflate 后调用
     * 如果子类拥有自己的抽象继承基类，子类可重写该方法
     */
    open fun initView() {}

    /**
     * 进行数据的初始化
     * 如果子类拥有自己的抽象继承基类，子类可重写该方法
     */
    open fun initData() {}

    /**
     * 进行事件和监听器的初始化
     * 如果子类拥有自己的抽象继承基类，子类可重写该方法
     */
    open fun initListener() {}

    /**
     * 进行viewmodel的监听
     **/
    open fun initObserver() {}

    /**
     * 懒加载数据：首次 onResume 时调用一次
     */
    open fun lazyLoadData() {}

    /**
     * Lives on the Fragment rather than its view, so recreating the view does not reset it or
     * repeat lazyLoadData.
     */
    private var isFirst = true

    override fun onResume() {
        super.onResume()
        onVisible()
        StatisticTracer.trackScreens(this.javaClass.simpleName, this.javaClass.name)

    }

    private fun onVisible() {
        // During onResume the AndroidX Fragment lifecycle still reports STARTED, because RESUMED
        // is set only after onResume returns, so this passes on the first resume.
        if (lifecycle.currentState == Lifecycle.State.STARTED && isFirst) {
            lazyLoadData();
            isFirst = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initObserver()
        initListener()
    }

    /**
     *返回 XML 布局文件，并绑定 ViewDataBinding 类型的变量。
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, getFragmentId(), container, false)
        mBinding.setLifecycleOwner(this)
        return mBinding.getRoot()
    }

    /**
     * Colour resource that initImmersionBar reads; subclasses override it to change the status bar
     * colour.
     */
    open var statusBarColor = R.color.status_bar

    open fun initImmersionBar() {
        ImmersionBar.with(this).reset().autoStatusBarDarkModeEnable(true).statusBarColor(
            statusBarColor
        ).init()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Hides any shown dialog so it does not stay up after the view is gone.
        hideLoading()
    }


    fun showLoading(
        cancelable: Boolean? = null
    ) {
        // Skipped while detached, since the dialog needs the host Activity; once built, it is
        // reused with a refreshed cancelable flag.
        activity?.let {
            if (mLoadingDialog == null) {
                mLoadingDialog = IMLoadingDialog(it, R.style.LoadingDialog)
            }

            mLoadingDialog?.setCancelable(cancelable ?: IMLoadingDialog.DEFAULT_CANCELABLE)
            mLoadingDialog?.show()
        }
    }

    fun hideLoading() {
        // Dismisses without checking isShowing first.
        mLoadingDialog?.dismiss()
    }
}
