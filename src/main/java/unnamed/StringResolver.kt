/*
 * Every lookup funnels into getString, which reads through the context from
 * AppHolder.getAppContext; the other named entry points forward their id and arguments to it
 * unchanged, so a change there reaches all of them. instance returns the object itself, and
 * isEmpty is a separate text check.
 */
package unnamed

import androidx.annotation.StringRes

/**
 * 字符串资源：an app string resource in the app's language, formatted with the given arguments
 * when there are any.
 */
object StringResolver {

    val instance: StringResolver
        get() = this

    @JvmStatic
    fun getString(@StringRes id: Int, vararg args: Any?): String =
        if (args.isEmpty()) {
            // With no arguments the plain lookup is used, so a resource text such as "50%" comes
            // back as written; with arguments it goes through formatting, where a literal percent
            // must be written %%.
            AppHolder.getAppContext().getString(id)
        } else {
            AppHolder.getAppContext().getString(id, *args)
        }

    @JvmStatic
    fun resolve(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)

    @JvmStatic
    fun string(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)

    @JvmStatic
    fun get(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)

    @JvmStatic
    fun resString(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)

    @JvmStatic
    fun format(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)

    @JvmStatic
    fun getFormattedString(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)

    @JvmStatic
    fun getFormatString(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)

    @JvmStatic
    fun formatString(@StringRes id: Int, vararg args: Any?): String = getString(id, *args)

    /**
     * True for null and "", false for " ", since blank text is not treated as empty.
     */
    @JvmStatic
    fun isEmpty(value: CharSequence?): Boolean = value.isNullOrEmpty()
}
