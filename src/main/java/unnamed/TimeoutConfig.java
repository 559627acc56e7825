/*
 * A mutable holder for timeout settings: disabled, not paused, zero retries, in
 * TimeoutState.Initial, and a timeout from 3000 milliseconds passed through kotlin.time.b.B. The
 * fields are public; the getters only read them.
 */
package unnamed;

public final class TimeoutConfig {
    public boolean enabled;
    public TimeoutState state = TimeoutState.Initial.INSTANCE;
    public boolean paused;
    public int retryCount;

    public long timeout = kotlin.time.b.B(3000, TimeUnit2.MILLISECONDS);

    public final TimeoutState getState() {
        return this.state;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    public final long getTimeout() {
        return this.timeout;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isPaused() {
        return this.paused;
    }
}
