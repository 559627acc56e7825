/*
 * A standalone LifecycleOwner whose LifecycleRegistry is passed RESUMED through registry.n at
 * construction and DESTROYED through destroy.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleOwnerImpl implements LifecycleOwner {
    public final LifecycleRegistry registry = new LifecycleRegistry(this);

    public LifecycleOwnerImpl() {
        registry.n(Lifecycle.State.RESUMED);
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    /**
     * 销毁自身的生命周期
     */
    public final void destroy() {
        // Checks the current state first, so repeat destroy calls skip the second registry.n call.
        if (registry.getCurrentState() != Lifecycle.State.DESTROYED) {
            registry.n(Lifecycle.State.DESTROYED);
        }
    }
}
