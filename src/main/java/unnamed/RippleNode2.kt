package unnamed

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material.ripple.createRippleModifierNode
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleDefaults
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.unit.Dp

/**
 * Ripple node that only delegates to a ripple while a ripple configuration is provided.
 * Unspecified colors fall back to the configured color and then to the content color.
 */
class RippleNode2 internal constructor(
    private val interactionSource: InteractionSource,
    private val bounded: Boolean,
    private val radius: Dp,
    private val color: ColorProducer,
) : DelegatingNode(), CompositionLocalConsumerModifierNode, ObserverModifierNode {

    /** The delegated ripple node, or null while none is attached. */
    private var ripple: DelegatableNode? = null

    /**
     * Runs the first check, which also starts observing the configuration.
     */
    override fun onAttach() {
        invalidateRipple()
    }

    private fun createRipple() {
        // The color is resolved on every read: the given color, then the configured one, then the content color.
        val resolvedColor = object : ColorProducer {
            override fun invoke(): Color {
                val givenColor = color()
                if (givenColor.isSpecified) return givenColor
                val configuration = currentValueOf(LocalRippleConfiguration)
                if (configuration != null && configuration.color.isSpecified) {
                    return configuration.color
                }
                return currentValueOf(LocalContentColor)
            }
        }
        ripple = delegate(
            createRippleModifierNode(interactionSource, bounded, radius, resolvedColor) {
                // Read on every call, so a new configuration's alpha applies without recreating
                // the ripple. Falls back to the default alpha when the configuration or its alpha
                // is absent.
                currentValueOf(LocalRippleConfiguration)?.rippleAlpha ?: RippleDefaults.RippleAlpha
            }
        )
    }

    override fun onObservedReadsChanged() {
        invalidateRipple()
    }

    private fun removeRipple() {
        // Undelegated before the reference is cleared, so the node detaches from the ripple.
        ripple?.let { undelegate(it) }
        ripple = null
    }

    /**
     * Reading the configuration inside observeReads makes a later change call
     * onObservedReadsChanged. The ripple is added when a configuration appears and dropped when it
     * goes null. A swap to another non-null configuration keeps the existing ripple.
     */
    private fun invalidateRipple() {
        observeReads {
            if (currentValueOf(LocalRippleConfiguration) == null) {
                removeRipple()
            } else if (ripple == null) {
                createRipple()
            }
        }
    }

}
