// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves: a chart with x and y axes.
// The value range comes from the data (or the axis maximum and minimum when set).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    private boolean drawGridBackground;
    private boolean drawBorders;
    private boolean doubleTapToZoomEnabled = true;
    private boolean scaleEnabled = true;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private final Paint gridBackgroundPaint = new Paint();
    private final Paint borderPaint = new Paint();

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    public XAxisRenderer getXAxisRenderer() {
        return mXAxisRenderer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoomEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    /** The widest x range shown at once; the chart shows the last entries that fit. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
    }

    /** Half the room an entry takes along x beyond its own x (half a bar for bar charts). */
    protected float getXPadding() {
        return 0f;
    }

    /** Whether the value range must reach zero (bars grow from zero). */
    protected boolean includesZero() {
        return false;
    }

    private void prepareTransformer(Transformer transformer, YAxis axis) {
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry entry = set.getEntryForIndex(j);
                xMin = Math.min(xMin, entry.getX());
                xMax = Math.max(xMax, entry.getX());
                yMin = Math.min(yMin, entry.getY());
                yMax = Math.max(yMax, entry.getY());
            }
        }
        if (includesZero()) {
            yMin = Math.min(yMin, 0f);
            yMax = Math.max(yMax, 0f);
        }
        // The range stops right at the data (or zero) with no added space, where MPAndroidChart's
        // YAxis by default adds 10% of the range above and below.
        if (axis.isAxisMaxCustom()) {
            yMax = axis.getAxisMaximum();
        }
        if (axis.isAxisMinCustom()) {
            yMin = axis.getAxisMinimum();
        }
        xMin = Math.max(xMin, xMax - visibleXRangeMaximum);
        float pad = getXPadding();
        transformer.prepareMatrixValuePx(xMin - pad, xMax - xMin + 2 * pad, yMax - yMin, yMin);
    }

    @Override
    protected void calculateOffsets() {
        super.calculateOffsets();
        prepareTransformer(mLeftAxisTransformer, mAxisLeft);
        prepareTransformer(mRightAxisTransformer, mAxisRight);
    }

    @Override
    protected float[] getPixelFor(Entry entry, int dataSetIndex) {
        float[] pt = {entry.getX(), entry.getY()};
        mLeftAxisTransformer.pointValuesToPixel(pt);
        return pt;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isEmpty()) {
            calculateOffsets();
            if (drawGridBackground) {
                gridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
                canvas.drawRect(mViewPortHandler.getContentRect(), gridBackgroundPaint);
            }
        }
        super.onDraw(canvas);
        if (isEmpty()) {
            return;
        }
        // No grid lines are drawn, and of the axes only the x axis is, though MPAndroidChart draws
        // the y axes' labels and all grid lines by default.
        if (mXAxisRenderer != null) {
            mXAxisRenderer.renderAxisLine(canvas);
            mXAxisRenderer.renderAxisLabels(canvas);
        }
        if (drawBorders) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(Color.BLACK);
            canvas.drawRect(mViewPortHandler.getContentRect(), borderPaint);
        }
    }
}
