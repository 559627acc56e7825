/*
 * Unchecked exception; both constructors build the message through StringDefaults.orDefault with a
 * fixed cancellation text.
 */
package unnamed;

public class OperationCanceledException extends RuntimeException {
    public OperationCanceledException() {
        this(null);
    }

    public OperationCanceledException(String str) {
        super(StringDefaults.orDefault(str, "The operation has been canceled."));
    }
}
