/*
 * Holds the text, icon, color and spacing settings of one chart style, along with its entries, and
 * gives it value semantics. Two configs count as equal only when they are of exactly the same
 * class and all fourteen constructor properties match. hashCode folds those same fourteen
 * properties, so equal configs hash alike.
 */
package unnamed

class ChartStyleConfig(
    val title: String,
    val entries: List<Any>,
    val styleId: ChartStyleId,
    val startIcon: TimestampedUpdate?,
    val startIconSize: Float,
    val endIcon: TimestampedUpdate?,
    val endIconSize: Float,
    val iconPadding: Float,
    val startColor: StartColorValue,
    val endColor: EndColorValue,
    val textSize: Float,
    val lineHeight: Float,
    val letterSpacing: Float,
    val topMargin: Float
) : ChartStyleBase() {

    /**
     * Folds each property into a running value with the multiplier 31, so property order affects
     * the result; a null icon contributes 0.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + entries.hashCode()
        result = 31 * result + (startIcon?.hashCode() ?: 0)
        result = 31 * result + startIconSize.hashCode()
        result = 31 * result + (endIcon?.hashCode() ?: 0)
        result = 31 * result + endIconSize.hashCode()
        result = 31 * result + iconPadding.hashCode()
        result = 31 * result + startColor.hashCode()
        result = 31 * result + endColor.hashCode()
        result = 31 * result + textSize.hashCode()
        result = 31 * result + lineHeight.hashCode()
        result = 31 * result + letterSpacing.hashCode()
        result = 31 * result + topMargin.hashCode()
        result = 31 * result + styleId.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes rather than using an is check, so an instance of any
        // subclass is never equal to a plain ChartStyleConfig.
        if (null == other || ChartStyleConfig::class.java != other.javaClass) return false
        val type = other as ChartStyleConfig
        if (title != type.title) return false
        if (startIcon != type.startIcon) return false
        if (startIconSize != type.startIconSize) return false
        if (endIcon != type.endIcon) return false
        if (endIconSize != type.endIconSize) return false
        if (iconPadding != type.iconPadding) return false
        if (startColor != type.startColor) return false
        if (endColor != type.endColor) return false
        if (textSize != type.textSize) return false
        if (lineHeight != type.lineHeight) return false
        if (letterSpacing != type.letterSpacing) return false
        if (topMargin != type.topMargin) return false
        if (styleId != type.styleId) return false
        // List equality compares elements pairwise in order, so the same entries in a different
        // order make the configs unequal.
        if (entries != type.entries) return false
        return true
    }
}
