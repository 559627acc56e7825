/*
 * Every member is a single forward to ColorResolver. The color getters go to resolveColor, the id
 * getters to resolveResId, and resolve goes to ColorResolver.resolve. The context and attribute
 * are passed straight through, so the theme the context carries is the one ColorResolver sees.
 */
package unnamed

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

/**
 * 主题属性解析 under the names some screens use: colors and resource ids of theme attributes,
 * read by ColorResolver.
 */
object ThemeColorResolver {

    @JvmStatic
    @ColorInt
    fun resolveColor(context: Context, @AttrRes attr: Int): Int = ColorResolver.resolveColor(context, attr)

    @JvmStatic
    @ColorInt
    fun getAttrColor(context: Context, @AttrRes attr: Int): Int = ColorResolver.resolveColor(context, attr)

    @JvmStatic
    @ColorInt
    fun getColor(context: Context, @AttrRes attr: Int): Int = ColorResolver.resolveColor(context, attr)

    @JvmStatic
    @ColorInt
    fun attrColor(context: Context, @AttrRes attr: Int): Int = ColorResolver.resolveColor(context, attr)

    @JvmStatic
    @ColorInt
    fun getColorByAttr(context: Context, @AttrRes attr: Int): Int = ColorResolver.resolveColor(context, attr)

    @JvmStatic
    @ColorInt
    fun resolveAttrColor(context: Context, @AttrRes attr: Int): Int = ColorResolver.resolveColor(context, attr)

    @JvmStatic
    @ColorInt
    fun getThemeColor(context: Context, @AttrRes attr: Int): Int = ColorResolver.resolveColor(context, attr)

    @JvmStatic
    fun attrResourceId(context: Context, @AttrRes attr: Int): Int = ColorResolver.resolveResId(context, attr)

    @JvmStatic
    fun resolveResourceId(context: Context, @AttrRes attr: Int): Int = ColorResolver.resolveResId(context, attr)

    @JvmStatic
    fun getResourceId(context: Context, @AttrRes attr: Int): Int = ColorResolver.resolveResId(context, attr)

    /**
     * getDrawableRes, resolveDrawable and resolveIcon make the same resolveResId call as the other
     * id getters; nothing here checks which kind of resource the id names.
     */
    @JvmStatic
    fun getDrawableRes(context: Context, @AttrRes attr: Int): Int = ColorResolver.resolveResId(context, attr)

    @JvmStatic
    fun resolveDrawable(context: Context, @AttrRes attr: Int): Int = ColorResolver.resolveResId(context, attr)

    @JvmStatic
    fun getResIdByAttr(context: Context, @AttrRes attr: Int): Int = ColorResolver.resolveResId(context, attr)

    @JvmStatic
    fun getAttrResId(context: Context, @AttrRes attr: Int): Int = ColorResolver.resolveResId(context, attr)

    @JvmStatic
    fun resolveIcon(context: Context, @AttrRes attr: Int): Int = ColorResolver.resolveResId(context, attr)

    @JvmStatic
    fun getResId(context: Context, @AttrRes attr: Int): Int = ColorResolver.resolveResId(context, attr)

    @JvmStatic
    fun resolve(context: Context, @AttrRes attr: Int): Int = ColorResolver.resolve(context, attr)
}
