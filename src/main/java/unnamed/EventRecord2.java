/*
 * Immutable event record holding timing values, an origin, a name, string parameters and a sink,
 * with two conversions to outward forms. toParams wraps the name, params and sink into
 * EventParams. toBundleEvent copies every parameter into an Android Bundle, then builds a
 * measurement event from the timestamp, the origin's code, the name, that bundle, the sink's zza
 * value and endTime.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzom;

import java.util.Map;
import java.util.Set;

public final class EventRecord2 {
    public final long timestamp;
    public final EventOrigin origin;
    public final String name;
    public final Map params;
    public final EventSink sink;
    public final long startTime;
    public final long endTime;
    public final long durationNanos;
    public final int count;

    public EventRecord2(long timestamp, EventOrigin origin, String name, Map params, EventSink sink, long startTime, long endTime, long durationNanos, int count, byte[] code) {
        super();
        this.timestamp = timestamp;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.sink = sink;
        this.startTime = startTime;
        this.endTime = endTime;
        this.durationNanos = durationNanos;
        this.count = count;
    }

    public final EventParams toParams() {
        return new EventParams(name, params, sink, null);
    }

    public final zzom toBundleEvent() {
        Bundle bundle = new Bundle();
        // Keys and values are both cast to String before being put, so a non-String entry fails
        // with ClassCastException.
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            bundle.putString((String) entry.getKey(), (String) entry.getValue());
        }
        // Only endTime reaches this event; startTime, durationNanos and count are not carried
        // over, and the last argument is an empty string.
        return new zzom(timestamp, origin.getCode(), name, bundle, sink.zza(), endTime, "");
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final EventOrigin getOrigin() {
        return origin;
    }

    public final String getName() {
        return name;
    }

    public final EventSink getSink() {
        return sink;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final long getDurationNanos() {
        return durationNanos;
    }

    public final int getCount() {
        return count;
    }
}
