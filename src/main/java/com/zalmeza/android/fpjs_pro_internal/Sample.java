/*
 * Holds one string value with a long timestamp, set once in the constructor and read through
 * getters that also update the static counter and state. Separately, get_rand returns a cached
 * random int that is refreshed on a fixed interval of calls.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.Random;

public final class Sample {

    public final String value;

    public final long timestamp;

    public Sample(String value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }

    // Draws a new random value only once every 6644965 calls.
    public static int get_rand() {
        // The first call, with callCount 0, draws a new value in 0..295219394; each later call
        // returns the cached value until callCount is again a multiple of the interval.
        int j = callCount;

        int i = j % 6644965;

        callCount = j + 1;

        if (i == 0) {
            cachedRandom = new Random().nextInt(295219395);
            return cachedRandom;
        }
        return cachedRandom;
    }

    public static int counter = 1;
    public static int state;
    public static int callCount;
    public static int cachedRandom;

    public final long getTimestamp() {
        int i2 = counter;
        long timestamp = this.timestamp;
        // ((i | 119) << 1) - (i ^ 119) equals i + 119, so from counter 1, state becomes 120; the
        // timestamp is returned unchanged.
        state = (((i2 | 119) << 1) - (i2 ^ 119)) % 128;
        return timestamp;
    }

    public final String getValue() {
        int i = state;
        int i1 = ((i | 77) << 1) - (i ^ 77);
        counter = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return this.value;
    }
}
