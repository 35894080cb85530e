/*
 * Implements ILocationClient with empty method bodies: getCurrentLocation,
 * registerLocationListener and unRegisterLocationListener each return at once, and no listener
 * passed in is ever invoked.
 */
package com.cyvidex.location.client;

import android.content.Context;

import com.cyvidex.location.entity.LocationSettings;
import com.cyvidex.location.listener.GetLocationResultListener;
import com.cyvidex.location.listener.LocationReceiveListener;

public class BaiduLocationClient implements ILocationClient {


    @Override
    public void getCurrentLocation(Context context, GetLocationResultListener getLocationResultListener) {

    }

    @Override
    public void registerLocationListener(Context context, LocationSettings locationSettings, LocationReceiveListener listener) {

    }

    @Override
    public void unRegisterLocationListener() {

    }
}
