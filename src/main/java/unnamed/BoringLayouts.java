package unnamed;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public abstract class BoringLayouts {

  /**
   * Create a new {@link BoringLayout}. Requires that the text will all fit on one line.
   *
   * @param source The text to be displayed.
   * @param textPaint The text paint for use with this layout
   * @param outerWidth The width of the boring layout when layout width is specified.
   * @param alignment The alignment associated with the text
   * @param spacingMult A reasonable multiplier for the line range, but can be 1
   * @param spacingAdd A reasonable add range for the line range, but can be 0
   * @param metrics The precalculated text metrics (including width)
   * @param includePad Whether to use to the font padding to avoid baselines being cut off
   * @param ellipsize How to ellipsize the string
   * @param ellipsizedWidth The width of the box to ellipsize string parts
   * @param useFallbackLineSpacing Whether to use the line spacing metrics of the fallback fonts
   */
  public static BoringLayout createBoringLayout(
          final CharSequence source, final TextPaint textPaint, final int outerWidth, final Layout.Alignment alignment, final float spacingMult, 
                                                final float spacingAdd, final BoringLayout.Metrics metrics, final boolean includePad, final TextUtils.TruncateAt ellipsize, 
                                                final int ellipsizedWidth, final boolean useFallbackLineSpacing) {
    return new BoringLayout(source, textPaint, outerWidth, alignment, spacingMult, spacingAdd, metrics, includePad, ellipsize, ellipsizedWidth, useFallbackLineSpacing);
  }

}
