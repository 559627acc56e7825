/*
 * Draws a rounded info box on top of a chart view for one candle: its date, open, high, low,
 * close, change, change percent and fluctuation. The caller sets visible, currentBean and
 * rightAligned. onDraw draws only when visible is true and a bean is set, and drawInfoBox measures
 * every string and lays out all eight rows. The paints and the chart config are built lazily on
 * first use and then kept. Any exception while drawing is logged rather than thrown.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.quavalor.vau.trade.fragment.kchart.biz.BizInfoKLineView;
import com.torrovo.kline.LineDataBean;
import com.torrovo.kline.TradingChartConfigs;
import com.torrovo.kline.TradingChartView;
import com.torrovo.kline.config.BizConfig;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class BizInfoKLineRenderer {
    public final BizInfoKLineView klineView;
    /**
     * Bean whose values fill the box; while it is null nothing is drawn.
     */
    public LineDataBean currentBean;
    public boolean visible;
    /**
     * Picks which side of the view the box hugs; the constructor starts it at true.
     */
    public boolean rightAligned;
    public final SimpleDateFormat dateFormat;
    public final Lazy fillPaint;
    public final Lazy labelPaint;
    public final Lazy valuePaint;
    public final Lazy bizConfig;

    public BizInfoKLineRenderer(BizInfoKLineView klineView) {
        this.klineView = klineView;
        this.rightAligned = true;
        this.dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        // Each lazy value is built on the first getter call and reused afterwards, so the text
        // paints read the view's context and density only once.
        this.fillPaint = LazyKt.lazy(BizInfoKLineRenderer::createFillPaint);
        this.labelPaint = LazyKt.lazy(() -> createLabelPaint(this));
        this.valuePaint = LazyKt.lazy(() -> createValuePaint(this));
        this.bizConfig = LazyKt.lazy(() -> resolveBizConfig(this));
    }

    public static final Paint createFillPaint() {
        Paint paint = new Paint();
        paint.setColor(-789517);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        return paint;
    }

    public static final Paint createLabelPaint(BizInfoKLineRenderer renderer) {
        Paint paint = new Paint();
        paint.setColor(-1507975650);
        paint.setTextSize((float) renderer.toPx(9, renderer.klineView.getContext()));
        paint.setTypeface(Typeface.create("gilroy", 0));
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        return paint;
    }

    public static final Paint createValuePaint(BizInfoKLineRenderer renderer) {
        Paint paint = new Paint();
        paint.setColor(-14803426);
        paint.setTextSize((float) renderer.toPx(9, renderer.klineView.getContext()));
        paint.setTypeface(Typeface.create("gilroy", 0));
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.RIGHT);
        return paint;
    }

    /**
     * Falls back to a new default BizConfig when the chart view, its configs or its biz config is
     * null. Because it runs through the lazy field, the result is fixed at first use, so a config
     * attached to the chart view later is not picked up.
     */
    public static final BizConfig resolveBizConfig(BizInfoKLineRenderer renderer) {
        BizConfig bizConfig;
        TradingChartView chartView = renderer.klineView.getChartView();
        if (chartView != null) {
            TradingChartConfigs configs = chartView.getConfigs();
            if (configs == null || (bizConfig = configs.getBizConfig()) == null) {
                bizConfig = new BizConfig();
            }
        } else {
            bizConfig = new BizConfig();
        }
        return bizConfig;
    }

    public final BizConfig getBizConfig() {
        return (BizConfig) this.bizConfig.getValue();
    }

    public final Paint getFillPaint() {
        return (Paint) this.fillPaint.getValue();
    }

    public final Paint getLabelPaint() {
        return (Paint) this.labelPaint.getValue();
    }

    public final Paint getValuePaint() {
        return (Paint) this.valuePaint.getValue();
    }

    /**
     * Truncates toward zero: with density 2.75, 9 dp gives 24.75, which is returned as 24.
     */
    public final int toPx(int dp, Context context) {
        return (int) (context.getResources().getDisplayMetrics().density * dp);
    }

    public final void onDraw(Canvas canvas, int scrollX, int scrollY) {
        LineDataBean lineDataBean;
        if (this.visible && (lineDataBean = this.currentBean) != null) {
            drawInfoBox(canvas, lineDataBean);
        }
    }

    public final void drawInfoBox(Canvas canvas, LineDataBean bean) {
        try {
            int canvasWidth = this.klineView.getWidth();
            float boxMarginX = (float) toPx(7, this.klineView.getContext());
            float boxMarginTop = (float) toPx(6, this.klineView.getContext());
            float sectionSpacing = (float) toPx(6, this.klineView.getContext());
            float outerPadding = (float) toPx(6, this.klineView.getContext());
            float rowSpacing = (float) toPx(3, this.klineView.getContext());
            float textHeight = (float) toPx(12, this.klineView.getContext());
            float minBoxWidth = (float) toPx(22, this.klineView.getContext());
            int offsetHours = ThemeUtils.getTimeOffsetHours();
            // Shifts the bean time back by the offset hours before formatting; an offset of 3
            // subtracts 10,800,000 ms. The formatter then renders the time in the device's default
            // time zone.
            String timeStamp = this.dateFormat.format(new Date(bean.getTime() - (offsetHours * 3600000)));
            String openLabel = getBizConfig().getOpenText();
            String openValue = String.valueOf(bean.getOpen());
            String highLabel = getBizConfig().getHighText();
            String highValue = String.valueOf(bean.getHigh());
            String lowLabel = getBizConfig().getLowText();
            String lowValue = String.valueOf(bean.getLow());
            String closeLabel = getBizConfig().getCloseText();
            String closeValue = String.valueOf(bean.getClose());
            String changeLabel = getBizConfig().getChangeText();
            String changePercentLabel = getBizConfig().getChangePercentText();
            String fluctuationLabel = getBizConfig().getFluctuationText();

            double changeVal = bean.getClose() - bean.getOpen();
            // A zero open gives 0 instead of dividing by zero; open 100 and close 105 give 5.0,
            // shown as 5.00%.
            double changePercent = bean.getOpen() == 0.0d ? 0.0d : (bean.getClose() - bean.getOpen()) / bean.getOpen() * 100;
            StringFormats stringFormats = StringFormats.INSTANCE;
            // Locale.US keeps a dot as the decimal separator, and the precision comes from the
            // config, so accuracy 2 and a change of 5 give 5.00.
            String changeValue = String.format(Locale.US, "%." + getBizConfig().getAccuracy() + "f", Arrays.copyOf(new Object[]{Double.valueOf(changeVal)}, 1));
            String changePercentValue = String.format(Locale.US, "%.2f%%", Arrays.copyOf(new Object[]{Double.valueOf(changePercent)}, 1));
            // Equal high and low give 0; high 110 and low 100 give 10.0, shown as 10.00%.
            double fluctuation = bean.getHigh() == bean.getLow() ? 0.0d : ((bean.getHigh() - bean.getLow()) / bean.getLow()) * 100;

            // Fixed label column width; values are right-aligned at labelX plus this width.
            float labelWidth = (float) toPx(90, this.klineView.getContext());

            // Every string drawn in the box, measured with the label paint to find the widest.
            // Both paints share the same size and typeface, so the width also holds for values.
            List<String> allTexts = CollectionsKt.listOf(new String[]{timeStamp, openLabel, openValue, highLabel, highValue, lowLabel, lowValue, closeLabel, closeValue, changeLabel, changeValue, changePercentLabel, changePercentValue, fluctuationLabel, String.format(Locale.US, "%.2f%%", Arrays.copyOf(new Object[]{Double.valueOf(fluctuation)}, 1))});
            Iterator<String> it = allTexts.iterator();
            if (!it.hasNext()) {
                throw new NoSuchElementException();
            }
            float maxValueWidth = getLabelPaint().measureText(it.next());
            while (it.hasNext()) {
                maxValueWidth = Math.max(maxValueWidth, getLabelPaint().measureText(it.next()));
            }

            // With density 2, padding is 12 and labelWidth is 180. If the widest text is 150 px,
            // the box is max(180, 150) + 24 = 204 px, and it is never below the 44 px minimum.
            float totalBoxWidth = Math.max(minBoxWidth, Math.max(labelWidth, maxValueWidth) + (2 * outerPadding));
            // eight text rows, seven row gaps, the gap below the date and padding at top and bottom
            float totalBoxHeight = (2 * outerPadding) + (sectionSpacing * 1) + (8 * textHeight) + (7 * rowSpacing);

            // A right-aligned box ends boxMarginX from the view's right edge: view width 1080, box
            // 204 and margin 14 give boxLeft 862.
            float boxLeft = this.rightAligned ? (canvasWidth - totalBoxWidth) - boxMarginX : boxMarginX;
            float boxTop = boxMarginTop;
            // Corner radius is 8 raw pixels, not scaled by density.
            canvas.drawRoundRect(new RectF(boxLeft, boxTop, boxLeft + totalBoxWidth, boxTop + totalBoxHeight), (float) 8, (float) 8, getFillPaint());

            // drawText takes the baseline, so the first baseline sits one text height below the
            // padded top.
            float textY = boxTop + outerPadding + textHeight;
            float labelX = boxLeft + outerPadding;
            float valueX = labelX + labelWidth;

            // The date has no label and is drawn right-aligned at the value column.
            canvas.drawText(timeStamp, valueX, textY, getValuePaint());
            // Only the gap after the date uses sectionSpacing; each later row advances by
            // textHeight plus rowSpacing.
            float textY2 = textY + (textHeight + sectionSpacing);

            canvas.drawText(openLabel, labelX, textY2, getLabelPaint());
            canvas.drawText(openValue, valueX, textY2, getValuePaint());
            float textY3 = textY2 + (textHeight + rowSpacing);

            canvas.drawText(highLabel, labelX, textY3, getLabelPaint());
            canvas.drawText(highValue, valueX, textY3, getValuePaint());
            float textY4 = textY3 + (textHeight + rowSpacing);

            canvas.drawText(lowLabel, labelX, textY4, getLabelPaint());
            canvas.drawText(lowValue, valueX, textY4, getValuePaint());
            float textY5 = textY4 + (textHeight + rowSpacing);

            canvas.drawText(closeLabel, labelX, textY5, getLabelPaint());
            canvas.drawText(closeValue, valueX, textY5, getValuePaint());
            float textY6 = textY5 + (textHeight + rowSpacing);

            canvas.drawText(changeLabel, labelX, textY6, getLabelPaint());
            canvas.drawText(changeValue, valueX, textY6, getValuePaint());
            float textY7 = textY6 + (textHeight + rowSpacing);

            canvas.drawText(changePercentLabel, labelX, textY7, getLabelPaint());
            canvas.drawText(changePercentValue, valueX, textY7, getValuePaint());

            float textY8 = textY7 + (textHeight + rowSpacing);
            canvas.drawText(fluctuationLabel, labelX, textY8, getLabelPaint());
            // Formats fluctuation the same way as its entry in allTexts, so the drawn text matches
            // the measured text.
            canvas.drawText(String.format(Locale.US, "%.2f%%", Arrays.copyOf(new Object[]{Double.valueOf(fluctuation)}, 1)), valueX, textY8, getValuePaint());
        } catch (Exception e) {
            // A failure while drawing is logged and swallowed, leaving whatever was already drawn
            // in this frame.
            Logger4.logThrowable(e);
        }
    }
}
