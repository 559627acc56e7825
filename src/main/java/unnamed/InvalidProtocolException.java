package unnamed;

import java.io.IOException;

/**
 * Subclass of IOException, so existing IOException handlers also catch it.
 */
public final class InvalidProtocolException extends IOException {

    /**
     * Initialize an instance with an error message.
     */
    public InvalidProtocolException(String message) {
        super(message);
    }
}
