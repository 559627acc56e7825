/*
 * Tracks registered objects through dwp entries that share one ReferenceQueue and one synchronized
 * set. create starts a daemon thread running kgp over that same queue and set. Each register call
 * adds its entry to the set, which keeps the entry strongly reachable.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ReferenceCleaner {
    public final ReferenceQueue queue = new ReferenceQueue<>();
    /**
     * Synchronized because register adds from caller threads while the watcher thread holds the
     * same set.
     */
    public final Set trackedSet = Collections.synchronizedSet(new HashSet<Cleanable>());

    public static ReferenceCleaner create() {
        ReferenceCleaner processor = new ReferenceCleaner();
        // The cleaner registers itself with an sno action before the thread starts.
        processor.register(processor, new sno());
        ReferenceQueue queue = processor.queue;
        Set trackedSet = processor.trackedSet;
        kgp watcher = new kgp(queue, trackedSet);
        Thread thread = new Thread(watcher, "");
        // As a daemon, the watcher thread does not keep the JVM running.
        thread.setDaemon(true);
        thread.start();
        return processor;
    }

    public ReferenceCleaner() {
    }

    public Cleanable register(Object referent, Runnable action) {
        ReferenceQueue queue = this.queue;
        Set trackedSet = this.trackedSet;
        // The entry receives the queue and set so it can be handled through them later.
        dwp cleanable = new dwp(referent, queue, trackedSet, action, null);
        this.trackedSet.add(cleanable);
        return cleanable;
    }

    public interface Cleanable {
        void clean();
    }
}
