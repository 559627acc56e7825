/*
 * Schedules a send for a TransportImpl with its context set to the given priority, through the
 * shared TransportRuntime scheduler; any other transport is only logged as a warning and nothing
 * is scheduled.
 */
package unnamed;

public abstract class ForcedTransportSender {
    public static void sendForced(EventHandler3 transport, Priority priority) {
        if (transport instanceof TransportImpl) {
            TransportContext transportContext = ((TransportImpl) transport).getTransportContext().withPriority(priority);
            TransportRuntime.getInstance().getScheduler().schedule(transportContext, 1);
        } else {
            Logging.warn("ForcedSender", "Expected instance of `TransportImpl`, got `%s`.", transport);
        }
    }
}
