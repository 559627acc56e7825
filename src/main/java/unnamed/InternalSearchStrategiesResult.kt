/*
 * Result of an internal search strategies lookup, carried as a search signal.
 */
package unnamed

data class InternalSearchStrategiesResult(
    val result: SearchStrategyFilter,
    val resolvedPageNum: Int?,
) : SearchSignal
