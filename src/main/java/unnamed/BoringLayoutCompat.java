/*
 * Chooses between two BoringLayout helpers by SDK level so single-line text is measured and laid
 * out through one entry point on any Android version. At API 33 and above, calls go to
 * BoringLayoutApi33, which also receives the fallback line spacing flag. Below that,
 * BoringLayoutLegacy is used and the flag is dropped.
 */
package unnamed;

import android.os.Build;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

public final class BoringLayoutCompat {

    public static final BoringLayoutCompat INSTANCE = new BoringLayoutCompat();

    public final BoringLayout createBoringLayout(
            CharSequence text,
            TextPaint paint,
            int width,
            BoringLayout.Metrics metrics,
            Layout.Alignment alignment,
            boolean includeFontPad,
            boolean useFallbackLineSpacing,
            TextUtils.TruncateAt ellipsize,
            int ellipsizedWidth
    ) {
        // Both widths are checked before either path runs; a negative width or a negative
        // ellipsized width is handed to Preconditions5.throwIllegalArgument.
        if (!(width >= 0)) {
            Preconditions5.throwIllegalArgument("negative width");
        }
        if (!(ellipsizedWidth >= 0)) {
            Preconditions5.throwIllegalArgument("negative ellipsized width");
        }
        if (Build.VERSION.SDK_INT >= 33) {
            return BoringLayoutApi33.create(text, paint, width, alignment, 1.0f, 0.0f, metrics, includeFontPad, useFallbackLineSpacing, ellipsize, ellipsizedWidth);
        }
        return BoringLayoutLegacy.create(text, paint, width, alignment, 1.0f, 0.0f, metrics, includeFontPad, ellipsize, ellipsizedWidth);
    }

    public final boolean supportsLayout(BoringLayout layout) {
        if (Build.VERSION.SDK_INT >= 33) {
            return BoringLayoutApi33.isFallbackLineSpacingEnabled(layout);
        }
        // Below API 33 this reports false for any layout.
        return false;
    }

    public final BoringLayout.Metrics measureBoring(CharSequence text, TextPaint paint, TextDirectionHeuristic textDir) {
        if (Build.VERSION.SDK_INT >= 33) {
            return BoringLayoutApi33.measure(text, paint, textDir);
        }
        return BoringLayoutLegacy.measure(text, paint, textDir);
    }

}
