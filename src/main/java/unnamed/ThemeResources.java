/*
 * Singleton that converts dp sizes to pixels and resolves theme colors from the context that
 * ActivityTracker2 reports as current. When that lookup throws, it falls back to system values or
 * fixed colors. UpDownColors reads the up and down color attributes through it, and Dimens
 * converts a set of dp sizes once, when that class is first initialized.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.torrovo.ui.R;

public final class ThemeResources {
    public static final ThemeResources instance = new ThemeResources();

    private ThemeResources() {
    }

    // Converts dp to pixels, falling back to the system density
    public float dpToPx(float dp) {
        // Any exception while getting the context or its metrics falls back to the system density.
        // For example, 12 dp at density 2.0 gives 24 px.
        try {
            Context context = ActivityTracker2.instance.getCurrentContext();
            return dp * context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return dp * Resources.getSystem().getDisplayMetrics().density;
        }
    }

    public static float dp(ThemeResources _this, float value) {
        return _this.dpToPx(value);
    }

    // Get theme color from attrs
    public int getThemeColor(int attrResId) {
        try {
            Context context = ActivityTracker2.instance.getCurrentContext();
            Resources.Theme theme = context.getTheme();
            int[] attrs = {attrResId};
            // The array holds only the requested attribute, so index 0 refers to it. getColor
            // returns 0 when the theme does not define it.
            TypedArray typedArray = theme.obtainStyledAttributes(attrs);
            int color = typedArray.getColor(0, 0);
            typedArray.recycle();
            return color;
        } catch (Exception e) {
            // Only these four attributes have fixed opaque ARGB fallbacks; any other attribute
            // falls back to 0.
            if (attrResId == R.attr.bgTertiary) {
                return 0xFFE9EAEB;
            } else if (attrResId == R.attr.updownDownContentPrimary) {
                return 0xFFE2003F;
            } else if (attrResId == R.attr.contentTertiary) {
                return 0xFF70707B;
            } else if (attrResId == R.attr.updownUpContentPrimary) {
                return 0xFF00A108;
            }
            return 0;
        }
    }

    // ==================== UpDownColors ====================
    public static final class UpDownColors {
        public static final UpDownColors instance = new UpDownColors();

        private UpDownColors() {
        }

        public int getUpColor() {
            return ThemeResources.instance.getThemeColor(R.attr.updownUpContentPrimary);
        }

        public int getDownColor() {
            return ThemeResources.instance.getThemeColor(R.attr.updownDownContentPrimary);
        }
    }

    // ==================== Dimens ====================
    public static final class Dimens {
        public static final Dimens instance = new Dimens();

        /**
         * Each value is computed once, with the density available at Dimens class initialization,
         * and later density changes are not reflected.
         */
        public static final float spacing2 = ThemeResources.dp(ThemeResources.instance, 2f);
        public static final float spacing3 = ThemeResources.dp(ThemeResources.instance, 3f);
        public static final float spacing4 = ThemeResources.dp(ThemeResources.instance, 4f);
        public static final float spacing12 = ThemeResources.dp(ThemeResources.instance, 12f);

        public static final float mediumSize = ThemeResources.dp(ThemeResources.instance, 20f);
        public static final float largeSize = ThemeResources.dp(ThemeResources.instance, 24f);

        public static final float zeroDp = ThemeResources.dp(ThemeResources.instance, 0f);
        public static final float fullRadius = ThemeResources.dp(ThemeResources.instance, 999f);
        public static final float pillRadius = ThemeResources.dp(ThemeResources.instance, 999f);
        public static final float noneRadius = ThemeResources.dp(ThemeResources.instance, 0f);

        private Dimens() {
        }

        public float getLargeSize() { return largeSize; }
        public float getSpacing2() { return spacing2; }
        public float getSpacing3() { return spacing3; }
    }
}
