/*
 * Singleton facade that fetches the provider from DomainProviderHolder on every call and returns
 * either its default URL or its URL for the given HTTPS choice.
 */
package unnamed;

public final class DomainHelper {
    public static final DomainHelper INSTANCE = new DomainHelper();

    public final String getUrl(boolean isHttps) {
        return getDomainProvider().getUrl(isHttps);
    }

    public final DomainProvider getDomainProvider() {
        return DomainProviderHolder.INSTANCE.get();
    }

    public final String getDefaultUrl() {
        return getDomainProvider().getDefaultUrl();
    }
}
