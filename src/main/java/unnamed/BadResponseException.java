/*
 * Signals an HTTP response that failed a check; the message embeds the response and the given
 * text, and the response stays reachable through the field.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public class BadResponseException extends IllegalStateException {

    public final transient HttpResponse2 response;

    public BadResponseException(@NotNull HttpResponse2 httpResponse2, @NotNull String str) {
        super("Bad response: " + httpResponse2 + ". Text: \"" + str + '\"');
        this.response = httpResponse2;
    }

    @NotNull
    public final HttpResponse2 getResponse() {
        return this.response;
    }
}
