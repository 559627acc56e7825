/*
 * Builds four 64-bit seeds from two ints: the first packs seed1 into the high and seed2 into the
 * low 32 bits, and each later one mixes its predecessor with wrapping long multiplication.
 */
package com.zalmeza.android.fpjs_pro_internal;

public abstract class SeedGenerator {
    public static long[] createSeedArray(int seed1, int seed2) {
        long[] seeds = new long[4];
        // Masking with 0xFFFFFFFFL stops sign extension, so seed2 = -1 fills only the low 32 bits.
        seeds[0] = (((long) seed1) & 0xFFFFFFFFL) << 32 | (((long) seed2) & 0xFFFFFFFFL);
        for (int i = 1; i < 4; i++) {
            // The shift is arithmetic, and overflow wraps; with seed1 0 and seed2 1, seeds[1] =
            // 1812433253 * 1 + 1 = 1812433254.
            seeds[i] = (1812433253L * (seeds[i - 1] ^ (seeds[i - 1] >> 30))) + ((long) i);
        }
        return seeds;
    }
}
