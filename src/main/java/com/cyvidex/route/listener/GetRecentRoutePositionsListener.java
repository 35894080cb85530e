package com.cyvidex.route.listener;

import com.cyvidex.route.RouteApiManager;

/**
 * 获取最近行驶路线坐标
 */
public interface GetRecentRoutePositionsListener {

    /**
     * 请求成功
     *
     * @param stringResult 请求结果
     */
    void onSuccess(RouteApiManager.Result stringResult);

    /**
     * 请求失败
     *
     * @param exception 异常
     */
    void onFailure(Exception exception);

}
