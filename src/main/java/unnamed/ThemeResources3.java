/*
 * Supplies theme colors and density-scaled sizes from the current activity context, with fallbacks
 * when that context cannot be used. getThemeColor resolves one color attribute from the current
 * theme or, on any exception, a built-in value, and ThemeColors calls it anew from every getter.
 * dpToPx multiplies by the current display density or the system one; DimensionTokens and
 * TextSizeTokens run it once in static initializers, so their values are fixed at first class
 * access. FontWeightTokens holds two plain constants, and each class exposes a shared instance.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.DisplayMetrics;

import com.torrovo.ui.R;

public final class ThemeResources3 {

    /**
     * Every getter resolves its attribute at call time, so the color follows whichever context is
     * current then, unlike the sizes below.
     */
    public static final class ThemeColors {

        public static final ThemeColors instance = new ThemeColors();

        /** 品牌内容 */
        public final int getBrandContent() {
            return ThemeResources3.instance.getThemeColor(R.attr.brandContent);
        }

        /** 禁用状态内容 */
        public final int getContentDisabled() {
            return ThemeResources3.instance.getThemeColor(R.attr.contentContentDisabled);
        }

        /** 错误状态内容 */
        public final int getFunctionErrorContent() {
            return ThemeResources3.instance.getThemeColor(R.attr.functionErrorContent);
        }

        /** 信息状态内容 */
        public final int getFunctionInfoContent() {
            return ThemeResources3.instance.getThemeColor(R.attr.functionInfoContent);
        }

        /** 灰色功能状态内容 */
        public final int getFunctionGrayContent() {
            return ThemeResources3.instance.getThemeColor(R.attr.functionGrayContent);
        }

        /** 成功状态内容 */
        public final int getFunctionSuccessContent() {
            return ThemeResources3.instance.getThemeColor(R.attr.functionSuccessContent);
        }

        /** 跌/下行状态内容 */
        public final int getUpdownDownContentPrimary() {
            return ThemeResources3.instance.getThemeColor(R.attr.updownDownContentPrimary);
        }

        /** 涨/上行状态内容 */
        public final int getUpdownUpContentPrimary() {
            return ThemeResources3.instance.getThemeColor(R.attr.updownUpContentPrimary);
        }

        /** 警告状态内容 */
        public final int getFunctionWarningContent() {
            return ThemeResources3.instance.getThemeColor(R.attr.functionWarningContent);
        }

        /** 错误状态填充主色 */
        public final int getFunctionErrorFillPrimary() {
            return ThemeResources3.instance.getThemeColor(R.attr.functionErrorFillPrimary);
        }

        /** 品牌填充透明 */
        public final int getBrandFillTransparent() {
            return ThemeResources3.instance.getThemeColor(R.attr.brandFillTransparent);
        }


        /** 灰色禁用透明色 */
        public final int getOthersGrayAlphaDisabled() {
            return ThemeResources3.instance.getThemeColor(R.attr.othersGrayAlphaDisabled);
        }

        /** 错误状态填充透明 */
        public final int getFunctionErrorFillTransparent() {
            return ThemeResources3.instance.getThemeColor(R.attr.functionErrorFillTransparent);
        }

        /** 信息状态填充透明 */
        public final int getFunctionInfoFillTransparent() {
            return ThemeResources3.instance.getThemeColor(R.attr.functionInfoFillTransparent);
        }

        /** 灰色功能状态填充透明 */
        public final int getFunctionGrayFillTransparent() {
            return ThemeResources3.instance.getThemeColor(R.attr.functionGrayFillTransparent);
        }

        /** 成功状态填充透明 */
        public final int getFunctionSuccessFillTransparent() {
            return ThemeResources3.instance.getThemeColor(R.attr.functionSuccessFillTransparent);
        }

        /** 跌/下行状态次级填充 */
        public final int getUpdownDownFillSecondary() {
            return ThemeResources3.instance.getThemeColor(R.attr.updownDownFillSecondary);
        }

        /** 涨/上行状态次级填充 */
        public final int getUpdownUpFillSecondary() {
            return ThemeResources3.instance.getThemeColor(R.attr.updownUpFillSecondary);
        }

        /** 警告状态填充透明 */
        public final int getFunctionWarningFillTransparent() {
            return ThemeResources3.instance.getThemeColor(R.attr.functionWarningFillTransparent);
        }
    }

    public static final class DimensionTokens {

        public static final DimensionTokens instance = new DimensionTokens();

        public static final float dim20;

        public static final float dim16;

        public static final float dim14;

        public static final float dim18;

        public static final float dim6;

        public static final float dim2;

        public static final float dim12;

        public static final float dim8;

        public static final float dim6Tight;

        public static final float dim4;

        public static final float dim2Tight;

        public static final float dimFullRound;

        public static final float dim4Tight;

        public static final float dim2Small;


        static {
            // Reading ThemeResources3.instance initializes the outer class if needed; every value
            // below is computed once here and never refreshed, so a later density change is not
            // picked up.
            ThemeResources3 resources = ThemeResources3.instance;
            // At density 3.0, 20dp becomes 60px; if the current context fails at load time, the
            // system density is used and kept for good.
            dim20 = ThemeResources3.dp(resources, 20.0f);
            dim16 = ThemeResources3.dp(resources, 16.0f);
            dim14 = ThemeResources3.dp(resources, 14.0f);
            dim18 = ThemeResources3.dp(resources, 18.0f);
            dim6 = ThemeResources3.dp(resources, 6.0f);
            dim2 = ThemeResources3.dp(resources, 2.0f);
            dim12 = ThemeResources3.dp(resources, 12.0f);
            dim8 = ThemeResources3.dp(resources, 8.0f);
            // dim6Tight holds the same value as dim6, just as dim4Tight matches dim4 and dim2Tight
            // and dim2Small match dim2.
            dim6Tight = ThemeResources3.dp(resources, 6.0f);
            dim4 = ThemeResources3.dp(resources, 4.0f);
            dim2Tight = ThemeResources3.dp(resources, 2.0f);
            // At density 2.0 this gives 1998px.
            dimFullRound = ThemeResources3.dp(resources, 999.0f);
            dim4Tight = ThemeResources3.dp(resources, 4.0f);
            dim2Small = ThemeResources3.dp(resources, 2.0f);

        }

        /**
         * 20dp尺寸
         */
        public final float getDim20() {
            return dim20;
        }

        /**
         * 16dp尺寸
         */
        public final float getDim16() {
            return dim16;
        }

        /**
         * 14dp尺寸
         */
        public final float getDim14() {
            return dim14;
        }

        /**
         * 18dp尺寸
         */
        public final float getDim18() {
            return dim18;
        }

        /**
         * 6dp尺寸
         */
        public final float getDim6() {
            return dim6;
        }

        /**
         * 12dp尺寸
         */
        public final float getDim12() {
            return dim12;
        }

        /**
         * 8dp尺寸
         */
        public final float getDim8() {
            return dim8;
        }

        /**
         * 6dp 紧凑尺寸
         */
        public final float getDim6Tight() {
            return dim6Tight;
        }

        /**
         * 4dp尺寸
         */
        public final float getDim4() {
            return dim4;
        }

        /**
         * 2dp 紧凑尺寸
         */
        public final float getDim2Tight() {
            return dim2Tight;
        }

        /**
         * 999dp 全圆角尺寸
         */
        public final float getFullRound() {
            return dimFullRound;
        }

        /**
         * 4dp 紧凑尺寸
         */
        public final float getDim4Tight() {
            return dim4Tight;
        }

        /**
         * 2dp 小间距尺寸
         */
        public final float getDim2Small() {
            return dim2Small;
        }
    }

    public static final class FontWeightTokens {

        public static final FontWeightTokens instance = new FontWeightTokens();

        public static final int weightMedium;

        public static final int weightRegular;


        static {
            // Plain constants with no resource lookup, so loading this class never calls dpToPx.
            weightMedium = 500;
            weightRegular = 400;

        }

        /**
         * 字重 500（Medium）
         */
        public final int getWeightMedium() {
            return weightMedium;
        }

        /**
         * 字重 400（Regular）
         */
        public final int getWeightRegular() {
            return weightRegular;
        }
    }

    public static final class TextSizeTokens {

        public static final TextSizeTokens instance = new TextSizeTokens();

        public static final float textSize12;

        public static final float textSize11;

        public static final float textSize10;


        static {
            // Text sizes use display density, not scaled density, so the user's font scale setting
            // does not change them.
            ThemeResources3 resources = ThemeResources3.instance;
            // At density 2.5, 12dp becomes 30px.
            textSize12 = ThemeResources3.dp(resources, 12.0f);
            textSize11 = ThemeResources3.dp(resources, 11.0f);
            textSize10 = ThemeResources3.dp(resources, 10.0f);

        }

        /**
         * 12dp 文字尺寸
         */
        public final float getTextSize12() {
            return textSize12;
        }

        /**
         * 11dp 文字尺寸
         */
        public final float getTextSize11() {
            return textSize11;
        }

        /**
         * 10dp 文字尺寸
         */
        public final float getTextSize10() {
            return textSize10;
        }
    }

    /**
     * Shared instance used by every nested token class and by the static dp helper.
     */
    public static final ThemeResources3 instance = new ThemeResources3();

    // 工具方法：dp 转 px
    public static final float dp(ThemeResources3 resources3, float dp) {
        // Static entry point the token initializers call, forwarding to the given instance's
        // dpToPx.
        return resources3.dpToPx(dp);
    }

    /**
     * 将dp转换为px（像素），获取当前上下文失败时使用系统密度
     */
    public final float dpToPx(float dp) {
        // Any exception from getting the current context or its resources, such as a null context,
        // switches to the system density instead.
        try {
            Resources resources = ActivityTracker2.instance.getCurrentContext().getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            float density = displayMetrics.density;
            // The result is dp times density with no rounding; 4dp at density 2.75 gives 11.0px.
            return dp * density;
        } catch (Exception e) {
            // The fallback takes density from Resources.getSystem(), not from any activity's
            // resources.
            Resources resources2 = Resources.getSystem();
            DisplayMetrics displayMetrics2 = resources2.getDisplayMetrics();
            float density = displayMetrics2.density;
            return dp * density;
        }
    }

    /**
     * 通过R.attr ID获取主题颜色
     * 
     * @param attrResId R.attr中的颜色资源ID（如R.attr.brandContent）
     * @return 颜色值（ARGB格式）；获取失败时返回内置默认值，未知属性返回0
     */
    public final int getThemeColor(int attrResId) {
        try {
            // A one-element attribute array means index 0 of the TypedArray holds the requested
            // attribute.
            TypedArray typedArray = ActivityTracker2.instance.getCurrentContext().getTheme().obtainStyledAttributes(new int[]{attrResId});
            // getColor returns the default 0 when the theme lacks the attribute, so an unresolved
            // attribute without an exception also yields 0.
            int color = typedArray.getColor(0, 0);

            // Recycling hands the TypedArray back for reuse, so it must not be read afterwards.
            typedArray.recycle();
            return color;
        } catch (Exception e) {
            // Reached only when an exception was thrown, such as when no current context is
            // available; attributes not matched below keep 0.
            int defaultColor = 0;

            // Ids are matched in an if-else chain; it also covers contentTertiary,
            // contentOnColorLight, brandFillPrimary and functionSuccessFillPrimary, which have no
            // ThemeColors getter and are reached only by calling getThemeColor directly.
            if (attrResId == R.attr.brandContent) {
                defaultColor = -41459;
            } else if (attrResId == R.attr.contentContentDisabled) {
                defaultColor = -3223598;
            } else if (attrResId == R.attr.functionErrorContent) {
                // functionErrorContent, updownDownContentPrimary and functionErrorFillPrimary
                // share this fallback value.
                defaultColor = -1966017;
            } else if (attrResId == R.attr.functionInfoContent) {
                defaultColor = -13725446;
            } else if (attrResId == R.attr.functionGrayContent) {
                defaultColor = -12632250;
            } else if (attrResId == R.attr.contentTertiary) {
                defaultColor = -9408389;
            } else if (attrResId == R.attr.functionSuccessContent) {
                // functionSuccessContent, updownUpContentPrimary and functionSuccessFillPrimary
                // share this fallback value.
                defaultColor = -16735992;
            }
            // 涨跌状态颜色默认值
            else if (attrResId == R.attr.updownDownContentPrimary) {
                defaultColor = -1966017; // 跌为红色
            }
            else if (attrResId == R.attr.updownUpContentPrimary) {
                defaultColor = -16735992; // 涨为绿色
            }
            else if (attrResId == R.attr.functionWarningContent) {
                defaultColor = -1398264;
            } else if (attrResId == R.attr.contentOnColorLight) {
                defaultColor = -1;
            } else if (attrResId == R.attr.functionErrorFillPrimary) {
                defaultColor = -1966017;
            } else if (attrResId == R.attr.brandFillTransparent) {
                defaultColor = 452943373;
            } else if (attrResId == R.attr.brandFillPrimary) {
                // brandFillPrimary falls back to the same value as brandContent.
                defaultColor = -41459;
            } else if (attrResId == R.attr.othersGrayAlphaDisabled) {
                defaultColor = 175140987;
            } else if (attrResId == R.attr.functionErrorFillTransparent) {
                // updownDownFillSecondary falls back to the same value as this attribute.
                defaultColor = 534904895;
            } else if (attrResId == R.attr.functionInfoFillTransparent) {
                defaultColor = 439259386;
            } else if (attrResId == R.attr.functionGrayFillTransparent) {
                defaultColor = 443576443;
            } else if (attrResId == R.attr.functionSuccessFillTransparent) {
                // updownUpFillSecondary shares this fallback value.
                defaultColor = 689360129;
            } else if (attrResId == R.attr.functionSuccessFillPrimary) {
                defaultColor = -16735992;
            } else if (attrResId == R.attr.updownDownFillSecondary) {
                defaultColor = 534904895;
            } else if (attrResId == R.attr.updownUpFillSecondary) {
                defaultColor = 689360129;
            } else if (attrResId == R.attr.functionWarningFillTransparent) {
                defaultColor = 451586568;
            }

            return defaultColor;
        }
    }
}
