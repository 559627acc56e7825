/*
 * Carries a LoadState3 result and an optional resolved page number as a SearchSignal.
 */
package unnamed

data class InternalSearchStrategiesBySymbolsResult(
    val result: LoadState3,
    val resolvedPageNum: Int?
) : SearchSignal
