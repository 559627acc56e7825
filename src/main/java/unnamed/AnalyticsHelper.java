/*
 * Appends request headers: one method adds an Accept header from a content type, and the other
 * adds a header only when its value isn't null.
 */
package unnamed;

public abstract class AnalyticsHelper {
    public static final void addAcceptHeader(RequestHolder request, ContentType contentType) {
        request.getHeaders().append("Accept", contentType.toString());
    }

    public static final void addHeaderIfPresent(RequestHolder request, String name, Object value) {
        if (value != null) {
            request.getHeaders().append(name, value.toString());
        }
    }
}
