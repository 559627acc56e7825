/*
 * Sort key giving an item's priority, the first scroll-capture ordering key.
 */
package unnamed

internal val PriorityKeySelector: (ScrollCaptureItem) -> Comparable<*> = ScrollCaptureItem::priority
