/*
 * Single-method callback that receives one EventPayload per event.
 */
package unnamed;

public interface Listener {
    void onEvent(EventPayload payload);
}
