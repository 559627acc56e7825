/*
 * Builds a Locale.LanguageRange from a range string, which the constructor validates.
 */
package unnamed;

import java.util.Locale;

public abstract class LocaleRanges {
    public static Locale.LanguageRange parseLanguageRange(String range) {
        return new Locale.LanguageRange(range);
    }
}
