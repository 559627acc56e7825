/*
 * Blurs bitmaps in place with RenderScript's intrinsic blur and draws them with bitmap filtering.
 * The RenderScript context and the script live as long as the object. An output allocation is
 * cached and rebuilt only when the bitmap size changes. destroy() frees all three and must be the
 * last call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class RenderScriptBlurrer implements BlurEngine {

    public final Paint paint;
    public final RenderScript renderScript;
    public final ScriptIntrinsicBlur blurScript;

    public Allocation blurOutput;

    /**
     * -1 matches no real bitmap size, so the first blur always allocates the output.
     */
    public int cachedWidth = -1;
    public int cachedHeight = -1;

    public RenderScriptBlurrer(Context context) {
        paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        renderScript = RenderScript.create(context);
        blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public Bitmap.Config getConfig() {
        return Bitmap.Config.ARGB_8888;
    }

    @Override
    public void draw(Canvas canvas, Bitmap bitmap) {
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    @Override
    public Bitmap blur(Bitmap bitmap, float radius) {
        try {
            Allocation blurInput = Allocation.createFromBitmap(renderScript, bitmap);

            // A size change destroys the old output first, so only one cached allocation is held
            // at a time.
            if (!matchesSize(bitmap)) {
                if (blurOutput != null) {
                    blurOutput.destroy();
                }
                blurOutput = Allocation.createTyped(renderScript, blurInput.getType());
                cachedWidth = bitmap.getWidth();
                cachedHeight = bitmap.getHeight();
            }

            // ScriptIntrinsicBlur accepts radii up to 25
            blurScript.setRadius(Math.min(radius, 25f));

            blurScript.setInput(blurInput);
            blurScript.forEach(blurOutput);
            // The result is copied back into the input, so the returned bitmap is the same object
            // that was passed in.
            blurOutput.copyTo(bitmap);
            blurInput.destroy();
        } catch (Exception ignore) {
            // on failure the bitmap is returned as it is
        }
        return bitmap;
    }

    @Override
    public final void destroy() {
        blurScript.destroy();
        renderScript.destroy();
        if (blurOutput != null) {
            blurOutput.destroy();
        }
    }

    public final boolean matchesSize(Bitmap bitmap) {
        return bitmap.getHeight() == cachedHeight && bitmap.getWidth() == cachedWidth;
    }
}
