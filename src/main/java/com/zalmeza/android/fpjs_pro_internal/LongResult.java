/*
 * Wraps a fixed long and supplies it as a boxed Long from collect, which delegates to loadValue.
 * Both methods update the shared static counters flowState and flowSeed.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class LongResult extends Collector<Long> {
    public static int flowState;
    public static int flowSeed = 1;
    public final long value;

    public LongResult(long value) {
        super(null);
        this.value = value;
    }

    @Override
    public final Object collect() {
        int state = flowState;
        // On a first call, with flowState 0, this gives 123. loadValue then gives 101, and the
        // second step gives 218, leaving flowSeed at 101 and flowState at 90.
        int i = ((state | 0x7b) << 1) - (state ^ 0x7b);
        flowSeed = i % 128;
        if (i % 2 == 0) {
            loadValue();
            throw null;
        }
        Long loadValue = loadValue();
        int seed = flowSeed;
        int i2 = (seed ^ 0x75) + ((seed & 0x75) << 1);
        flowState = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return loadValue;
    }

    public final Long loadValue() {
        int state = flowState;
        int i = (state ^ 0x65) + ((state & 0x65) << 1);
        flowSeed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return value;
    }
}
