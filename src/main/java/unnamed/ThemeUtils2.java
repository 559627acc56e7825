/*
 * Converts dp to pixels and resolves theme colors against the activity context that
 * ActivityTracker2 reports as current. When that lookup throws, it falls back to system resources
 * or to fixed colors. SpacingDimens caches pixel sizes computed once, and ThemeColors offers named
 * shortcuts that resolve a color on each call.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.torrovo.ui.R;

public final class ThemeUtils2 {

    public static final ThemeUtils2 INSTANCE = new ThemeUtils2();

    public static final float dpToPx(ThemeUtils2 utils, float dp) {
        return utils.toPx(dp);
    }

    /**
     * Pixels are dp times density; at a density of 2.0, 16 dp gives 32 px.
     */
    public final float toPx(float dp) {
        float displayMetrics;
        try {
            displayMetrics = ActivityTracker2.INSTANCE.getCurrentContext().getResources().getDisplayMetrics().density;
        } catch (Exception unused) {
            // Any exception while reading the current context's density falls back to the
            // system-wide density.
            displayMetrics = Resources.getSystem().getDisplayMetrics().density;
        }
        return dp * displayMetrics;
    }

    public static final class SpacingDimens {
        public static final SpacingDimens INSTANCE;
        public static final float DP_20;
        public static final float DP_32;
        public static final float DP_3000;
        public static final float DP_12;
        public static final float DP_4;
        public static final float DP_32_SECONDARY;
        public static final float DP_16;
        public static final float DP_9999;

        static {
            // These values are computed once at class initialization, so they keep the density
            // seen then and don't follow later changes.
            SpacingDimens spacingDimens = new SpacingDimens();
            INSTANCE = spacingDimens;
            ThemeUtils2 themeUtils = ThemeUtils2.INSTANCE;
            DP_20 = ThemeUtils2.dpToPx(themeUtils, 20.0f);
            DP_32 = ThemeUtils2.dpToPx(themeUtils, 32.0f);
            DP_3000 = ThemeUtils2.dpToPx(themeUtils, 3000.0f);
            DP_12 = ThemeUtils2.dpToPx(themeUtils, 12.0f);
            DP_4 = ThemeUtils2.dpToPx(themeUtils, 4.0f);
            // Same 32 dp as DP_32 but a separate field; getDp32 returns this one.
            DP_32_SECONDARY = ThemeUtils2.dpToPx(themeUtils, 32.0f);
            DP_16 = ThemeUtils2.dpToPx(themeUtils, 16.0f);
            DP_9999 = ThemeUtils2.dpToPx(themeUtils, 9999.0f);
        }

        public final float getDp20() {
            return DP_20;
        }

        public final float getDp12() {
            return DP_12;
        }

        public final float getDp4() {
            return DP_4;
        }

        public final float getDp32() {
            return DP_32_SECONDARY;
        }

        public final float getDp9999() {
            return DP_9999;
        }
    }

    public final int getThemeColor(int i) {
        try {
            TypedArray typedArrayObtainStyledAttributes = ActivityTracker2.INSTANCE.getCurrentContext().getTheme().obtainStyledAttributes(new int[]{i});
            // An attribute that the theme doesn't define yields the default 0.
            int color = typedArrayObtainStyledAttributes.getColor(0, 0);
            // After recycle, the TypedArray must not be read again; the color was already copied
            // into a local.
            typedArrayObtainStyledAttributes.recycle();
            return color;
        } catch (Exception unused) {
            // Fallback colors when no themed context is available
            if (i == R.attr.contentPrimary) {
                return -15066594;
            }
            if (i != R.attr.othersFloatPanel) {
                if (i == R.attr.functionGrayFillTransparent) {
                    return 443576443;
                }
                if (i != R.attr.othersOverlayScrim) {
                    // Any attribute not matched above gets 0.
                    return i == R.attr.contentPrimary ? -15066594 : 0;
                }
                return Integer.MIN_VALUE;
            }
            return -1;
        }
    }

    /**
     * Nothing is cached, so each call resolves against whatever context is current at that moment.
     */
    public static final class ThemeColors {

        public static final ThemeColors INSTANCE = new ThemeColors();

        public final int getFloatPanelColor() {
            return ThemeUtils2.INSTANCE.getThemeColor(R.attr.othersFloatPanel);
        }

        public final int getGrayFillTransparentColor() {
            return ThemeUtils2.INSTANCE.getThemeColor(R.attr.functionGrayFillTransparent);
        }

        public final int getContentPrimaryColor() {
            return ThemeUtils2.INSTANCE.getThemeColor(R.attr.contentPrimary);
        }
    }
}
