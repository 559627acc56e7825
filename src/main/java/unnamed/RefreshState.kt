/*
 * Three refresh states: idle, pending, or holding the RefreshSource to refresh.
 */
package unnamed

sealed class RefreshState {
    object Idle : RefreshState()

    object Pending : RefreshState()

    data class RefreshTarget(val target: RefreshSource) : RefreshState()
}
