// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves: a line chart; each data set is
// a line (smoothed in cubic mode), optionally filled below and with circles at the points.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getLineData() {
        return mData;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            int count = set.getEntryCount();
            if (count == 0) {
                continue;
            }
            float[] pts = new float[count * 2];
            for (int j = 0; j < count; j++) {
                Entry entry = set.getEntryForIndex(j);
                pts[j * 2] = entry.getX();
                pts[j * 2 + 1] = entry.getY();
            }
            // Always the left axis transformer; the library picks it by each data set's axis
            // dependency.
            mLeftAxisTransformer.pointValuesToPixel(pts);
            LineDataSet lineSet = set instanceof LineDataSet ? (LineDataSet) set : null;
            boolean cubic = lineSet != null && lineSet.getMode() == LineDataSet.Mode.CUBIC_BEZIER;
            Path path = new Path();
            path.moveTo(pts[0], pts[1]);
            for (int j = 1; j < count; j++) {
                float px = pts[j * 2 - 2];
                float py = pts[j * 2 - 1];
                float x = pts[j * 2];
                float y = pts[j * 2 + 1];
                if (cubic) {
                    float mid = (px + x) / 2f;
                    // Control points sit at the segment's middle x; the library derives them from
                    // the neighbouring points and the cubic intensity.
                    path.cubicTo(mid, py, mid, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            if (lineSet != null && lineSet.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(pts[count * 2 - 2], mViewPortHandler.contentBottom());
                fill.lineTo(pts[0], mViewPortHandler.contentBottom());
                fill.close();
                if (lineSet.getFillDrawable() != null) {
                    int saveId = canvas.save();
                    canvas.clipPath(fill);
                    lineSet.getFillDrawable().setBounds((int) mViewPortHandler.contentLeft(),
                            (int) mViewPortHandler.contentTop(), (int) mViewPortHandler.contentRight(),
                            (int) mViewPortHandler.contentBottom());
                    lineSet.getFillDrawable().draw(canvas);
                    canvas.restoreToCount(saveId);
                } else {
                    // The fill takes the line color; the library uses the data set's own fill
                    // color.
                    fillPaint.setColor(set.getColor());
                    fillPaint.setAlpha(85);
                    canvas.drawPath(fill, fillPaint);
                }
            }
            linePaint.setColor(set.getColor());
            canvas.drawPath(path, linePaint);
            if (lineSet != null && lineSet.isDrawCirclesEnabled()) {
                circlePaint.setColor(lineSet.getCircleColor());
                for (int j = 0; j < count; j++) {
                    // The radius is fixed at 4 dp; the library reads it from the data set.
                    canvas.drawCircle(pts[j * 2], pts[j * 2 + 1], 4 * density, circlePaint);
                }
            }
        }
    }
}
