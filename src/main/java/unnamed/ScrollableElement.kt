/*
 * Holds the scroll settings for one element and hands them to a LayoutDirectionNode. create builds
 * a new node from the nine stored values, and update pushes the same values into an existing node.
 * equals and hashCode cover the same nine properties, so two elements built from equal arguments
 * compare and hash equal.
 */
package unnamed

import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.OverscrollEffect

internal class ScrollableElement(
    private val state: ScrollState,
    private val orientation: Orientation,
    private val enabled: Boolean,
    private val reverseScrolling: Boolean,
    private val flingBehavior: FlingBehavior?,
    private val interactionSource: InteractionSource2?,
    private val bringIntoViewSpec: BringIntoViewSpec?,
    private val useLocalOverscrollFactory: Boolean,
    private val overscrollEffect: OverscrollEffect?
) : AbstractNodeVisitor() {
    /**
     * The constructor's overscrollEffect is passed on as overscrollEffectOverride, both here and
     * in updateNode.
     */
    override fun create(): LayoutDirectionNode {
        return LayoutDirectionNode(
            state = state,
            orientation = orientation,
            enabled = enabled,
            reverseScrolling = reverseScrolling,
            flingBehavior = flingBehavior,
            interactionSource = interactionSource,
            bringIntoViewSpec = bringIntoViewSpec,
            useLocalOverscrollFactory = useLocalOverscrollFactory,
            overscrollEffectOverride = overscrollEffect
        )
    }

    override fun update(node: ConnectionCallback) {
        // The cast throws ClassCastException for any node that is not a LayoutDirectionNode, so
        // update must only receive nodes made by create.
        updateNode(node as LayoutDirectionNode)
    }

    /**
     * Public, so a caller that already holds a typed node can update it without going through the
     * cast in update.
     */
    fun updateNode(node: LayoutDirectionNode) {
        node.update(
            state = state,
            orientation = orientation,
            useLocalOverscrollFactory = useLocalOverscrollFactory,
            overscrollEffectOverride = overscrollEffect,
            enabled = enabled,
            reverseScrolling = reverseScrolling,
            flingBehavior = flingBehavior,
            interactionSource = interactionSource,
            bringIntoViewSpec = bringIntoViewSpec
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScrollableElement) return false

        if (state != other.state) return false
        if (orientation != other.orientation) return false
        if (enabled != other.enabled) return false
        if (reverseScrolling != other.reverseScrolling) return false
        if (flingBehavior != other.flingBehavior) return false
        if (interactionSource != other.interactionSource) return false
        if (bringIntoViewSpec != other.bringIntoViewSpec) return false
        if (useLocalOverscrollFactory != other.useLocalOverscrollFactory) return false
        if (overscrollEffect != other.overscrollEffect) return false

        return true
    }

    /**
     * Combines fields with the usual multiplier of 31, in the same order as equals; a nullable
     * field adds 0 when null, so an element with no fling behavior still hashes in line with
     * equals.
     */
    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + reverseScrolling.hashCode()
        result = 31 * result + (flingBehavior?.hashCode() ?: 0)
        result = 31 * result + (interactionSource?.hashCode() ?: 0)
        result = 31 * result + (bringIntoViewSpec?.hashCode() ?: 0)
        result = 31 * result + useLocalOverscrollFactory.hashCode()
        result = 31 * result + (overscrollEffect?.hashCode() ?: 0)
        return result
    }
}
