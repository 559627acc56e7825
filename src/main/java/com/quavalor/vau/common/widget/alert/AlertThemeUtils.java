/*
 * Supplies colors and pixel sizes for alert dialogs, resolved from the context returned by
 * ActivityTracker2.INSTANCE.getCurrentContext(). dpToPx multiplies a dp value by that context's
 * display density, and getThemeColor reads one attribute of the LegacyAlertTheme styleable from
 * that context's theme; both fall back to fixed values when any exception occurs. AlertColors
 * forwards each getter to getThemeColor, so its colors are read again on every call. AlertSpacing
 * and AlertTextSize instead compute their pixel values once, in static initializers, through dp
 * and the shared INSTANCE.
 */
package com.quavalor.vau.common.widget.alert;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.quavalor.vau.common.R;

import unnamed.ActivityTracker2;

/**
 * Provides theme-backed color and dp-based spacing values for alert dialogs.
 */
public final class AlertThemeUtils {

    /**
     * Shared instance through which the nested classes and the static dp helper reach dpToPx and
     * getThemeColor.
     */
    public static final AlertThemeUtils INSTANCE = new AlertThemeUtils();

    // ------------------------------------------------------------------------
    // Helpers
    // ------------------------------------------------------------------------
    public final float dpToPx(float dp) {
        // If the current context is null, ctx.getResources() throws NullPointerException, and the
        // catch then uses the system density instead. For example, 12 dp at a density of 2.0 gives
        // 24 px.
        try {
            Context ctx = ActivityTracker2.INSTANCE.getCurrentContext();
            float density = ctx.getResources().getDisplayMetrics().density;
            return dp * density;
        } catch (Exception e) {
            // Fall back to the system display metrics when no context is available
            return dp * Resources.getSystem().getDisplayMetrics().density;
        }
    }

    /** Retrieves a color from the shared alert theme attributes. */
    public final int getThemeColor(int index) {
        try {
            Context ctx = ActivityTracker2.INSTANCE.getCurrentContext();
            // The index passed in is a position within this styleable array, which is why callers
            // pass R.styleable.LegacyAlertTheme_* constants rather than attribute IDs.
            TypedArray ta = ctx.getTheme().obtainStyledAttributes(R.styleable.LegacyAlertTheme);
            try {
                // A default of 0 is returned when the theme leaves the attribute unset; the
                // fallback table below applies only when an exception occurs.
                int color = ta.getColor(index, 0);
                return color;
            } finally {
                // Recycling in finally returns the TypedArray even if getColor throws.
                ta.recycle();
            }
        } catch (Exception e) {
            // Fallback colors when the theme cannot be resolved.
            if (index == R.styleable.LegacyAlertTheme_bgTertiary) return 0xFFE9EAEB;
            if (index == R.styleable.LegacyAlertTheme_othersFloatPanel) return 0xFFFFFFFF;
            if (index == R.styleable.LegacyAlertTheme_contentPrimary) return 0xFF1A1A1E;
            if (index == R.styleable.LegacyAlertTheme_contentTertiaryAlpha) return 0xFF70707B;
            // Indices not listed above get 0 on the fallback path.
            return 0;
        }
    }

    // ------------------------------------------------------------------------
    // Colors
    // ------------------------------------------------------------------------
    public static final class AlertColors {
        /**
         * Holds no state; each getter reads the current theme when it is called, so the colors
         * follow whichever context is current at that moment.
         */
        public static final AlertColors INSTANCE = new AlertColors();

        public int getBgTertiary() {
            return AlertThemeUtils.INSTANCE.getThemeColor(R.styleable.LegacyAlertTheme_bgTertiary);
        }

        public int getContentPrimary() {
            return AlertThemeUtils.INSTANCE.getThemeColor(R.styleable.LegacyAlertTheme_contentPrimary);
        }

        public int getOthersFloatPanel() {
            return AlertThemeUtils.INSTANCE.getThemeColor(R.styleable.LegacyAlertTheme_othersFloatPanel);
        }

        public int getContentTertiaryAlpha() {
            return AlertThemeUtils.INSTANCE.getThemeColor(R.styleable.LegacyAlertTheme_contentTertiaryAlpha);
        }

        public int getContentPrimaryAlt() {
            // Reads the same attribute as getContentPrimary, so both getters return equal values.
            return AlertThemeUtils.INSTANCE.getThemeColor(R.styleable.LegacyAlertTheme_contentPrimary);
        }
    }

    // ------------------------------------------------------------------------
    // Spacing (dp → px)
    // ------------------------------------------------------------------------
    public static final class AlertSpacing {
        public static final AlertSpacing INSTANCE = new AlertSpacing();

        /**
         * Computed once, when AlertSpacing is first initialized, using whatever context and
         * density are current at that time; later density changes are not reflected.
         */
        public static final float space12 = dp(AlertThemeUtils.INSTANCE, 12f);
        public float getSpace12() { return space12; }

        public static final float space8 = dp(AlertThemeUtils.INSTANCE, 8f);
        public float getSpace8() { return space8; }

        public static final float space20 = dp(AlertThemeUtils.INSTANCE, 20f);
        public float getSpace20() { return space20; }

        public static final float space16 = dp(AlertThemeUtils.INSTANCE, 16f);
        public float getSpace16() { return space16; }

        /**
         * Same 12 dp input as space12, so at any given density the two values are equal.
         */
        public static final float space12_ = dp(AlertThemeUtils.INSTANCE, 12f);
        public float getSpace12Alt() { return space12_; }

        public static final float space16_ = dp(AlertThemeUtils.INSTANCE, 16f);
        public float getSpace16Alt() { return space16_; }

        public static final float space8_ = dp(AlertThemeUtils.INSTANCE, 8f);
        public float getSpace8Alt() { return space8_; }

        public static final float space4 = dp(AlertThemeUtils.INSTANCE, 4f);
        public float getSpace4() { return space4; }
    }

    // ------------------------------------------------------------------------
    // Text size (dp → px)
    // ------------------------------------------------------------------------
    public static final class AlertTextSize {
        public static final AlertTextSize INSTANCE = new AlertTextSize();

        /**
         * Like the spacing values, fixed at class initialization.
         */
        public static final float textSize14 = dp(AlertThemeUtils.INSTANCE, 14f);
        public float getTextSize14() { return textSize14; }
    }

    // ------------------------------------------------------------------------
    // Shortcut DP converter
    // ------------------------------------------------------------------------
    public static final float dp(AlertThemeUtils utils, float dp) {
        // Delegates to the given instance's dpToPx, so it shares that method's context lookup and
        // its fallback.
        return utils.dpToPx(dp);
    }
}
