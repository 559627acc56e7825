/*
 * Gives DensityUtils' dp conversions, screen size, status bar height and window dimming under
 * other names, plus DensityUtils2's two-digit padding; every call reads the application context's
 * display metrics at the time of the call.
 */
package unnamed

import android.app.Activity
import android.content.Context

/**
 * 尺寸换算 under the names some screens use; the conversions are DensityUtils'.
 */
object DensityUtil {

    /**
     * Int overloads round to whole pixels and Float overloads keep the exact value; toPx has only
     * the Int form.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int = DensityUtils.dp2px(dp)

    @JvmStatic
    fun dpToPx(dp: Float): Float = DensityUtils.dp2px(dp)

    @JvmStatic
    fun dp2px(dp: Int): Int = DensityUtils.dp2px(dp)

    @JvmStatic
    fun dp2px(dp: Float): Float = DensityUtils.dp2px(dp)

    @JvmStatic
    fun dp(dp: Int): Int = DensityUtils.dp2px(dp)

    @JvmStatic
    fun dp(dp: Float): Float = DensityUtils.dp2px(dp)

    @JvmStatic
    fun toPx(dp: Int): Int = DensityUtils.dp2px(dp)

    @JvmStatic
    fun getScreenWidth(): Int = DensityUtils.getScreenWidth()

    @JvmStatic
    fun getScreenHeight(): Int = DensityUtils.getScreenHeight()

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = DensityUtils.getStatusBarHeight(context)

    /**
     * The alpha stays on the window until it is set back to 1.
     */
    @JvmStatic
    fun setWindowAlpha(activity: Activity, alpha: Float) = DensityUtils.setBackgroundAlpha(activity, alpha)

    /**
     * A day or month number with two digits: 7 gives "07".
     */
    @JvmStatic
    fun pad2(value: Int): String = DensityUtils2.padTwo(value)
}
