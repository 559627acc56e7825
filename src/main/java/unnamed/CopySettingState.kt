/*
 * Immutable UI state for copy settings. By default both confirmations are off, nothing is pending,
 * there is no leverage text, the guide entry is hidden and the arrow is shown.
 */
package unnamed

internal data class CopySettingState(
    val stopCopyConfirmEnabled: Boolean = false,
    val closeConfirmEnabled: Boolean = false,
    val leverageDisplayText: String? = null,
    val isGuideEntryVisible: Boolean = false,
    val isLeverageArrowVisible: Boolean = true,
    val stopCopyConfirmPending: Boolean = false,
    val closeConfirmPending: Boolean = false
) : UiState
