/*
 * Draws a chart line as a polyline through the current Line's path points, keeping the built Path
 * and its bounding box in fields. onDraw rebuilds both on each call and draws only when the bounds
 * touch or lie within chartRect. While the line is selected, onDraw circles the first and last
 * points and childDrawSelectTimeAndPricePoint labels the same two points with time and price.
 * isInSelectArea tests touches against whatever path the latest onDraw left, which is empty before
 * the first draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import com.torrovo.kline.biz.common.AbsBaseDraw;
import com.torrovo.kline.biz.common.DrawPoint;
import com.torrovo.kline.biz.common.DrawUtilsKt;
import com.torrovo.kline.biz.common.Line;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LinePathDraw extends AbsBaseDraw {

    /**
     * Always true, and isPathDraw reports it.
     */
    public final boolean pathDraw;

    /**
     * Written by onDraw and read by isInSelectArea for hit testing.
     */
    public final Path path;

    /**
     * Holds the path's min/max box, compared against chartRect to skip off-chart lines.
     */
    public final RectF bounds;

    public LinePathDraw(Context context) {
        super(context);
        this.pathDraw = true;
        Path path = new Path();
        this.path = path;
        this.bounds = new RectF();
    }

    @Override
    public final boolean isPathDraw() {
        return this.pathDraw;
    }

    @Override
    public final void childDrawSelectTimeAndPricePoint(Canvas canvas) {
        Line pathLine = getLine();
        if (pathLine != null) {
            List selectPoints = pathLine.getPathPoints();
            // Labels appear only while selected, and a null point list draws nothing.
            if (selectPoints != null && isSelect()) {
                DrawPoint drawPoint = (DrawPoint) CollectionsKt.firstOrNull(selectPoints);
                if (drawPoint != null) {
                    drawTimeLabel(drawPoint, canvas);
                    drawPriceLabel(drawPoint, canvas);
                }
                // With one point, first and last are the same point, so this check keeps it from
                // being labelled twice.
                if (selectPoints.size() > 1) {
                    DrawPoint drawPoint2 = (DrawPoint) CollectionsKt.lastOrNull(selectPoints);
                    if (drawPoint2 != null) {
                        drawTimeLabel(drawPoint2, canvas);
                        drawPriceLabel(drawPoint2, canvas);
                    }
                }
            }
        }
    }

    @Override
    public final boolean isInSelectArea(float x, float y) {
        // getSELECT_DISTANCE gives the tolerance, so touches near the line, and not only exactly
        // on it, count as hits.
        return DrawUtilsKt.isInPath(x, y, getSELECT_DISTANCE(), this.path);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Line pathLine = getLine();
        if (pathLine != null) {
            List iterator = pathLine.getPathPoints();
            // An empty list returns before the reset, so the previous path and bounds stay in
            // place for hit testing. A null line or null list goes on, and the path ends up reset
            // and empty.
            if (iterator != null && iterator.isEmpty()) {
                return;
            }
        }
        this.path.reset();
        this.bounds.setEmpty();
        Line pathLine2 = getLine();
        if (pathLine2 != null) {
            List pathPoints = pathLine2.getPathPoints();
            if (pathPoints != null) {
                // first() cannot throw here, since an empty list has already returned.
                float x = ((DrawPoint) CollectionsKt.first(pathPoints)).getX();
                float y = ((DrawPoint) CollectionsKt.first(pathPoints)).getY();
                float x2 = ((DrawPoint) CollectionsKt.first(pathPoints)).getX();
                float y2 = ((DrawPoint) CollectionsKt.first(pathPoints)).getY();
                // The first point starts the path and seeds the bounds; later points extend both.
                int i = 0;
                for (Iterator it = pathPoints.iterator(); it.hasNext(); i++) {
                    Object next = it.next();
                    // The index can go negative only after int overflow, which is reported the way
                    // Kotlin's indexed loops report it.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    DrawPoint drawPoint = (DrawPoint) next;
                    if (i == 0) {
                        this.path.moveTo(drawPoint.getX(), drawPoint.getY());
                    } else {
                        this.path.lineTo(drawPoint.getX(), drawPoint.getY());
                        // Example: for points (10,50), (30,20), (20,40) the loop ends with x=10,
                        // y=20, x2=30, y2=50, giving bounds (10,20,30,50).
                        x = Math.min(x, drawPoint.getX());
                        y = Math.min(y, drawPoint.getY());
                        x2 = Math.max(x2, drawPoint.getX());
                        y2 = Math.max(y2, drawPoint.getY());
                    }
                }
                this.bounds.set(x, y, x2, y2);
                this.bounds.sort();
                // A line wholly outside chartRect is not drawn, but its path is still kept for hit
                // testing.
                if (RectF.intersects(this.chartRect, this.bounds) || this.chartRect.contains(this.bounds)) {
                    if (isSelect()) {
                        DrawPoint it2 = (DrawPoint) CollectionsKt.firstOrNull(pathPoints);
                        if (it2 != null) {
                            drawPointCircle(it2, canvas);
                        }
                        if (pathPoints.size() > 1) {
                            DrawPoint it3 = (DrawPoint) CollectionsKt.lastOrNull(pathPoints);
                            if (it3 != null) {
                                drawPointCircle(it3, canvas);
                            }
                        }
                    }
                    // The path is drawn after the circles, so it lies on top of them.
                    canvas.drawPath(this.path, getPaint());
                }
            }
        }
    }

    @Override
    public final int setTotalPointCount() {
        return 1;
    }
}
