/*
 * Text span that restyles its text and paints a filled band beside each line. styleDelegate
 * supplies the paint changes through b(), the margin width through o(), and the fill colour from
 * the line's paint through n(). The same paint changes are applied for both drawing and measuring,
 * so measured widths match the drawn text.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.text.style.MetricAffectingSpan;

public class HangingIndentSpan extends MetricAffectingSpan implements LeadingMarginSpan {


    public HangingIndentSpan(sfc styleDelegate) {
        this.styleDelegate = styleDelegate;
    }

    public final sfc styleDelegate;

    public final void applyTo(TextPaint textPaint) {
        styleDelegate.b(textPaint);
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return styleDelegate.o();
    }

    /**
     * Both objects are reused for every line drawn, so each call overwrites the state the previous
     * call left in them.
     */
    public final Rect clipRect = pqd.b();
    public final Paint fillPaint = pqd.a();

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        int startX;
        int endX;
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(styleDelegate.n(p));
        // A positive dir fills from x to the right edge of the canvas. Otherwise it fills one
        // canvas width ending at x: with a width of 1080 and x = 1080, the band runs from 0 to
        // 1080.
        if (dir > 0) {
            endX = c.getWidth();
            startX = x;
        } else {
            startX = (x - c.getWidth());
            endX = x;
        }
        this.clipRect.set(startX, top, endX, bottom);
        c.drawRect(this.clipRect, this.fillPaint);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        applyTo(textPaint);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        applyTo(textPaint);
    }
}
