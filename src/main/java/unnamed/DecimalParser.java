/*
 * Wraps the BigDecimal constructor in a Kotlin Result, so any thrown exception becomes a failure
 * that maps to null. For example, " 1,234.50 " becomes "1234.50" and parses. "1,2" becomes "12",
 * since commas are removed wherever they appear, and "1.2.3" fails and gives null.
 */
package unnamed;

import java.math.BigDecimal;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

/**
 * Utility to parse decimal values from strings; commas are removed and surrounding whitespace trimmed.
 * Returns null for blank or unparsable input.
 */
public abstract class DecimalParser {

    public static final BigDecimal parseDecimal(String text) {
        String candidate = (text != null) ? StringsKt.replace(text, ",", "", false) : null;
        String normalized = (candidate != null)
                ? StringsKt.trim((CharSequence) candidate).toString()
                : null;
        // Null input is turned into an empty string here, so it takes the same early null return
        // as blank input.
        String input = (normalized != null) ? normalized : "";
        if (input.length() == 0) {
            return null;
        }
        BigDecimal parsed;
        Object rawResult;
        try {
            parsed = new BigDecimal(input);
            rawResult = Result.constructor_impl(parsed);
        } catch (Throwable error) {
            Object failureResult = ResultKt.createFailure(error);
            rawResult = Result.constructor_impl(failureResult);
        }
        Object rawResultFallback = rawResult;
        // On success the Result holds the value itself and on failure a failure wrapper, so the
        // cast runs only when isFailure is false.
        BigDecimal result = !Result.isFailure_impl(rawResultFallback)
                               ? (BigDecimal) rawResultFallback
                               : null;
        return result;
    }
}
