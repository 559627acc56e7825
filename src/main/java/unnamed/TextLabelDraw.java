/*
 * A chart drawing tool that anchors one text label to a single point. It draws the label as
 * wrapped text with a tinted rounded box just above that point. onDraw picks the line's text or a
 * hint string, copies the base text paint's settings, and lays the text out. It then recomputes
 * textBounds and draws only when the box meets rect. isInSelectArea tests against textBounds as
 * last computed in onDraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.torrovo.kline.R;
import com.torrovo.kline.biz.common.AbsBaseDraw;
import com.torrovo.kline.biz.common.DrawPoint;
import com.torrovo.kline.biz.common.DrawUtilsKt;
import com.torrovo.kline.biz.common.Line;

import kotlin.collections.CollectionsKt;

public final class TextLabelDraw extends AbsBaseDraw {
    public final RectF textBounds;
    public final TextPaint textPaint2;
    /**
     * Padding insets the text inside the box; the gap and offset together lift the box's bottom
     * edge above the anchor point.
     */
    public static final float TEXT_PADDING = DimenUtils.dpToPx(4);
    public static final float TEXT_GAP = DimenUtils.dpToPx(2);
    public static final float TEXT_OFFSET = DimenUtils.dpToPx(5);

    public TextLabelDraw(Context context) {
        super(context);
        this.textPaint2 = new TextPaint();
        this.textBounds = new RectF();
    }

    @Override
    public final boolean isInSelectArea(float x, float y) {
        if (getMPointList().isEmpty()) {
            return false;
        }
        // A touch counts when it is within SELECT_DISTANCE of the anchor point, inside the label
        // box, or accepted by the base class test.
        return DrawUtilsKt.isInCircle(x, y, ((DrawPoint) CollectionsKt.first(getMPointList())).getX(), ((DrawPoint) CollectionsKt.first(getMPointList())).getY(), getSELECT_DISTANCE()) || DrawUtilsKt.isInRect(x, y, this.textBounds) || super.isInSelectArea(x, y);
    }

    @Override
    public final boolean isSamePre() {
        return false;
    }

    @Override
    public final boolean isFinishByTotalPointCount() {
        return false;
    }

    @Override
    public final int setTotalPointCount() {
        // A single point places the label.
        return 1;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Line line = getLine();
        String text = line != null ? line.getText() : null;
        // Missing or empty text falls back to the hint string, so the label still has a size and
        // something to show.
        if (text == null || text.length() == 0) {
            text = getContext().getString(R.string.vt_kline_draw_text_hint);
        }
        final DrawPoint drawPoint = (DrawPoint) CollectionsKt.firstOrNull(getMPointList());
        // Nothing is drawn until the anchor point exists.
        if (drawPoint == null) {
            return;
        }
        // The label paint copies the base text paint's font settings, so measurement and layout
        // agree with that style.
        final Paint paint = this.textPaint2;
        paint.setAntiAlias(getTextPaint().isAntiAlias());
        paint.setTextSize(getTextPaint().getTextSize());
        paint.setColor(getTextPaint().getColor());
        paint.setTextSkewX(getTextPaint().getTextSkewX());
        paint.setTypeface(getTextPaint().getTypeface());
        Rect textRect2 = getTextRect(text, paint);
        // Wrap width: the measured text width plus a small margin, capped at 300
        final float tW = textRect2.width() > DimenUtils.dpToPx(300) ? DimenUtils.dpToPx(300) : textRect2.width() + DimenUtils.dpToPx(2);
        // The translate below is undone by the restore after the text is drawn, so the box is
        // drawn in untranslated coordinates.
        canvas.save();
        final CharSequence charSequence = text;
        final TextPaint textPaint6 = this.textPaint2;
        textPaint6.setAntiAlias(getTextPaint().isAntiAlias());
        textPaint6.setTextSize(getTextPaint().getTextSize());
        textPaint6.setColor(getTextPaint().getColor());
        textPaint6.setTextSkewX(getTextPaint().getTextSkewX());
        textPaint6.setTypeface(getTextPaint().getTypeface());
        final StaticLayout staticLayout = StaticLayout.Builder.obtain(charSequence, 0, charSequence.length(), textPaint6, (int) tW).build();
        // Background box sits above the anchor point, padded on every side
        float bottom = drawPoint.getY() - TEXT_OFFSET - TEXT_GAP;
        float padding = TEXT_PADDING;
        // Example at density 1: for an anchor at (200, 500), bottom is 500-5-2 = 493. A layout 102
        // wide and 40 high then gives top 493-40-8 = 445, left 200-51-4 = 145 and right 259.
        float top = bottom - staticLayout.getHeight() - padding - padding;
        textBounds.set(drawPoint.getX() - (staticLayout.getWidth() / 2.0f) - padding, top, staticLayout.getWidth() / 2.0f + drawPoint.getX() + padding, bottom);
        // sort() swaps edges if needed, so left is at most right and top at most bottom before the
        // intersection test.
        this.textBounds.sort();
        // Only a box that lies inside or overlaps rect is drawn.
        if (rect.contains(this.textBounds) || RectF.intersects(this.textBounds, rect)) {
            float fY2 = drawPoint.getY() - TEXT_OFFSET;
            float f = TEXT_GAP;
            float f2 = fY2 - f;
            float fX = drawPoint.getX() - (staticLayout.getWidth() / 2.0f);
            float height = f2 - staticLayout.getHeight();
            float f3 = TEXT_PADDING;
            // The text origin is the box's top-left corner moved in by the padding. In the example
            // above that is (149, 449).
            canvas.translate(fX, height - f3);
            staticLayout.draw(canvas);
            canvas.restore();
            int color = getFillPaint().getColor();
            Paint fillPaint = getFillPaint();
            // The fill paint is given a setTransparency value of 38 (0 when the color is 0) for
            // the box, then restored so later drawing sees the original color.
            fillPaint.setColor(color == 0 ? DrawUtilsKt.setTransparency(color, 0) : DrawUtilsKt.setTransparency(color, 38));
            // The corner radius equals TEXT_PADDING.
            canvas.drawRoundRect(this.textBounds, f3, f3, fillPaint);
            fillPaint.setColor(color);
        }
    }
}
