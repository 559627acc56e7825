/*
 * Event listener that passes each received ServiceEvent straight to its EventDispatcher, with no
 * filtering.
 */
package unnamed;

public final class EventForwarder implements EventListener5 {
    public final EventDispatcher dispatcher;

    public EventForwarder(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onEvent(ServiceEvent event) {
        dispatcher.dispatch(event);
    }
}
