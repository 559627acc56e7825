/*
 * Holds a key and a value string, both fixed at construction; getValue returns the value and
 * updates the static counters.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class NameValuePair {
    public static int flowState;
    public static int flowSeed = 1;
    public final String key;
    public final String value;

    public NameValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public final String getValue() {
        int state = flowState;
        // With flowState at its initial 0, this gives 79, which is odd, so the value is returned
        // and flowSeed becomes 79.
        int i = (state ^ 0x4f) + ((state & 0x4f) << 1);
        flowSeed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return value;
    }
}
