/*
 * Inline value class that tags a text range with one string annotation.
 */
package unnamed

@JvmInline
value class StringAnnotation(val value: String) : TextRangeScope.Annotation {
    override fun toString(): String {
        return "StringAnnotation(value=$value)"
    }
}
