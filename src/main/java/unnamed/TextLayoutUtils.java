/*
 * Computes vertical adjustments for laid-out text. These are extra top and bottom padding where
 * glyphs reach past the line ascent or descent, offsets asked for by SpanMargin spans, and font
 * metrics for a trailing empty line. Value pairs travel as longs built by pack, with ZERO_PAIR
 * meaning nothing to add. The short get methods hand off to the compute methods.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;

import kotlin.collections.ArraysKt;

public abstract class TextLayoutUtils {
    public static final ThreadLocal cache = new ThreadLocal();
    /**
     * Shared result for two zero values, returned instead of packing a new pair.
     */
    public static final long ZERO_PAIR = pack(0, 0);

    // Packs the top value into the high 32 bits and the bottom value into the low 32 bits
    public static final long pack(int top, int bottom) {
        // Masking bottom keeps a negative value from sign-extending over the top half. For
        // example, pack(4, 3) yields 0x0000000400000003 before PackedPair.create.
        return PackedPair.create((4294967295L & ((long) bottom)) | (((long) top) << 32));
    }

    public static final Paint.FontMetricsInt getFontMetricsInt(TextLayoutParams textLayoutParams, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic, SpanMargin[] spanMarginArr) {
        return computeEmptyLineMetrics(textLayoutParams, textPaint, textDirectionHeuristic, spanMarginArr);
    }

    public static final long getSpanMargins(SpanMargin[] spanMarginArr) {
        return computeSpanMargins(spanMarginArr);
    }

    public static final SpanMargin[] getSpansFor(TextLayoutParams textLayoutParams) {
        return findIndentSpans(textLayoutParams);
    }

    public static final long getLinePadding(TextLayoutParams textLayoutParams) {
        return computeLinePadding(textLayoutParams);
    }

    public static final long getEmptyPadding() {
        return ZERO_PAIR;
    }

    public static final Paint.FontMetricsInt computeEmptyLineMetrics(TextLayoutParams textLayoutParams, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic, SpanMargin[] spanMarginArr) {
        int lastLine = textLayoutParams.getLineCount() - 1;
        // Only an empty last line, where start equals end, together with at least one span gets
        // metrics; every other case returns null.
        if (textLayoutParams.getLayout().getLineStart(lastLine) != textLayoutParams.getLayout().getLineEnd(lastLine) || spanMarginArr == null || spanMarginArr.length == 0) {
            return null;
        }
        // A zero-width space stands in for the empty line, so the span covers a character and the
        // layout has a line to measure.
        SpannableString spannableString = new SpannableString("\u200b");
        SpanMargin span = (SpanMargin) ArraysKt.a0(spanMarginArr);
        boolean trimFirstLine = span.trimsFirstLine();
        if (lastLine != 0 && span.trimsFirstLine()) {
            trimFirstLine = false;
        }
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, set over the single character.
        spannableString.setSpan(span.copyFor(0, spannableString.length(), trimFirstLine), 0, spannableString.length(), 33);
        // A width of Integer.MAX_VALUE keeps the character on one line. Include-padding and
        // fallback spacing are copied from the params so the probe layout is measured like the
        // real one.
        StaticLayout layout = LayoutFactory.create$default(LayoutFactory.INSTANCE, spannableString, textPaint, Integer.MAX_VALUE, 0, spannableString.length(), textDirectionHeuristic, null, 0, null, 0, 0.0f, 0.0f, 0, textLayoutParams.getIncludePadding(), textLayoutParams.getFallbackLineSpacing(), 0, 0, 0, 0, null, null, 2072512, null);
        Paint.FontMetricsInt fontMetricsInt = new Paint.FontMetricsInt();
        fontMetricsInt.ascent = layout.getLineAscent(0);
        fontMetricsInt.descent = layout.getLineDescent(0);
        fontMetricsInt.top = layout.getLineTop(0);
        fontMetricsInt.bottom = layout.getLineBottom(0);
        return fontMetricsInt;
    }

    public static final long computeSpanMargins(SpanMargin[] spanMarginArr) {
        int top = 0;
        int bottom = 0;
        for (SpanMargin spanMargin : spanMarginArr) {
            // Only negative offsets count, taken by magnitude, and the largest top magnitude wins.
            // Top offsets of -3 and -7 give a top of 7.
            if (spanMargin.getTopOffset() < 0) {
                top = Math.max(top, Math.abs(spanMargin.getTopOffset()));
            }
            if (spanMargin.getBottomOffset() < 0) {
                bottom = Math.max(top, Math.abs(spanMargin.getBottomOffset()));
            }
        }
        return (top == 0 && bottom == 0) ? ZERO_PAIR : pack(top, bottom);
    }

    public static final SpanMargin[] findIndentSpans(TextLayoutParams textLayoutParams) {
        // A non-Spanned text has no spans, so it yields null.
        if (!(textLayoutParams.getText() instanceof Spanned)) {
            return null;
        }
        if (SpanChecks.hasSpan((Spanned) textLayoutParams.getText(), SpanMargin.class) || textLayoutParams.getText().length() <= 0) {
            return (SpanMargin[]) ((Spanned) textLayoutParams.getText()).getSpans(0, textLayoutParams.getText().length(), SpanMargin.class);
        }
        return null;
    }

    public static final ThreadLocal getThreadLocal() {
        return cache;
    }

    public static final boolean hasEllipsis(Layout layout, int i) {
        return layout.getEllipsisCount(i) > 0;
    }

    public static final TextDirectionHeuristic toTextDirection(int i) {
        // Codes 0 to 5 map in order to LTR, RTL, first-strong LTR, first-strong RTL, any-RTL LTR
        // and locale. Any other code falls back to first-strong LTR, the same as code 2.
        switch (i) {
            case 0:
                return TextDirectionHeuristics.LTR;
            case 1:
                return TextDirectionHeuristics.RTL;
            case 2:
                return TextDirectionHeuristics.FIRSTSTRONG_LTR;
            case 3:
                return TextDirectionHeuristics.FIRSTSTRONG_RTL;
            case 4:
                return TextDirectionHeuristics.ANYRTL_LTR;
            case 5:
                return TextDirectionHeuristics.LOCALE;
            default:
                return TextDirectionHeuristics.FIRSTSTRONG_LTR;
        }
    }

    public static final long computeLinePadding(TextLayoutParams textLayoutParams) {
        // Padding is measured only when the layout neither includes font padding nor has fixed
        // padding; otherwise both sides are zero.
        if (!textLayoutParams.getIncludePadding() && !textLayoutParams.hasFixedPadding()) {
            TextPaint paint = textLayoutParams.getLayout().getPaint();
            CharSequence text = textLayoutParams.getLayout().getText();
            Rect bounds = TextBoundsHelper.getBounds(paint, text, textLayoutParams.getLayout().getLineStart(0), textLayoutParams.getLayout().getLineEnd(0));
            int lineAscent = textLayoutParams.getLayout().getLineAscent(0);
            int boundsTop = bounds.top;
            // Ascent and bounds top are negative above the baseline. An ascent of -20 with an ink
            // top of -24 gives a top padding of 4; otherwise the layout's own top padding is used.
            int topPadding = boundsTop < lineAscent ? lineAscent - boundsTop : textLayoutParams.getLayout().getTopPadding();
            // Single-line text reuses the first line's bounds for the bottom.
            if (textLayoutParams.getLineCount() != 1) {
                int lastLine = textLayoutParams.getLineCount() - 1;
                bounds = TextBoundsHelper.getBounds(paint, text, textLayoutParams.getLayout().getLineStart(lastLine), textLayoutParams.getLayout().getLineEnd(lastLine));
            }
            int lineDescent = textLayoutParams.getLayout().getLineDescent(textLayoutParams.getLineCount() - 1);
            int boundsBottom = bounds.bottom;
            // A descent of 5 with an ink bottom of 8 gives a bottom padding of 3; otherwise the
            // layout's bottom padding applies.
            int bottomPadding = boundsBottom > lineDescent ? boundsBottom - lineDescent : textLayoutParams.getLayout().getBottomPadding();
            return (topPadding == 0 && bottomPadding == 0) ? ZERO_PAIR : pack(topPadding, bottomPadding);
        }
        return ZERO_PAIR;
    }
}
