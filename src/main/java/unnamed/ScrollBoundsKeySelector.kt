/*
 * Sort key giving an item's viewport height, used after priority in scroll-capture ordering.
 */
package unnamed

internal val ScrollBoundsKeySelector: (ScrollCaptureItem) -> Comparable<*> = { it.viewportBounds().height() }
