/*
 * Draws the platform ripple effect for a Compose node by borrowing an Android RippleHostView. On a
 * press, addRipple gets a host view from a RippleContainer that is created once and attached to
 * the nearest view group of the hosting view, starts the ripple there and stores it. drawRipples
 * then pushes the current size, radius, color and alpha into that view and draws it onto the
 * Compose canvas. removeRipple and onDetach hand the ripple back, and each change to the stored
 * host view invalidates drawing.
 */
package unnamed

import android.view.View
import androidx.compose.material.ripple.RippleContainer
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.graphics.ColorProducer

/**
 * [Modifier.Node] which implements the ripple indication.
 */
internal class RippleNode(
    interactionSource: InteractionSource,
    bounded: Boolean,
    radius: Dp,
    color: ColorProducer,
    rippleAlpha: () -> RippleAlpha
) : RippleNodeBase(
    interactionSource = interactionSource,
    bounded = bounded,
    radius = radius,
    color = color,
    rippleAlpha = rippleAlpha
), DrawModifierNode {
    private var rippleHostView: RippleHostView? = null
    private var rippleContainer: RippleContainer? = null

    override fun addRipple(
        interaction: PressInteraction.Press,
        size: Size,
        radius: Float
    ) {
        // Passing this lets the container return the host view tied to this node.
        val rippleHostView = getRippleContainer().getRippleHostView(this)
        // The trailing lambda asks this node for a redraw whenever the host view's ripple needs
        // one.
        rippleHostView.addRipple(
            interaction,
            bounded,
            size,
            radiusOf(radius),
            rippleColor,
            rippleAlpha().pressedAlpha
        ) { invalidateDraw() }
        setRippleHostView(rippleHostView)
    }

    override fun drawRipples(
        contentDrawScope: ContentDrawScope
    ) {
        val canvas = contentDrawScope.drawContext.canvasState

        // With no host view stored, nothing is drawn.
        rippleHostView?.let {
            it.setRippleProperties(
                rippleSize,
                radiusOf(targetRadius),
                rippleColor,
                rippleAlpha().pressedAlpha
            )
            // The host is a platform View, so it draws on the Android canvas under the Compose
            // one.
            it.draw(canvas.unwrapCanvas())
        }
    }

    override fun removeRipple(interaction: PressInteraction.Press) {
        rippleHostView?.removeRipple()
    }

    override fun onDetach() {
        rippleContainer?.disposeRippleIfNeeded(this)
    }

    /**
     * Clearing the stored host view stops drawRipples from drawing until the next press stores a
     * new one.
     */
    override fun onResetRippleHostView() {
        setRippleHostView(null)
    }

    /**
     * Built on the first press and then kept, so all later ripples of this node share one
     * container; reading LocalView requires the node to be attached.
     */
    private fun getRippleContainer(): RippleContainer {
        val parentContainer = rippleContainer
        if (parentContainer != null) return parentContainer

        // Attach a container to the nearest view group of the hosting view
        val container = createAndAttachRippleContainer(
            findNearestViewGroup(currentValueOf(LocalView) as View)
        )
        rippleContainer = container
        return container
    }

    private fun setRippleHostView(ripple: RippleHostView?) {
        rippleHostView = ripple
        invalidateDraw()
    }
}
