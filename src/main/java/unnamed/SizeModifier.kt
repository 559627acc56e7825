/*
 * Compose modifier element that creates a SizeConstraintModifier node from min/max width and
 * height plus enforceIncoming, and copies those five values onto an existing node on update.
 * Equality and hash use exactly these five values and ignore inspectorInfo, so two elements
 * differing only in inspector data count as equal.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.unit.Dp

private class SizeModifier(
    val minWidth: Dp = Dp.Unspecified,
    val minHeight: Dp = Dp.Unspecified,
    val maxWidth: Dp = Dp.Unspecified,
    val maxHeight: Dp = Dp.Unspecified,
    val enforceIncoming: Boolean,
    val inspectorInfo: InspectorInfo.() -> Unit
) : ModifierNodeElement<SizeConstraintModifier>() {

    override fun create() = SizeConstraintModifier(
        minWidth,
        minHeight,
        maxWidth,
        maxHeight,
        enforceIncoming
    )

    /**
     * Compose reuses the existing node and overwrites all five fields rather than creating a new
     * node.
     */
    override fun update(node: SizeConstraintModifier) {
        node.minWidth = minWidth
        node.minHeight = minHeight
        node.maxWidth = maxWidth
        node.maxHeight = maxHeight
        node.enforceIncoming = enforceIncoming
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SizeModifier) return false

        return minWidth == other.minWidth &&
            minHeight == other.minHeight &&
            maxWidth == other.maxWidth &&
            maxHeight == other.maxHeight &&
            enforceIncoming == other.enforceIncoming
    }

    /**
     * Combines the same five fields as equals with the 31 multiplier, so equal elements always
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = minWidth.hashCode()
        result = 31 * result + minHeight.hashCode()
        result = 31 * result + maxWidth.hashCode()
        result = 31 * result + maxHeight.hashCode()
        result = 31 * result + enforceIncoming.hashCode()
        return result
    }
}
