/*
 * Captures one event's arguments at construction so that the logging can run later, wherever this
 * Runnable is executed. run passes all nine stored values, unchanged and in constructor order, to
 * the logger's logEvent.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class ScheduledEventTask implements Runnable {

    public final String eventName;
    public final String origin;
    public final long timestamp;
    public final long previousTimestamp;
    public final Bundle params;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final String source;
    public final EventLogger logger;

    public ScheduledEventTask(EventLogger logger,
                              String eventName,
                              String origin,
                              long timestamp,
                              long previousTimestamp,
                              Bundle params,
                              boolean firstFlag,
                              boolean secondFlag,
                              boolean thirdFlag,
                              String source)
    {
        this.eventName = eventName;
        this.origin = origin;
        this.timestamp = timestamp;
        this.previousTimestamp = previousTimestamp;
        // Only the reference is stored, so any change to this Bundle before run appears in the
        // logged event.
        this.params = params;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.source = source;

        // The logger is checked after the other fields are set, so a null logger still throws
        // NullPointerException during construction.
        Objects.requireNonNull(logger);
        this.logger = logger;
    }

    @Override
    public final void run() {
        // The argument order must match logEvent. Swapping two of the longs, booleans or strings
        // here would compile and log the wrong values.
        this.logger.logEvent(this.eventName, this.origin, this.timestamp, this.previousTimestamp, this.params, this.firstFlag, this.secondFlag, this.thirdFlag, this.source);
    }
}
