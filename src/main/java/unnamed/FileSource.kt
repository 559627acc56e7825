/*
 * Decodes a file with a StreamDecoder on each read, and refuses reads once close has set a shared
 * atomic flag.
 */
package unnamed

import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class FileSource(
    val file: File,
    val reader: StreamDecoder
) : FlowSource {
    private val closed = AtomicBoolean(false)

    /**
     * Decode errors other than FileNotFoundException propagate to the caller unchanged.
     */
    override suspend fun read(): Any? {
        checkNotClosed()
        try {
            return file.inputStream().use {
                reader.decode(it)
            }
        } catch (e: FileNotFoundException) {
            // Retry once if the file exists, otherwise fall back to the default value
            return if (file.exists()) {
                // A second FileNotFoundException thrown here is not caught, so it reaches the
                // caller.
                file.inputStream().use {
                    reader.decode(it)
                }
            } else {
                reader.defaultValue()
            }
        }
    }

    override fun close() {
        // Setting the flag is one-way: after this, every read throws IllegalStateException.
        closed.set(true)
    }

    private fun checkNotClosed() {
        when {
            closed.get() -> throw IllegalStateException("This scope has already been closed.")
        }
    }
}
