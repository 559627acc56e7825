/*
 * Draws a three-point parallel-channel tool on a chart canvas: the first two points set a base
 * line and the third sets how far the parallel line is offset. onFinalDraw computes the parallel
 * line and skips all work when the shape lies wholly outside the visible rect. Otherwise it fills
 * the quadrilateral and strokes the base line, the parallel line and a middle line. isInSelectArea
 * hit-tests the filled path this leaves behind, and onEditPoint keeps the third point's x between
 * the first two as points are dragged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;

import com.torrovo.kline.biz.common.AbsBaseDraw;
import com.torrovo.kline.biz.common.DrawToolsLineStyle;
import com.torrovo.kline.biz.common.DrawUtilsKt;
import com.torrovo.kline.biz.common.Line;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class ParallelChannelDraw extends AbsBaseDraw {
    /**
     * Rebuilt only on draws that pass the visibility check, so between draws it holds the last
     * visible shape, which hit testing uses.
     */
    public final Path path = new Path();
    public final RectF bounds = new RectF();
    /**
     * linePaint strokes the base and parallel lines with one dash pattern and parallelPaint
     * strokes the middle line with another. Both take their colour and width from getLine on each
     * draw.
     */
    public final Paint linePaint;
    public final Paint parallelPaint;

    public ParallelChannelDraw(Context context) {
        super(context);
        this.linePaint = new Paint();
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setAntiAlias(true);
        this.linePaint.setStrokeJoin(Paint.Join.ROUND);
        this.linePaint.setPathEffect(new DashPathEffect(DrawToolsLineStyle.LineStyle3.getDash(), 0.0f));
        this.parallelPaint = new Paint();
        this.parallelPaint.setStyle(Paint.Style.STROKE);
        this.parallelPaint.setAntiAlias(true);
        this.parallelPaint.setStrokeJoin(Paint.Join.ROUND);
        this.parallelPaint.setPathEffect(new DashPathEffect(DrawToolsLineStyle.LineStyle1.getDash(), 0.0f));
    }

    @Override // com.torrovo.kline.biz.common.AbsBaseDraw
    public final int setTotalPointCount() {
        return 3;
    }

    @Override // com.torrovo.kline.biz.common.AbsBaseDraw
    public final boolean isHasFill() {
        return true;
    }

    @Override // com.torrovo.kline.biz.common.AbsBaseDraw
    public final boolean isInSelectArea(float currentX, float currentY) {
        RectF bounds = new RectF();
        // A local RectF, not the bounds field, receives the path extent. Truncated to ints, it
        // becomes the clip region, so the Region covers just the filled quadrilateral.
        this.path.computeBounds(bounds, true);
        Region region = new Region();
        region.setPath(this.path, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        // Points outside the fill return the base class result instead of false.
        if (!region.contains((int) currentX, (int) currentY)) {
            return super.isInSelectArea(currentX, currentY);
        }
        return true;
    }

    @Override // com.torrovo.kline.biz.common.AbsBaseDraw
    public final void onEditPoint(int index, float x, float y) {
        // Pulls the third point's x back when it lies outside both of the first two points.
        if (index < 2) {
            // Editing a base point: a third point left of both base points takes the edited
            // point's x, read from the list rather than the x argument. For example, p0.x=10,
            // p1.x=50 and p2.x=5 with index 1 gives p2.x=50.
            if (CollectionsKt.last(getMPointList()).getX() < getMPointList().get(0).getX() && CollectionsKt.last(getMPointList()).getX() < getMPointList().get(1).getX()) {
                CollectionsKt.last(getMPointList()).setX(getMPointList().get(index).getX());
                return;
            } else {
                // The same snap applies when the third point is right of both base points; a third
                // point between them is left alone.
                if (CollectionsKt.last(getMPointList()).getX() > getMPointList().get(0).getX() && CollectionsKt.last(getMPointList()).getX() > getMPointList().get(1).getX()) {
                    CollectionsKt.last(getMPointList()).setX(getMPointList().get(index).getX());
                    return;
                }
                return;
            }
        }
        // Editing the third point clamps it to the nearest base x. For example, with p0.x=10 and
        // p1.x=50, p2.x=70 becomes 50 and p2.x=5 becomes 10.
        if (CollectionsKt.last(getMPointList()).getX() > getMPointList().get(0).getX() && CollectionsKt.last(getMPointList()).getX() > getMPointList().get(1).getX()) {
            CollectionsKt.last(getMPointList()).setX(Math.max(getMPointList().get(0).getX(), getMPointList().get(1).getX()));
        } else if (CollectionsKt.last(getMPointList()).getX() < getMPointList().get(0).getX() && CollectionsKt.last(getMPointList()).getX() < getMPointList().get(1).getX()) {
            CollectionsKt.last(getMPointList()).setX(Math.min(getMPointList().get(0).getX(), getMPointList().get(1).getX()));
        }
    }

    @Override // com.torrovo.kline.biz.common.AbsBaseDraw
    public final boolean isSamePre() {
        return false;
    }

    @Override // com.torrovo.kline.biz.common.AbsBaseDraw
    public final void onFinalDraw(Canvas canvas) {
        // The pair holds the parallel line's endpoints. The path joins point 1 to the second
        // endpoint and closes from the first back to point 0, forming the channel quadrilateral.
        Pair<PointF, PointF> calculateParallelLine1 = DrawUtilsKt.calculateParallelLine1(CollectionsKt.first(getMPointList()).getX(), CollectionsKt.first(getMPointList()).getY(), getMPointList().get(1).getX(), getMPointList().get(1).getY(), CollectionsKt.last(getMPointList()).getX(), CollectionsKt.last(getMPointList()).getY());
        this.bounds.set(OhlcUtils.min(CollectionsKt.first(getMPointList()).getX(), getMPointList().get(1).getX(), calculateParallelLine1.getSecond().x, calculateParallelLine1.getFirst().x), OhlcUtils.min(CollectionsKt.first(getMPointList()).getY(), getMPointList().get(1).getY(), calculateParallelLine1.getSecond().y, calculateParallelLine1.getFirst().y), OhlcUtils.max(CollectionsKt.first(getMPointList()).getX(), getMPointList().get(1).getX(), calculateParallelLine1.getSecond().x, calculateParallelLine1.getFirst().x), OhlcUtils.max(CollectionsKt.first(getMPointList()).getY(), getMPointList().get(1).getY(), calculateParallelLine1.getSecond().y, calculateParallelLine1.getFirst().y));
        // Work is skipped when the channel lies wholly outside the visible rect, which also leaves
        // path unchanged for hit testing.
        if (this.rect.contains(this.bounds) || RectF.intersects(this.rect, this.bounds)) {
            this.path.reset();
            this.path.moveTo(CollectionsKt.first(getMPointList()).getX(), CollectionsKt.first(getMPointList()).getY());
            this.path.lineTo(getMPointList().get(1).getX(), getMPointList().get(1).getY());
            this.path.lineTo(calculateParallelLine1.getSecond().x, calculateParallelLine1.getSecond().y);
            this.path.lineTo(calculateParallelLine1.getFirst().x, calculateParallelLine1.getFirst().y);
            this.path.close();
            // The fill is drawn before the strokes so the lines sit on top; strokes are drawn only
            // when getLine returns a line.
            canvas.drawPath(this.path, getFillPaint());
            Line line = getLine();
            if (line != null) {
                this.linePaint.setColor(line.getColor());
                this.linePaint.setStrokeWidth(line.getLineWidth());
                this.parallelPaint.setColor(line.getColor());
                this.parallelPaint.setStrokeWidth(line.getLineWidth());
                this.clippedRectPath.reset();
                // Each segment goes through clippedRectPath with the visible rect, which is reset
                // before every segment so the segments stay separate.
                this.clippedRectPath.moveTo(getMPointList().get(1).getX(), getMPointList().get(1).getY(), this.rect);
                this.clippedRectPath.lineTo(CollectionsKt.first(getMPointList()).getX(), CollectionsKt.first(getMPointList()).getY(), this.rect);
                DimenUtils.drawPath(canvas, this.clippedRectPath, this.linePaint);
                this.clippedRectPath.reset();
                this.clippedRectPath.moveTo(calculateParallelLine1.getFirst().x, calculateParallelLine1.getFirst().y, this.rect);
                this.clippedRectPath.lineTo(calculateParallelLine1.getSecond().x, calculateParallelLine1.getSecond().y, this.rect);
                DimenUtils.drawPath(canvas, this.clippedRectPath, this.linePaint);
                this.clippedRectPath.reset();
                // The middle line keeps the parallel endpoints' x values and takes the y halfway
                // between each parallel endpoint and its base point, e.g. first.y=100 and p0.y=60
                // give 80.
                this.clippedRectPath.moveTo(calculateParallelLine1.getFirst().x, (calculateParallelLine1.getFirst().y + CollectionsKt.first(getMPointList()).getY()) / 2.0f, this.rect);
                this.clippedRectPath.lineTo(calculateParallelLine1.getSecond().x, (calculateParallelLine1.getSecond().y + getMPointList().get(1).getY()) / 2.0f, this.rect);
                DimenUtils.drawPath(canvas, this.clippedRectPath, this.parallelPaint);
            }
        }
    }
}
