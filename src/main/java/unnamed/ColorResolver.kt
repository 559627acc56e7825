/*
 * Reads one theme attribute through a fresh TypedValue and gives back either the color it holds or
 * the id of the resource it points to. Every public method, instance or static, ends in resolve,
 * resolveColor or resolveResId, and all three share typedValue; the other names only forward to
 * them. The instance from getInstance keeps no state, so both styles of call give the same result
 * for the same context and attribute.
 */
package unnamed

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

/**
 * 主题属性解析：reads a theme attribute of the given context, as a color or as the resource it
 * points to (drawables, images).
 */
class ColorResolver private constructor() {

    @ColorInt
    fun getColor(context: Context, @AttrRes attr: Int): Int = resolveColor(context, attr)

    @ColorInt
    fun getStyleAttrColor(context: Context, @AttrRes attr: Int): Int = resolveColor(context, attr)

    fun getAttrResId(context: Context, @AttrRes attr: Int): Int = resolveResId(context, attr)

    companion object {

        // Created on the first getInstance call; Kotlin's default lazy is synchronized, so all
        // threads get the one instance.
        private val sharedInstance: ColorResolver by lazy { ColorResolver() }

        @JvmStatic
        fun getInstance(): ColorResolver = sharedInstance

        // resolveAttribute follows references (resolveRefs is true), so an attribute pointing at a
        // color resource arrives as a color type; its Boolean result is ignored, so an attribute
        // the theme lacks leaves the TypedValue at TYPE_NULL with resourceId 0.
        private fun typedValue(context: Context, @AttrRes attr: Int): TypedValue {
            val value = TypedValue()
            context.theme.resolveAttribute(attr, value, true)
            return value
        }

        /**
         * The attribute's value as it is used: a color for color attributes, otherwise the id of
         * the resource the attribute points to.
         */
        @JvmStatic
        fun resolve(context: Context, @AttrRes attr: Int): Int {
            val value = typedValue(context, attr)
            // TYPE_FIRST_COLOR_INT..TYPE_LAST_COLOR_INT covers the #argb, #rgb, #aarrggbb and
            // #rrggbb forms; for those, data holds the packed ARGB, e.g. #FF0000 gives 0xFFFF0000.
            return if (value.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
                value.data
            } else {
                value.resourceId
            }
        }

        /**
         * The color of a theme attribute; a color state list gives its default color.
         */
        @JvmStatic
        @ColorInt
        fun resolveColor(context: Context, @AttrRes attr: Int): Int {
            val value = typedValue(context, attr)
            return if (value.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
                value.data
            } else {
                // Reached for a color state list or another file resource; with resourceId 0
                // (attribute not found) ContextCompat.getColor throws Resources.NotFoundException.
                ContextCompat.getColor(context, value.resourceId)
            }
        }

        @JvmStatic
        @ColorInt
        fun getAttrColor(context: Context, @AttrRes attr: Int): Int = resolveColor(context, attr)

        @JvmStatic
        @ColorInt
        fun getThemeColor(context: Context, @AttrRes attr: Int): Int = resolveColor(context, attr)

        @JvmStatic
        @ColorInt
        fun getColorFromAttr(context: Context, @AttrRes attr: Int): Int = resolveColor(context, attr)

        @JvmStatic
        @ColorInt
        fun resolveAttrColor(context: Context, @AttrRes attr: Int): Int = resolveColor(context, attr)

        @JvmStatic
        @ColorInt
        fun getColorByAttr(context: Context, @AttrRes attr: Int): Int = resolveColor(context, attr)

        @JvmStatic
        @ColorInt
        fun getColorByThemeAttr(context: Context, @AttrRes attr: Int): Int = resolveColor(context, attr)

        /**
         * The id of the resource a theme attribute points to (an image, a drawable).
         */
        @JvmStatic
        fun resolveResId(context: Context, @AttrRes attr: Int): Int = typedValue(context, attr).resourceId

        @JvmStatic
        fun resolveAttr(context: Context, @AttrRes attr: Int): Int = resolveResId(context, attr)

        @JvmStatic
        fun resolveAttrResId(context: Context, @AttrRes attr: Int): Int = resolveResId(context, attr)

        @JvmStatic
        fun resolveAttribute(context: Context, @AttrRes attr: Int): Int = resolveResId(context, attr)

        @JvmStatic
        fun resolveResourceId(context: Context, @AttrRes attr: Int): Int = resolveResId(context, attr)

        @JvmStatic
        fun resolveResource(context: Context, @AttrRes attr: Int): Int = resolveResId(context, attr)

        @JvmStatic
        fun resolveIcon(context: Context, @AttrRes attr: Int): Int = resolveResId(context, attr)

        @JvmStatic
        fun resolveDrawable(context: Context, @AttrRes attr: Int): Int = resolveResId(context, attr)

        @JvmStatic
        fun getAttrDrawable(context: Context, @AttrRes attr: Int): Int = resolveResId(context, attr)

        @JvmStatic
        fun getAttrResourceId(context: Context, @AttrRes attr: Int): Int = resolveResId(context, attr)

        // Not @JvmStatic: a static getAttrResId would have the same JVM signature as the instance
        // method above, so Java reaches this one through ColorResolver.Companion.
        fun getAttrResId(context: Context, @AttrRes attr: Int): Int = resolveResId(context, attr)
    }
}
