/*
 * Fetches a route between two coordinates from the Google Directions web service and reduces it to
 * the duration and step endpoints of the shortest leg. A single shared instance, created lazily by
 * getInstance, reads the API key from application metadata. It may also swap the URL host using an
 * assets properties file. getRecentRoutePositions formats the URL, queues an OkHttp call, and
 * reads the body on OkHttp's worker thread. It then posts parsing and the listener call to the
 * main thread through mainHandler. Errors thrown before the call is queued are reported
 * synchronously on the caller's thread instead.
 */
package com.cyvidex.route;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.maps.model.LatLng;
import com.cyvidex.route.listener.GetRecentRoutePositionsListener;
import com.cyvidex.route.model.DurationDTO;
import com.cyvidex.route.model.GetRouteListResult;
import com.cyvidex.route.model.LegsDTO;
import com.cyvidex.route.model.RoutesDTO;
import com.cyvidex.route.model.StepsDTO;
import com.cyvidex.route.utils.ApplicationUtils;
import com.cyvidex.route.utils.JsonUtils;
import com.cyvidex.route.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RouteApiManager {

    private static RouteApiManager sRouteApiManager;
    /**
     * The template has six placeholders, filled in order: origin latitude, origin longitude,
     * destination latitude, destination longitude, mode and key. It is static and not final
     * because the constructor may rewrite its host.
     */
    private static String GOOGLE_DIRECTIONS_URL =
            "https://maps.googleapis.com/maps/api/directions/json?origin=%s,%s&destination=%s,%s&mode=%s&key=%s";
    private static final String GOOGLE_HOST = "https://maps.googleapis.com/";
    /**
     * The application metadata name under which the API key is looked up.
     */
    private static final String GOOGLE_API_KEY = "com.google.android.geo.API_KEY";
    private String apiKey;

    private Handler mainHandler;

    /**
     * These mode strings are put into the URL unchanged.
     */
    public static class RouteMode{
        public static String driving= "driving";
        public static String walking= "walking";
        public static String transit= "transit";
        public static String bicycling= "bicycling";
    }

    /**
     * time is the chosen leg's duration value and stays 0 when that leg has no duration. positions
     * stays null when no leg is found or the leg has no steps.
     */
    public static class Result {
        private List<LatLng> positions;
        private long time;

        public List<LatLng> getPositions() {
            return positions;
        }

        public void setPositions(List<LatLng> positions) {
            this.positions = positions;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }

    /**
     * Double-checked creation of the shared instance. The context is used only by the first call,
     * and later calls ignore it.
     */
    public static RouteApiManager getInstance(Context context) {
        if (sRouteApiManager == null) {
            synchronized (RouteApiManager.class) {
                if (sRouteApiManager == null) {
                    sRouteApiManager = new RouteApiManager(context.getApplicationContext());
                }
            }
        }
        return sRouteApiManager;
    }

    private RouteApiManager(Context context) {
        this.apiKey = ApplicationUtils.getMetaDataValue(context, GOOGLE_API_KEY);
        // Bound to the main looper, so anything posted through it runs on the UI thread.
        this.mainHandler= new Handler(context.getApplicationContext().getMainLooper());
        // The hosts asset may name the Directions host (DIRECTIONS_HOST); else Google's host is kept.
        try (InputStream in = context.getAssets().open("cn_url.properties")) {
            Properties hosts = new Properties();
            hosts.load(in);
            // replace has an effect only while the template still contains GOOGLE_HOST. If the
            // asset is missing, its IOException is ignored and the Google host stays.
            GOOGLE_DIRECTIONS_URL = GOOGLE_DIRECTIONS_URL.replace(GOOGLE_HOST, hosts.getProperty("DIRECTIONS_HOST", GOOGLE_HOST));
        } catch (IOException ignored) {
        }
    }

    /**
     * Scans every leg of every route and keeps a leg only when its duration is strictly smaller
     * than the current minimum, so ties keep the earliest. For example, durations 300, 120 and 120
     * select the first 120. Null routes, null leg lists, null legs and legs without a duration are
     * skipped. The result is null when nothing qualifies.
     */
    private LegsDTO getRecentRoute(List<RoutesDTO> routeList) {
        // Pick the leg with the shortest duration
        LegsDTO leg = null;
        if (routeList != null && routeList.size() > 0) {
            int min = Integer.MAX_VALUE;// Minimum duration
            for (int j = 0; j < routeList.size(); j++) {
                RoutesDTO routeObject = routeList.get(j);
                if (routeObject == null) {
                    continue;
                }
                List<LegsDTO> legs = routeObject.getLegs();
                if (legs == null) {
                    continue;
                }
                for (int k = 0; k < legs.size(); k++) {
                    LegsDTO legObject = legs.get(k);
                    if (legObject == null) {
                        continue;
                    }
                    DurationDTO durationObject = legObject.getDuration();
                    if (durationObject != null) {
                        if (StringUtils.toInt(durationObject.getValue()) < min) {
                            min = StringUtils.toInt(durationObject.getValue());
                            leg = legObject;
                        }
                    }
                }
            }

        }

        return leg;
    }


    private Result parseGetRecentRouteResponse(String body) {
        Result result= new Result();
        GetRouteListResult routeListResult = JsonUtils.fromJson(body, GetRouteListResult.class);
        // When no leg qualifies, the returned Result has time 0 and null positions.
        LegsDTO leg = getRecentRoute(routeListResult.getRoutes());
        if (leg == null) {
            return result;
        }

        if(leg.getDuration()!= null){
            result.setTime(StringUtils.toLong(leg.getDuration().getValue()));
        }

        List<StepsDTO> steps = leg.getSteps();
        if (steps == null) {
            return result;
        }
        // Each step adds its start point and then its end point, so steps that share a point
        // repeat it. For example, steps A→B and B→C give A, B, B, C.
        List<LatLng> positions = new ArrayList<>();
        for (int i = 0; i < steps.size(); i++) {
            StepsDTO step = steps.get(i);
            if (step == null) {
                continue;
            }
            if (step.getStart_location() != null) {
                positions.add(new LatLng(StringUtils.toDouble(step.getStart_location().getLat()),
                        StringUtils.toDouble(step.getStart_location().getLng())));
            }
            if (step.getEnd_location() != null) {
                positions.add(new LatLng(StringUtils.toDouble(step.getEnd_location().getLat()),
                        StringUtils.toDouble(step.getEnd_location().getLng())));
            }
        }
        result.setPositions(positions);
       return result;
    }
    public void getRecentRoutePositions(GetRecentRoutePositionsListener listener, LatLng origin, LatLng destination, String mode) {
        try {
            // %s formats each double with Double.toString, so coordinates such as 22.5 are written
            // as "22.5" in every locale.
            String url = String.format(GOOGLE_DIRECTIONS_URL,
                    origin.latitude,
                    origin.longitude,
                    destination.latitude,
                    destination.longitude,
                    mode,
                    apiKey);

            // A new client is created for every request.
            OkHttpClient okHttpClient= new OkHttpClient();
            Request request = new Request.Builder().url(url)
                    .build();
            // enqueue returns at once. Both callbacks below run on an OkHttp worker thread, not
            // the caller's.
            okHttpClient.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    // Moves the failure to the main thread so the listener always hears from the
                    // UI thread.
                    mainHandler.post(() -> {
                        if (listener != null) {
                            listener.onFailure(e);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) {
                    String body = null;
                    Exception readError = null;
                    try {
                        // The body is read here on the worker thread because reading blocks on the
                        // network. A null body throws and is kept in readError.
                        body = response.body().string();
                    } catch (Exception e) {
                        readError = e;
                    }
                    // These copies are final because the lambda can capture only effectively final
                    // locals.
                    final String responseBody = body;
                    final Exception bodyError = readError;
                    mainHandler.post(() -> {
                        try {
                            // The body was read on the worker thread; any error reading or
                            // parsing it, including a null body, goes to onFailure.
                            if (bodyError != null) {
                                throw bodyError;
                            }
                            // Parsing runs on the main thread, and any exception it throws reaches
                            // the listener's onFailure.
                            Result result = parseGetRecentRouteResponse(responseBody);

                            if (listener != null) {
                                listener.onSuccess(result);
                            }
                        } catch (Exception e) {
                            if (listener != null) {
                                listener.onFailure(e);
                            }
                        }
                    });
                }
            });

        } catch (Exception e) {
            // This catches errors raised before the call is queued, such as a null origin or an
            // invalid URL rejected by Request.Builder.url. They are reported on the caller's
            // thread, not the main thread.
            if (listener != null) {
                listener.onFailure(e);
            }
        }
    }


}
