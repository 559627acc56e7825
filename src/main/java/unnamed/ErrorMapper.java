/*
 * Converts any Throwable into an SdkException subtype by checking types in a fixed order, and
 * supplies a fallback message when the original has none.
 */
package unnamed;

import java.io.IOException;
import java.net.SocketTimeoutException;

public abstract class ErrorMapper {
    public static final SdkException toNetworkError(Throwable th) {
        // Already-mapped errors pass through unchanged, so mapping the same error twice is
        // harmless.
        if (th instanceof SdkException) {
            return (SdkException) th;
        }
        if (th instanceof RequestTimeoutException) {
            String message = th.getMessage();
            if (message == null) {
                message = "request timeout";
            }
            return new SdkException.TimeoutError(message, th);
        }
        // SocketTimeoutException is an IOException, so this test has to stay ahead of the
        // IOException branch, or socket timeouts would become ConnectError.
        if ((th instanceof ConnectFailureException) || (th instanceof SocketTimeoutException)) {
            String message2 = th.getMessage();
            if (message2 == null) {
                message2 = "request timeout";
            }
            return new SdkException.TimeoutError(message2, th);
        }
        if (th instanceof BadResponseException) {
            BadResponseException badResponseException = (BadResponseException) th;
            // The HTTP error carries the text of the response body alongside the original message.
            return new SdkException.HttpError(badResponseException.getResponse().body().string(), th.getMessage(), th);
        }
        if (th instanceof IndexedException) {
            String message3 = th.getMessage();
            if (message3 == null) {
                message3 = "response parse failure";
            }
            return new SdkException.ParseError(message3, th);
        }
        if (th instanceof IOException) {
            String message4 = th.getMessage();
            if (message4 == null) {
                message4 = "connect failure";
            }
            return new SdkException.ConnectError(message4, th);
        }
        String message5 = th.getMessage();
        if (message5 == null) {
            // Only unclassified errors without a message get the class's simple name, e.g.
            // "unknown failure: IllegalStateException".
            message5 = "unknown failure: " + KClassResolver.of(th.getClass()).getSimpleName();
        }
        return new SdkException.UnknownError(message5, th);
    }
}
