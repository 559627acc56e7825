/*
 * Thin wrapper over a LifecycleObserverRegistry built from a host and a callback. show registers
 * an observer for a page key, tied to a lifecycle owner and carrying a guid and a refresh type.
 * dismiss unregisters that key.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public final class NotifierWrapper {
    public final LifecycleObserverRegistry delegate;
    public static final int flags;

    public NotifierWrapper(ObserverHost host, Function1 callback) {
        this.delegate = new LifecycleObserverRegistry(host, callback);
    }

    public final void show(PageKey topic, String guid, String refreshType, LifecycleOwner owner, Observer observer) {
        this.delegate.observe(topic, owner, observer, guid, refreshType);
    }

    public final void dismiss(PageKey topic) {
        this.delegate.unobserve(topic);
    }
    static {
        // Copied from the registry's POOL_SIZE when this class is initialized.
        flags = LifecycleObserverRegistry.POOL_SIZE;
    }
}
