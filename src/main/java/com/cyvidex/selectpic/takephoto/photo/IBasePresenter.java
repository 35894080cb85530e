package com.cyvidex.selectpic.takephoto.photo;

/**
 * description 基础Presenter
 */
public interface IBasePresenter {


    /**
     * 初始化view
     */
    void initView();


    /**
     * 初始化livedata 观察
     */
    void initObserver();

    /**
     * 判断唯一的UI是处于显示状态 （isResume）
     */
    boolean canUpdateUi();

    /**
     * 销毁
     */
    void onDestroy();
}
