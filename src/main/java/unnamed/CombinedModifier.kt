/*
 * Joins two modifiers into one chain whose elements are visited left first, then right.
 */
package unnamed

import androidx.compose.ui.Modifier

internal class CombinedModifier(
    val left: Modifier,
    val right: Modifier,
) : Modifier {
    /**
     * Folding right over left's result keeps element order, so left [a] and right [b] visit a,
     * then b.
     */
    override fun <R> fold(initial: R, operation: (R, Modifier.Element) -> R) =
        right.fold(left.fold(initial, operation), operation)

    override fun all(predicate: (Modifier.Element) -> Boolean) =
        left.all(predicate) && right.all(predicate)

    override fun equals(other: Any?) =
        other is CombinedModifier && left == other.left && right == other.right

    override fun hashCode(): Int = left.hashCode() + 31 * right.hashCode()

    /**
     * Prints the elements comma-separated inside brackets, for example "[a, b]".
     */
    override fun toString() =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
}
