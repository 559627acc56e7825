/*
 * Listener callback that receives a ListenerEvent and extends the shared BaseListener contract.
 */
package unnamed;

public interface EventListener4 extends BaseListener {
    public void onEvent(ListenerEvent event);
}
