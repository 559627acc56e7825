/*
 * Defines the events a dialog reacts to: setup with an optional contract symbol, row clicks and
 * search text changes.
 */
package com.quavalor.vau.perp.dialog

sealed interface DialogEvent {
    data class Init(val contractSymbolOrNull: String?, val showAll: Boolean) : DialogEvent
    data class RowClicked(val position: Int) : DialogEvent
    data class SearchQueryChanged(val query: String) : DialogEvent
}
