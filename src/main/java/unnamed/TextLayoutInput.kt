/*
 * Holds the inputs of one text layout and gives it value equality over them. Two inputs built from
 * equal values therefore compare and hash alike and can stand in for each other as a key.
 * resolvedFont is the only mutable field and is left out of equals, hashCode and toString, so
 * setting it never changes how an input compares.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

internal class TextLayoutInput(
    val text: pv,
    val style: fpk,
    val placeholders: List<*>,
    val maxLines: Int,
    val softWrap: Boolean,
    val overflow: iok,
    val density: nw5,
    val layoutDirection: LayoutDirection,
    var resolvedFont: jq7.a_2?,
    val fontFamilyResolver: qq7.b,
    val constraints: h54
) {
    /**
     * Starts resolvedFont as null, to be set later through the public var.
     */
    constructor(
        text: pv,
        style: fpk,
        placeholders: List<*>,
        maxLines: Int,
        softWrap: Boolean,
        overflow: iok,
        density: nw5,
        layoutDirection: LayoutDirection,
        fontFamilyResolver: qq7.b,
        constraints: h54
    ) : this(
        text,
        style,
        placeholders,
        maxLines,
        softWrap,
        overflow,
        density,
        layoutDirection,
        null,
        fontFamilyResolver,
        constraints
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextLayoutInput) return false

        if (text != other.text) return false
        if (style != other.style) return false
        if (placeholders != other.placeholders) return false
        if (maxLines != other.maxLines) return false
        if (softWrap != other.softWrap) return false
        if (overflow != other.overflow) return false
        if (density != other.density) return false
        if (layoutDirection != other.layoutDirection) return false
        if (fontFamilyResolver != other.fontFamilyResolver) return false
        if (constraints != other.constraints) return false

        return true
    }

    /**
     * Folds the ten fields compared in equals with the multiply-by-31 step, in the same order, so
     * equal inputs always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + placeholders.hashCode()
        // maxLines is added as its own value, which equals what its hashCode would give.
        result = 31 * result + maxLines
        result = 31 * result + softWrap.hashCode()
        result = 31 * result + overflow.hashCode()
        result = 31 * result + density.hashCode()
        result = 31 * result + layoutDirection.hashCode()
        result = 31 * result + fontFamilyResolver.hashCode()
        result = 31 * result + constraints.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextLayoutInput(" +
                "text=$text, " +
                "style=$style, " +
                "placeholders=$placeholders, " +
                "maxLines=$maxLines, " +
                "softWrap=$softWrap, " +
                "overflow=$overflow, " +
                "density=$density, " +
                "layoutDirection=$layoutDirection, " +
                "fontFamilyResolver=$fontFamilyResolver, " +
                "constraints=$constraints" +
                ")"
    }
}
