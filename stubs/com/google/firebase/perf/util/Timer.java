// Stand-in for Firebase Performance Monitoring (com.google.firebase.perf), which no registry serves: a point in time, in
// microseconds, and the time elapsed from it.
package com.google.firebase.perf.util;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class Timer {
    private final long wallClockMicros;
    private final long elapsedRealtimeMicros;

    public Timer() {
        wallClockMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        elapsedRealtimeMicros = TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos());
    }

    /** The wall-clock time of this point, in microseconds. */
    public long getMicros() {
        return wallClockMicros;
    }

    /** Microseconds from this point until now. */
    public long getDurationMicros() {
        return getDurationMicros(new Timer());
    }

    /** Microseconds from this point until end. */
    public long getDurationMicros(Timer end) {
        return end.elapsedRealtimeMicros - elapsedRealtimeMicros;
    }
}
