/*
 * RegexProvider that compiles each pattern string with java.util.regex and wraps the result as a
 * JavaRegexPattern separator.
 */
package unnamed;

import java.util.regex.Pattern;

public final class RegexFactory implements RegexProvider {
    public RegexFactory() {
    }

    /**
     * The marker argument is ignored; this constructor only delegates to the no-argument one.
     */
    public RegexFactory(SyntheticMarker syntheticMarker) {
        this();
    }

    @Override // unnamed.RegexProvider
    public final Separator compile(String str) {
        // Invalid pattern syntax surfaces as PatternSyntaxException from Pattern.compile.
        return new JavaRegexPattern(Pattern.compile(str));
    }
}
