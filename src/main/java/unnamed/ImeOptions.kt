/*
 * Holds the keyboard settings for a text input with defaults, and a shared Default instance built
 * entirely from those defaults. The settings are single-line mode, capitalization, auto-correct,
 * keyboard type, IME action and hint locales. The int-backed settings are compared, hashed and
 * printed through their own helper functions rather than as plain ints. The platform options
 * always take part as null.
 */
package unnamed

class ImeOptions constructor(
    val singleLine: Boolean = false,
    val capitalization: Int = uha.a.b(),
    val autoCorrect: Boolean = true,
    val keyboardType: Int = vha.a.h(),
    val imeAction: Int = sa9.b.a(),
    platformImeOptions: o7g? = null,
    val hintLocales: rsb = rsb.c.b()
) {
    companion object {
        val Default = ImeOptions()
    }

    // The passed platform options are not kept, so this is always null.
    val platformImeOptions: o7g?
        get() = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImeOptions) return false

        if (singleLine != other.singleLine) return false
        if (!uha.f(capitalization, other.capitalization)) return false
        if (autoCorrect != other.autoCorrect) return false
        if (!vha.k(keyboardType, other.keyboardType)) return false
        if (!sa9.l(imeAction, other.imeAction)) return false
        // Both getters return null, so this check never makes two instances unequal.
        if (platformImeOptions != other.platformImeOptions) return false
        if (hintLocales != other.hintLocales) return false

        return true
    }

    override fun hashCode(): Int {
        var result = singleLine.hashCode()
        result = 31 * result + uha.g(capitalization)
        result = 31 * result + autoCorrect.hashCode()
        result = 31 * result + vha.l(keyboardType)
        result = 31 * result + sa9.m(imeAction)
        // This always adds 0, because platformImeOptions is null.
        result = 31 * result + (platformImeOptions?.hashCode() ?: 0)
        result = 31 * result + hintLocales.hashCode()

        return result
    }

    override fun toString(): String {
        return "ImeOptions(" +
            "singleLine=$singleLine, " +
            "capitalization=${uha.h(capitalization)}, " +
            "autoCorrect=$autoCorrect, " +
            "keyboardType=${vha.m(keyboardType)}, " +
            "imeAction=${sa9.n(imeAction)}, " +
            "platformImeOptions=$platformImeOptions, " +
            "hintLocales=$hintLocales" +
            ")"
    }
}
