/*
 * Static helpers that read and write an AtomicReference through its plain get and set.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AtomicReferenceUtil {
    public static final Object readRef(AtomicReference atomicReference) {
        return atomicReference.get();
    }
    public static final void writeRef(AtomicReference atomicReference, Object obj) {
        atomicReference.set(obj);
    }
}
