/*
 * Shared drawing defaults: a fixed ARGB colour, a default padding value and a stroke width chosen
 * from an int. createWrapper builds an EdgeGlowModifier from the composer's context, density and
 * scroll-effect config.
 */
package unnamed;

import android.content.Context;

import androidx.compose.ui.platform.h;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.Modifier;

public abstract class StrokeDefaults {
    public static final long DEFAULT_COLOR = ColorFactory.fromArgb(4284900966L);
    public static final PaddingValuesProvider DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = PaddingValuesFactory.createPaddingValues$default(0.0f, 0.0f, 3, null);
    }

    public static final float computeStrokeWidth(int value) {
        // A value equal to IntConstants2.INSTANCE.getTwo() gives 4.0f; any other int gives 1.0f.
        return IntConstants2.isEqual(value, IntConstants2.INSTANCE.getTwo()) ? 4.0f : 1.0f;
    }

    public static final float getStrokeWidth(int strokeWidth) {
        return computeStrokeWidth(strokeWidth);
    }

    public static final Modifier createWrapper(ComposerScope composer) {
        Context context = (Context) composer.consume(h.d());
        Density density = (Density) composer.consume(DensityLocals.getLocal());
        ScrollEffectConfig config = (ScrollEffectConfig) composer.consume(ScrollEffectLocals.getLocal());
        // Without a scroll-effect config in the composition, no modifier is built and callers get
        // null.
        if (config == null) {
            return null;
        }
        return new EdgeGlowModifier(context, density, config.getColor(), config.getPadding(), null);
    }
}
