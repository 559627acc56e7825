// Stand-in for Firebase Performance Monitoring (com.google.firebase.perf), which no registry serves: hands out traces and holds the
// collection switch. Traces are measured locally; nothing is sent anywhere.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    private volatile boolean performanceCollectionEnabled = true;

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    /** A new trace with the name, already started. */
    public static Trace startTrace(String traceName) {
        Trace trace = getInstance().newTrace(traceName);
        trace.start();
        return trace;
    }

    public Trace newTrace(String traceName) {
        return new Trace(traceName);
    }

    public boolean isPerformanceCollectionEnabled() {
        return performanceCollectionEnabled;
    }

    public void setPerformanceCollectionEnabled(boolean enable) {
        performanceCollectionEnabled = enable;
    }
}
