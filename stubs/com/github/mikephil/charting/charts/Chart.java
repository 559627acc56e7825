// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves: the base of every chart view.
// It holds the data and the components, draws the data plainly (subclasses draw their kind),
// selects the entry nearest a touch, tells the listener and draws the marker there.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {
    protected T mData;
    protected Description mDescription = new Description();
    /**
     * The legend is only held; nothing here draws it, whereas MPAndroidChart draws its legend,
     * which is enabled by default.
     */
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected MarkerView mMarker;
    protected OnChartValueSelectedListener mSelectionListener;
    protected Highlight mHighlight;
    protected Entry mHighlightedEntry;
    private String noDataText = "No chart data available.";
    private final Paint noDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint descPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean highlightPerDragEnabled = true;
    private float extraLeftOffset;
    private float extraRightOffset;
    private float extraTopOffset;
    private float extraBottomOffset;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        noDataPaint.setColor(Color.rgb(247, 189, 51));
        noDataPaint.setTextAlign(Paint.Align.CENTER);
        noDataPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
        descPaint.setTextAlign(Paint.Align.RIGHT);
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        mHighlightedEntry = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public MarkerView getMarker() {
        return mMarker;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataPaint.setColor(color);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    public void setExtraLeftOffset(float offset) {
        extraLeftOffset = offset;
    }

    public void setExtraRightOffset(float offset) {
        extraRightOffset = offset;
    }

    public void setExtraTopOffset(float offset) {
        extraTopOffset = offset;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    protected boolean isEmpty() {
        return mData == null || mData.getEntryCount() == 0;
    }

    /**
     * Child views are never laid out here, unlike MPAndroidChart, which lays each child over the
     * chart's bounds.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /** Works out the content area: at least 15dp in from each edge, more for the extra offsets. */
    protected void calculateOffsets() {
        float density = getResources().getDisplayMetrics().density;
        float min = 15 * density;
        mViewPortHandler.restrainViewPort(
                getPaddingLeft() + Math.max(min, extraLeftOffset * density),
                getPaddingTop() + Math.max(min, extraTopOffset * density),
                getWidth() - getPaddingRight() - Math.max(min, extraRightOffset * density),
                getHeight() - getPaddingBottom() - Math.max(min, extraBottomOffset * density));
    }

    /** Draws the data sets; called with the content area worked out. */
    protected abstract void drawData(Canvas canvas);

    /** The pixel position of an entry of the given data set. */
    protected abstract float[] getPixelFor(Entry entry, int dataSetIndex);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            if (noDataText != null && !noDataText.isEmpty()) {
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, noDataPaint);
            }
            return;
        }
        calculateOffsets();
        drawData(canvas);
        if (mDescription != null && mDescription.isEnabled() && mDescription.getText() != null
                && !mDescription.getText().isEmpty()) {
            descPaint.setColor(mDescription.getTextColor());
            descPaint.setTextSize(mDescription.getTextSize() * getResources().getDisplayMetrics().density);
            canvas.drawText(mDescription.getText(), mViewPortHandler.contentRight(),
                    getHeight() - getPaddingBottom() - descPaint.descent(), descPaint);
        }
        // Only the marker shows the selection: no highlight is drawn on the data, unlike
        // MPAndroidChart, whose renderers mark the highlighted value, a shaded bar in bar charts.
        if (mMarker != null && mHighlight != null && mHighlightedEntry != null) {
            float[] pos = getPixelFor(mHighlightedEntry, mHighlight.getDataSetIndex());
            mHighlight.setDraw(pos[0], pos[1]);
            mMarker.refreshContent(mHighlightedEntry, mHighlight);
            mMarker.draw(canvas, pos[0], pos[1]);
        }
    }

    /** The entry nearest to the touched x position, among the data sets that may be highlighted. */
    private void selectAt(float touchX) {
        Entry best = null;
        int bestSet = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry entry = set.getEntryForIndex(j);
                float distance = Math.abs(getPixelFor(entry, i)[0] - touchX);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = entry;
                    bestSet = i;
                }
            }
        }
        if (best == null) {
            return;
        }
        if (best == mHighlightedEntry) {
            return;
        }
        mHighlightedEntry = best;
        mHighlight = new Highlight(best.getX(), best.getY(), bestSet);
        if (mSelectionListener != null) {
            mSelectionListener.onValueSelected(best, mHighlight);
        }
        invalidate();
    }

    private void clearSelection() {
        mHighlight = null;
        mHighlightedEntry = null;
        if (mSelectionListener != null) {
            mSelectionListener.onNothingSelected();
        }
        invalidate();
    }

    private float downX;
    private Entry entryAtDown;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                entryAtDown = mHighlightedEntry;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(highlightPerDragEnabled);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (highlightPerDragEnabled) {
                    selectAt(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < 10 * getResources().getDisplayMetrics().density) {
                    selectAt(event.getX());
                    if (entryAtDown != null && mHighlightedEntry == entryAtDown) {
                        clearSelection();
                    }
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }
}
