/*
 * Supplies six theme colors, each read from a theme attribute of the given Context through
 * ColorResolver. Each one is resolved on first access and then kept, so a getter touches the theme
 * only once per instance. The default and fallback colors come from ColorProvider's own defaults.
 */
package unnamed;

import android.content.Context;

import com.torrovo.ui.R;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ThemeColors2 implements ColorProvider {

    public final Lazy quaternaryColor;

    public final Lazy primaryColor;

    public final Lazy upColor;

    public final Lazy downColor;

    public final Lazy errorBorderColor;

    public final Lazy staticColor;

    /**
     * Only the lambdas are stored here, so no theme attribute is read until a getter runs; each
     * lambda keeps a reference to the context.
     */
    public ThemeColors2(Context context) {
        quaternaryColor = LazyKt.lazy(() -> resolveContentQuaternary(context));
        primaryColor = LazyKt.lazy(() -> resolveContentPrimary(context));
        upColor = LazyKt.lazy(() -> resolveUpContentPrimary(context));
        downColor = LazyKt.lazy(() -> resolveDownContentPrimary(context));
        errorBorderColor = LazyKt.lazy(() -> resolveFunctionErrorBorder(context));
        staticColor = LazyKt.lazy(() -> resolveStaticContentPrimary(context));
    }

    /**
     * Each resolver maps one theme attribute to a color int and is called at most once per
     * instance, through its lazy field.
     */
    public static final int resolveContentPrimary(Context context) {
        return ColorResolver.getAttrColor(context, R.attr.contentPrimary);
    }

    public static final int resolveContentQuaternary(Context context) {
        return ColorResolver.getAttrColor(context, R.attr.contentQuaternary);
    }

    public static final int resolveDownContentPrimary(Context context) {
        return ColorResolver.getAttrColor(context, R.attr.updownDownContentPrimary);
    }

    public static final int resolveFunctionErrorBorder(Context context) {
        return ColorResolver.getAttrColor(context, R.attr.functionErrorBorder);
    }

    public static final int resolveStaticContentPrimary(Context context) {
        return ColorResolver.getAttrColor(context, R.attr.updownStaticContentPrimary);
    }

    public static final int resolveUpContentPrimary(Context context) {
        return ColorResolver.getAttrColor(context, R.attr.updownUpContentPrimary);
    }

    /**
     * No override of its own: returns whatever ColorProvider defines as the default.
     */
    @Override
    public int getDefaultColor() {
        return ColorProvider.super.getDefaultColor();
    }

    @Override
    public int getFallbackColor() {
        return ColorProvider.super.getFallbackColor();
    }

    @Override
    public int getDownColor() {
        // The lazy value is a boxed number, so it is unboxed to an int on each call.
        return ((Number) this.downColor.getValue()).intValue();
    }

    public int getErrorBorderColor() {
        return ((Number) this.errorBorderColor.getValue()).intValue();
    }

    @Override
    public int getPrimaryColor() {
        return ((Number) this.primaryColor.getValue()).intValue();
    }

    @Override
    public int getQuaternaryColor() {
        return ((Number) this.quaternaryColor.getValue()).intValue();
    }

    @Override
    public int getStaticColor() {
        return ((Number) this.staticColor.getValue()).intValue();
    }

    @Override
    public int getUpColor() {
        return ((Number) this.upColor.getValue()).intValue();
    }
}
