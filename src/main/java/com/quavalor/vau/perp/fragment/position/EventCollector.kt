/*
 * Forwards each RefreshState event to PositionFragment.onPositionEvent for the fragment it was
 * built with.
 */
package com.quavalor.vau.perp.fragment.position

import unnamed.RefreshState

private class EventCollector(private val fragment: PositionFragment) {
    suspend operator fun invoke(event: RefreshState) {
        PositionFragment.onPositionEvent(fragment, event)
    }
}
