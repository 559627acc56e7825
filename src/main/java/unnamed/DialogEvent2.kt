/*
 * Defines a closed set of three singleton dialog events: shown, click and close.
 */
package unnamed

sealed class DialogEvent2 : ActionBase() {

	data object EventDialogShown : DialogEvent2()

	data object EventDialogClick : DialogEvent2()

	data object EventDialogClose : DialogEvent2()

}
