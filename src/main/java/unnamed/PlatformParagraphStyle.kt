/*
 * Value holder for an emoji matching mode and a font padding flag. Equality and hashing use both
 * fields.
 */
package unnamed

class PlatformParagraphStyle(
    val emojiSupportMatch: EmojiSupportMatch,
    val includeFontPadding: Boolean
) {
    /**
     * The secondary constructors take emojiSupportMatch from EmojiSupportMatch.defaultValue(). The
     * no-argument form also turns font padding off, and Default is built with it.
     */
    constructor(includeFontPadding: Boolean) : this(EmojiSupportMatch.defaultValue(), includeFontPadding)

    constructor() : this(EmojiSupportMatch.defaultValue(), false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlatformParagraphStyle) return false
        if (includeFontPadding != other.includeFontPadding) return false
        if (emojiSupportMatch != other.emojiSupportMatch) return false
        return true
    }

    override fun hashCode(): Int {
        return includeFontPadding.hashCode() * 31 + emojiSupportMatch.hashCode()
    }

    override fun toString(): String {
        return "PlatformParagraphStyle(includeFontPadding=$includeFontPadding, emojiSupportMatch=$emojiSupportMatch)"
    }

    /**
     * Not a field-by-field merge: a non-null other replaces this entirely, and only null keeps
     * this.
     */
    fun merge(other: PlatformParagraphStyle?): PlatformParagraphStyle {
        return other ?: this
    }

    companion object {
        val Default = PlatformParagraphStyle()
    }
}
