/*
 * Wraps an integer counter held in a memory-mapped file and reached through native calls.
 * loadNativeLibrary has to run before a counter is created, since every operation goes through
 * NativeSharedCounter. openCounter opens or creates the file, createCounter truncates and maps it,
 * and the resulting handle is kept for readValue and incrementAndGet.
 */
package unnamed

import android.os.ParcelFileDescriptor
import androidx.datastore.core.NativeSharedCounter
import java.io.File
import java.io.IOException

/**
 * A mmaped counter backed by native implementation.
 */
internal class SharedCounter private constructor(private val handle: Long) {

    companion object Factory {
        fun loadNativeLibrary() {
            System.loadLibrary("datastore_shared_counter")
        }

        /**
         * Open an existing or create a shared counter from a given file.
         */
        fun openCounter(fileProvider: () -> File): SharedCounter {
            // The descriptor is closed in finally on every path, success or failure, so the
            // counter keeps only the native handle.
            var pfd: ParcelFileDescriptor? = null
            try {
                val file = fileProvider()
                pfd = ParcelFileDescriptor.open(
                    file,
                    ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_READ_WRITE
                )
                return createCounter(pfd)
            } finally {
                pfd?.close()
            }
        }

        fun createCounter(pfd: ParcelFileDescriptor): SharedCounter {
            // Truncate file
            if (nativeCounter.nativeTruncateFile(pfd.fd) != 0) {
                throw IOException("Failed to truncate counter file")
            }
            // Create a memory mapping
            val handle = nativeCounter.nativeCreateSharedCounter(pfd.fd)
            // A negative handle signals a failed mapping; zero and above are accepted.
            if (handle < 0) {
                throw IOException("Failed to mmap counter file")
            }
            return SharedCounter(handle)
        }

        private val nativeCounter: NativeSharedCounter = NativeSharedCounter()
    }

    /**
     * Read the counter value
     */
    fun readValue(): Int {
        return nativeCounter.nativeGetCounterValue(handle)
    }

    fun incrementAndGet(): Int {
        return nativeCounter.nativeIncrementAndGetCounterValue(handle)
    }
}
