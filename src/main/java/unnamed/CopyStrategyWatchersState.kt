/*
 * Holds Int-keyed watcher items and release times, both empty by default.
 */
package unnamed

data class CopyStrategyWatchersState(
    val watchersStateMap: Map<Int, CopyStrategyWatcherItem> = mapOf(),
    val releaseTimeMap: Map<Int, Long> = mapOf(),
) : CopyStrategy
