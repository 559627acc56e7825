package unnamed

internal class CombinedModifier(
    val left: ConnectionBase,
    val right: ConnectionBase,
) : ConnectionBase {
    /**
     * Left elements are folded before right ones, and toString lists them in that order.
     */
    override fun <R> fold(initial: R, operation: (R, ConnectionBase.Leaf) -> R) =
        right.fold(left.fold(initial, operation), operation)

    override fun all(predicate: (ConnectionBase.Leaf) -> Boolean) =
        left.all(predicate) && right.all(predicate)

    override fun equals(other: Any?) =
        other is CombinedModifier && left == other.left && right == other.right

    /**
     * The hash and equals depend on order, so combining a with b differs from b with a.
     */
    override fun hashCode(): Int = left.hashCode() + 31 * right.hashCode()

    override fun toString() =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
}
