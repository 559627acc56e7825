/*
 * Chart tool that draws a vertical segment between two points. Hit testing measures the distance
 * to the segment joining the first point and the point returned by y0. Editing moves every point
 * to the new x. Releasing any point but the first snaps its partner's x to the first point's x,
 * and then the drawing is marked selected.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

import com.torrovo.kline.biz.common.AbsBaseDraw;
import com.torrovo.kline.biz.common.DrawPoint;
import com.torrovo.kline.biz.common.DrawUtilsKt;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class VerticalSegmentDraw extends AbsBaseDraw {
    public VerticalSegmentDraw(Context context) {
        super(context);
    }

    @Override
    public final int setTotalPointCount() {
        return 2;
    }

    @Override
    public final boolean isInSelectArea(float x, float y) {
        // A touch within getSELECT_DISTANCE() of the segment counts as a hit; otherwise the base
        // class decides.
        if (DrawUtilsKt.isInSegment(x, y, ((DrawPoint) CollectionsKt.first(getMPointList())).getX(), ((DrawPoint) CollectionsKt.first(getMPointList())).getY(), ((DrawPoint) CollectionsKt.y0(getMPointList())).getX(), ((DrawPoint) CollectionsKt.y0(getMPointList())).getY(), getSELECT_DISTANCE())) {
            return true;
        }
        return super.isInSelectArea(x, y);
    }

    // Moving any point moves the whole segment horizontally
    @Override
    public final void onEditPoint(int index, float x, float y) {
        // index and y are ignored, so the points keep their heights and the segment stays
        // vertical.
        Iterator<DrawPoint> it = getMPointList().iterator();
        while (it.hasNext()) {
            ((DrawPoint) it.next()).setX(x);
        }
    }

    @Override
    public final void onFinalDraw(Canvas canvas) {
        clippedRectPath.lineTo(((DrawPoint) CollectionsKt.y0(getMPointList())).getX(), ((DrawPoint) CollectionsKt.y0(getMPointList())).getY(), rect);
        clippedRectPath.lineTo(((DrawPoint) CollectionsKt.first(getMPointList())).getX(), ((DrawPoint) CollectionsKt.first(getMPointList())).getY(), rect);
        DimenUtils.drawPath(canvas, clippedRectPath, getPaint());
    }

    @Override
    public final boolean isSamePre() {
        return true;
    }

    @Override
    public final void onUpPoint(int index) {
        // Releasing point 0 skips the copy; for any other index, copying x keeps both points on
        // one vertical line.
        if (index != 0) {
            ((DrawPoint) CollectionsKt.y0(getMPointList())).setX(((DrawPoint) CollectionsKt.first(getMPointList())).getX());
        }
        setSelect(true);
    }
}
