/*
 * Declares seven operations a node receiver must support, plus companion function values that each
 * forward one argument to one of those operations, so callers can pass operations as plain lambdas
 * taking the Applier first. The call target decides the behavior, not the value name:
 * RemoveHandler calls moveNode and SlotHandler calls removeSlot.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Density

interface Applier {

    fun insertTopDown(density: Density)

    fun applyChange(direction: LayoutDirection)

    fun insertAt(index: Int)

    fun attachSlot(slot: SlotAttachment)

    fun moveNode(node: MovableNode)

    fun removeSlot(slot: Modifier)

    fun moveSlot(slot: MovableSlot)

    companion object Companion {
        // Obtained once from LayoutNode.Companion.nodeFactory() when the companion initializes,
        // then reused on every access.
        val layoutNodeFactory: () -> LayoutNode = LayoutNode.Companion.nodeFactory()
        // Only LayoutNode appliers are checked; any other Applier passes with no effect.
        val ApplyDeactivatedCheck: (Applier) -> Unit = { applier ->
            if (applier is LayoutNode && applier.isDeactivated()) {
                throw IllegalStateException("Apply is called on deactivated node $applier")
            }
        }
        val InsertAtIndex: (Applier, Int) -> Unit = { applier, index ->
            applier.insertAt(index)
        }
        val InsertTopDown: (Applier, Density) -> Unit = { applier, density ->
            applier.insertTopDown(density)
        }


        val ChangeHandler: (Applier, LayoutDirection) -> Unit = { applier, direction ->
            applier.applyChange(direction)
        }

        val NodeHandler: (Applier, SlotAttachment) -> Unit = { applier, slot ->
            applier.attachSlot(slot)
        }

        val SlotHandler: (Applier, Modifier) -> Unit = { applier, slot ->
            applier.removeSlot(slot)
        }

        val RemoveHandler: (Applier, MovableNode) -> Unit = { applier, node ->
            applier.moveNode(node)
        }

        val MoveHandler: (Applier, MovableSlot) -> Unit = { applier, slot ->
            applier.moveSlot(slot)
        }
        // Builds a new LayoutNode(true) on each call, separate from layoutNodeFactory.
        val NodeFactory: () -> LayoutNode = { LayoutNode(true) }
    }
}
