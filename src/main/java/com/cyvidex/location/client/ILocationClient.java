/*
 * Contract for the location clients: getCurrentLocation answers through a
 * GetLocationResultListener, registerLocationListener pairs LocationSettings with a
 * LocationReceiveListener, and unRegisterLocationListener takes no arguments.
 */
package com.cyvidex.location.client;

import android.content.Context;

import com.cyvidex.location.entity.LocationSettings;
import com.cyvidex.location.listener.GetLocationResultListener;
import com.cyvidex.location.listener.LocationReceiveListener;

public interface ILocationClient {

    void getCurrentLocation(Context context, GetLocationResultListener getLocationResultListener);

    void registerLocationListener(Context context, LocationSettings locationSettings, LocationReceiveListener locationReceiveListener);

    void unRegisterLocationListener();

}
