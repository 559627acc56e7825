/*
 * Registers back-handling callbacks with whichever dispatcher is present, preferring the
 * NavigationEventDispatcher over the OnBackPressedDispatcher. Both fields are final and at least
 * one is non-null, so register and unregister always take the same branch for a handle. A handle
 * is therefore removed from the dispatcher it was added to.
 */
package unnamed;

import androidx.navigationevent.NavigationEventDispatcher;

public final class NavigationBackHandler {
    public final NavigationEventDispatcher navDispatcher;
    public final OnBackPressedDispatcher backDispatcher;

    public NavigationBackHandler(NavigationEventDispatcher navDispatcher, OnBackPressedDispatcher backDispatcher) {
        this.navDispatcher = navDispatcher;
        this.backDispatcher = backDispatcher;
        // The check runs after the fields are assigned, but the throw still aborts construction,
        // which keeps the "Unreachable" branches below from running.
        if (navDispatcher == null && backDispatcher == null) {
            throw new IllegalArgumentException(
                    "At least one dispatcher (NavigationEventDispatcher or OnBackPressedDispatcher) must be non-null.");
        }
    }

    public final void register(BackHandle handle) {
        if (this.navDispatcher != null) {
            NavigationEventDispatcher.b(this.navDispatcher, handle.getNavigationCallback(), 0, 2, null);
        } else if (this.backDispatcher != null) {
            this.backDispatcher.addCallback(handle.getOnBackCallback());
        } else {
            throw new IllegalStateException("Unreachable");
        }
    }

    public final void unregister(BackHandle handle) {
        if (this.navDispatcher != null) {
            handle.getNavigationCallback().w();
        } else if (this.backDispatcher != null) {
            handle.getOnBackCallback().remove();
        } else {
            throw new IllegalStateException("Unreachable");
        }
    }
}
