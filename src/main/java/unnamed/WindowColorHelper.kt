/*
 * apply() runs both bar methods. Each one resolves android:colorBackground from the window's theme
 * again, sets that colour on its bar, and sets the matching icon appearance through WindowCompat's
 * insets controller. An attribute that does not resolve to a colour int falls back to white.
 */
package unnamed

import android.graphics.Color
import android.util.TypedValue
import android.view.Window
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat

/**
 * Colors the system bars with the background color of the window's theme, with dark icons on a
 * light background and light icons on a dark one.
 */
object WindowColorHelper {

    @JvmStatic
    fun apply(window: Window) {
        applyStatusBar(window)
        applyNavigationBar(window)
    }

    @JvmStatic
    fun applyStatusBar(window: Window) {
        val color = backgroundColor(window)
        window.statusBarColor = color
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isLight(color)
    }

    @JvmStatic
    fun applyNavigationBar(window: Window) {
        val color = backgroundColor(window)
        window.navigationBarColor = color
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = isLight(color)
    }

    private fun backgroundColor(window: Window): Int {
        val value = TypedValue()
        val resolved = window.context.theme.resolveAttribute(android.R.attr.colorBackground, value, true)
        // Only colour-int types are accepted; a missing attribute or any other type gives white.
        return if (resolved && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            value.data
        } else {
            Color.WHITE
        }
    }

    /**
     * White has luminance 1.0, so this returns true and the icons turn dark; black has 0.0, so it
     * gets light icons.
     */
    private fun isLight(color: Int): Boolean = ColorUtils.calculateLuminance(color) > 0.5
}
