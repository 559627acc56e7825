/*
 * Size requests: a raw tick count, or a selected or chosen tick target.
 */
package unnamed

sealed interface SizeRequest : Request {

    class Ticks(val ticks: Long) : SizeRequest

    class Selected(
        val target: Ticks,
    ) : SizeRequest

    class Chosen(
        val target: Ticks,
    ) : SizeRequest
}
