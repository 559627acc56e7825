// Stand-in for Firebase Performance Monitoring (com.google.firebase.perf), which no registry serves: a named span of time with
// attributes and metrics. It is measured and kept here; nothing is sent anywhere.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.util.Timer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Trace {
    private final String name;
    private final Map<String, String> attributes = new ConcurrentHashMap<>();
    private final Map<String, Long> metrics = new ConcurrentHashMap<>();
    private Timer startTime;
    private Timer endTime;

    public Trace(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void start() {
        if (startTime == null) {
            startTime = new Timer();
        }
    }

    public void stop() {
        if (startTime != null && endTime == null) {
            endTime = new Timer();
        }
    }

    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public String getAttribute(String attribute) {
        return attributes.get(attribute);
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void putMetric(String metricName, long value) {
        metrics.put(metricName, value);
    }

    public void incrementMetric(String metricName, long incrementBy) {
        metrics.merge(metricName, incrementBy, Long::sum);
    }

    public long getLongMetric(String metricName) {
        Long value = metrics.get(metricName);
        return value == null ? 0L : value;
    }

    /** Microseconds between start and stop, or until now while running; 0 before start. */
    public long getDurationMicros() {
        if (startTime == null) {
            return 0L;
        }
        return endTime == null ? startTime.getDurationMicros() : startTime.getDurationMicros(endTime);
    }
}
