/*
 * Four dialog visibility flags, each false (hidden) by default.
 */
package unnamed

data class PositionDetailBottomDialogState(
    val chargeDialog: Boolean = false,
    val reasonDialog: Boolean = false,
    val pnlDialog: Boolean = false,
    val netPnlDialog: Boolean = false
)
