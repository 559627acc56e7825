/*
 * A Runnable that passes its stored timestamp to the target's onTimeout when run; a null target
 * fails at construction rather than when the callback fires.
 */
package unnamed;

import java.util.Objects;

public final class DelayedCallback implements Runnable {
    public final long timestamp;
    public final RemoteTarget target;

    public DelayedCallback(RemoteTarget remoteTarget, long timestamp) {
        this.timestamp = timestamp;
        Objects.requireNonNull(remoteTarget);
        this.target = remoteTarget;
    }

    @Override
    public final void run() {
        this.target.onTimeout(this.timestamp);
    }
}
