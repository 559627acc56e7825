/*
 * Reports whether a list holds CollectionState.PendingState.INSTANCE, returning 0 if it does and 1
 * otherwise, while stepping the static counters sequenceState and sequenceIndex mod 128.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

public abstract class ListChecker {
    public static int sequenceState;
    public static int sequenceIndex = 1;

    /**
     * Delegates to containsFlag, then sets sequenceState to sequenceIndex + 23 mod 128.
     */
    public static final int checkContains(List list) {
        int state = sequenceState;
        sequenceIndex = (((state | 67) << 1) - (state ^ 67)) % 128;
        int result = containsFlag(list);
        int index = sequenceIndex;
        sequenceState = ((index & 23) + (index | 23)) % 128;
        return result;
    }

    // Returns 0 when the list holds the pending state, otherwise 1.
    public static final int containsFlag(List list) {
        int state = sequenceState;
        sequenceIndex = ((state & 23) + (state | 23)) % 128;
        // Matching uses the list's contains, so it relies on equals; a null list throws
        // NullPointerException here.
        if (list.contains(CollectionState.PendingState.INSTANCE)) {
            int index = sequenceIndex;
            int i = (sequenceState = ((index & 67) + (index | 67)) % 128) + 41;
            sequenceIndex = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return 0;
        }
        int i = sequenceIndex + 59;
        sequenceState = i % 128;
        if (i % 2 != 0) {
            int zero = 28 / 0;
        }
        return 1;
    }
}
