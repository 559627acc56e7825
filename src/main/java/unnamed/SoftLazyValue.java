/*
 * Caches a computed value behind a soft reference so the garbage collector may drop it; a later
 * call under the object lock then recomputes it.
 */
package unnamed;

import java.lang.ref.SoftReference;

import kotlin.jvm.functions.Function0;

public final class SoftLazyValue {
    public volatile SoftReference cachedValue = new SoftReference(null);

    public final synchronized Object getOrCompute(Function0 initializer) {
        Object cached = this.cachedValue.get();
        if (cached != null) {
            return cached;
        }
        Object computed = initializer.invoke();
        this.cachedValue = new SoftReference(computed);
        return computed;
    }
}
