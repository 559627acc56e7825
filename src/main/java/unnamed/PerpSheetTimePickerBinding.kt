/*
 * Bundles a tab id, a time-filter update API and a selection callback.
 */
package unnamed

data class PerpSheetTimePickerBinding(
    val tabId: String = "perp_trade_filter_time",
    val updateTimeFilterApi: TimeFilterUpdateApi,
    val currentSelection: () -> Unit
)
