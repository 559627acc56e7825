package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class RequestUrlResolver {
    public static final RequestUrlResolver INSTANCE = new RequestUrlResolver();

    public final RequestOptions2 createUrlPad(String key, Function0 baseProvider) {
        // The supplier is called only when the options invoke this URL lambda, not when the
        // options are created.
        return new RequestOptions2("",(Function0<String>) (() -> {
            return resolveUrl(baseProvider, key);
        }),0L, 0L, 0L, null,false, null, 252, null);
    }

    public static final String resolveUrl(Function0 baseProvider, String key) {
            String rawUrl = (String) baseProvider.invoke();
            return INSTANCE.normalizeUrl(rawUrl, key);
    }

    public final String normalizeUrl(String rawUrl, String key) {
        if (kotlin.text.f.X(rawUrl, "https://", false, 2, null)) {
            return rawUrl;
        } else {
            String normalizedUrl = "https://" + StringsKt.trimEnd(rawUrl, '/') + "/" + key;
            return normalizedUrl;
        }
    }
}
