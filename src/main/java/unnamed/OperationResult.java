/*
 * Bundles an HTTP request with its response context and an error. All three are stored as given at
 * construction, null included, and only the response has a getter.
 */
package unnamed;

import io.ktor.client.request.HttpRequestBuilder;

public final class OperationResult {
    public final Throwable error;
    public final HttpRequestBuilder request;
    public final HttpResponseContext response;

    public OperationResult(HttpRequestBuilder request, HttpResponseContext response, Throwable error) {
        this.request = request;
        this.response = response;
        this.error = error;
    }

    public final HttpResponseContext getResponse() {
        return this.response;
    }
}
