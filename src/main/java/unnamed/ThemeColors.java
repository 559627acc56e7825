/*
 * Resolves a color theme attribute against the theme of the context that ActivityTracker2
 * currently tracks. If anything in that lookup throws, fixed ARGB fallback values are used for
 * known attributes. PrimaryTextColor is a shortcut for the primary content color.
 */
package unnamed;

import android.content.res.TypedArray;

import com.torrovo.ui.R;

public final class ThemeColors {

    public static final ThemeColors INSTANCE = new ThemeColors();

    public final int resolveColor(final int attrId) {
        try {
            // Any exception while getting the context, theme or attribute, including a null
            // current context, ends in the fallback branch.
            TypedArray ta = ActivityTracker2.instance.getCurrentContext().getTheme().obtainStyledAttributes(new int[] { attrId });
            // An attribute that resolves to no color yields the default 0, and the array is
            // recycled before the value is returned.
            int color = ta.getColor(0, 0);
            ta.recycle();
            return color;
        } catch (final Exception e) {
            // Fallback colors if attribute resolution fails
            if (attrId == R.attr.bgTransparent || attrId == R.attr.bgTransparent) return 0x00FFFFFF;
            if (attrId == R.attr.bgSecondary) return 0xFFF5F5F5;
            if (attrId == R.attr.bgTertiary) return 0xFFE9EAEB;
            if (attrId == R.attr.bgSecondary) return 0xFFF5F5F5;
            if (attrId == R.attr.bgTertiary) return 0xFFE9EAEB;
            if (attrId == R.attr.contentSecondary) return 0xFF51525C;
            if (attrId == R.attr.contentContentDisabled) return 0xFFD5D7DA;
            if (attrId == R.attr.contentPrimary) return 0xFF1A1A1E;
            if (attrId == R.attr.contentSecondary) return 0xFF51525C;
            if (attrId == R.attr.borderPrimary) return 0xFFE9EAEB;
            if (attrId == R.attr.contentTertiary || attrId == R.attr.contentTertiary) return 0xFF70707B;
            // Attributes without a fallback resolve to 0, the same value getColor gives for an
            // unset attribute.
            return 0;
        }
    }

    public static final int getColorAttr(final ThemeColors themeColors, final int attrId) {
        return themeColors.resolveColor(attrId);
    }

    public static final class PrimaryTextColor {

        public static final PrimaryTextColor INSTANCE = new PrimaryTextColor();

        public final int get() {
            return getColorAttr(ThemeColors.INSTANCE, R.attr.contentPrimary);
        }
    }


}
