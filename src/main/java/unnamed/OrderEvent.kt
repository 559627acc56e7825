/*
 * Sealed outcome of an order: Success carries order and fill, while Failure and Rejected each
 * carry an error buffer.
 */
package unnamed

sealed class OrderEvent {
    class Success(val order: AsyncTask, val fill: ByteSource) : OrderEvent()
    class Failure(val error: ReadableBuffer) : OrderEvent()
    class Rejected(val error: ReadableBuffer) : OrderEvent()
}
