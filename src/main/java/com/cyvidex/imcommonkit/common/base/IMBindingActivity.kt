/*
 * Abstract DataBinding Activity base that builds each screen in a fixed order and offers toolbar,
 * loading-dialog and inset helpers. onCreate runs onCreateBefore, super.onCreate, ARouter
 * injection, content binding and toolbar lookup, then initView, initListener, initData and
 * initObserver, so mBinding and the toolbar views are ready inside those hooks. Toolbar helpers
 * act only when the layout has the matching view ids and otherwise do nothing. showLoading,
 * hideLoading and loadingObserver share one lazily created IMLoadingDialog, and onResume reports
 * the screen to StatisticTracer.
 */
package com.cyvidex.imcommonkit.common.base

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.cyvidex.imcommonkit.common.R
import com.cyvidex.imcommonkit.common.event.EventObserver
import com.cyvidex.imcommonkit.statistic.StatisticTracer

import org.koin.core.component.KoinComponent

/**
 * DataBinding Activity 基类，带标题栏与加载框
 */
abstract class IMBindingActivity<VDB : ViewDataBinding, VM : IMViewModel> : AppCompatActivity(),
    View.OnClickListener, KoinComponent {
    /**
     * Set in onCreate by initViewDataBinding; reading it earlier, for example in onCreateBefore,
     * throws because it is lateinit.
     */
    lateinit var mBinding: VDB
    private var mLoadingDialog: IMLoadingDialog? = null

    /**
     * Read by applyInsets; it starts with no insets, so margins stay zero until something assigns
     * real insets.
     */
    var currentWindowInsets: WindowInsetsCompat =
        WindowInsetsCompat.Builder().build()


    /**
     * 这种情况默认isCancelable=true
     */
    protected val loadingObserver = EventObserver<Boolean> {
        // true shows the dialog with the default cancelable flag; false hides it.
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
     * 返回布局文件的 ID。
     */
    abstract fun getLayoutId(): Int

    /**
     * 在布局首次被 Inflate 后调用。
     * 如果子类拥有自己的抽象继承基类，子类可重写该方法
     */
    open fun initView() {}

    /**
     * 进行数据的初始化
     * 如果子类拥有自己的抽象继承基类，子类可重写该方法
     */
    open fun initData() {}

    /**
     * 进行事件和监听器的初始化。
     * 如果子类拥有自己的抽象继承基类，子类可重写该方法
     */
    open fun initListener() {}

    /**
     * 子类提供的 ViewModel
     */
    abstract val mViewModel: VM


    open fun initObserver() {}

    /**
     * 设置监听事件
     */
    override fun onClick(view: View?) {}

    /**
     * 设置布局并创建 DataBinding
     */
    private fun initViewDataBinding() {
        mBinding = DataBindingUtil.setContentView(this, getLayoutId())
        mBinding.setLifecycleOwner(this) // 为绑定的 布局控件xml 设置了 生命周期，也就是生命周期感知器; 用于 LiveData
    }

    open fun statusBarColor(): Int = R.color.status_bar

    /**
     * 在 super.onCreate 之前调用
     */
    open fun onCreateBefore() {

    }

    /**
     * Copies the system-bar and display-cutout insets onto the root view's margins, then returns
     * insets holding only those types. Example: a 24 px status bar and 48 px navigation bar give a
     * top margin of 24 and a bottom margin of 48. The root's layout params must be
     * MarginLayoutParams, or the cast throws.
     */
    fun applyInsets(): WindowInsetsCompat {
        val i = WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.systemBars()
        val insets = currentWindowInsets.getInsets(i)
        val root = mBinding.getRoot()
        val params = root.getLayoutParams() as ViewGroup.MarginLayoutParams
        params.setMargins(insets.left, insets.top, insets.right, insets.bottom)
        root.setLayoutParams(params)
        val compat: WindowInsetsCompat =
            WindowInsetsCompat.Builder().setInsets(i, insets).build()
        return compat
    }

    /**
     * onCreate does not call this, so subclasses must invoke it themselves; reset() clears earlier
     * ImmersionBar settings before fullscreen and the statusBarColor() colour are applied.
     */
    open fun initImmersionBar() {
        ImmersionBar.with(this)
            .reset()
            .fitsSystemWindows(true)
            .autoStatusBarDarkModeEnable(true)
            .fullScreen(true)
            .statusBarColor(statusBarColor())
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, while mBinding is still unset.
        onCreateBefore()
        super.onCreate(savedInstanceState)
        //aRouter依赖注入
        ARouter.getInstance().inject(this)
        initViewDataBinding() // 初始化 DataBinding
        // Must follow initViewDataBinding, because findViewById finds the toolbar only after the
        // content view is set.
        initToolBar()
        initView() // 初始化 View
        initListener() // 初始化监听器
        initData() // 初始化数据
        initObserver()
    }


    /**
     * Any id missing from the layout leaves its field null, which turns the related setters into
     * no-ops.
     */
    private fun initToolBar() {
        mToolbar = findViewById(R.id.toolbar)
        mTvTitle = findViewById(R.id.tv_title)
        mTvRight = findViewById(R.id.tv_right)
        mImageLeft = findViewById(R.id.iv_left)
        setBarLeftBack()
    }

    private var mToolbar: RelativeLayout? = null
    private var mTvTitle: TextView? = null
    private var mTvRight: TextView? = null
    private var mImageLeft: ImageView? = null

    protected open fun setBarTitleColor(colorRes: Int) {
        if (null != mTvTitle) {
            mTvTitle!!.setTextColor(ContextCompat.getColor(this, colorRes))
        }
    }

    protected open fun setToolbarBackground(resId: Int) {
        if (null != mToolbar) {
            mToolbar!!.setBackground(ContextCompat.getDrawable(this, resId))
        }
    }

    protected open fun setBarLeftClick() {
        finish()
    }

    protected open fun setBarRightClick() {

    }

    /**
     * Toggles both enabled and clickable state; does nothing if the layout lacks tv_right.
     */
    protected open fun setBarRightClickAble(clickAble: Boolean) {
        mTvRight?.also {
            it.isEnabled = clickAble
            it.isClickable = clickAble
        }
    }

    /**
     * Called from initToolBar, so any layout with iv_left gets a visible icon that runs
     * setBarLeftClick, which finishes the Activity by default.
     */
    open fun setBarLeftBack() {
        if (mImageLeft != null) {
            mImageLeft?.setOnClickListener { setBarLeftClick() }
            mImageLeft?.visibility = View.VISIBLE
        }
    }

    protected open fun setBarTitle(title: CharSequence?) {
        if (mTvTitle != null) {
            mTvTitle?.visibility = View.VISIBLE
            mTvTitle?.text = title
        }
    }

    protected open fun setBarTitle(@StringRes res: Int) {
        if (mTvTitle != null) {
            setBarTitle(getString(res))
        }
    }

    protected open fun setBarRightVisible(visible: Boolean) {
        if (null != mTvRight) {
            if (visible) {
                mTvRight?.visibility = View.VISIBLE
            } else {
                mTvRight?.visibility = View.GONE
            }
        }
    }

    /**
     * Setting a title also makes the right text visible and sends its clicks to setBarRightClick.
     */
    protected open fun setBarRightTitle(title: String?) {
        if (mTvRight != null) {
            mTvRight?.visibility = View.VISIBLE
            mTvRight?.text = title
            mTvRight?.setOnClickListener { setBarRightClick() }
        }
    }

    protected open fun hideToolbar(isShow: Boolean) {
        if (null == mToolbar) {
            return
        }
        if (isShow) {
            mToolbar?.visibility = View.VISIBLE
        } else {
            mToolbar?.visibility = View.GONE
        }
    }

    /**
     * @param cancelable 是否可取消，为空时默认可取消
     */
    fun showLoading(
        cancelable: Boolean? = null
    ) {
        // Built once with the LoadingDialog style and then reused. Each call resets the cancelable
        // flag, so null falls back to IMLoadingDialog.DEFAULT_CANCELABLE (true).
        if (mLoadingDialog == null) {
            mLoadingDialog = IMLoadingDialog(this, R.style.LoadingDialog)
        }

        mLoadingDialog?.setCancelable(cancelable ?: IMLoadingDialog.DEFAULT_CANCELABLE)
        mLoadingDialog?.show()
    }

    fun hideLoading() {
        // Dismisses only a showing dialog, so it does nothing when none exists or it is hidden.
        mLoadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    fun hideSystemUI() {
        // API 30+ only sets decor-fits-system-windows; older versions use low-profile, stable,
        // hide-navigation layout and sticky immersive flags.
        if (Build.VERSION.SDK_INT >= 30) {
            window.setDecorFitsSystemWindows(true)
        } else {
            val uiFlags: Int =
                View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            window.decorView.systemUiVisibility = uiFlags
        }
    }

    /**
     * 页面统计
     */
    override fun onResume() {
        super.onResume()
        // Reports the simple and fully qualified class name on every resume, not just the first.
        StatisticTracer.trackScreens(this.javaClass.simpleName, this.javaClass.name)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 清除引用
        if (mLoadingDialog != null) {
            mLoadingDialog = null
        }
    }
}
