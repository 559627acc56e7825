/*
 * Receives sensor events. Each event counts down a shared CountDownLatch, then the first three
 * event values are appended as a three-element Float list to a shared LinkedList. The latch and
 * list come from the caller, who can wait on the latch and then read the samples.
 * onAccuracyChanged only updates the static counters. get_time returns a cached process CPU time
 * that is refreshed on a fixed interval of calls.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;

import kotlin.collections.CollectionsKt;

public final class SensorCollector2 implements SensorEventListener {
    public CountDownLatch latch;
    public LinkedList samples;

    public SensorCollector2(CountDownLatch latch, LinkedList samples) {
        this.latch = latch;
        this.samples = samples;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        int i = counter;
        int i1 = (i ^ 29) + ((i & 29) << 1);
        state = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 86 / 0;
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        int i = state;
        counter = ((i & 9) + (i | 9)) % 128;
        // The latch is counted down before the null checks, so a null event or one without values
        // still counts as a received event but adds no sample.
        this.latch.countDown();
        float[] fArr;
        if (event != null) {
            int i2 = state;
            int i3 = counter = ((i2 & 99) + (i2 | 99)) % 128;
            fArr = event.values;
            state = (i3 + 117) % 128;
        } else {
            fArr = null;
        }
        if (fArr == null) {
            int i4 = state + 77;
            counter = i4 % 128;
            if (i4 % 2 == 0) {
                int i5 = 83 / 0;
            }
            return;
        }
        // Only indices 0 to 2 are read, so any extra values are dropped, and an array with fewer
        // than three entries throws ArrayIndexOutOfBoundsException after the latch was already
        // counted down.
        this.samples.add(CollectionsKt.listOf(Float.valueOf(fArr[0]), Float.valueOf(fArr[1]), Float.valueOf(fArr[2])));
        int i6 = counter;
        int i7 = ((i6 | 47) << 1) - (i6 ^ 47);
        state = i7 % 128;
        if (i7 % 2 != 0) {
            throw null;
        }
    }

    public static int callCount;
    public static int cachedTime;
    public static int counter = 1;
    public static int state;

    // Refreshes the cached CPU time only once every 7493607 calls.
    public static int get_time() {
        int j = callCount;
        int i = j % 7493607;
        callCount = j + 1;
        if (i == 0) {
            // getElapsedCpuTime reports the process's CPU time in milliseconds as a long; the int
            // cast keeps only its low 32 bits. The first call, with callCount 0, always takes this
            // branch.
            int cpuTime = (int) android.os.Process.getElapsedCpuTime();
            cachedTime = cpuTime;
            return cpuTime;
        }
        return cachedTime;
    }
}
