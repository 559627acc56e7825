/*
 * Stateless singleton of thin wrappers, each passing its arguments in the same order to the
 * matching android.graphics.Canvas method and returning nothing. Through one holder it covers
 * blend-mode and long-color fills, double rounded rectangles, render nodes, MeasuredText runs and
 * the Z reordering switches.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.RenderNode;
import android.graphics.text.MeasuredText;

public final class CanvasCompat {

    public static final CanvasCompat INSTANCE;


    static {
        INSTANCE = new CanvasCompat();
    }

    /**
     * Pairs with enableZ, which turns reordering back on for the same canvas.
     */
    public final void disableZ(Canvas c) {
        c.disableZ();
    }

    public final void drawColorInt(Canvas canvas, int color, BlendMode blendMode) {
        canvas.drawColor(color, blendMode);
    }

    /**
     * The long is a packed Color value that carries its own color space, unlike the int overload
     * above.
     */
    public final void drawColorLong(Canvas canvas, long color) {
        canvas.drawColor(color);
    }

    public final void drawColorLongMode(Canvas canvas, long color, BlendMode blendMode) {
        canvas.drawColor(color, blendMode);
    }

    /**
     * Canvas reads the floats as x and y corner radii, first for the outer rectangle and then for
     * the inner one, whatever the parameter names say.
     */
    public final void drawDoubleRoundRectRadii(Canvas canvas, RectF outer, float outerRadii, float outerInnerRadii, RectF inner, float innerRadii, float innerInnerRadii, Paint paint) {
        canvas.drawDoubleRoundRect(outer, outerRadii, outerInnerRadii, inner, innerRadii, innerInnerRadii, paint);
    }

    /**
     * Canvas expects each radii array to hold x and y radius pairs for the four corners, eight
     * values in all.
     */
    public final void drawDoubleRoundRectArrays(Canvas canvas, RectF outer, float[] outerRadii, RectF inner, float[] innerRadii, Paint paint) {
        canvas.drawDoubleRoundRect(outer, outerRadii, inner, innerRadii, paint);
    }

    public final void drawRenderNode(Canvas canvas, RenderNode renderNode) {
        canvas.drawRenderNode(renderNode);
    }

    /**
     * Start and end pick the glyphs to draw, and the context range around them is used only for
     * shaping. isRtl sets the run direction.
     */
    public final void drawTextRun(Canvas canvas, MeasuredText measuredText, int startInd, int endInd, int contextStartInd, int contextEndInd, float x, float y, boolean isRtl, Paint paint) {
        canvas.drawTextRun(measuredText, startInd, endInd, contextStartInd, contextEndInd, x, y, isRtl, paint);
    }

    public final void enableZ(Canvas c) {
        c.enableZ();
    }
}
