/*
 * Supplies UI design values: colours read from the current theme, plus sizes, corner radii and
 * durations. The colour getters in ColorTokens each name one theme attribute and call resolveColor
 * on the shared INSTANCE on every call, so their results follow whatever context ActivityTracker2
 * reports at that moment. When reading the theme throws, a built-in table supplies the colour
 * instead. Radius and size tokens go through dpToPx only once, in their static initializers, so
 * their pixel values are fixed by the density seen when each of those classes is first used. The
 * outer class holds no state, and INSTANCE only gives the nested classes a receiver.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.torrovo.ui.R;

public final class DesignTokens2 {
    /**
     * Static bridge to dpToPx on the given instance; the RadiusTokens and SizeTokens static blocks
     * call it with DesignTokens2.INSTANCE. A null designTokens2 raises NullPointerException here.
     */
    public static final float dpToPxOf(DesignTokens2 designTokens2, float f) {
        return designTokens2.dpToPx(f);
    }

    /**
     * Multiplies dp by the display density with no rounding: 24.0f at density 2.625 gives 63.0f,
     * and 0.0f gives 0.0f at any density. The density comes from the resources of the context that
     * ActivityTracker2 reports. If anything on that chain throws, the density of the system
     * resources is used instead.
     */
    public final float dpToPx(float f) {
        float f2;
        try {
            // This lookup is inside the try so that any exception from getting the context or its
            // resources lands in the catch below. Without that, the exception would reach the
            // token static initializers and fail their class initialization with
            // ExceptionInInitializerError.
            f2 = ActivityTracker2.INSTANCE.getCurrentContext().getResources().getDisplayMetrics().density;
        } catch (Exception unused) {
            // Fallback: Resources.getSystem() is not tied to an activity, so it still yields a
            // density when the current-context lookup fails.
            return f * Resources.getSystem().getDisplayMetrics().density;
        }
        return f * f2;
    }

    /**
     * Looks up one theme attribute id in the current context's theme and returns it as a packed
     * ARGB int. The two failure paths differ. If the theme simply lacks the attribute, getColor
     * returns its default 0 and the table below is not consulted. Only an exception, such as a
     * failed context lookup or getColor throwing because the value is not a colour, switches to
     * the built-in values.
     */
    public final int resolveColor(int i) {
        try {
            // A one-element attribute array, so the requested value sits at index 0 of the
            // returned TypedArray.
            TypedArray obtainStyledAttributes = ActivityTracker2.INSTANCE.getCurrentContext().getTheme().obtainStyledAttributes(new int[]{i});
            int color = obtainStyledAttributes.getColor(0, 0);
            // A TypedArray must be recycled after reading and not touched afterward, so the colour
            // is copied into a local first.
            obtainStyledAttributes.recycle();
            return color;
        } catch (Exception unused) {
            // Built-in colour values used when the theme attribute cannot be resolved
            if (i == R.attr.contentOnColorLight) {
                // Tests run top to bottom and evaluation stops at the first attribute id that
                // matches, so to change an attribute's fallback, edit its earliest test. Values
                // are packed ARGB ints of the kind getColor returns; -1 is 0xFFFFFFFF, with every
                // channel, alpha included, at its maximum.
                return -1;
            }
            if (i == R.attr.contentContentDisabled) {
                return -3223598;
            }
            if (i == R.attr.contentOnColorLight) {
                return -1;
            }
            if (i == R.attr.updownDownFillPrimary) {
                return -1966017;
            }
            if (i == R.attr.othersGrayAlphaDisabled) {
                // Positive values such as 175140987 have the top bit clear, so their alpha byte is
                // below 0x80 and the colour is less than half opaque; all three othersGrayAlpha
                // values are positive.
                return 175140987;
            }
            if (i == R.attr.updownDownFillPrimaryPressed) {
                return -3734215;
            }
            // Inverted test: contentPrimary skips the whole nested block and reaches the final
            // return, giving -15066594. Every other id, including unknown ones, continues into the
            // block.
            if (i != R.attr.contentPrimary) {
                if (i == R.attr.contentContentDisabled) {
                    return -3223598;
                }
                if (i == R.attr.contentPrimaryPressed) {
                    return -15527146;
                }
                if (i == R.attr.functionErrorFillPrimary) {
                    return -1966017;
                }
                if (i == R.attr.contentContentDisabled) {
                    return -3223598;
                }
                if (i == R.attr.functionErrorFillPrimaryPressed) {
                    return -3734215;
                }
                if (i == R.attr.contentSecondary) {
                    return -11447716;
                }
                if (i == R.attr.contentContentDisabled) {
                    return -3223598;
                }
                if (i == R.attr.contentSecondaryPressed) {
                    return -12632250;
                }
                if (i == R.attr.brandContent) {
                    return -41459;
                }
                if (i == R.attr.contentContentDisabled) {
                    return -3223598;
                }
                if (i == R.attr.brandContentPressed) {
                    return -5164771;
                }
                if (i == R.attr.neutralFillPrimary) {
                    return -15196889;
                }
                if (i == R.attr.othersGrayAlphaDisabled) {
                    return 175140987;
                }
                if (i == R.attr.neutralFillPrimaryPressed) {
                    return -16118510;
                }
                // Same shape one level down: neutralFillSecondaryHover bypasses the inner chain
                // and returns -328966 from the line just after it. All other remaining ids are
                // searched in the chain below.
                if (i != R.attr.neutralFillSecondaryHover) {
                    if (i == R.attr.contentContentDisabled) {
                        return -3223598;
                    }
                    if (i == R.attr.neutralFillSecondaryHover) {
                        return -328966;
                    }
                    if (i == R.attr.neutralFillPrimary) {
                        return -15196889;
                    }
                    if (i == R.attr.othersGrayAlphaDisabled) {
                        return 175140987;
                    }
                    if (i == R.attr.neutralFillPrimaryPressed) {
                        return -16118510;
                    }
                    // 16777215 is 0x00FFFFFF: the colour bits are set but the alpha byte is zero.
                    // It is the fallback for bgTransparent, which all ghost and outline fill
                    // getters use.
                    if (i == R.attr.bgTransparent) {
                        return 16777215;
                    }
                    if (i == R.attr.bgTransparent) {
                        return 16777215;
                    }
                    if (i == R.attr.bgTransparent) {
                        return 16777215;
                    }
                    if (i == R.attr.contentPrimary) {
                        return -15066594;
                    }
                    if (i == R.attr.contentContentDisabled) {
                        return -3223598;
                    }
                    if (i == R.attr.contentPrimaryPressed) {
                        return -15527146;
                    }
                    if (i == R.attr.bgTransparent) {
                        return 16777215;
                    }
                    if (i == R.attr.bgTransparent) {
                        return 16777215;
                    }
                    if (i == R.attr.bgTransparent) {
                        return 16777215;
                    }
                    if (i == R.attr.othersGrayAlphaDefault) {
                        return 309358715;
                    }
                    if (i == R.attr.othersGrayAlphaDisabled) {
                        return 175140987;
                    }
                    if (i == R.attr.othersGrayAlphaPressed) {
                        return 611348603;
                    }
                    if (i == R.attr.contentPrimary) {
                        return -15066594;
                    }
                    if (i == R.attr.contentContentDisabled) {
                        return -3223598;
                    }
                    if (i == R.attr.contentPrimaryPressed) {
                        return -15527146;
                    }
                    if (i == R.attr.othersGrayAlphaDefault) {
                        return 309358715;
                    }
                    if (i == R.attr.othersGrayAlphaDisabled) {
                        return 175140987;
                    }
                    if (i == R.attr.othersGrayAlphaPressed) {
                        return 611348603;
                    }
                    if (i == R.attr.borderPrimary) {
                        return -1447189;
                    }
                    if (i == R.attr.borderDisabled) {
                        return -1447189;
                    }
                    if (i == R.attr.contentPrimary) {
                        return -15066594;
                    }
                    if (i == R.attr.contentPrimary) {
                        return -15066594;
                    }
                    if (i == R.attr.contentContentDisabled) {
                        return -3223598;
                    }
                    if (i == R.attr.contentPrimaryPressed) {
                        return -15527146;
                    }
                    if (i == R.attr.bgTransparent) {
                        return 16777215;
                    }
                    if (i == R.attr.bgTransparent) {
                        return 16777215;
                    }
                    if (i == R.attr.bgTransparent) {
                        return 16777215;
                    }
                    if (i == R.attr.brandFillPrimary) {
                        return -41459;
                    }
                    if (i == R.attr.othersGrayAlphaDisabled) {
                        return 175140987;
                    }
                    if (i == R.attr.brandFillPrimaryPressed) {
                        return -5164771;
                    }
                    if (i == R.attr.contentOnColorLight) {
                        return -1;
                    }
                    if (i == R.attr.contentContentDisabled) {
                        return -3223598;
                    }
                    if (i == R.attr.contentOnColorLight) {
                        return -1;
                    }
                    if (i == R.attr.brandFillPrimary) {
                        return -41459;
                    }
                    if (i == R.attr.othersGrayAlphaDisabled) {
                        return 175140987;
                    }
                    if (i == R.attr.brandFillPrimaryPressed) {
                        return -5164771;
                    }
                    if (i == R.attr.contentOnColorLight) {
                        return -1;
                    }
                    if (i == R.attr.contentContentDisabled) {
                        return -3223598;
                    }
                    if (i == R.attr.contentOnColorLight) {
                        return -1;
                    }
                    if (i == R.attr.borderDashed) {
                        return -6250325;
                    }
                    if (i == R.attr.updownUpFillPrimary) {
                        return -16735992;
                    }
                    if (i == R.attr.othersGrayAlphaDisabled) {
                        return 175140987;
                    }
                    if (i == R.attr.updownUpFillPrimaryPressed) {
                        return -15235824;
                    }
                    if (i == R.attr.updownUpFillPrimary) {
                        return -16735992;
                    }
                    if (i == R.attr.othersGrayAlphaDisabled) {
                        return 175140987;
                    }
                    // Last test, also inverted: updownUpFillPrimaryPressed falls through to
                    // -15235824. Any attribute id named nowhere in the chain gets 0, the same
                    // value getColor yields for an attribute the theme lacks, so callers cannot
                    // tell those two cases apart.
                    if (i != R.attr.updownUpFillPrimaryPressed) {
                        return 0;
                    }
                    return -15235824;
                }
                return -328966;
            }
            return -15066594;
        }
    }

    /**
     * Named colour roles for controls, grouped by style into normal, Disabled and Pressed
     * variants. Each getter passes one theme attribute to resolveColor and caches nothing, so a
     * call made after a theme or activity change can return a different colour. Many roles share
     * attributes: most Disabled fill getters use othersGrayAlphaDisabled, and every TextDisabled
     * getter uses contentContentDisabled.
     */
    public static final class ColorTokens {

        /**
         * Shared instance; the getters read no instance fields, so one object serves every caller.
         */
        public static final DesignTokens2.ColorTokens INSTANCE = new DesignTokens2.ColorTokens();

        /**
         * Pressed and normal on-neutral text both resolve neutralFillSecondaryHover, so pressing
         * does not change this text colour; under the fallback table both give -328966.
         */
        public final int getOnNeutralTextPressed() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.neutralFillSecondaryHover);
        }

        public final int getNeutralFillAlt() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.neutralFillPrimary);
        }

        public final int getNeutralFillAltDisabled() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.othersGrayAlphaDisabled);
        }

        public final int getNeutralFillAltPressed() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.neutralFillPrimaryPressed);
        }

        /**
         * All three GhostFill states, all three GhostFillAlt states and all three OutlineFill
         * states resolve bgTransparent, so these styles show the same fill whether normal,
         * disabled or pressed.
         */
        public final int getGhostFill() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.bgTransparent);
        }

        public final int getGhostFillDisabled() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.bgTransparent);
        }

        public final int getGhostFillPressed() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.bgTransparent);
        }

        public final int getGhostText() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.contentPrimary);
        }

        public final int getGhostTextDisabled() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.contentContentDisabled);
        }

        public final int getGhostTextPressed() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.contentPrimaryPressed);
        }

        public final int getGhostFillAlt() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.bgTransparent);
        }

        public final int getGhostFillAltDisabled() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.bgTransparent);
        }

        public final int getGhostFillAltPressed() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.bgTransparent);
        }

        public final int getGrayFill() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.othersGrayAlphaDefault);
        }

        public final int getGrayFillDisabled() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.othersGrayAlphaDisabled);
        }

        public final int getGrayFillPressed() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.othersGrayAlphaPressed);
        }

        public final int getGrayText() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.contentPrimary);
        }

        public final int getGrayTextDisabled() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.contentContentDisabled);
        }

        public final int getGrayTextPressed() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.contentPrimaryPressed);
        }

        public final int getGrayFillAlt() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.othersGrayAlphaDefault);
        }

        public final int getGrayFillAltDisabled() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.othersGrayAlphaDisabled);
        }

        public final int getGrayFillAltPressed() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.othersGrayAlphaPressed);
        }

        public final int getOutlineBorder() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.borderPrimary);
        }

        public final int getOutlineBorderDisabled() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.borderDisabled);
        }

        /**
         * The pressed outline border takes contentPrimary, the same attribute as getOutlineText,
         * not a border attribute. The normal and disabled borders use borderPrimary and
         * borderDisabled, which share -1447189 in the fallback table.
         */
        public final int getOutlineBorderPressed() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.contentPrimary);
        }

        public final int getOutlineText() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.contentPrimary);
        }

        public final int getOnColorText() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.contentOnColorLight);
        }

        public final int getOutlineTextDisabled() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.contentContentDisabled);
        }

        public final int getOnColorTextDisabled() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.contentContentDisabled);
        }

        public final int getOutlineTextPressed() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.contentPrimaryPressed);
        }

        /**
         * OnColor, OnBrand and OnBrandAlt text resolve contentOnColorLight for both the normal and
         * pressed states, so only their disabled state changes colour.
         */
        public final int getOnColorTextPressed() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.contentOnColorLight);
        }

        public final int getOutlineFill() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.bgTransparent);
        }

        /**
         * DownFill and DownFillAlt resolve identical attributes in every state. The same holds for
         * UpFill and UpFillAlt, BrandFill and BrandFillAlt, GrayFill and GrayFillAlt, and
         * NeutralFill and NeutralFillAlt, so a change to one getter of such a pair leaves the
         * other unchanged.
         */
        public final int getDownFill() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.updownDownFillPrimary);
        }

        public final int getOutlineFillDisabled() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.bgTransparent);
        }

        public final int getDownFillDisabled() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.othersGrayAlphaDisabled);
        }

        public final int getOutlineFillPressed() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.bgTransparent);
        }

        public final int getDownFillPressed() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.updownDownFillPrimaryPressed);
        }

        public final int getBrandFill() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.brandFillPrimary);
        }

        public final int getDownFillAlt() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.updownDownFillPrimary);
        }

        public final int getBrandFillDisabled() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.othersGrayAlphaDisabled);
        }

        public final int getDownFillAltDisabled() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.othersGrayAlphaDisabled);
        }

        public final int getBrandFillPressed() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.brandFillPrimaryPressed);
        }

        public final int getDownFillAltPressed() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.updownDownFillPrimaryPressed);
        }

        public final int getOnBrandText() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.contentOnColorLight);
        }

        public final int getPrimaryText() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.contentPrimary);
        }

        public final int getOnBrandTextDisabled() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.contentContentDisabled);
        }

        public final int getPrimaryTextDisabled() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.contentContentDisabled);
        }

        public final int getOnBrandTextPressed() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.contentOnColorLight);
        }

        public final int getPrimaryTextPressed() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.contentPrimaryPressed);
        }

        public final int getBrandFillAlt() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.brandFillPrimary);
        }

        /**
         * Error text reads the error fill attribute rather than a content attribute. In the
         * fallback table it shares -1966017 with updownDownFillPrimary, though a theme can set the
         * two attributes apart.
         */
        public final int getErrorText() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.functionErrorFillPrimary);
        }

        public final int getBrandFillAltDisabled() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.othersGrayAlphaDisabled);
        }

        public final int getErrorTextDisabled() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.contentContentDisabled);
        }

        public final int getBrandFillAltPressed() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.brandFillPrimaryPressed);
        }

        public final int getErrorTextPressed() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.functionErrorFillPrimaryPressed);
        }

        public final int getOnBrandTextAlt() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.contentOnColorLight);
        }

        public final int getSecondaryText() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.contentSecondary);
        }

        public final int getOnBrandTextAltDisabled() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.contentContentDisabled);
        }

        public final int getSecondaryTextDisabled() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.contentContentDisabled);
        }

        public final int getOnBrandTextAltPressed() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.contentOnColorLight);
        }

        public final int getSecondaryTextPressed() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.contentSecondaryPressed);
        }

        public final int getUpFill() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.updownUpFillPrimary);
        }

        /**
         * Brand text uses brandContent, while brand fills use brandFillPrimary; both fall back to
         * -41459, so they match unless the theme separates them.
         */
        public final int getBrandText() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.brandContent);
        }

        public final int getUpFillDisabled() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.othersGrayAlphaDisabled);
        }

        public final int getBrandTextDisabled() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.contentContentDisabled);
        }

        public final int getUpFillPressed() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.updownUpFillPrimaryPressed);
        }

        public final int getBrandTextPressed() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.brandContentPressed);
        }

        public final int getUpFillAlt() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.updownUpFillPrimary);
        }

        public final int getNeutralFill() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.neutralFillPrimary);
        }

        public final int getUpFillAltDisabled() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.othersGrayAlphaDisabled);
        }

        public final int getNeutralFillDisabled() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.othersGrayAlphaDisabled);
        }

        public final int getUpFillAltPressed() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.updownUpFillPrimaryPressed);
        }

        public final int getNeutralFillPressed() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.neutralFillPrimaryPressed);
        }

        /**
         * On-neutral text reads neutralFillSecondaryHover, a fill attribute, for every state
         * except disabled.
         */
        public final int getOnNeutralText() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.neutralFillSecondaryHover);
        }

        public final int getOnNeutralTextDisabled() {
            return DesignTokens2.INSTANCE.resolveColor(R.attr.contentContentDisabled);
        }
    }

    /**
     * Fixed timing values with no theme or density lookup; both are 500.
     */
    public static final class DurationTokens {

        public static final DesignTokens2.DurationTokens INSTANCE = new DesignTokens2.DurationTokens();
        /**
         * These are constant variables, so javac inlines 500 into any class that reads
         * fadeDuration or slideDuration directly. Those classes must be recompiled to pick up a
         * new value, while callers of the getters see it once this class is rebuilt.
         */
        public static final int fadeDuration = 500;
        public static final int slideDuration = 500;

        public final int getFadeDuration() {
            return fadeDuration;
        }

        public final int getSlideDuration() {
            return slideDuration;
        }
    }

    /**
     * Corner radii in pixels, converted from dp once when the class initializes and constant after
     * that.
     */
    public static final class RadiusTokens {

        public static final DesignTokens2.RadiusTokens INSTANCE = new DesignTokens2.RadiusTokens();
        /**
         * Blank finals, each assigned only in the static block below.
         */
        public static final float cornerLarge;
        public static final float cornerMedium;
        public static final float cornerSmall;

        public final float getCornerLarge() {
            return cornerLarge;
        }

        public final float getCornerMedium() {
            return cornerMedium;
        }

        public final float getCornerSmall() {
            return cornerSmall;
        }

        static {
            // Reading DesignTokens2.INSTANCE first initializes the outer class if needed; its only
            // static state is INSTANCE, so the reference is set here. The density is whatever
            // dpToPx sees at this moment, and later density changes do not update these radii.
            DesignTokens2 designTokens2 = DesignTokens2.INSTANCE;
            // Example: at density 2.0, the 16, 14 and 12 dp radii become 32.0f, 28.0f and 24.0f
            // pixels.
            cornerLarge = DesignTokens2.dpToPxOf(designTokens2, 16.0f);
            cornerMedium = DesignTokens2.dpToPxOf(designTokens2, 14.0f);
            cornerSmall = DesignTokens2.dpToPxOf(designTokens2, 12.0f);
        }
    }

    /**
     * Sizes and spacings in pixels, converted from dp once in the static block below. Suffixed
     * names hold the same dp as their base: size24b and size24c match size24, and size8b and
     * size8c match size8. All fourteen sizeMax fields are 999 dp.
     */
    public static final class SizeTokens {

        public static final DesignTokens2.SizeTokens INSTANCE = new DesignTokens2.SizeTokens();
        public static final float size12;
        public static final float size12b;
        public static final float size16;
        public static final float size16b;
        public static final float size20;
        public static final float size24;
        public static final float size24b;
        public static final float size24c;
        public static final float size28;
        public static final float size32;
        public static final float size36;
        public static final float size40;
        public static final float size4;
        public static final float size48;
        public static final float size6;
        public static final float size6b;
        public static final float size6c;
        public static final float size8;
        public static final float size8b;
        public static final float size8c;
        public static final float sizeMax1;
        public static final float sizeMax10;
        public static final float sizeMax11;
        public static final float sizeMax12;
        public static final float sizeMax13;
        public static final float sizeMax14;
        public static final float sizeMax2;
        public static final float sizeMax3;
        public static final float sizeMax4;
        public static final float sizeMax5;
        public static final float sizeMax6;
        public static final float sizeMax7;
        public static final float sizeMax8;
        public static final float sizeMax9;
        public static final float sizeNone;
        public static final float sizeUnit;

        public final float getSize12() {
            return size12;
        }

        public final float getSize16() {
            return size16;
        }

        public final float getSize20() {
            return size20;
        }

        public final float getSize24() {
            return size24;
        }

        public final float getSize24b() {
            return size24b;
        }

        public final float getSize28() {
            return size28;
        }

        public final float getSize32() {
            return size32;
        }

        public final float getSize36() {
            return size36;
        }

        public final float getSize40() {
            return size40;
        }

        public final float getSize48() {
            return size48;
        }

        public final float getSize4() {
            return size4;
        }

        public final float getSize6() {
            return size6;
        }

        public final float getSize6c() {
            return size6c;
        }

        public final float getSize8c() {
            return size8c;
        }

        public final float getSizeMax1() {
            return sizeMax1;
        }

        public final float getSizeMax10() {
            return sizeMax10;
        }

        public final float getSizeMax11() {
            return sizeMax11;
        }

        public final float getSizeMax12() {
            return sizeMax12;
        }

        public final float getSizeMax13() {
            return sizeMax13;
        }

        public final float getSizeMax14() {
            return sizeMax14;
        }

        public final float getSizeMax2() {
            return sizeMax2;
        }

        public final float getSizeMax3() {
            return sizeMax3;
        }

        public final float getSizeMax4() {
            return sizeMax4;
        }

        public final float getSizeMax5() {
            return sizeMax5;
        }

        public final float getSizeMax6() {
            return sizeMax6;
        }

        public final float getSizeMax7() {
            return sizeMax7;
        }

        public final float getSizeMax8() {
            return sizeMax8;
        }

        public final float getSizeMax9() {
            return sizeMax9;
        }

        public final float getSizeNone() {
            return sizeNone;
        }

        public final float getSizeUnit() {
            return sizeUnit;
        }

        public final float getSize16b() {
            return size16b;
        }

        public final float getSize24c() {
            return size24c;
        }

        static {
            // Same initialization rule as RadiusTokens: the pixel values are taken from the
            // density current at first use of this class.
            DesignTokens2 designTokens2 = DesignTokens2.INSTANCE;
            // 1 dp, so sizeUnit equals the density factor itself, for example 2.75f at density
            // 2.75.
            sizeUnit = DesignTokens2.dpToPxOf(designTokens2, 1.0f);
            // 0 dp converts to 0.0f pixels whatever the density.
            sizeNone = DesignTokens2.dpToPxOf(designTokens2, 0.0f);
            size24 = DesignTokens2.dpToPxOf(designTokens2, 24.0f);
            size40 = DesignTokens2.dpToPxOf(designTokens2, 40.0f);
            size36 = DesignTokens2.dpToPxOf(designTokens2, 36.0f);
            size32 = DesignTokens2.dpToPxOf(designTokens2, 32.0f);
            size48 = DesignTokens2.dpToPxOf(designTokens2, 48.0f);
            size28 = DesignTokens2.dpToPxOf(designTokens2, 28.0f);
            size24b = DesignTokens2.dpToPxOf(designTokens2, 24.0f);
            size16 = DesignTokens2.dpToPxOf(designTokens2, 16.0f);
            size12 = DesignTokens2.dpToPxOf(designTokens2, 12.0f);
            size8 = DesignTokens2.dpToPxOf(designTokens2, 8.0f);
            size6 = DesignTokens2.dpToPxOf(designTokens2, 6.0f);
            size12b = DesignTokens2.dpToPxOf(designTokens2, 12.0f);
            size8b = DesignTokens2.dpToPxOf(designTokens2, 8.0f);
            size6b = DesignTokens2.dpToPxOf(designTokens2, 6.0f);
            size8c = DesignTokens2.dpToPxOf(designTokens2, 8.0f);
            size6c = DesignTokens2.dpToPxOf(designTokens2, 6.0f);
            size4 = DesignTokens2.dpToPxOf(designTokens2, 4.0f);
            size24c = DesignTokens2.dpToPxOf(designTokens2, 24.0f);
            size20 = DesignTokens2.dpToPxOf(designTokens2, 20.0f);
            size16b = DesignTokens2.dpToPxOf(designTokens2, 16.0f);
            // At density 3.0, each 999 dp sizeMax value becomes 2997.0f pixels.
            sizeMax1 = DesignTokens2.dpToPxOf(designTokens2, 999.0f);
            sizeMax2 = DesignTokens2.dpToPxOf(designTokens2, 999.0f);
            sizeMax3 = DesignTokens2.dpToPxOf(designTokens2, 999.0f);
            sizeMax4 = DesignTokens2.dpToPxOf(designTokens2, 999.0f);
            sizeMax5 = DesignTokens2.dpToPxOf(designTokens2, 999.0f);
            sizeMax6 = DesignTokens2.dpToPxOf(designTokens2, 999.0f);
            sizeMax7 = DesignTokens2.dpToPxOf(designTokens2, 999.0f);
            sizeMax8 = DesignTokens2.dpToPxOf(designTokens2, 999.0f);
            sizeMax9 = DesignTokens2.dpToPxOf(designTokens2, 999.0f);
            sizeMax10 = DesignTokens2.dpToPxOf(designTokens2, 999.0f);
            sizeMax11 = DesignTokens2.dpToPxOf(designTokens2, 999.0f);
            sizeMax12 = DesignTokens2.dpToPxOf(designTokens2, 999.0f);
            sizeMax13 = DesignTokens2.dpToPxOf(designTokens2, 999.0f);
            sizeMax14 = DesignTokens2.dpToPxOf(designTokens2, 999.0f);
        }
    }

    /**
     * Created during outer-class initialization, which touches no nested class, so the nested
     * static blocks that read INSTANCE find it already set.
     */
    public static final DesignTokens2 INSTANCE = new DesignTokens2();
}
