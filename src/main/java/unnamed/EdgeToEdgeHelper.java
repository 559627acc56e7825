/*
 * Sets up edge-to-edge drawing for a window. The status and navigation bar icon styles follow the
 * night-mode flag. A listener on the decor view turns system bar and display cutout insets into
 * padding, then passes the insets to an optional callback.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import kotlin.jvm.functions.Function1;

public final class EdgeToEdgeHelper {
   public static final EdgeToEdgeHelper instance = new EdgeToEdgeHelper();

    // Kotlin default-argument bridge: bit 8 of the mask drops the insets callback
    public static void applyEdgeToEdge$default(EdgeToEdgeHelper helper, Window window, View decorView, boolean isNightMode, Function1 onInsetsApplied, int mask, Object marker) {
        helper.applyEdgeToEdge(window, decorView, isNightMode, (mask & 8) != 0 ? null : onInsetsApplied);
    }

    public final void applyEdgeToEdge(Window window, View decorView, boolean isNightMode, Function1 onInsetsApplied) {
        WindowInsetsControllerCompat windowInsetsController = new WindowInsetsControllerCompat(window, decorView);
        // Light bars mean dark icons, and they are chosen only when not in night mode.
        boolean isLightBar = !isNightMode;
        windowInsetsController.setAppearanceLightStatusBars(isLightBar);
        windowInsetsController.setAppearanceLightNavigationBars(isLightBar);

        ViewCompat.setOnApplyWindowInsetsListener(decorView, (view, windowInsetsCompat) -> EdgeToEdgeHelper.applyWindowInsets(onInsetsApplied, view, windowInsetsCompat));
    }

    public static final WindowInsetsCompat applyWindowInsets(Function1 function1, View view, WindowInsetsCompat windowInsetsCompat) {
        InsetValues insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        // Padding is replaced only when at least one side is non-zero; all-zero insets keep the
        // view's existing padding.
        if (insets.top > 0 || insets.bottom > 0 || insets.left > 0 || insets.right > 0) {
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        }
        if (function1 != null) {
            function1.invoke(windowInsetsCompat);
        }
        // Returning CONSUMED means child views see these insets as already used.
        return WindowInsetsCompat.CONSUMED;
    }

    public final boolean isNightMode(int configuration) {
        // 0x30 is Configuration.UI_MODE_NIGHT_MASK and 0x20 is UI_MODE_NIGHT_YES. For example,
        // uiMode 0x21 masks to 0x20 and gives true, while 0x11 gives false.
        return (configuration & 0x30) == 0x20;
    }
}
