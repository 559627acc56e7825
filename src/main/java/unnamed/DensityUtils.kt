package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import kotlin.math.roundToInt

/**
 * 尺寸换算：dp to pixels with the display's density, dimension resources in pixels, and the
 * screen and system bar sizes. Int values give whole pixels, Float values exact ones.
 */
object DensityUtils {

    private val resources: Resources
        get() = AppHolder.getAppContext().resources

    private val displayMetrics: DisplayMetrics
        get() = resources.displayMetrics

    @JvmStatic
    fun dp2px(dp: Int): Int = dpToPixels(dp.toFloat()).roundToInt()

    @JvmStatic
    fun dp2px(dp: Float): Float = dpToPixels(dp)

    @JvmStatic
    fun dpToPx(dp: Int): Int = dp2px(dp)

    @JvmStatic
    fun dpToPx(dp: Float): Float = dp2px(dp)

    @JvmStatic
    fun dp(dp: Int): Int = dp2px(dp)

    @JvmStatic
    fun dp(dp: Float): Float = dp2px(dp)

    @JvmStatic
    fun dpInt(dp: Int): Int = dp2px(dp)

    @JvmStatic
    fun dp2pxInt(dp: Int): Int = dp2px(dp)

    @JvmStatic
    fun dpToPxFloat(dp: Number): Float = dpToPixels(dp.toFloat())

    @JvmStatic
    fun dpToPxF(dp: Float): Float = dpToPixels(dp)

    @JvmStatic
    fun dp2pxF(dp: Float): Float = dpToPixels(dp)

    @JvmStatic
    fun dp2pxFloat(dp: Float): Float = dpToPixels(dp)

    private fun dpToPixels(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics)

    /**
     * A dimension resource in whole pixels.
     */
    @JvmStatic
    fun getDimensionPixelSize(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

    @JvmStatic
    fun dimenToPx(@DimenRes id: Int): Int = getDimensionPixelSize(id)

    @JvmStatic
    fun dimenPx(@DimenRes id: Int): Int = getDimensionPixelSize(id)

    @JvmStatic
    fun getDimensionPx(@DimenRes id: Int): Int = getDimensionPixelSize(id)

    @JvmStatic
    fun getDimenPx(@DimenRes id: Int): Int = getDimensionPixelSize(id)

    @JvmStatic
    fun getDimensionPixel(@DimenRes id: Int): Int = getDimensionPixelSize(id)

    @JvmStatic
    fun getDimenPixels(@DimenRes id: Int): Int = getDimensionPixelSize(id)

    /**
     * A dimension resource in exact pixels.
     */
    @JvmStatic
    fun getDimen(@DimenRes id: Int): Float = resources.getDimension(id)

    @JvmStatic
    fun getScreenWidth(): Int = displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = displayMetrics.heightPixels

    @JvmStatic
    fun screenHeight(): Int = getScreenHeight()

    /**
     * The screen's width and height in pixels.
     */
    @JvmStatic
    fun getScreenSize(context: Context): IntArray {
        val metrics = context.resources.displayMetrics
        return intArrayOf(metrics.widthPixels, metrics.heightPixels)
    }

    /**
     * 状态栏高度 and 导航栏高度, as the system's dimensions give them (0 where there is none).
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = systemDimension(context, "status_bar_height")

    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int = systemDimension(context, "navigation_bar_height")

    private fun systemDimension(context: Context, name: String): Int {
        val id = context.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * The color with its alpha set to the given fraction (0 transparent, 1 opaque).
     */
    @JvmStatic
    @ColorInt
    fun withAlpha(@ColorInt color: Int, alpha: Float): Int =
        Color.argb((alpha * 255).roundToInt(), Color.red(color), Color.green(color), Color.blue(color))

    /**
     * Dims the activity's window behind a popup: 1 is no dimming.
     */
    @JvmStatic
    fun setBackgroundAlpha(activity: Activity, alpha: Float) {
        val window = activity.window
        val params = window.attributes
        params.alpha = alpha
        window.attributes = params
    }
}
