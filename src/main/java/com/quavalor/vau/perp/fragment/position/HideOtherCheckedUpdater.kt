/*
 * Pushes each received hide-other flag into the header bar reached through the fragment's
 * hideOtherChecked().
 */
package com.quavalor.vau.perp.fragment.position

private class HideOtherCheckedUpdater(private val fragment: PositionFragment) {
    suspend operator fun invoke(hideOtherChecked: Boolean) {
        fragment.hideOtherChecked().headerBar.setHideOtherChecked(hideOtherChecked)
    }
}
