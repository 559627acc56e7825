/*
 * A single shared filter that accepts JSON content types.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class JsonMediaTypeMatcher implements ContentTypeFilter {
    public static final JsonMediaTypeMatcher INSTANCE = new JsonMediaTypeMatcher();

    // Accepts the JSON type itself or an application type with a "+json" suffix
    @Override
    public boolean matches(final ContentType contentType) {
        final ContentType.Application jsonAppType = ContentType.Application.INSTANCE;
        if (contentType.match(jsonAppType.getJson())) {
            return true;
        } else {
            // Parameters such as charset are dropped first, and the suffix test ignores case. For
            // example, "application/vnd.api+JSON; charset=utf-8" becomes
            // "application/vnd.api+JSON" and matches.
            final String text = contentType.withoutParameters().toString();
            return jsonAppType.contains(text) && StringsKt.endsWith(text, "+json", true);
        }
    }
}
