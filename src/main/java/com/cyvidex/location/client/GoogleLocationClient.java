/*
 * Fetches one high-accuracy fix from the Play services fused location provider and reports it
 * through GetLocationResultListener. It checks Play services availability first, then requests the
 * current location, converts it with LocationUtils and tags it "google". Errors from the
 * availability check, from setting up the request and from the asynchronous callbacks go to
 * onSuccess or onFailure, and each listener call is guarded by a null check. The register and
 * unregister methods have empty bodies.
 */
package com.cyvidex.location.client;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.cyvidex.location.entity.Location;
import com.cyvidex.location.entity.LocationSettings;
import com.cyvidex.location.exception.NoGoogleServiceException;
import com.cyvidex.location.exception.NotFindLocationException;
import com.cyvidex.location.listener.GetLocationResultListener;
import com.cyvidex.location.listener.LocationReceiveListener;
import com.cyvidex.location.utils.LocationUtils;

public class GoogleLocationClient implements ILocationClient {

    @SuppressLint("MissingPermission")
    @Override
    public void getCurrentLocation(Context context, GetLocationResultListener getLocationResultListener) {
       try {
           GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
           int result = googleApiAvailability.isGooglePlayServicesAvailable(context);
           // Only a result that is not SUCCESS and that Play services marks as user-resolvable
           // ends the call here with NoGoogleServiceException; any other code falls through to the
           // request below.
           if (result != ConnectionResult.SUCCESS) {
               if (googleApiAvailability.isUserResolvableError(result)) {
                   if (getLocationResultListener != null) {
                       getLocationResultListener.onFailure(new NoGoogleServiceException());
                   }
                  return;
               }
           }
           FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
           // Passing a null cancellation token means the request cannot be cancelled from here;
           // listeners added without an executor run on the main thread.
           fusedLocationProviderClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null).addOnSuccessListener(location -> {
               Location l = null;
               // A successful task can still carry a null location when no fix is available, and
               // that case is reported as NotFindLocationException.
               if (location != null) {
                   l = LocationUtils.transformLocationEntity(location);
                   l.setServiceProvider("google");
               }
               if (l != null) {

                   if (getLocationResultListener != null) {
                       getLocationResultListener.onSuccess(l);
                   }
               } else {
                   if (getLocationResultListener != null) {
                       getLocationResultListener.onFailure(new NotFindLocationException());
                   }
               }
           }).addOnFailureListener(e -> {
               if (getLocationResultListener != null) {
                   getLocationResultListener.onFailure(e);
               }
           });
       }  catch (Exception e) {
           if (getLocationResultListener != null) {
               getLocationResultListener.onFailure(e);
           }
       }

    }


    @Override
    public void registerLocationListener(Context context, LocationSettings locationSettings, LocationReceiveListener locationReceiveListener) {

    }

    @Override
    public void unRegisterLocationListener() {
    }
}
