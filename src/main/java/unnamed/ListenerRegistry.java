/*
 * A process-wide registry of listener and remover lists plus an enabled flag. getInstance creates
 * the single instance lazily, using double-checked locking on a volatile field. Both lists are
 * ArrayLists returned directly to callers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ListenerRegistry {
    public static volatile ListenerRegistry instance;
    public final List listeners = new ArrayList();
    public final List removers = new ArrayList();
    /**
     * Starts true and is changed only through setEnabled.
     */
    public boolean enabled = true;

    public final boolean isEnabled() {
        return enabled;
    }

    public final List getRemovers() {
        return removers;
    }

    public final List getListeners() {
        return listeners;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void addListener(Function2 block) {
        // Function2 blocks are appended at the end, while ylp listeners are inserted at index 0,
        // so both kinds share one list in mixed order.
        listeners.add(block);
    }

    public static ListenerRegistry getInstance() {
        if (ListenerRegistry.instance == null) {
            synchronized (ListenerRegistry.class) {
                if (ListenerRegistry.instance == null) {
                    ListenerRegistry.instance = new ListenerRegistry();
                }
            }
        }
        return ListenerRegistry.instance;
    }

    // Newest listeners go first.
    public final void addListener(final ylp listener) {
        // Each insert at index 0 shifts the existing entries right.
        this.listeners.add(0, listener);
    }
}
