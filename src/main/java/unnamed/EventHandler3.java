/*
 * Two callbacks that each receive an EventPayloadFactory; onData also receives a Payload.
 */
package unnamed;

public interface EventHandler3 {
    void onBegin(EventPayloadFactory speaker);

    void onData(EventPayloadFactory speaker, Payload reader);
}
