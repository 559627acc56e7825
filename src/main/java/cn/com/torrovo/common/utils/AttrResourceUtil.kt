package cn.com.torrovo.common.utils

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import unnamed.ColorResolver

/**
 * 主题属性资源：the drawable (resource id) and the color a theme attribute of the current skin
 * points to.
 */
class AttrResourceUtil private constructor() {

    /**
     * The id of the drawable the attribute points to, for setImageResource / setBackgroundResource.
     */
    fun getDrawable(context: Context, @AttrRes attr: Int): Int = ColorResolver.resolveResId(context, attr)

    @ColorInt
    fun getColor(context: Context, @AttrRes attr: Int): Int = ColorResolver.resolveColor(context, attr)

    companion object {

        private val sharedInstance: AttrResourceUtil by lazy { AttrResourceUtil() }

        @JvmStatic
        fun getInstance(): AttrResourceUtil = sharedInstance

        @get:JvmName("instanceValue")
        val instance: AttrResourceUtil
            get() = sharedInstance
    }
}
