/*
 * Wraps a dg2 as a blocking InputStream. Reads return -1 while source.i() is true. When source.f()
 * is exhausted, reads first call source.e() inside runBlocking, then read from source.f(). Close
 * is passed on to eg2.a.
 */
package unnamed

import java.io.InputStream

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Job

fun dg2.toInputStream(job: Job? = null): InputStream {
    val source = this

    return object : InputStream() {
        override fun read(): Int {
            if (source.i()) return -1

            if (source.f().exhausted()) fillBuffer()

            if (source.i()) return -1

            return source.f().readByte().toInt() and 0xff // make sure it's unsigned
        }

        override fun read(b: ByteArray, off: Int, len: Int): Int {
            if (source.i()) return -1

            if (source.f().exhausted()) fillBuffer()

            // The copy is capped at both len and fg2.j(source), so a call may return fewer bytes
            // than were asked for.
            val readLength = minOf(fg2.j(source), len)

            val read = source.f().o0(b, off, off + readLength)
            if (read >= 0) return read
            // when source is exhausted
            if (source.i()) return -1 else return 0
        }

        private fun fillBuffer() {
            // runBlocking blocks the reading thread until source.e() returns.
            runBlocking {
                source.e()
            }
        }

        override fun close() {
            eg2.a(source)
        }
    }
}
