/*
 * Paging events: a PagingItem wrapped as Item or Fetched, plus a single Last marker.
 */
package unnamed

internal sealed class PagingEvent {

    class Item(
        val item: PagingItem,
    ) : PagingEvent()

    class Fetched(
        val item: PagingItem,
    ) : PagingEvent()

    data object Last : PagingEvent()
}
