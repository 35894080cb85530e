/*
 * Callback for a one-shot lookup: onSuccess receives the fix, and onFailure receives the cause.
 */
package com.cyvidex.location.listener;

import com.cyvidex.location.entity.Location;

public interface GetLocationResultListener {

    void onSuccess(Location location);

    void onFailure(Exception e);
}
