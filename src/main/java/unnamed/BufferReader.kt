/*
 * Copies buffered bytes from a ByteSource into a ByteBuffer, awaiting data when empty; returns -1
 * once closed.
 */
package unnamed

import java.nio.ByteBuffer

object BufferReader {
  @JvmStatic
  suspend fun readBuffer(source: ByteSource, buffer: ByteBuffer): Int {
    val endReached = source.isClosed()
    if (endReached) return -1
    if (source.buffer().exhausted()) {
      source.awaitData()
    }
    if (source.isClosed()) return -1
    return source.buffer().readTo(buffer)
  }
}
