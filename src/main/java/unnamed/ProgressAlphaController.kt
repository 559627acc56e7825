/*
 * Keeps a list of interaction states and animates an overlay alpha toward a per-state target, then
 * fills a rectangle at that alpha. updateTarget adds start states and removes the state carried by
 * each release. When the newest remaining state changes, it launches an animation in the given
 * scope, either to that state's config value or to zero when the list empties. draw does nothing
 * at zero alpha and clips only when visible is true.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProgressAlphaController(
    val visible: Boolean,
    val configProvider: () -> AlphaConfig,
) {
    /**
     * The state that last set the target; comparing against it means an event that leaves the same
     * state on top launches no new animation.
     */
    var current: IndicatorState? = null
    val alpha = Animatable(0f)
    /**
     * Kept in insertion order, so if a press starts during a drag and then ends, the drag becomes
     * the top again and its alpha is restored.
     */
    val entries = mutableListOf<IndicatorState>()

    fun draw(drawScope: DrawScope, parentAlpha: Float, color: Long) {
        val value = alpha.value
        if (value > 0.0f) {
            val finalColor = color.withAlpha(value)
            if (visible) {
                // Clip to the current draw area while drawing, then restore the previous state
                val height = Size.getHeight(drawScope.size)
                val width = Size.getWidth(drawScope.size)
                val clipBounds = ToggleStateValues.flagOn
                val drawContext = drawScope.drawContext
                val canvasSize = drawContext.size
                drawContext.transform.save()
                try {
                    drawContext.canvas.clipRect(0f, 0f, height, width, clipBounds)
                    drawScope.drawRectFill(finalColor, parentAlpha)
                } finally {
                    drawContext.transform.restore()
                    drawContext.size = canvasSize
                }
            } else {
                drawScope.drawRectFill(finalColor, parentAlpha)
            }
        }
    }

    /**
     * Events of any other type return before the top is recomputed.
     */
    fun updateTarget(state: IndicatorState, scope: CoroutineScope) {
        when (state) {
            is ActiveState -> entries.add(state)
            is ActiveRelease -> entries.remove(state.state)
            is PressedState -> entries.add(state)
            is PressedRelease -> entries.remove(state.state)
            is DraggedState -> entries.add(state)
            is DraggedRelease -> entries.remove(state.state)
            is OtherRelease -> entries.remove(state.state)
            else -> return
        }
        // The most recently added state decides the target alpha; with none left the layer fades out
        val top = entries.lastOrNull()
        val previous = current
        if (previous != top) {
            if (top != null) {
                // The config is read on each change, so new values apply from the next transition.
                val config = configProvider()
                when (top) {
                    is ActiveState ->
                        config.active

                    is PressedState ->
                        config.pressed

                    is DraggedState ->
                        config.dragged

                    else ->
                        0.0f
                }.also { target ->
                    val spec = FadeSpecs.incomingSpec(top)
                    scope.launch {
                        alpha.animateTo(target, spec)
                    }
                }
            } else {
                // The fade-out spec comes from the state that was on top, because the new top is
                // null.
                val spec = FadeSpecs.outgoingSpec(previous)
                scope.launch {
                    alpha.animateTo(0.0f, spec)
                }
            }
            current = top
        }
    }
}
