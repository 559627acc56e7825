/*
 * A Compose modifier node that takes part in a drag-and-drop session by routing drag events
 * between itself, a target it creates and another node chosen per event. handleDrop walks the
 * ancestors, asks each attached node's createTarget factory for a target, and registers every node
 * that yields one with the owner's manager. enter then picks a registered node that matches the
 * event as `parent` and sends enter or end when that choice changes. dragOver and dragMove go to
 * `child`, or to `parent` when there is no child. exit and reset clear both links, so handleDrop
 * has to run again before the next session.
 */
package unnamed

import androidx.compose.ui.Modifier

class DragAndDropTargetNode(
    private var callback: ((Any, PackedSize) -> Unit)? = null,
    private val createTarget: ((DragAndDropEvent) -> DragAndDropTarget?)? = null
) : Modifier.Node(),
    DragAndDropNode,
    DragAndDropModifierNode,
    DragAndDropTarget,
    DragAndDropElement {
    /**
     * Every instance reports the same companion object as its data key.
     */
    override val data: Any = TraversalKey

    /**
     * Holds the last size passed to onRemeasured, and stays Zero until the first remeasure.
     */
    var timestamp: PackedSize = PackedSize.Zero
        private set

    private fun getDragAndDropManager(): DragAndDropManager {
        return requireOwner().dragAndDropManager
    }

    /**
     * The node that enter last chose to receive forwarded events, or null when none matched.
     */
    private var parent: DragAndDropTargetNode? = null
    /**
     * The target that createTarget returned in handleDrop; it stays null when the factory is
     * absent or returns null.
     */
    private var child: DragAndDropTarget? = null

    override fun onRemeasured(size: PackedSize) {
        timestamp = size
    }

    override fun dragOver(event: DragAndDropEvent) {
        child?.let { childTarget ->
            childTarget.dragOver(event)
        } ?: run { parent?.dragOver(event) }
    }

    /**
     * Unlike dragOver and dragMove, the parent is asked first here; child is asked only when there
     * is no parent, and the result is false when both are null.
     */
    override fun drop(event: DragAndDropEvent): Boolean {
        return parent?.drop(event) ?: child?.drop(event) ?: false
    }

    override fun dragMove(event: DragAndDropEvent) {
        child?.let { childTarget ->
            childTarget.dragMove(event)
        } ?: run { parent?.dragMove(event) }
    }

    override fun reset() {
        child = null
        parent = null
    }

    override fun exit(event: DragAndDropEvent) {
        // Every attached ancestor exits its child and drops both links, which leaves child null as
        // handleDrop requires at the next session start; detached nodes are skipped with their
        // subtree.
        DragAndDropUtils.traverseAncestors(this) {
            if (!it.node.isAttached) {
                return@traverseAncestors TraversalResult.SkipSubtreeAndContinueTraversal
            }
            it.child?.exit(event)
            it.child = null
            it.parent = null
            return@traverseAncestors TraversalResult.ContinueTraversal
        }
    }

    /**
     * Returns true if at least one visited node produced a target; for example, with two attached
     * ancestors where one factory returns null and the other a target, only the second is
     * registered and the result is true.
     */
    fun handleDrop(event: DragAndDropEvent): Boolean {
        var result = false
        DragAndDropUtils.traverseAncestors(this) {
            if (!it.isAttached) {
                return@traverseAncestors TraversalResult.SkipSubtreeAndContinueTraversal
            }
            // A child still set here means the previous session was never cleared by exit or
            // reset.
            if (it.child != null) {
                Preconditions.check(
                    "DragAndDropTarget self reference must be null at the start of a drag and drop session"
                )
            }
            val currentChild = it.createTarget?.invoke(event)
            it.child = currentChild
            // Only nodes that produced a target take part in the session.
            val requirementsMet = currentChild != null
            if (requirementsMet) {
                getDragAndDropManager().register(it)
            }
            // The traversal keeps going after a match, so every attached node gets its chance to
            // create a target and register.
            result = result || requirementsMet
            return@traverseAncestors TraversalResult.ContinueTraversal
        }
        return result
    }

    /**
     * Only parent is cleared here; child stays until exit or reset.
     */
    override fun end(event: DragAndDropEvent) {
        child?.end(event)
        parent?.end(event)
        parent = null
    }

    override fun enter(event: DragAndDropEvent) {
        // Find a parent in the modifiers to propagate the event.
        var currentParent = parent
        // check if parent is interested in receiving the event, no need to recompute.
        if (currentParent == null ||
            !DragAndDropUtils.matchesEvent(
                    currentParent,
                    DragEventMapper.map(event)
                )
        ) {
            // Look for the first registered node in the subtree that matches the event.
            currentParent = if (!node.isAttached) null
            else {
                var parentNode: DragAndDropNode? = null
                // Stops at the first visited node that is registered with the manager and matches
                // the event; the cast assumes every visited node is a DragAndDropTargetNode.
                visitMatchingSubtree {
                    it as DragAndDropTargetNode
                    if (getDragAndDropManager().isRegistered(it) &&
                        DragAndDropUtils.matchesEvent(
                            it,
                            DragEventMapper.map(event)
                        )
                    ) {
                        parentNode = it
                        return@visitMatchingSubtree TraversalResult.CancelTraversal
                    }
                    return@visitMatchingSubtree TraversalResult.ContinueTraversal
                }
                parentNode as DragAndDropTargetNode?
            }
        }
        // A newly found parent gets the event dispatched to it and the child is ended; a lost
        // parent hands the event back to the child and the old parent is ended; a changed parent
        // swaps the two; an unchanged one is simply forwarded enter.
        if (currentParent != null && parent == null) {
            DragAndDropUtils.dispatchEvent(currentParent, event)
            child?.let { currentChild ->
                currentChild.end(
                    event
                )
            }
        } else if (currentParent == null && parent != null) {
            child?.let { currentChild ->
                DragAndDropUtils.dispatchEvent(currentChild, event)
            }
            parent?.end(event)
        } else if (currentParent != parent) {
            // When the current parent differs from the previous parent, we need to
            // end the previous parent node if it is not null, and dispatch the enter
            // event to the current parent node if it is not null.
            currentParent?.let { parent ->
                DragAndDropUtils.dispatchEvent(parent, event)
            }
            parent?.end(event)
        } else {
            currentParent?.let { parent ->
                parent.enter(event)
            } ?: run {
                child?.enter(event)
            }
        }
        // The stored choice is what later enter calls compare against and what dragOver, dragMove,
        // drop and end forward to.
        parent = currentParent
    }

    companion object {
        object TraversalKey
    }
}
