/*
 * Stateless singleton whose methods each return one side's safe inset of a DisplayCutout, in
 * pixels. The cutout must be non-null, and DisplayCutout needs Android API 28 or later.
 */
package unnamed;

import android.view.DisplayCutout;

public final class DisplayCutoutInsets {
    public static final DisplayCutoutInsets INSTANCE = new DisplayCutoutInsets();

    public final int getLeftInset(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetLeft();
    }

    public final int getTopInset(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetTop();
    }

    public final int getRightInset(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetRight();
    }

    public final int getBottomInset(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetBottom();
    }
}
