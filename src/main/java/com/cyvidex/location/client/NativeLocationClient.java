/*
 * Reads the device's last known location through Android's LocationManager and reports it through
 * GetLocationResultListener. The lookup runs on a TaskLoader pool thread, and postOnMain delivers
 * the outcome on the main thread. No new fix is requested: the GPS provider's cached location is
 * preferred, with the network provider's as fallback, and the result is tagged "native". The
 * register and unregister methods have empty bodies.
 */
package com.cyvidex.location.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationManager;

import com.cyvidex.location.entity.Location;
import com.cyvidex.location.entity.LocationSettings;
import com.cyvidex.location.exception.NotFindLocationException;
import com.cyvidex.location.listener.GetLocationResultListener;
import com.cyvidex.location.listener.LocationReceiveListener;
import com.cyvidex.location.loader.TaskLoader;
import com.cyvidex.location.utils.LocationUtils;

public class NativeLocationClient implements ILocationClient {

    @Override
    public void getCurrentLocation(Context context, GetLocationResultListener getLocationResultListener) {
        TaskLoader.getInstance(context.getApplicationContext()).submit(new TaskLoader.Task<Location>() {
            @SuppressLint("MissingPermission")
            @Override
            public Location run() {
                LocationManager locationManager = ((LocationManager) context
                        .getSystemService(Context.LOCATION_SERVICE));
                // getLastKnownLocation returns only a cached fix, which may be old, or null if the
                // provider has none; a SecurityException from a missing permission is a
                // RuntimeException, so TaskLoader turns it into a null result.
                android.location.Location location = locationManager
                        .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location == null) {
                    location = locationManager
                            .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
                Location l = null;
                if (location != null) {
                    l = LocationUtils.transformLocationEntity(location);
                    l.setServiceProvider("native");
                }
                return l;
            }

            @Override
            public void postOnMain(Location location) {
                if (location != null) {
                    if (getLocationResultListener != null) {
                        getLocationResultListener.onSuccess(location);
                    }
                } else {
                    if (getLocationResultListener != null) {
                        getLocationResultListener.onFailure(new NotFindLocationException());
                    }
                }
            }
        });
    }

    @Override
    public synchronized void unRegisterLocationListener() {

    }

    @Override
    public void registerLocationListener(Context context, LocationSettings locationSettings, LocationReceiveListener locationReceiveListener) {

    }
}
