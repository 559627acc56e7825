/*
 * Lets a single listener be set to receive ExecutorProvider3 events.
 */
package unnamed;

public interface EventSource {

    interface Listener {

        void onEvent(ExecutorProvider3 events);
    }

    void setListener(EventSource.Listener listener);
}
