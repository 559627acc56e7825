/*
 * Supplies theme values for UI code: converts dp to pixels using the current context's display
 * density and resolves theme color attributes. When the context lookup throws, it falls back to
 * the system density or to fixed color ints. Nested singletons build on these: ThemeColors maps
 * named getters to attributes, FontWeights holds constants, and FontSizes and Spacing compute
 * pixel sizes once in static initializers. Those initializers run on first use of their class, so
 * later density changes are not reflected there.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.torrovo.ui.R;

public final class ThemeResources2 {
  public static final ThemeResources2 INSTANCE = new ThemeResources2();

  /**
   * Static entry point that forwards to the instance method; the static initializers below call
   * it.
   */
  public static final float dpToPx(ThemeResources2 themeResources2, float f) {
    return themeResources2.convertDpToPx(f);
  }

  /**
   * Multiplies dp by the density. Example: 16 dp at density 2.0 gives 32 px. Any exception while
   * getting the context or its metrics switches to the density from Resources.getSystem().
   */
  public final float convertDpToPx(float dp) {
    float density;
    try {
      Context context = ActivityTracker2.INSTANCE.getCurrentContext();
      density = context.getResources().getDisplayMetrics().density;
    } catch (Exception e) {
      return dp * Resources.getSystem().getDisplayMetrics().density;
    }
    return dp * density;
  }

  /**
   * Resolves a single attribute; a value that does not resolve to a color yields the default 0.
   * The TypedArray is recycled before returning, but an exception thrown after obtaining it skips
   * the recycle and jumps to the fallback list.
   */
  public final int getThemeColor(int attr) {
    try {
      Context context = ActivityTracker2.INSTANCE.getCurrentContext();
      TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
      int color = a.getColor(0, 0);
      a.recycle();
      return color;
    } catch (Exception e) {
      // Fixed fallback colors when the theme cannot be resolved
      if (attr == R.attr.bgTertiary) {
        return -1447189;
      }
      if (attr == R.attr.functionErrorFillSecondary) {
        return -2314;
      }
      if (attr == R.attr.functionGrayFillSecondary) {
        return -657931;
      }
      if (attr == R.attr.contentPrimary) {
        return -15066594;
      }
      if (attr == R.attr.functionInfoFillSecondary) {
        return -1050369;
      }
      if (attr == R.attr.othersFloatPanel) {
        return -1;
      }
      if (attr == R.attr.functionSuccessFillSecondary) {
        return -787217;
      }
      if (attr == R.attr.contentTertiaryAlpha) {
        return -9408389;
      }
      if (attr == R.attr.contentLink) {
        return -15372049;
      }
      if (attr == R.attr.functionWarningFillSecondary) {
        return -66584;
      }
      // Attributes without a fixed fallback resolve to 0.
      return 0;
    }
  }

  /**
   * Each getter calls getThemeColor on every call, so values follow the current context. Several
   * getters share the contentPrimary attribute and therefore return the same color.
   */
  public static final class ThemeColors {
    public static final ThemeColors INSTANCE = new ThemeColors();

    public final int getGrayColor() {
      return ThemeResources2.INSTANCE.getThemeColor(R.attr.functionGrayFillSecondary);
    }

    public final int getPrimaryTextColor() {
      return ThemeResources2.INSTANCE.getThemeColor(R.attr.contentPrimary);
    }

    public final int getPrimaryTextColorAlt() {
      return ThemeResources2.INSTANCE.getThemeColor(R.attr.contentPrimary);
    }

    public final int getInfoColor() {
      return ThemeResources2.INSTANCE.getThemeColor(R.attr.functionInfoFillSecondary);
    }

    public final int getSuccessColor() {
      return ThemeResources2.INSTANCE.getThemeColor(R.attr.functionSuccessFillSecondary);
    }

    public final int getTertiaryColor() {
      return ThemeResources2.INSTANCE.getThemeColor(R.attr.contentTertiaryAlpha);
    }

    public final int getPrimaryTextColorOther() {
      return ThemeResources2.INSTANCE.getThemeColor(R.attr.contentPrimary);
    }

    public final int getPrimaryTextColorCopy() {
      return ThemeResources2.INSTANCE.getThemeColor(R.attr.contentPrimary);
    }

    public final int getWarningColor() {
      return ThemeResources2.INSTANCE.getThemeColor(R.attr.functionWarningFillSecondary);
    }

    public final int getErrorColor() {
      return ThemeResources2.INSTANCE.getThemeColor(R.attr.functionErrorFillSecondary);
    }
  }

  /**
   * Numeric font weights, 500 for medium and 400 for regular, exposed as constants and through
   * getters.
   */
  public static final class FontWeights {
    public static final FontWeights INSTANCE = new FontWeights();
    public static final int WEIGHT_MEDIUM = 500;
    public static final int WEIGHT_REGULAR = 400;

    public final int getWEIGHT_MEDIUM() {
      return WEIGHT_MEDIUM;
    }

    public final int getWEIGHT_REGULAR() {
      return WEIGHT_REGULAR;
    }
  }

  public static final class FontSizes {
    public static final FontSizes INSTANCE = new FontSizes();
    public static final float SIZE_12;
    public static final float SIZE_14;

    static {
      // Runs once, when FontSizes is first initialized; the pixel sizes use the density available
      // at that moment.
      ThemeResources2 themeResources2 = ThemeResources2.INSTANCE;
      SIZE_14 = ThemeResources2.dpToPx(themeResources2, 14.0f);
      SIZE_12 = ThemeResources2.dpToPx(themeResources2, 12.0f);
    }

    public final float getSIZE_14() {
      return SIZE_14;
    }

    public final float getSIZE_12() {
      return SIZE_12;
    }
  }

  /**
   * Pixel spacings computed once from dp values; several fields hold the same dp amount, for
   * example three fields each computed from 16 dp.
   */
  public static final class Spacing {
    public static final Spacing INSTANCE = new Spacing();
    public static final float spacing1;
    public static final float spacing12;
    public static final float spacing12Alt;
    public static final float spacing16;
    public static final float spacing16Alt;
    public static final float spacing16Alt2;
    public static final float spacing2;
    public static final float spacing20;
    public static final float spacing4;
    public static final float spacing6;
    public static final float spacing8;
    public static final float spacing8Alt;
    public static final float spacing8Alt2;
    public static final float spacing8Alt3;
    public static final float spacing8Alt4;

    static {
      // Each field is converted once at class initialization, with the same context fallback as
      // convertDpToPx.
      ThemeResources2 themeResources2 = ThemeResources2.INSTANCE;
      spacing1 = ThemeResources2.dpToPx(themeResources2, 1.0f);
      spacing12 = ThemeResources2.dpToPx(themeResources2, 12.0f);
      spacing8 = ThemeResources2.dpToPx(themeResources2, 8.0f);
      spacing6 = ThemeResources2.dpToPx(themeResources2, 6.0f);
      spacing20 = ThemeResources2.dpToPx(themeResources2, 20.0f);
      spacing16 = ThemeResources2.dpToPx(themeResources2, 16.0f);
      spacing16Alt = ThemeResources2.dpToPx(themeResources2, 16.0f);
      spacing12Alt = ThemeResources2.dpToPx(themeResources2, 12.0f);
      spacing8Alt = ThemeResources2.dpToPx(themeResources2, 8.0f);
      spacing16Alt2 = ThemeResources2.dpToPx(themeResources2, 16.0f);
      spacing8Alt2 = ThemeResources2.dpToPx(themeResources2, 8.0f);
      spacing8Alt3 = ThemeResources2.dpToPx(themeResources2, 8.0f);
      spacing8Alt4 = ThemeResources2.dpToPx(themeResources2, 8.0f);
      spacing4 = ThemeResources2.dpToPx(themeResources2, 4.0f);
      spacing2 = ThemeResources2.dpToPx(themeResources2, 2.0f);
    }

    public final float getSpacing12() {
      return spacing12;
    }

    public final float getSpacing8() {
      return spacing8;
    }

    public final float getSpacing20() {
      return spacing20;
    }

    public final float getSpacing16() {
      return spacing16;
    }

    public final float getSpacing12Alt() {
      return spacing12Alt;
    }

    public final float getSpacing8Alt() {
      return spacing8Alt;
    }

    public final float getSpacing8Alt2() {
      return spacing8Alt2;
    }

    public final float getSpacing8Alt3() {
      return spacing8Alt3;
    }

    public final float getSpacing8Alt4() {
      return spacing8Alt4;
    }

    public final float getSpacing4() {
      return spacing4;
    }

    public final float getSpacing2() {
      return spacing2;
    }
  }
}
