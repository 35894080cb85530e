package com.cyvidex.selectpic.takephoto;

/**
 * This is a view contract for showing and hiding a loading indicator, with or without a custom
 * tip.
 */
public interface IBaseView {

    /**
     * 显示加载中，默认提示
     */
    void showLoading();


    /**
     * 显示加载中，带提示语
     * @param tip 自定义提示语
     */
    void showLoading(String tip);


    /**
     * 隐藏加载中样式
     */
    void hideLoading();
}
