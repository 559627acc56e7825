/*
 * Holds a page index with its payload, plus mode constants 1 (single) and 0 (none).
 */
package unnamed

class ListPageState(
    val index: Int,
    val payload: PrefetchRequest
) {
    companion object {
        const val MODE_SINGLE = 1
        const val MODE_NONE = 0

        val modeSingle: Int get() = MODE_SINGLE
        val modeNone: Int get() = MODE_NONE
    }
}
