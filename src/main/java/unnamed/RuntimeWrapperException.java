/*
 * Unchecked exception built from a message, a CauseException cause, or both, each passed straight
 * to RuntimeException.
 */
package unnamed;

public class RuntimeWrapperException extends RuntimeException {
    public RuntimeWrapperException(String message) {
        super(message);
    }

    public RuntimeWrapperException(String message, CauseException cause) {
        super(message, cause);
    }

    public RuntimeWrapperException(CauseException cause) {
        super(cause);
    }
}
