/*
 * Span that shrinks text to three quarters of its size and raises it by half the shrunk font's
 * ascent, so the covered characters appear as superscript.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class SuperscriptSpan extends MetricAffectingSpan {
    public final void shrinkAndShift(TextPaint textPaint) {
        textPaint.setTextSize(textPaint.getTextSize() * 0.75f);
        // Runs after the resize, so the ascent is the smaller font's; ascent is negative, so
        // adding half of it moves the baseline up, e.g. ascent -14 adds -7.
        textPaint.baselineShift = ((int) (textPaint.ascent() / 2.0f)) + textPaint.baselineShift;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Drawing and measuring apply the same change, so the layout reserves the space that the
        // raised, smaller text actually uses.
        shrinkAndShift(textPaint);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        shrinkAndShift(textPaint);
    }
}
