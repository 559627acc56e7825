// Stand-in for Firebase Performance Monitoring (com.google.firebase.perf), which no registry serves: wraps URL connections; the
// stand-in records no network metrics and returns the connection as it is.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
