/*
 * A listener contract extending BaseEventListener with one callback that takes an Event.
 */
package unnamed;

public interface EventHandler4 extends BaseEventListener {
    void onEvent(Event event);
}
