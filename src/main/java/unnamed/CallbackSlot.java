/*
 * Holds at most one callback. Setting succeeds only while the slot is empty and reports whether it
 * did; taking returns the stored callback and empties the slot.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class CallbackSlot {
    public Function1 callback;

    public final boolean setCallbackIfAbsent(Function1 callback) {
        if (this.callback != null) {
            return false;
        }
        this.callback = callback;
        return true;
    }

    public final Function1 takeCallback() {
        Function1 current = this.callback;
        this.callback = null;
        return current;
    }
}
