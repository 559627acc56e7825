/*
 * Converts dp to pixels with the system display metrics, pads numbers to two digits, and reads the
 * screen size from the application context.
 */
package cn.com.torrovo.util

import android.content.res.Resources
import cn.com.torrovo.common.application.VauApplication

fun Float.dp2px() = android.util.TypedValue.applyDimension(
    android.util.TypedValue.COMPLEX_UNIT_DIP,
    this, Resources.getSystem().getDisplayMetrics())

/**
 * The Int form of dp2px for callers that size in whole pixels; toInt truncates.
 */
fun Int.dp2px() = toFloat().dp2px().toInt()

/**
 * Takes a Float and truncates the result, for example 1.5 dp at density 3 gives 4.5, which becomes
 * 4.
 */
fun dp2px_2(dp: Float) = android.util.TypedValue.applyDimension(
    android.util.TypedValue.COMPLEX_UNIT_DIP,
    dp, Resources.getSystem().getDisplayMetrics()).toInt()


/**
 * Values up to 9 get a leading zero, so 7 becomes "07" and 12 stays "12".
 */
fun Int.fill0():String {
    return if (this > 9) "$this" else "0$this"
}

fun getScreenWidth():Int {
    return  VauApplication.getContext().getResources().getDisplayMetrics().widthPixels
}

fun getScreenHeight():Int {
    return VauApplication.getContext().getResources().getDisplayMetrics().heightPixels
}
