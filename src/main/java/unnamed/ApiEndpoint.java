/*
 * Stores a base URL and key provider for subclasses, and joins base URL, path and key query.
 */
package unnamed;

public abstract class ApiEndpoint {
    public final KeyProvider keyProvider;
    public final String baseUrl;

    public ApiEndpoint(String baseUrl, KeyProvider keyProvider) {
        this.baseUrl = baseUrl;
        this.keyProvider = keyProvider;
    }

    public final String buildKeyedUrl(String path, String key) {
        return baseUrl + path + "?key=" + key;
    }
}
