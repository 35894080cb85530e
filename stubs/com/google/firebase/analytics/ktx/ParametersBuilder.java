// Stand-in for firebase-analytics-ktx's ParametersBuilder (the ktx artifact is not served; FirebaseAnalytics
// itself comes from play-services-measurement-api): builds the Bundle of an analytics event's parameters.
package com.google.firebase.analytics.ktx;

import android.os.Bundle;

public class ParametersBuilder {
    private final Bundle bundle = new Bundle();

    public void param(String key, String value) { bundle.putString(key, value); }

    public Bundle getBundle() { return bundle; }
}
