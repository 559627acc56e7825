/*
 * Provides UI sizes and colors resolved from the context that ActivityTracker2 reports as current.
 * dpToPx scales by that context's display density, and themeColor reads an attribute from its
 * theme; each falls back when the lookup throws. The nested Spacing and Elevations holders convert
 * their dp sizes once during static initialization through toPx, so they keep the density in
 * effect when each class is first loaded. FontWeights holds fixed weights, and ContentColors
 * resolves its colors on every call.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.util.DisplayMetrics;

import com.torrovo.ui.R;

public final class DesignTokens3 {

    public static final DesignTokens3 INSTANCE = new DesignTokens3();

    /**
     * Static form of dpToPx that the nested holders' static initializers call with INSTANCE.
     */
    public static final float toPx(DesignTokens3 tokens, float dp) {
        return tokens.dpToPx(dp);
    }

    /**
     * Example: at density 2.75, 16 dp gives 44 px.
     */
    public final float dpToPx(float dp) {
        DisplayMetrics dm;
        try {
            Context ctx = ActivityTracker2.INSTANCE.getCurrentContext();
            dm = ctx.getResources().getDisplayMetrics();
            return dp * dm.density;
        } catch (Exception e) {
            // Any exception, such as a missing current context, falls back to the density of the
            // system resources.
            dm = android.content.res.Resources.getSystem().getDisplayMetrics();
            return dp * dm.density;
        }
    }

    /**
     * Reads one attribute from the current theme; an attribute that does not resolve to a color
     * yields the default of 0.
     */
    public final int themeColor(int attrResId) {
        try {
            Context ctx = ActivityTracker2.INSTANCE.getCurrentContext();
            Theme theme = ctx.getTheme();
            TypedArray ta = theme.obtainStyledAttributes(new int[]{attrResId});
            int color = ta.getColor(0, 0);
            // Releases the TypedArray after reading, as obtainStyledAttributes requires.
            ta.recycle();
            return color;
        } catch (Exception e) {
            // Fallback colors when the theme cannot be resolved
            if (attrResId == R.attr.contentPrimary) return 0xFF1A1A1E;
            // Each fallback is a fixed ARGB value; an attribute not listed ends at 0, which is
            // fully transparent black.
            if (attrResId == R.attr.contentContentDisabled) return 0xFFCECFD2;
            if (attrResId == R.attr.contentPrimaryPressed) return 0xFF131316;
            // An alpha byte of 0 makes this color fully transparent.
            if (attrResId == R.attr.bgTransparent) return 0x00FFFFFF;
            if (attrResId == R.attr.contentTertiary) return 0xFF70707B;
            if (attrResId == R.attr.bgTransparent) return 0x00FFFFFF;
            if (attrResId == R.attr.contentPrimary) return 0xFF1A1A1E;
            return 0;
        }
    }

    /**
     * The float fields are static finals set when Spacing is first loaded, so they reflect the
     * density at that moment and do not follow later density changes.
     */
    public static final class Spacing {
        public static final Spacing INSTANCE = new Spacing();

        public static final float large44;
        public static final float large24;
        public static final float large8;
        public static final float large20;
        public static final float large0;
        public static final float large16;
        public static final float large192;
        public static final float medium44;
        public static final float medium8;
        public static final float medium20;
        public static final float medium0;
        public static final float medium16;
        public static final float small4;
        public static final float small20;
        public static final float small8;
        public static final float small32;
        public static final float smallTrailing20;
        public static final float small0;
        public static final float small16;

        static {
            DesignTokens3 tokens = DesignTokens3.INSTANCE;
            large44 = DesignTokens3.toPx(tokens, 44.0F);
            large24 = DesignTokens3.toPx(tokens, 24.0F);
            large8 = DesignTokens3.toPx(tokens, 8.0F);
            large20 = DesignTokens3.toPx(tokens, 20.0F);
            // Zero dp converts to 0 px at any density.
            large0 = DesignTokens3.toPx(tokens, 0.0F);
            large16 = DesignTokens3.toPx(tokens, 16.0F);
            large192 = DesignTokens3.toPx(tokens, 192.0F);
            medium44 = DesignTokens3.toPx(tokens, 44.0F);
            medium8 = DesignTokens3.toPx(tokens, 8.0F);
            medium20 = DesignTokens3.toPx(tokens, 20.0F);
            medium0 = DesignTokens3.toPx(tokens, 0.0F);
            medium16 = DesignTokens3.toPx(tokens, 16.0F);
            small4 = DesignTokens3.toPx(tokens, 4.0F);
            small20 = DesignTokens3.toPx(tokens, 20.0F);
            small8 = DesignTokens3.toPx(tokens, 8.0F);
            small32 = DesignTokens3.toPx(tokens, 32.0F);
            smallTrailing20 = DesignTokens3.toPx(tokens, 20.0F);
            small0 = DesignTokens3.toPx(tokens, 0.0F);
            small16 = DesignTokens3.toPx(tokens, 16.0F);
        }

        public final float getLarge44() {
            return large44;
        }

        public final float getLarge24() {
            return large24;
        }

        public final float getLarge8() {
            return large8;
        }

        public final float getLarge20() {
            return large20;
        }

        public final float getMedium44() {
            return medium44;
        }

        public final float getMedium20() {
            return medium20;
        }

        public final float getMedium16() {
            return medium16;
        }

        public final float getSmall4() {
            return small4;
        }

        public final float getSmall20() {
            return small20;
        }

        public final float getSmall8() {
            return small8;
        }

        public final float getSmall32() {
            return small32;
        }

        public final float getSmallTrailing20() {
            return smallTrailing20;
        }

        public final float getSmall16() {
            return small16;
        }
    }

    public static final class FontWeights {
        public static final FontWeights INSTANCE = new FontWeights();

        public static final int weightBold;
        public static final int weightSemiBold;

        static {
            // Numeric font weights: 700 for bold and 600 for semibold.
            weightBold = 700;
            weightSemiBold = 600;
        }

        public final int getWeightBold() {
            return weightBold;
        }

        public final int getWeightSemiBold() {
            return weightSemiBold;
        }
    }

    /**
     * Both methods resolve the contentPrimary attribute at call time, so they follow whichever
     * theme is current.
     */
    public static final class ContentColors {
        public static final ContentColors INSTANCE = new ContentColors();

        public final int contentPrimary() {
            return DesignTokens3.INSTANCE.themeColor(R.attr.contentPrimary);
        }

        public final int contentPrimaryText() {
            return DesignTokens3.INSTANCE.themeColor(R.attr.contentPrimary);
        }
    }

    /**
     * Converted once at class load, like Spacing; for example, 20 dp at density 3 is 60 px.
     */
    public static final class Elevations {
        public static final Elevations INSTANCE = new Elevations();

        public static final float elevation20;
        public static final float elevation18;

        static {
            DesignTokens3 tokens = DesignTokens3.INSTANCE;
            elevation20 = DesignTokens3.toPx(tokens, 20.0F);
            elevation18 = DesignTokens3.toPx(tokens, 18.0F);
        }

        public final float getElevation20() {
            return elevation20;
        }

        public final float getElevation18() {
            return elevation18;
        }
    }
}
