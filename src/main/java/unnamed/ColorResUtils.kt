/*
 * Forwards theme-attribute lookups to ColorResolver's static methods under several names, so each
 * call resolves against the theme of the context passed in; nothing is cached or kept here.
 */
package unnamed

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

/**
 * 主题属性解析 under the names some screens use: colors and resource ids of theme attributes,
 * read by ColorResolver.
 */
object ColorResUtils {

    /**
     * All three color forms call resolveColor, so a color state list attribute gives its default
     * color.
     */
    @JvmStatic
    @ColorInt
    fun getAttrColor(context: Context, @AttrRes attr: Int): Int = ColorResolver.resolveColor(context, attr)

    @JvmStatic
    @ColorInt
    fun getColor(context: Context, @AttrRes attr: Int): Int = ColorResolver.resolveColor(context, attr)

    @JvmStatic
    @ColorInt
    fun resolveColor(context: Context, @AttrRes attr: Int): Int = ColorResolver.resolveColor(context, attr)

    @JvmStatic
    fun getAttrResId(context: Context, @AttrRes attr: Int): Int = ColorResolver.resolveResId(context, attr)

    @JvmStatic
    fun resolveAttr(context: Context, @AttrRes attr: Int): Int = ColorResolver.resolveResId(context, attr)

    @JvmStatic
    fun resolveResourceId(context: Context, @AttrRes attr: Int): Int = ColorResolver.resolveResId(context, attr)

    @JvmStatic
    fun resolveAttrResource(context: Context, @AttrRes attr: Int): Int = ColorResolver.resolveResId(context, attr)

    /**
     * Returns the resource id, not a Drawable; load the drawable from that id with
     * DrawableHelper.getDrawable.
     */
    @JvmStatic
    fun getDrawable(context: Context, @AttrRes attr: Int): Int = ColorResolver.resolveResId(context, attr)
}
