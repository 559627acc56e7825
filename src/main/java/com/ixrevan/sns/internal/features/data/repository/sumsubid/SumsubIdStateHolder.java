/*
 * Holds the Sumsub ID UI state in a MutableStateFlow. It updates that state through
 * compare-and-set retry loops, so concurrent callers never overwrite each other's fields.
 */
package com.ixrevan.sns.internal.features.data.repository.sumsubid;

import unnamed.ChannelUtils2;
import unnamed.Flow2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SumsubIdStateHolder implements SumsubIdStateStore {
    /**
     * Mask 15 sets all four bits, so every State field takes its default and the literal arguments
     * are ignored.
     */
    public final MutableStateFlow state = ChannelUtils2.create(new SumsubIdStateStore.State(null, false, false, null, 15, null));

    @Override
    public void updateValue(String value) {
        MutableStateFlow mutableStateFlow = state;
        while (true) {
            Object current = mutableStateFlow.getValue();
            SumsubIdStateStore.State currentState = (SumsubIdStateStore.State) current;
            // Mask 14 keeps fields two to four from currentState and replaces only the first with
            // value. If another thread changed the state meanwhile, compareAndSet fails and the
            // loop re-reads and retries.
            if (mutableStateFlow.compareAndSet(current, SumsubIdStateStore.State.copy$default(currentState, value, false, false, null, 14, null))) {
                return;
            }
        }
    }

    @Override
    public void reset() {
        MutableStateFlow mutableStateFlow = state;
        while (true) {
            Object current = mutableStateFlow.getValue();
            // Ignores the current value and swaps in a fresh all-default State. The loop only
            // repeats if a concurrent write slips in between the read and the compareAndSet.
            if (mutableStateFlow.compareAndSet(current, new SumsubIdStateStore.State(null, false, false, null, 15, null))) {
                return;
            }
        }
    }

    @Override
    public SumsubIdStateStore.State getState() {
        return (SumsubIdStateStore.State) state.getValue();
    }

    @Override
    public void updateStatus(boolean first, String text, boolean second) {
        MutableStateFlow mutableStateFlow = state;
        while (true) {
            Object current = mutableStateFlow.getValue();
            SumsubIdStateStore.State currentState = (SumsubIdStateStore.State) current;
            // Mask 1 keeps the first field from currentState. For example, updateStatus(true, "x",
            // false) yields the fields (old value, true, false, "x"), so the argument order
            // differs from the field order.
            if (mutableStateFlow.compareAndSet(current, SumsubIdStateStore.State.copy$default(currentState, null, first, second, text, 1, null))) {
                return;
            }
        }
    }

    @Override
    public Flow2 getStateFlow() {
        // Returns the live MutableStateFlow itself, so collectors see every update made by the
        // methods above.
        return state;
    }
}
