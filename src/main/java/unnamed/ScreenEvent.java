/*
 * Defines the screen event types as classes nested in ScreenEvent, which makes them implicitly
 * public and static. Fourteen kinds carry no state and are reached through a shared instance
 * field. RefreshIntervalChangeEvent carries a long interval and compares by value.
 */
package unnamed;

public interface ScreenEvent {

    /**
     * The stateless kinds keep Object's identity equals, so compare them through the shared
     * instance; a separately constructed object would not equal it.
     */
    public final class CancelEvent implements ScreenEvent {

        public static final CancelEvent instance = new CancelEvent();
    }

    public final class ClearEvent implements ScreenEvent {

        public static final ClearEvent instance = new ClearEvent();
    }

    public final class ConnectEvent implements ScreenEvent {

        public static final ConnectEvent instance = new ConnectEvent();
    }

    public final class DismissEvent implements ScreenEvent {

        public static final DismissEvent instance = new DismissEvent();
    }

    public final class ErrorEvent implements ScreenEvent {

        public static final ErrorEvent instance = new ErrorEvent();
    }

    public final class HideEvent implements ScreenEvent {

        public static final HideEvent instance = new HideEvent();
    }

    public final class PauseEvent implements ScreenEvent {

        public static final PauseEvent instance = new PauseEvent();
    }

    public final class RefreshEvent implements ScreenEvent {

        public static final RefreshEvent instance = new RefreshEvent();
    }

    public final class ResetEvent implements ScreenEvent {

        public static final ResetEvent instance = new ResetEvent();
    }

    public final class ResumeEvent implements ScreenEvent {

        public static final ResumeEvent instance = new ResumeEvent();
    }

    /**
     * Two events with the same interval are equal and hash alike, even when they are different
     * objects.
     */
    public final class RefreshIntervalChangeEvent implements ScreenEvent {
        public final long interval;

        public RefreshIntervalChangeEvent(long interval) {
            this.interval = interval;
        }

        public final long getInterval() {
            return this.interval;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof RefreshIntervalChangeEvent)) {
                return false;
            } else {
                RefreshIntervalChangeEvent event = (RefreshIntervalChangeEvent) other;
                return this.interval == event.interval;
            }
        }

        @Override
        public int hashCode() {
            // Long.hashCode XORs the high and low 32 bits of interval, which stays consistent with
            // equals.
            return Long.hashCode(this.interval);
        }

        @Override
        public String toString() {
            return "RefreshIntervalChangeEvent(interval=" + this.interval + ")";
        }
    }

    public final class RetryEvent implements ScreenEvent {

        public static final RetryEvent instance = new RetryEvent();
    }

    public final class ShowEvent implements ScreenEvent {

        public static final ShowEvent instance = new ShowEvent();
    }

    public final class StartEvent implements ScreenEvent {

        public static final StartEvent instance = new StartEvent();
    }

    public final class StopEvent implements ScreenEvent {

        public static final StopEvent instance = new StopEvent();
    }
}
