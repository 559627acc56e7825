/*
 * Immutable state holding two untyped maps, both empty by default.
 */
package unnamed

data class CopyStrategyDetailState(
    val detailStateMap: Map<*, *> = emptyMap<Any, Any>(),
    val releaseTimeMap: Map<*, *> = emptyMap<Any, Any>(),
) : CopyStrategy
