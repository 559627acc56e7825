/*
 * ThreadFactory that names each thread from a prefix and a counter held in the AtomicLong it
 * extends. Each thread gets the configured priority and is made a daemon.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class RxThreadFactory extends AtomicLong implements ThreadFactory {
    /**
     * Adds no behaviour over Thread. Only its type marks threads created with nonBlocking set.
     */
    public static final class NonBlockingThread extends Thread {
        public NonBlockingThread(Runnable runnable, String s) {
            super(runnable, s);
        }
    }

    private static final long serialVersionUID = -7789753024099756196L;
    final boolean nonBlocking;
    final String prefix;
    final int priority;

    public RxThreadFactory(String s) {
        // 5 is Thread.NORM_PRIORITY.
        this(s, 5, false);
    }

    public RxThreadFactory(String s, int priority) {
        this(s, priority, false);
    }

    public RxThreadFactory(String s, int priority, boolean nonBlocking) {
        this.prefix = s;
        this.priority = priority;
        this.nonBlocking = nonBlocking;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // incrementAndGet numbers the first thread 1, for example "io-1", and concurrent calls
        // always get distinct numbers.
        String s = this.prefix + '-' + this.incrementAndGet();
        Thread thread = this.nonBlocking ? new NonBlockingThread(runnable, s) : new Thread(runnable, s);
        // Thread.setPriority throws IllegalArgumentException for values outside 1 to 10.
        thread.setPriority(this.priority);
        // Daemon threads do not keep the JVM alive when the other threads finish.
        thread.setDaemon(true);
        return thread;
    }

    @Override
    public String toString() {
        return "RxThreadFactory[" + this.prefix + "]";
    }
}
