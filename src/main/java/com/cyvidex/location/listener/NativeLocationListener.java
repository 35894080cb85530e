/*
 * Adapts Android's LocationListener callbacks to a LocationReceiveListener by converting each
 * android.location.Location into the library's Location entity. The provider enable, disable and
 * status callbacks are ignored.
 */
package com.cyvidex.location.listener;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public class NativeLocationListener implements LocationListener {

    private final LocationReceiveListener locationReceiveListener;

    public NativeLocationListener(LocationReceiveListener locationReceiveListener) {
        this.locationReceiveListener = locationReceiveListener;
    }

    @Override
    public void onLocationChanged(Location location) {
       if(locationReceiveListener == null) {
           return;
       }
        // A null fix is passed on as null instead of being dropped, so receivers must handle it.
        if(location == null) {
            locationReceiveListener.onReceiveLocation(null);
            return;
        }
        // Only longitude, latitude and provider are copied; time, speed, bearing, altitude and the
        // other numeric fields stay at zero, and serviceProvider stays null.
        com.cyvidex.location.entity.Location location1 = new com.cyvidex.location.entity.Location();
        location1.setLongitude(location.getLongitude());
        location1.setLatitude(location.getLatitude());
        location1.setProvider(location.getProvider());
        locationReceiveListener.onReceiveLocation(location1);
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
