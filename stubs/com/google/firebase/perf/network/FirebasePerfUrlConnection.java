// Stand-in for firebase-perf's FirebasePerfUrlConnection (not served): returns the connection as given
// (nothing is measured for Firebase).
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) { return connection; }
}
