/*
 * Models whether a search has results, as two singleton states.
 */
package com.quavalor.vau.trade.fragment.search

sealed class SearchState {
    data object Empty : SearchState()
    data object NotEmpty : SearchState()
}
