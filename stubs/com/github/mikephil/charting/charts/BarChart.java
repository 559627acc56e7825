// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves: a bar chart; each bar grows
// from zero to its value in its data set's colour.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() {
        return mData;
    }

    @Override
    protected float getXPadding() {
        // Half a bar of room is always added at each end here, while MPAndroidChart adds it only
        // after setFitBars(true).
        return mData.getBarWidth() / 2f;
    }

    @Override
    protected boolean includesZero() {
        return true;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        valuePaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            barPaint.setColor(set.getColor());
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry entry = set.getEntryForIndex(j);
                float[] pts = {entry.getX() - half, entry.getY(), entry.getX() + half, 0f};
                // Every set is drawn against the left axis, unlike MPAndroidChart, which uses the
                // set's own axis.
                mLeftAxisTransformer.pointValuesToPixel(pts);
                canvas.drawRect(pts[0], Math.min(pts[1], pts[3]), pts[2], Math.max(pts[1], pts[3]), barPaint);
                if (set.isDrawValuesEnabled() && set.getValueFormatter() != null) {
                    IValueFormatter formatter = set.getValueFormatter();
                    valuePaint.setColor(set.getValueTextColor());
                    valuePaint.setTextSize(set.getValueTextSize());
                    canvas.drawText(formatter.getFormattedValue(entry.getY(), entry, i, mViewPortHandler),
                            (pts[0] + pts[2]) / 2f, Math.min(pts[1], pts[3]) - valuePaint.descent(), valuePaint);
                }
            }
        }
    }
}
