/*
 * Base for API clients that have no connection that could fail. Both failure-listener methods are
 * final and always throw UnsupportedOperationException with the shared message, so subclasses
 * cannot support them.
 */
package unnamed;

import androidx.annotation.NonNull;

public abstract class ConnectionlessApiClient extends ApiClient4 {
    /**
     * Both overrides below use this text for their exception.
     */
    public final String unsupportedMessage = "Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.";

    // The given text is not used; the message is always the fixed one above
    public ConnectionlessApiClient(String name) {
    }

    @Override
    public final void registerConnectionFailedListener(@NonNull ApiClient4.ConnectionFailedListener connectionFailedListener) {
        throw new UnsupportedOperationException(this.unsupportedMessage);
    }

    @Override
    public final void unregisterConnectionFailedListener(@NonNull ApiClient4.ConnectionFailedListener connectionFailedListener) {
        throw new UnsupportedOperationException(this.unsupportedMessage);
    }
}
