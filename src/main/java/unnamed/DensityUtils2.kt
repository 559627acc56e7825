/*
 * Forwards to DensityUtils for dp conversion, dimension resources, screen size and system bar
 * heights, and adds two things of its own: the left and right window insets of an activity, and
 * two-digit number padding. The insets are read from the decor view's current root insets, so they
 * reflect the window as it is at the moment of the call.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.annotation.DimenRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * 尺寸换算 under the names some screens use; the conversions are DensityUtils'.
 */
object DensityUtils2 {

    /**
     * Rounded with roundToInt after multiplying by the density: at density 2.75, 10dp is 27.5px
     * and becomes 28.
     */
    @JvmStatic
    fun dp2px(dp: Int): Int = DensityUtils.dp2px(dp)

    @JvmStatic
    fun dp2px(dp: Float): Float = DensityUtils.dp2px(dp)

    @JvmStatic
    fun dpToPx(dp: Int): Int = DensityUtils.dp2px(dp)

    @JvmStatic
    fun dpToPx(dp: Float): Float = DensityUtils.dp2px(dp)

    @JvmStatic
    fun dp(dp: Int): Int = DensityUtils.dp2px(dp)

    @JvmStatic
    fun dp(dp: Float): Float = DensityUtils.dp2px(dp)

    @JvmStatic
    fun toPx(dp: Int): Int = DensityUtils.dp2px(dp)

    @JvmStatic
    fun dpToPxInt(dp: Int): Int = DensityUtils.dp2px(dp)

    @JvmStatic
    fun dpIntToPx(dp: Int): Int = DensityUtils.dp2px(dp)

    @JvmStatic
    fun dp2pxF(dp: Float): Float = DensityUtils.dp2px(dp)

    @JvmStatic
    fun dpToPxF(dp: Float): Float = DensityUtils.dp2px(dp)

    /**
     * Any Number goes through toFloat first, so 3 and 3.0 give the same exact pixels.
     */
    @JvmStatic
    fun dpToPxFloat(dp: Number): Float = DensityUtils.dpToPxFloat(dp)

    /**
     * getDimensionPixelSize rounds, and a nonzero dimension never comes out as 0 pixels.
     */
    @JvmStatic
    fun getDimensionPx(@DimenRes id: Int): Int = DensityUtils.getDimensionPixelSize(id)

    @JvmStatic
    fun getDimenPx(@DimenRes id: Int): Int = DensityUtils.getDimensionPixelSize(id)

    @JvmStatic
    fun dimenPx(@DimenRes id: Int): Int = DensityUtils.getDimensionPixelSize(id)

    @JvmStatic
    fun getScreenHeight(): Int = DensityUtils.getScreenHeight()

    @JvmStatic
    fun screenHeight(): Int = DensityUtils.getScreenHeight()

    @JvmStatic
    fun getScreenWidth(): Int = DensityUtils.getScreenWidth()

    @JvmStatic
    fun screenWidth(): Int = DensityUtils.getScreenWidth()

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int = DensityUtils.getStatusBarHeight(context)

    @JvmStatic
    fun statusBarHeight(context: Context): Int = DensityUtils.getStatusBarHeight(context)

    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int = DensityUtils.getNavigationBarHeight(context)

    @JvmStatic
    fun navBarHeight(context: Context): Int = DensityUtils.getNavigationBarHeight(context)

    /**
     * The left and right insets of the system bars and display cutout (landscape), 0 before the
     * window is attached.
     */
    @JvmStatic
    fun getLeftInset(activity: Activity): Int = sideInsets(activity)?.left ?: 0

    @JvmStatic
    fun getRightInset(activity: Activity): Int = sideInsets(activity)?.right ?: 0

    /**
     * The two inset types are combined with or, and getInsets gives the largest of them on each
     * side: a 0px bar and an 80px cutout on the left give 80.
     */
    private fun sideInsets(activity: Activity) =
        ViewCompat.getRootWindowInsets(activity.window.decorView)
            ?.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())

    /**
     * A day or month number with two digits: 7 gives "07".
     */
    @JvmStatic
    fun padTwo(value: Int): String = value.toString().padStart(2, '0')
}
