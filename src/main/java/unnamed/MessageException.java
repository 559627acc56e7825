package unnamed;

/**
 * Runtime exception carrying a message.
 */
public class MessageException extends RuntimeException {

    /**
     * Creates a {@link MessageException} with the given message.
     *
     * @param message
     *            The message of the exception
     */
    public MessageException(String message) {
        // Unchecked, so callers need not declare or catch it.
        super(message);
    }
}
