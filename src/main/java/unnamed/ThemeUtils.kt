package unnamed

import android.content.res.Configuration
import com.quavalor.vau.common.storage.SpManager

/**
 * The app theme, read from the stored style state (0 light, the default; 1 dark).
 */
object ThemeUtils {

    /**
     * True while the default style (state 0) is chosen.
     */
    @JvmStatic
    fun isDefaultTheme(): Boolean = SpManager.getStyleState(0) == 0

    @JvmStatic
    fun isDarkTheme(): Boolean = SpManager.getStyleState(0) == 1

    /**
     * Whether the system is in night mode, whatever style the app has stored.
     */
    @JvmStatic
    fun isDarkMode(): Boolean {
        val uiMode = AppHolder.getAppContext().resources.configuration.uiMode
        return uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }
}
