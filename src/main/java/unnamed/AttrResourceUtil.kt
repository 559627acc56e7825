/*
 * The instance methods and the companion methods forward to ColorResolver. getImageRes,
 * getDrawable and both instance getters make the same resolveResId call, so they return the same
 * id for an attribute. getInstance returns a single object that is created on first use.
 */
package unnamed

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

/**
 * 主题属性资源：the color and the resource id a theme attribute points to, read by ColorResolver.
 */
class AttrResourceUtil private constructor() {

    fun getAttrResourceId(context: Context, @AttrRes attr: Int): Int = ColorResolver.resolveResId(context, attr)

    fun getAttrResource(context: Context, @AttrRes attr: Int): Int = ColorResolver.resolveResId(context, attr)

    companion object {

        private val sharedInstance: AttrResourceUtil by lazy { AttrResourceUtil() }

        fun getInstance(): AttrResourceUtil = sharedInstance

        @ColorInt
        fun getColor(context: Context, @AttrRes attr: Int): Int = ColorResolver.resolveColor(context, attr)

        fun getImageRes(context: Context, @AttrRes attr: Int): Int = ColorResolver.resolveResId(context, attr)

        fun getDrawable(context: Context, @AttrRes attr: Int): Int = ColorResolver.resolveResId(context, attr)
    }
}
