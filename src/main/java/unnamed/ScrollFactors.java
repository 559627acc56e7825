/*
 * Reads the device's scaled horizontal and vertical scroll factors from a ViewConfiguration; these
 * getters exist on Android API 26 and later.
 */
package unnamed;

import android.view.ViewConfiguration;

public final class ScrollFactors {

    public static final ScrollFactors INSTANCE = new ScrollFactors();

    public final float getHorizontalScrollFactor(ViewConfiguration configuration) {
        return configuration.getScaledHorizontalScrollFactor();
    }

    public final float getVerticalScrollFactor(ViewConfiguration configuration) {
        return configuration.getScaledVerticalScrollFactor();
    }
}
