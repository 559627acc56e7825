/*
 * Keeps an ordered list of ReleaseListener callbacks. releaseAll calls onRelease on each one,
 * walking indices downward to 0.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ReleaseListeners {
    public final ArrayList callbacks = new ArrayList();

    public final void addListener(ReleaseListener releaseListener) {
        callbacks.add(releaseListener);
    }

    // Notifies listeners from the most recently added to the first.
    public final void releaseAll() {
        int i = CollectionsKt.o(callbacks);
        while (-1 < i) {
            ((ReleaseListener) callbacks.get(i)).onRelease();
            i--;
        }
    }

    public final void removeListener(ReleaseListener releaseListener) {
        // add does no duplicate check, so one listener can be listed twice; this call removes only
        // its first occurrence.
        callbacks.remove(releaseListener);
    }
}
