/*
 * Gets the device's current location, first from the Google-backed client and, if that fails, from
 * the native client, all behind one lazily created singleton. Each request first checks that a
 * location provider is enabled and that both location permissions are granted, and reports a
 * PermissionException to the listener if not. The distance-aware variant keeps the previous fix in
 * instance state, so each success is measured against the fix from the call before it. Static
 * helpers let callers check permissions and service state, or open the system location settings.
 */
package com.cyvidex.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.cyvidex.location.client.GoogleLocationClient;
import com.cyvidex.location.client.ILocationClient;
import com.cyvidex.location.client.NativeLocationClient;
import com.cyvidex.location.entity.Location;
import com.cyvidex.location.entity.LocationSettings;
import com.cyvidex.location.exception.PermissionException;
import com.cyvidex.location.listener.GetLocationResultListener;
import com.cyvidex.location.listener.LocationReceiveListener;
import com.cyvidex.location.utils.LocationUtils;

/**
 * <p>定位服务管理
 **/
public class LocationServiceManager implements ILocationClient {

    /**
     * Created on the first call to getInstance and kept for the rest of the process.
     */
    private static LocationServiceManager sLocationServiceManager;
    /**
     * Built once in the constructor and tried first by the combined lookups; the native client
     * below is the fallback.
     */
    private ILocationClient googleLocationClient ;
    private ILocationClient nativeLocationClient;
    /**
     * Starts null and is written only by getCurrentLocationSupportComputeDistance after each
     * success, so it carries state from one call to the next.
     */
    private Location lastLocation;

    private LocationServiceManager() {
        googleLocationClient = new GoogleLocationClient();
        nativeLocationClient = new NativeLocationClient();
    }


    /**
     * 检查是否具备定位权限
     */
    public static boolean checkLocationPermission(Context context) {
        // Both fine and coarse location must be granted; if either one is missing the result is
        // false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * 初始化单例
     */
    public static LocationServiceManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops a thread
        // that waited on the lock from building a second instance.
        if (sLocationServiceManager == null) {
            synchronized (LocationServiceManager.class) {
                if (sLocationServiceManager == null) {
                    sLocationServiceManager = new LocationServiceManager();
                }
            }
        }
        return sLocationServiceManager;
    }

    /**
     * 判断定位服务是否开启
     *
     * @return true 表示开启
     */
    public static boolean isEnabledLocationService(Context context) {
        try {
            LocationManager locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // The service counts as on if either provider is enabled; for example, GPS off with
            // network on still gives true.
            if (!gps && !network) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * 打开定位服务
     */
    public static boolean openLocationService(Activity activity, int requestCode) {
        //返回开启GPS导航设置界面
        if (!isEnabledLocationService(activity.getApplicationContext())) {
            // The settings result comes back through the activity's onActivityResult with
            // requestCode. A false return tells the caller to check the service again when it
            // returns.
            Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            activity.startActivityForResult(locationIntent, requestCode);
            return false;
        }
        return true;
    }

    @Override
    public void getCurrentLocation(final Context context, final GetLocationResultListener getLocationResultListener) {

        // The same PermissionException is reported whether the service is off or a permission is
        // missing, so the listener cannot tell the two cases apart.
        if (isEnabledLocationService(context.getApplicationContext()) && checkLocationPermission(context.getApplicationContext())) {
            googleLocationClient.getCurrentLocation(context, new GetLocationResultListener() {
                @Override
                public void onSuccess(Location location) {
                    if (getLocationResultListener != null) {
                        getLocationResultListener.onSuccess(location);
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    // The Google error is dropped here. The caller's listener is passed straight
                    // to the native client, so it receives the native result or failure.
                    nativeLocationClient.getCurrentLocation(context, getLocationResultListener);
                }
            });
        } else {
            if (getLocationResultListener != null) {
                getLocationResultListener.onFailure(new PermissionException());
            }
        }
    }

    /**
     * Skips the Google client entirely but applies the same service and permission gate.
     */
    public void getCurrentLocationByNative(final Context context, final GetLocationResultListener getLocationResultListener) {

        if (isEnabledLocationService(context.getApplicationContext()) && checkLocationPermission(context.getApplicationContext())) {
            nativeLocationClient.getCurrentLocation(context, getLocationResultListener);
        } else {
            if (getLocationResultListener != null) {
                getLocationResultListener.onFailure(new PermissionException());
            }
        }
    }

    public void getCurrentLocationSupportComputeDistance(final Context context, final GetLocationResultListener getLocationResultListener) {

        if (isEnabledLocationService(context.getApplicationContext()) && checkLocationPermission(context.getApplicationContext())) {
            googleLocationClient.getCurrentLocation(context, new GetLocationResultListener() {
                @Override
                public void onSuccess(Location location) {
                    if (getLocationResultListener != null) {
                        // Measures the new fix against the one stored by the previous successful
                        // call. The previous fix is also attached to the result.
                        location.setLastLocationDistance(LocationUtils.computeDistance(location, lastLocation));
                        location.setLastLocation(lastLocation);
                        getLocationResultListener.onSuccess(location);
                    }
                    // The stored fix is updated after the callback and even when there is no
                    // listener, so the next call measures from this fix.
                    lastLocation = LocationUtils.getLastLocation(location);
                }

                @Override
                public void onFailure(Exception e) {
                    // Fallback path that repeats the same distance and last-fix handling. The
                    // caller only ever sees the native client's error, never the Google one.
                    nativeLocationClient.getCurrentLocation(context, new GetLocationResultListener() {
                        @Override
                        public void onFailure(Exception e) {
                            if (getLocationResultListener != null) {
                                getLocationResultListener.onFailure(e);
                            }
                        }

                        @Override
                        public void onSuccess(Location location) {
                            if (getLocationResultListener != null) {
                                location.setLastLocationDistance(LocationUtils.computeDistance(location, lastLocation));
                                location.setLastLocation(lastLocation);
                                getLocationResultListener.onSuccess(location);
                            }
                            // Same update as on the Google path, so whichever client succeeds
                            // becomes the baseline for the next call.
                            lastLocation = LocationUtils.getLastLocation(location);
                        }
                    });
                }
            });
        } else {
            if (getLocationResultListener != null) {
                getLocationResultListener.onFailure(new PermissionException());
            }
        }
    }


    @Override
    public void registerLocationListener(Context context, LocationSettings locationSettings, LocationReceiveListener locationReceiveListener) {

    }

    @Override
    public void unRegisterLocationListener() {
    }


    /**
     * Provider names as string constants for callers to compare against.
     */
    public final static class LocationServiceProvider {
        /**
         * BAIDU
         */
        public static final String BAIDU = "baidu";
        /**
         * GOOGLE
         */
        public static final String GOOGLE = "google";
        /**
         * NATIVE
         */
        public static final String NATIVE = "native";
    }
}
