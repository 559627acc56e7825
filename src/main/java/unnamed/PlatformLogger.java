/*
 * A logger that forwards entries to a backend chosen at construction. While it has no backend, it
 * holds entries in a shared, bounded queue. getLogger registers each new logger in
 * PendingLoggers.QUEUE. Once loggerFactory holds a BackendFactory, draining that queue gives each
 * waiting logger a backend, and flushPending replays the queued entries.
 */
package unnamed;

import android.os.Build;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

public final class PlatformLogger extends AbstractLogger {

    /**
     * A null fingerprint also counts as Robolectric, so such a build gets the system backend too.
     */
    public static final boolean IS_ROBOLECTRIC =
            Build.FINGERPRINT == null || "robolectric".equals(Build.FINGERPRINT);

    public static final boolean IS_EMULATOR =
            "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE);

    public static final boolean IS_DEBUG_BUILD =
            "eng".equals(Build.TYPE) || "userdebug".equals(Build.TYPE);

    public static final AtomicReference loggerFactory = new AtomicReference();
    public volatile LogBackend delegate;
    public static final AtomicLong pendingCount = new AtomicLong();
    /**
     * Caps the number of waiting entries; past this count the oldest entry is dropped to make
     * room.
     */
    private static final int MAX_PENDING_LOGS = 20;
    public static final ConcurrentLinkedQueue pendingRecords = new ConcurrentLinkedQueue();

    public PlatformLogger(String name) {
        super(name);
        // Robolectric and emulator runs get a system backend, and eng or userdebug builds get a
        // configured default one. Any other build starts with no backend.
        if (IS_ROBOLECTRIC || IS_EMULATOR) {
            this.delegate = new SystemBackendFactory().create(getLoggerName());
        } else if (IS_DEBUG_BUILD) {
            this.delegate = BackendSettings.getDefault().configure(false).create(getLoggerName());
        } else {
            this.delegate = null;
        }
    }

    @Override
    public final boolean isLoggable(Level level) {
        // With no backend, every level counts as loggable, so entries reach log() and are queued
        // instead of being filtered out early.
        return this.delegate == null || this.delegate.isLoggable(level);
    }

    @Override
    public final void logThrowable(RuntimeException error, LogEntry entry) {
        if (this.delegate != null) {
            this.delegate.logThrowable(error, entry);
        }
    }

    @Override
    public final void log(LogEntry entry) {
        if (this.delegate != null) {
            this.delegate.log(entry);
        } else {
            // Until a backend exists, keep a bounded queue of pending entries
            if (pendingCount.incrementAndGet() > MAX_PENDING_LOGS) {
                pendingRecords.poll();
            }
            pendingRecords.offer(new PendingLog(this, entry));
            // delegate is volatile and may be assigned on another thread after the first check.
            // Flushing here keeps the new entry from waiting in the queue.
            if (this.delegate != null) {
                flushPending();
            }
        }
    }

    public static LogBackend getLogger(String name) {
        if (loggerFactory.get() != null) {
            return ((BackendFactory) loggerFactory.get()).create(name);
        }
        // A '$' in the last name segment marks a nested class; turn it into '.'
        int i = name.length();
        while (--i >= 0) {
            char ch = name.charAt(i);
            if (ch == '$') {
                name = name.replace('$', '.');
                break;
            }
            if (ch == '.') {
                break;
            }
        }
        PlatformLogger logger = new PlatformLogger(name);
        ConcurrentLinkedQueue pendingLoggers = PendingLoggers.QUEUE;
        pendingLoggers.offer(logger);
        // The factory may have been set while this logger was being built. If so, the queue is
        // drained here so that no logger is left without a backend.
        if (loggerFactory.get() != null) {
            while (true) {
                PlatformLogger pending = (PlatformLogger) pendingLoggers.poll();
                if (pending == null) {
                    break;
                }
                pending.delegate = ((BackendFactory) loggerFactory.get()).create(pending.getLoggerName());
            }
            flushPending();
            return logger;
        }
        return logger;
    }

    public static void flushPending() {
        while (true) {
            PendingLog pending = (PendingLog) pendingRecords.poll();
            if (pending == null) {
                return;
            }
            pendingCount.getAndDecrement();
            LogBackend backend = pending.getBackend();
            LogEntry logRecord = pending.getEntry();
            // Each entry is replayed through the logger that queued it. Forced entries skip the
            // level check.
            if (logRecord.isForced() || backend.isLoggable(logRecord.getLevel())) {
                backend.log(logRecord);
            }
        }
    }
}
