// Stand-in for firebase-perf's HttpMetric (not served): one HTTP call's timing, size and status, written to
// the log when stopped instead of being sent to Firebase.
package com.google.firebase.perf.metrics;

import android.util.Log;

public class HttpMetric {
    private final String url, method;
    private long requestPayloadSize = -1, startMillis;
    private int httpResponseCode;

    public HttpMetric(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public void setRequestPayloadSize(long bytes) { requestPayloadSize = bytes; }

    public void setHttpResponseCode(int responseCode) { httpResponseCode = responseCode; }

    public void start() { startMillis = System.currentTimeMillis(); }

    public void stop() {
        Log.d("FirebasePerf", method + " " + url + " -> " + httpResponseCode + ", request " + requestPayloadSize
                + " bytes, " + (System.currentTimeMillis() - startMillis) + " ms");
    }
}
