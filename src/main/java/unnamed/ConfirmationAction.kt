/*
 * Two confirmation outcomes: confirm, or cancel, which records whether a button was clicked.
 */
package unnamed

sealed class ConfirmationAction : ActionBase() {

    data class CancelAction(
            val buttonClicked: Boolean
    ) : ConfirmationAction()

    data object ConfirmAction : ConfirmationAction()
}
