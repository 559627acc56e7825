/*
 * Wraps a fixed long and supplies it as a boxed Long from collect, which calls loadValue. Both
 * methods write flowState from flowSeed, and flowSeed itself is never changed here.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class TimestampResult extends Collector<Long> {
    public static int flowState;
    /**
     * Starts at 1 and is only read in this class. From that value collect derives 16, and
     * loadValue derives 42 and 100, all even, so the value is returned.
     */
    public static int flowSeed = 1;
    public final long value;

    public TimestampResult(long value) {
        super(null);
        this.value = value;
    }

    @Override
    public final Object collect() {
        int seed = flowSeed;
        int i = (seed & 0xf) + (seed | 0xf);
        flowState = i % 128;
        int parity = i % 2;
        Long loadValue = loadValue();
        if (parity != 0) {
            int trap = 17 / 0;
        }
        int seed2 = flowSeed;
        // With flowSeed at 1, flowState ends at 12 + 2 = 14.
        flowState = ((seed2 ^ 0xd) + ((seed2 & 0xd) << 1)) % 128;
        return loadValue;
    }

    public final Long loadValue() {
        int seed = flowSeed;
        int i = (seed ^ 0x29) + ((seed & 0x29) << 1);
        flowState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        Long result = value;
        int seed2 = flowSeed;
        int i2 = ((seed2 | 0x63) << 1) - (seed2 ^ 0x63);
        flowState = i2 % 128;
        if (i2 % 2 != 0) {
            int trap = 7 / 0;
        }
        return result;
    }
}
