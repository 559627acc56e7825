/*
 * Draws a translucent black overlay over content while it is pressed, focused or dragged. The
 * single shared factory creates one IndicationInstance node per interaction source. On attach,
 * that node collects the source's interactions, keeps a running counter per kind and stores three
 * booleans that draw reads. Draw is invalidated only when one of those booleans flips, so repeated
 * events of the same kind do not redraw.
 */
package unnamed

import kotlinx.coroutines.launch
import androidx.compose.ui.Modifier

object IndicationFactory2 : IndicationFactory {
    private class IndicationInstance(
        private val interactionSource: InteractionSource
    ) : Modifier.Node(), DrawModifierNode {
        /**
         * These are read by draw and written only from the interaction collector below.
         */
        private var pressed = false
        private var focused = false
        private var dragged = false

        override fun onAttach() {
            coroutineScope().launch {
                // The counters live inside this coroutine, so each attach starts counting from
                // zero. A start and its matching end cancel out: for example, two Ticks then one
                // Chosen leaves pressCount at 1, which is still pressed.
                var pressCount = 0
                var focusCount = 0
                var dragCount = 0
                interactionSource.interactions.collect { interaction ->
                    when (interaction) {
                        is SizeRequest.Ticks -> pressCount++
                        is SizeRequest.Chosen -> pressCount--
                        is SizeRequest.Selected -> pressCount--
                        is Focus -> focusCount++
                        is Unfocus -> focusCount--
                        is DragStart -> dragCount++
                        is DragStop -> dragCount--
                    }

                    val newPressed = pressCount > 0
                    val newFocused = focusCount > 0
                    val newDragged = dragCount > 0
                    // changed accumulates across all three states, so a single invalidateDraw
                    // covers any combination of flips.
                    var changed = pressed != newPressed
                    pressed = newPressed
                    changed = changed or (focused != newFocused)
                    focused = newFocused
                    changed = changed or (dragged != newDragged)
                    dragged = newDragged

                    if (changed) {
                        invalidateDraw()
                    }
                }
            }
        }

        /**
         * Pressed wins over focus and drag: pressed and focused together draws only the 0.3 alpha
         * overlay, never both layers.
         */
        override fun ContentDrawScope.draw() {
            drawContent()
            if (pressed) {
                drawRect(color = ColorUtilsKt.black.withAlpha(0.3f), size = size)
            } else if (focused || dragged) {
                drawRect(color = ColorUtilsKt.black.withAlpha(0.1f), size = size)
            }
        }
    }

    /**
     * Each call makes a new node bound to the given source, and the nodes share no state.
     */
    override fun createInstance(interactionSource: InteractionSource): DelegatableNode2 {
        return IndicationInstance(interactionSource)
    }

    /**
     * Identity equality and a constant hash agree with each other because this object has a single
     * instance.
     */
    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun hashCode(): Int {
        return -1
    }
}
