/*
 * Converts an integer blend code through BlendModeHelper and sets the result as a Paint's blend
 * mode.
 */
package unnamed;

import android.graphics.Paint;

public final class PaintBlendHelper {

    public static final PaintBlendHelper INSTANCE = new PaintBlendHelper();

    public final void applyBlendMode(Paint paint, int blend) {
        paint.setBlendMode(BlendModeHelper.toBlendMode(blend));
    }
}
