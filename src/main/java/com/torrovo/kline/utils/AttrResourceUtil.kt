package com.torrovo.kline.utils

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import unnamed.ColorResolver

/**
 * The color a theme attribute of the chart's context points to.
 */
object AttrResourceUtil {

    @JvmStatic
    @ColorInt
    fun getColor(context: Context, @AttrRes attr: Int): Int = ColorResolver.resolveColor(context, attr)
}
