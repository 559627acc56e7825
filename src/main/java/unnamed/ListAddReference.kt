/*
 * Function object that appends each ScrollCaptureItem it receives to the wrapped vector.
 */
package unnamed

import androidx.compose.runtime.collection.MutableVector

internal class ListAddReference(
    private val list: MutableVector<ScrollCaptureItem>
) : (ScrollCaptureItem) -> Unit {
    override fun invoke(p1: ScrollCaptureItem) {
        list.add(p1)
    }
}
