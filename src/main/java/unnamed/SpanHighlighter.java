/*
 * Colours the first occurrence of a query inside a text, reusing one SpannableStringBuilder and
 * one ForegroundColorSpan for every call.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

public final class SpanHighlighter {
    public final SpannableStringBuilder builder = new SpannableStringBuilder();
    public final ForegroundColorSpan highlightSpan;

    public SpanHighlighter(int color) {
        this.highlightSpan = new ForegroundColorSpan(color);
    }

    public final SpannableStringBuilder highlight(String text, String query) {
        Object result;
        Object value;
        if (StringsKt.isBlank(text) || StringsKt.isBlank(query)) {
            // A blank text or query returns the shared builder untouched, so it still holds
            // whatever the previous call wrote.
            return this.builder;
        }
        try {
            Result.Companion companion = Result.Companion;
            this.builder.clear();
            this.builder.append(text);
            // The search is case-sensitive from the start, and only the first match is coloured.
            // Example: text "Gold account" and query "acc" give index 5 and a span from 5 to 8.
            int index = StringsKt.indexOf(text, query, 0, false);
            if (index != -1 && index + query.length() <= text.length()) {
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                this.builder.setSpan(this.highlightSpan, index, query.length() + index, 33);
            }
            result = Result.constructor_impl(this.builder);
        } catch (Throwable e) {
            Result.Companion companion2 = Result.Companion;
            result = Result.constructor_impl(ResultKt.createFailure(e));
        }
        if (Result.exceptionOrNull_impl(result) != null) {
            // On any failure the caller gets a new plain builder holding the text without a span.
            value = new SpannableStringBuilder(text);
        } else {
            value = result;
        }
        return (SpannableStringBuilder) value;
    }
}
