/*
 * IllegalStateException subtype that takes only a message and no cause.
 */
package unnamed;

public final class ServiceStateException extends IllegalStateException {
    public ServiceStateException(String message) {
        super(message);
    }
}
