/*
 * Decides whether a navigation event sends the position fragment home: All always does, CurrentTab
 * only while the position tab is selected, and ForTab only when it targets POSITION.
 */
package com.quavalor.vau.perp.fragment.position

import unnamed.NavigationEvent
import unnamed.PerpTab

private class NavigationEventCollector(private val fragment: PositionFragment) {
    suspend operator fun invoke(event: NavigationEvent) {
        when (event) {
            is NavigationEvent.All -> fragment.onNavigateToHome()
            is NavigationEvent.CurrentTab -> if (PositionFragment.isPositionTabSelected(fragment)) fragment.onNavigateToHome()
            is NavigationEvent.ForTab -> if (event.tab == PerpTab.POSITION) fragment.onNavigateToHome()
        }
    }
}
