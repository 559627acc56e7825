/*
 * Lends slots to callers and counts how many are taken. acquire grows the slot array when it is
 * full, scans from a cursor for a slot whose allocate accepts this pool, and raises count. release
 * lowers count, frees the slot and resumes the continuations it returns. An optional
 * SubscriptionCountState, created on the first getGate call, mirrors count through +1 and -1
 * updates made after the lock is released.
 */
package unnamed;

import java.util.Arrays;

import kotlin.Result;
import kotlin.Unit;

public abstract class SlotPool {
    public int count;
    public PoolSlot[] slots;
    public int cursor;
    public SubscriptionCountState gate;

    public abstract PoolSlot[] createSlots(int i);

    public abstract PoolSlot createSlot();

    public static final int countOf(SlotPool pool) {
        return pool.count;
    }

    public static final PoolSlot[] slotsOf(SlotPool pool) {
        return pool.slots;
    }

    public final int getCount() {
        return this.count;
    }

    public final PoolSlot[] getSlots() {
        return this.slots;
    }

    public final StateStream getGate() {
        SubscriptionCountState state;
        synchronized (this) {
            state = this.gate;
            if (state == null) {
                // The gate starts at the count at this moment, and later acquire and release calls
                // move it by one.
                state = new SubscriptionCountState(this.count);
                this.gate = state;
            }
        }
        return state;
    }

    public final PoolSlot acquire() {
        PoolSlot slot;
        SubscriptionCountState state;
        SubscriptionCountState currentGate;
        synchronized (this) {
            PoolSlot[] slotArray = this.slots;
            if (slotArray == null) {
                // Example: the array starts with 2 entries; when count reaches 2 it is copied into
                // 4, and the new entries stay null until the scan fills them through createSlot.
                slotArray = createSlots(2);
                this.slots = slotArray;
            } else if (this.count >= slotArray.length) {
                Object[] copy = Arrays.copyOf(slotArray, slotArray.length * 2);
                slotArray = (PoolSlot[]) copy;
                this.slots = slotArray;
            }
            int i = this.cursor;
            // Scan from the cursor, wrapping around, until a slot can be taken.
            while (true) {
                slot = slotArray[i];
                if (slot == null) {
                    slot = createSlot();
                    slotArray[i] = slot;
                }
                i++;
                if (i >= slotArray.length) {
                    i = 0;
                }
                if (slot.allocate(this)) {
                    // The cursor moves past the slot just taken, so the next scan starts after it
                    // instead of at 0.
                    this.cursor = i;
                    this.count++;
                    currentGate = this.gate;
                    break;
                }
            }
            state = currentGate;
        }
        if (state != null) {
            state.add(1);
        }
        return slot;
    }

    public final void release(PoolSlot slot) {
        SubscriptionCountState state;
        SuspendContinuation[] continuations;
        SubscriptionCountState currentGate;
        synchronized (this) {
            int i = this.count - 1;
            this.count = i;
            state = this.gate;
            if (i == 0) {
                // With no slots taken, the next scan begins at index 0 again.
                this.cursor = 0;
            }
            continuations = slot.free(this);
            currentGate = state;
        }
        // Resumed outside the lock, so code resumed here does not run while this pool's monitor is
        // held.
        for (SuspendContinuation continuation : continuations) {
            if (continuation != null) {
                Result.Companion companion = Result.Companion;
                continuation.resumeWith(Result.constructor_impl(Unit.INSTANCE));
            }
        }
        if (currentGate != null) {
            currentGate.add(-1);
        }
    }
}
