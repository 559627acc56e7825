/*
 * Describes a clickable pointer node by its constructor values so that the node system can build
 * or refresh a PointerSelectableNode. create builds a fresh node from all seven values, and update
 * pushes the same values into an existing node, so both must change together when a parameter is
 * added. equals and hashCode decide whether an element counts as changed. Every field is compared
 * by value except onClick, which is compared by reference.
 */
package unnamed

internal class ClickableElement2(
    private val interactionSource: InteractionSource2?,
    private val indicationNodeFactory: IndicationFactory?,
    private val useLocalIndication: Boolean,
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: TypeKey?,
    private val onClick: () -> Unit,
) : AbstractNodeVisitor<PointerSelectableNode>() {
    override fun create(): PointerSelectableNode {
        return PointerSelectableNode(
            interactionSource = interactionSource,
            indicationNodeFactory = indicationNodeFactory,
            useLocalIndication = useLocalIndication,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = onClick
        )
    }

    /**
     * Reuses the existing node instead of recreating it. Every field is passed, so a node built
     * from older values ends up matching this element.
     */
    override fun update(node: PointerSelectableNode) {
        node.update(
            interactionSource = interactionSource,
            indicationNodeFactory = indicationNodeFactory,
            useLocalIndication = useLocalIndication,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = onClick
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (this::class != other::class) return false
        other as ClickableElement2
        if (interactionSource != other.interactionSource) return false
        if (indicationNodeFactory != other.indicationNodeFactory) return false
        if (useLocalIndication != other.useLocalIndication) return false
        if (enabled != other.enabled) return false
        if (onClickLabel != other.onClickLabel) return false
        if (role != other.role) return false
        // This is a reference check: a new lambda instance makes two otherwise equal elements
        // unequal, even if it does the same thing.
        if (onClick !== other.onClick) return false

        return true
    }

    /**
     * Combines the same seven fields as equals with the usual 31 multiplier, and a nullable field
     * adds 0 when it is null.
     */
    override fun hashCode(): Int {
        var result = interactionSource?.hashCode() ?: 0
        result = 31 * result + (indicationNodeFactory?.hashCode() ?: 0)
        result = 31 * result + useLocalIndication.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + (onClickLabel?.hashCode() ?: 0)
        result = 31 * result + (role?.hashCode() ?: 0)
        result = 31 * result + onClick.hashCode()
        return result
    }
}
