/*
 * Internal action that carries a close-confirmation save outcome back into the reducer.
 */
package unnamed

data class InternalCloseConfirmResult(
    val success: Boolean,
    val requestedChecked: Boolean,
    val toastMessage: String?
) : CopySettingAction
