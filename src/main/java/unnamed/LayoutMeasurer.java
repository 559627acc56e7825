package unnamed;

import android.text.StaticLayout;

/**
 * Builds a StaticLayout from layout parameters and checks whether a layout fits.
 */
public interface LayoutMeasurer {
    StaticLayout createLayout(LayoutParams layoutParams);

    boolean fits(StaticLayout layout, boolean enabled);
}
