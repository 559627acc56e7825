/*
 * Error subtype that also offers a call-counted cache of one random int.
 */
package com.zalmeza.android.fpjs_pro;

import java.util.Random;

public final class RandomSeedError extends Error {

    public static int callCounter = 0;
    public static int cachedRandom = 0;

    public RandomSeedError(String operation, String reason) {
        super(operation, reason);
    }

    // Caches a random value and draws a new one once every 9066994 calls.
    public static int nextRandomInt() {
        int callCount = callCounter;
        int divisor = 9066994;
        // Call 0 draws a value, calls 1 to 9066993 repeat it, and call 9066994 draws again.
        int modulo = callCount % divisor;
        callCounter = callCount + 1;
        if (modulo == 0) {
            // Each draw builds a new Random, so no generator state carries over between draws.
            int randomValue = new Random().nextInt();
            cachedRandom = randomValue;
            return randomValue;
        }
        return cachedRandom;
    }
}
