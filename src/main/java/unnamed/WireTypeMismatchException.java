/*
 * Protocol exception for message tags carrying an invalid wire type.
 */
package unnamed;

public final class WireTypeMismatchException extends ProtocolMessageException {
    public WireTypeMismatchException(String str) {
        super("Protocol message tag had invalid wire type.");
    }
}
