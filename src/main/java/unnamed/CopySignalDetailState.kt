/*
 * Holds two AlarmState maps with nullable keys and values, both empty by default.
 */
package unnamed

data class CopySignalDetailState constructor(
    val detailStateMap: Map<AlarmState?, AlarmState?> = emptyMap(),
    val releaseTimeMap: Map<AlarmState?, AlarmState?> = emptyMap()
) : CopyStrategy
