package cn.com.torrovo.common.utils

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.inputmethod.InputMethodManager
import java.math.RoundingMode
import kotlin.math.roundToInt
import unnamed.DensityUtils

/**
 * 屏幕工具 for the older screens: screen and status bar sizes, dp to pixels, window dimming behind
 * popups, and hiding the keyboard.
 */
object ScreenUtil {

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun getStatusHeight(context: Context): Int = DensityUtils.getStatusBarHeight(context)

    @JvmStatic
    fun dip2px(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).roundToInt()

    /**
     * Dims the window behind a popup (0.2f) and restores it (1f).
     */
    @JvmStatic
    fun setAlpha(activity: Activity, alpha: Float) = DensityUtils.setBackgroundAlpha(activity, alpha)

    /**
     * The number with the given count of decimals, rounded half up; text that is not a number is
     * returned as it is.
     */
    @JvmStatic
    fun keepPrecision(value: String?, scale: Int): String {
        val number = value?.toBigDecimalOrNull() ?: return value.orEmpty()
        return number.setScale(scale, RoundingMode.HALF_UP).toPlainString()
    }

    @JvmStatic
    fun closeKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: return
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
