/*
 * Callback for location updates; NativeLocationListener may deliver null to it.
 */
package com.cyvidex.location.listener;

import com.cyvidex.location.entity.Location;

public interface LocationReceiveListener {

    void onReceiveLocation(Location location);
}
