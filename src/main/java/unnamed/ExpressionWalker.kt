package unnamed

import androidx.compose.ui.Modifier

/**
 * Flattens [root] into [result], using [stack] as a work stack.
 */
internal fun flatten(
    root: Modifier,
    result: ItemVector,
    stack: ItemVector
): ItemVector = flattenNodes(root, result, stack)

/**
 * Hands [node] to [visitor].
 */
internal fun visit(
    visitor: AbstractNodeVisitor,
    node: Modifier.Node
) = dispatch(visitor, node)

/**
 * Compares two leaf nodes: 2 if they are equal, 1 if they are of the same class, 0 otherwise.
 */
internal fun compareLeaves(
    first: Modifier.Element?,
    second: Modifier.Element?
): Int = when {
    // Two nulls are equal here and score 2.
    first == second -> 2
    ClassUtils.isSameClass(first, second) -> 1
    else -> 0
}

/**
 * Pushes [root] onto [stack] and collects every leaf reachable from it into [result].
 */
internal fun flattenNodes(
    root: Modifier,
    result: ItemVector,
    stack: ItemVector
): ItemVector {
    // The result is not cleared, so leaves are appended after whatever it already holds. The stack
    // is empty again on return.
    stack.add(root)

    // Created only once a node that is neither combined nor a leaf is met.
    var collectLeaf: ((Modifier.Element?) -> Boolean)? = null

    while (stack.size() != 0) {
        when (val current = stack.removeAt(stack.size() - 1) as Modifier) {
            is CombinedType -> {
                stack.add(current.right)
                // Right is pushed before left so left is popped first, which keeps leaves in
                // left-to-right order.
                stack.add(current.left)
            }
            is Modifier.Element -> {
                result.add(current)
            }
            else -> {
                if (collectLeaf == null) {
                    collectLeaf = { leaf ->
                        result.add(leaf)
                        true
                    }
                }
                current.all(collectLeaf)
            }
        }
    }

    return result
}

/**
 * Hands [node] to [visitor].
 */
internal fun dispatch(
    visitor: AbstractNodeVisitor,
    node: Modifier.Node
) = visitor.visit(node)
