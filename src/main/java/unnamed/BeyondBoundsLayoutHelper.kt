/*
 * Asks this node's BeyondBoundsLayout to lay out content past its current bounds in the direction
 * of a focus move, then runs block in that layout's scope and returns its result. Before that, it
 * walks up the modifier chain and then the layout-node tree to find the nearest ancestor
 * BeyondBoundsModifierNode. If that ancestor shares this node's beyondBoundsLayout, the search is
 * skipped and null is returned. Otherwise the FocusDirection is mapped to a layout direction for
 * the call.
 */
package unnamed

import androidx.compose.ui.Modifier

internal fun <T> BeyondBoundsModifierNode.searchBeyondBounds(
    direction: FocusDirection,
    block: BeyondBoundsLayout.BeyondBoundsScope.() -> T?
): T? {
    // Each kindSet and aggregateChildKindSet test below ANDs with this mask, so only nodes
    // carrying this kind bit are inspected.
    val mask = NodeKind<BeyondBoundsModifierNode>(1024).mask
    // The walk follows parent links, which requires an attached node; an unattached node throws
    // IllegalStateException.
    if (!node.isAttached) {
        throwIllegalStateException("visitAncestors called on an unattached node")
    }
    // Find closest BeyondBoundsModifierNode ancestor
    var childNode: BeyondBoundsModifierNode? = null
    // Starts from the parent, so this node is never found as its own ancestor.
    var ancestor: Modifier.Node? = node.parent
    var layoutNode: LayoutNode? = requireLayoutNode()
    search@ while (layoutNode != null) {
        // The chain head's aggregateChildKindSet lets a layout node with no matching kind anywhere
        // in its chain be skipped without visiting its nodes.
        if (layoutNode.nodes.head.aggregateChildKindSet and mask != 0) {
            while (ancestor != null) {
                if (ancestor.kindSet and mask != 0) {
                    // Walk this node and its delegates, keeping branches on a stack
                    var nextChild: Modifier.Node? = ancestor
                    var activeVector: MutableVector<Modifier.Node>? = null
                    // Depth-first walk: a single matching delegate is followed directly, and when
                    // two or more match, all of them are pushed onto activeVector and popped one
                    // at a time.
                    while (nextChild != null) {
                        if (nextChild is BeyondBoundsModifierNode) {
                            childNode = nextChild
                            // The labelled break leaves every loop at once, so the first match
                            // found, which is the nearest, is kept.
                            break@search
                        }
                        if (nextChild.kindSet and mask != 0 && nextChild is DelegatingNode) {
                            var sizeOfBranches = 0
                            var delegate = nextChild.delegate
                            while (delegate != null) {
                                if (delegate.kindSet and mask != 0) {
                                    sizeOfBranches++
                                    if (sizeOfBranches == 1) {
                                        nextChild = delegate
                                    } else {
                                        // Account for multiple children in the same layout.
                                        if (activeVector == null) {
                                            // Created only when a node has a second matching
                                            // delegate, with initial room for 16 entries.
                                            activeVector = MutableVector(arrayOfNulls(16), 0)
                                        }
                                        // The first matching delegate was held in nextChild; it is
                                        // moved onto the stack so that both branches get visited.
                                        if (nextChild != null) {
                                            activeVector.add(nextChild)
                                            nextChild = null
                                        }
                                        activeVector.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            if (sizeOfBranches == 1) {
                                // Exactly one branch, so the walk continues into nextChild without
                                // using the stack.
                                continue
                            }
                        }
                        nextChild = activeVector.pop()
                    }
                }
                // Moves to the previous node in the same modifier chain.
                ancestor = ancestor.parent
            }
        }
        layoutNode = layoutNode.parent
        // Moving to the parent layout node restarts at the tail of its chain and walks toward the
        // head through parent, keeping nearest-first order.
        ancestor = layoutNode?.nodes?.tail
    }

    // If we are about to enter the same BeyondBoundsLayout, we skip this search as
    // there is nothing beyond the bounds of this scope.
    if (childNode != null && childNode.beyondBoundsLayout == beyondBoundsLayout) {
        return null
    }

    // With no BeyondBoundsLayout on this node there is nothing to extend, so null is returned and
    // block never runs.
    val layout = beyondBoundsLayout ?: return null
    // Up and Down map to Above and Below, and Next and Previous map to After and Before. Any other
    // direction, such as Enter or Exit, throws IllegalStateException through error.
    val layoutDirection = when (direction) {
        FocusDirection.Up -> BeyondBoundsLayout.LayoutDirection.Above
        FocusDirection.Down -> BeyondBoundsLayout.LayoutDirection.Below
        FocusDirection.Left -> BeyondBoundsLayout.LayoutDirection.Left
        FocusDirection.Right -> BeyondBoundsLayout.LayoutDirection.Right
        FocusDirection.Next -> BeyondBoundsLayout.LayoutDirection.After
        FocusDirection.Previous -> BeyondBoundsLayout.LayoutDirection.Before
        else -> error("Unsupported direction for beyond bounds layout")
    }
    // Returns whatever the layout call yields for block, which may be null.
    return layout.layout(layoutDirection, block)
}
