/*
 * Describes a lazy list's semantics node as a modifier element. create builds a LazySemanticsNode
 * from the five properties, and update pushes the same five into an existing node through
 * updateState. equals and hashCode cover exactly these fields, so an element with unchanged
 * properties compares equal to the previous one.
 */
package unnamed

/**
 * 懒加载列表语义修饰元素，参数变化时更新已有的 [LazySemanticsNode]。
 */
internal class LazyListSemanticsElement(
    val itemProviderLambda: () -> Any?,
    val state: LazyLayoutSemanticState,
    val orientation: ScrollOrientation,
    val userScrollEnabled: Boolean,
    val reverseScrolling: Boolean
) : NodeElement<LazySemanticsNode>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LazyListSemanticsElement) {
            return false
        }
        // The provider lambda is compared by reference, so a newly created lambda with the same
        // body counts as a change.
        if (itemProviderLambda !== other.itemProviderLambda) {
            return false
        }
        if (state != other.state) {
            return false
        }
        if (orientation != other.orientation) {
            return false
        }
        if (userScrollEnabled != other.userScrollEnabled) {
            return false
        }
        return reverseScrolling == other.reverseScrolling
    }

    override fun hashCode(): Int {
        return (((itemProviderLambda.hashCode() * 31 + state.hashCode()) * 31 + orientation.hashCode()) * 31 +
            userScrollEnabled.hashCode()) * 31 + reverseScrolling.hashCode()
    }

    override fun create(): LazySemanticsNode {
        return LazySemanticsNode(itemProviderLambda, state, orientation, userScrollEnabled, reverseScrolling)
    }

    override fun update(node: LazySemanticsNode) {
        node.updateState(itemProviderLambda, state, orientation, userScrollEnabled, reverseScrolling)
    }
}
