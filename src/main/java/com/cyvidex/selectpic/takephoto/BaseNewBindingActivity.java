/*
 * Base activity for pages whose layout is built through data binding. onCreate uses a fixed order:
 * it reads intent extras, binds the layout id the subclass supplies, makes the binding
 * lifecycle-aware, calls initView and then styles the status bar. The presenter and view interface
 * methods get empty or minimal defaults that subclasses override. Loading, error, empty and fill
 * callbacks all finish by hiding the optional loading view.
 */
package com.cyvidex.selectpic.takephoto;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;
import com.gyf.immersionbar.ImmersionBar;
import com.cyvidex.selectpic.R;

/**
 * 基于 DataBinding 的 Activity 基类
 */
public abstract class BaseNewBindingActivity<VB extends ViewDataBinding> extends AppCompatActivity implements IBasePagePresenter, Presenter, IBaseView {
    private static final String TAG = BaseNewBindingActivity.class.getSimpleName();
    protected Context mContext;
    /**
     * Stays null unless a subclass assigns it. While it is null, showLoadingView and
     * hideLoadingView do nothing.
     */
    protected View mLoadingDataView;
    protected VB mBinding;
    /**
     * When it is non-null, it receives the builder after the default settings, so it can override
     * them before init.
     */
    private Consumer<ImmersionBar> compatibleImmersionBar; //动态修改沉浸式样式时用的的接口
    private boolean isShowingLoginDialog;
    //是否进行sdk 事件埋点   默认为false
    private boolean enableSdkEventReporting = false;

    /**
     * 创建viewModel
     */
    protected <T extends ViewModel> T createViewModel(@NonNull final Class<T> modelClass) {
        // The factory builds the model through its public no-argument constructor.
        // ViewModelProvider keeps it in this activity's store, so later calls with the same class
        // return the same instance.
        return new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                try {
                    return modelClass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }).get(modelClass);
    }

    protected <T extends ViewModel> T vmProviders(@NonNull Class<T> modelClass) {
        return createViewModel(modelClass);
    }

    /**
     * @desc: 接口方法默认实现
     */

    @Override
    public void initView() {
    }

    public void initObserver() {
    }

    /**
     * The default fill step only hides the loading view. Subclasses that override it should still
     * hide the loading view.
     */
    @Override
    public void fillData() {
        hideLoadingView();
    }

    @Override
    public void getData() {
    }

    @Override
    public void showLoadingView() {
        if (mLoadingDataView != null) {
            mLoadingDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingView() {
        if (mLoadingDataView != null) {
            mLoadingDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView() {
        hideLoadingView();
    }

    @Override
    public void showEmptyView() {
        hideLoadingView();
    }

    @Override
    public void extraIntentData() {
    }

    /**
     * 单击事件入口
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * 沉浸式状态栏
     */
    @Override
    public void initImmersionBar() {
        // reset clears earlier settings. The page then fits system windows and picks dark status
        // bar icons automatically, based on the bar color.
        ImmersionBar barTemp = ImmersionBar.with(this)
                .reset().fitsSystemWindows(true)
                .autoStatusBarDarkModeEnable(true)
                .statusBarColor(statusBarColor());
        // Applied before init so the subclass hook's changes take effect.
        Optional.ofNullable(compatibleImmersionBar).ifPresent(consumer -> consumer.accept(barTemp));
        barTemp.init();
    }

    /**
     * 自定义沉浸式状态栏颜色
     */
    @Override
    public int statusBarColor() {
        // Returns a color resource id, not a resolved color value.
        return R.color.status_bar_color;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: " + this.getClass().getSimpleName());
        super.onCreate(savedInstanceState);
        // Runs before the layout is bound, so intent values are already read when initView runs.
        extraIntentData();

        // mBinding is set before initView, so subclasses can use it there.
        mBinding = DataBindingUtil.setContentView(this, getLayoutId());
        mBinding.setLifecycleOwner(this);
        mContext = this;
        initView();

        // Runs after the content view is set, so the bar styling applies to the bound layout.
        initImmersionBar();
    }

    /**
     * 判断屏幕底部虚拟导航隐藏/显示状态变化
     *
     * @param isVisible true 显示，false 隐藏
     */
    protected void onNavigationStateChanged(@NonNull Boolean isVisible, int heightDifference) {
        // Pads the bottom of the decor view by heightDifference. Before Lollipop nothing is
        // changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 填充
            getWindow().getDecorView().setPadding(0, 0, 0, heightDifference);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 是否重写全面屏导航栏处理，默认返回 false
     *
     * @return true overlay, false not
     */
    protected boolean shouldOverrideNavBar() {
        return false;
    }

    /**
     * 给标头view添加左侧点击事件
     */
    protected void setBarLeftClick() {
        // By default, the left header action closes the activity.
        finish();
    }

    /**
     * 设置标头view右侧点击事件
     */
    protected void setBarRightClick() {
    }


}
