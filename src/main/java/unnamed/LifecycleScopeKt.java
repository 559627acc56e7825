/*
 * Returns androidx.lifecycle.n.a applied to the given owner's Lifecycle.
 */
package unnamed;

public abstract class LifecycleScopeKt {
    public static final LifecycleLauncher getLifecycleScope(LifecycleProvider lifecycleOwner) {
        return androidx.lifecycle.n.a(lifecycleOwner.getLifecycle());
    }
}
