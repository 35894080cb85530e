/*
 * Contract a page implements to supply its layout resource and status bar colour and to set up
 * immersive mode, views and intent extras. It also loads and fills data, switches between loading,
 * error and empty views, and prompts for login with a message; the interface is visible only
 * within this package.
 */
package com.cyvidex.selectpic.takephoto;

import androidx.annotation.LayoutRes;

interface IBasePagePresenter {

    /**
     * 初始化沉浸式
     */
    void initImmersionBar();

    /**
     * 获取页面布局
     *
     */
    @LayoutRes
    int getLayoutId();

    /**
     * 获取状态栏颜色
     */
    int statusBarColor();

    /**
     * 初始化页面对象
     */
    void initView();

    /**
     * 获取携带的参数
     */
    void extraIntentData();

    /**
     * 开启页面数据加载，此时页面布局已经填充完毕
     */
    void getData();

    /**
     * 页面数据加载完毕
     */
    void fillData();

    /**
     * 显示加载视图
     */
    void showLoadingView();

    /**
     * 显示异常视图
     */
    void showErrorView();

    /**
     * 显示空视图
     */
    void showEmptyView();

    /**
     * 隐藏加载视图
     */
    void hideLoadingView();

    void showLoginDialog(String message);

}
