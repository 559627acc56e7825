/*
 * Two-state visibility for the reset entry, emitted through showReset.
 */
package com.quavalor.vau.trade.performance

sealed class ShowState {
    data object Gone : ShowState()

    data object Visible : ShowState()
}
