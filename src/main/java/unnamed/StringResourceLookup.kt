/*
 * Each member forwards its id and arguments unchanged to StringResolver.getString, so formatting
 * and the no-argument case behave exactly as there.
 */
package unnamed

import androidx.annotation.StringRes

/**
 * 字符串资源 under the name some screens use; StringResolver reads them.
 */
object StringResourceLookup {

    /**
     * The arguments are spread again so that each one reaches the format call separately, not as
     * one array.
     */
    @JvmStatic
    fun getString(@StringRes id: Int, vararg args: Any?): String = StringResolver.getString(id, *args)

    @JvmStatic
    fun get(@StringRes id: Int, vararg args: Any?): String = StringResolver.getString(id, *args)

    @JvmStatic
    fun resolveString(@StringRes id: Int, vararg args: Any?): String = StringResolver.getString(id, *args)

    @JvmStatic
    fun lookup(@StringRes id: Int, vararg args: Any?): String = StringResolver.getString(id, *args)

    @JvmStatic
    fun getFormattedString(@StringRes id: Int, vararg args: Any?): String = StringResolver.getString(id, *args)
}
