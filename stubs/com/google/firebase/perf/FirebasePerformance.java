// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf is not served in any
// version): hands out HttpMetric records that are written to the log instead of being sent to Firebase.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.HttpMetric;
import java.net.URL;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    public static FirebasePerformance getInstance() { return INSTANCE; }

    public HttpMetric newHttpMetric(URL url, String httpMethod) { return new HttpMetric(url.toString(), httpMethod); }
}
