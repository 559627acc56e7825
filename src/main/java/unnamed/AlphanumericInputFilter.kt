/*
 * Strips every character other than ASCII letters and digits from newly entered text.
 */
package unnamed

import android.text.InputFilter
import android.text.Spanned

/**
 * An android InputFilter which allows only alphanumeric characters.
 * See android.text.InputFilter
 */
class AlphanumericInputFilter : InputFilter {

    private val disallowed = "[^a-zA-Z0-9]".toRegex()

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (source == null) return null
        val s = source.subSequence(start, end).replace(disallowed, "")
        // Null tells the framework to keep the original slice; otherwise the stripped copy
        // replaces it, e.g. "a-b1" becomes "ab1".
        if (s == source.subSequence(start, end)) return null
        return s
    }
}
