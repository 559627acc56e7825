/*
 * Receives each ScreenEvent handed to it through its one method, onEvent.
 */
package unnamed;

public interface EventCallback {
    void onEvent(ScreenEvent screenEvent);
}
