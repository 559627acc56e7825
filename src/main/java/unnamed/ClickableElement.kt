/*
 * Holds the arguments for an mt3 node and compares them by value. h builds a fresh node from every
 * field, while i hands the same fields to an existing node, the haptic flag through a3 first and
 * the rest through b3. equals and hashCode cover every field, with the three callbacks matched by
 * instance, so two elements built from the same lambda objects and equal settings count as equal.
 */
package unnamed

private class ClickableElement(
    private val interactionSource: y0d?,
    private val indicationNodeFactory: qf9?,
    private val useLocalIndication: Boolean,
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: okh?,
    private val onClick: () -> Unit,
    private val onLongClickLabel: String?,
    private val onLongClick: (() -> Unit)?,
    private val onDoubleClick: (() -> Unit)?,
    private val hapticFeedbackEnabled: Boolean,
) : duc<mt3>() {

    override fun h(): mt3 = mt3(
        onClick = onClick,
        onLongClickLabel = onLongClickLabel,
        onLongClick = onLongClick,
        onDoubleClick = onDoubleClick,
        hapticFeedbackEnabled = hapticFeedbackEnabled,
        interactionSource = interactionSource,
        indicationNodeFactory = indicationNodeFactory,
        useLocalIndication = useLocalIndication,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
    )

    override fun i(node: mt3) {
        node.a3(hapticFeedbackEnabled)
        node.b3(
            onClick = onClick,
            onLongClickLabel = onLongClickLabel,
            onLongClick = onLongClick,
            onDoubleClick = onDoubleClick,
            interactionSource = interactionSource,
            indicationNodeFactory = indicationNodeFactory,
            useLocalIndication = useLocalIndication,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
        )
    }

    override fun hashCode(): Int {
        // interactionSource may be null; Kotlin's Any?.hashCode() extension yields 0 for null,
        // matching the explicit ?: 0 fallbacks below.
        var result = interactionSource.hashCode()
        result = 31 * result + (indicationNodeFactory?.hashCode() ?: 0)
        // Booleans hash to 1231 for true and 1237 for false, so a running result of 0 becomes 31 *
        // 0 + 1231 = 1231 when useLocalIndication is true.
        result = 31 * result + useLocalIndication.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + (onClickLabel?.hashCode() ?: 0)
        result = 31 * result + (role?.hashCode() ?: 0)
        // equals demands the very same onClick instance, so whatever hash the lambda reports stays
        // consistent with equals.
        result = 31 * result + onClick.hashCode()
        result = 31 * result + (onLongClickLabel?.hashCode() ?: 0)
        result = 31 * result + (onLongClick?.hashCode() ?: 0)
        result = 31 * result + (onDoubleClick?.hashCode() ?: 0)
        result = 31 * result + hapticFeedbackEnabled.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        // Requires the exact runtime class; the class is final and private, so no subclass
        // instance can reach this check.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        other as ClickableElement
        // Lambdas are compared by identity
        return interactionSource == other.interactionSource &&
            indicationNodeFactory == other.indicationNodeFactory &&
            useLocalIndication == other.useLocalIndication &&
            enabled == other.enabled &&
            onClickLabel == other.onClickLabel &&
            role == other.role &&
            onClick === other.onClick &&
            onLongClickLabel == other.onLongClickLabel &&
            onLongClick === other.onLongClick &&
            onDoubleClick === other.onDoubleClick &&
            hapticFeedbackEnabled == other.hapticFeedbackEnabled
    }
}
