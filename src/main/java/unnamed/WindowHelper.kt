package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.WindowManager

/**
 * Window set-up shared by the base activities.
 */
object WindowHelper {

    /**
     * The window draws the system bar backgrounds itself and resizes for the soft keyboard.
     */
    @JvmStatic
    fun setupWindow(activity: Activity) {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * The status bar is transparent, so the page's own background shows behind it.
     */
    @JvmStatic
    fun setupSystemBars(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
    }
}
