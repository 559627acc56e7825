/*
 * Receiver whose onEvent method is handed each SinkEvent.
 */
package unnamed;

public interface EventSink extends EventReceiver {

    public void onEvent(SinkEvent e);
}
