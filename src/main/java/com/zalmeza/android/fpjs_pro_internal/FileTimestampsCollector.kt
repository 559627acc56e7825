/*
 * Gathers file timestamps into a map when invoked as a Function0. collect walks the file entries
 * from the source in order, runs ValidationCheck before each provider query, and maps each entry's
 * key string to three longs, or to null when the provider returns nothing. Any throwable during
 * the walk is caught as a Failure and rethrown after the counters update, so callers get either
 * the full map or an exception. The counters live in the companion and are shared by all
 * instances.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.raw_signal_providers.file_timestamps.FileTimestamps

import java.util.LinkedHashMap

internal class FileTimestampsCollector(
    private val source: FileTimestampsSource
) : Function0<Map<String, Array<Long?>?>> {

    override operator fun invoke(): Map<String, Array<Long?>?> {
        flowCounter = (flowStep + 57) % 128
        val map = collect()
        flowStep = (flowCounter + 111) % 128
        return map
    }

    fun collect(): Map<String, Array<Long?>?> {
        val result: Result<*, *> = try {
            // Keeps the order from getFiles; an entry whose key string matches an earlier one
            // overwrites it.
            val map: MutableMap<String, Array<Long?>?> = LinkedHashMap()
            val iterator = FileTimestampsSource.getFiles(source).iterator()
            val step = flowStep
            // xor plus the shifted and equals step + 0x17: step 1 gives 22 + 2 = 24.
            flowCounter = ((step xor 0x17) + ((step and 0x17) shl 1)) % 128
            while (iterator.hasNext()) {
                val counter = flowCounter
                // This equals counter + 0x11: for 24, (25 shl 1) - 9 = 41.
                flowStep = (((counter or 0x11) shl 1) - (counter xor 0x11)) % 128
                val file = iterator.next()
                val location = file.key().toString()
                val provider = FileTimestampsSource.getTimestampsProvider(source)
                val path = file.decode()
                // Checked once per file and before the query, so one failed check throws away
                // everything collected so far.
                if (!ValidationCheck.passes()) {
                    throw ValidationException()
                }
                val timestamps = provider.getTimestamps(path)
                // A null from the provider still records the key, but with a null array.
                map[location] = if (timestamps != null) {
                    // Order is fixed: two values from FileTimestamps.dispatch with different
                    // selector pairs, then the modified timestamp.
                    arrayOf<Long?>(
                        FileTimestamps.dispatch(
                            arrayOf<Any?>(timestamps),
                            OpaqueValues.value(),
                            OpaqueValues.value(),
                            1844385793,
                            OpaqueValues.value(),
                            OpaqueValues.value(),
                            -1844385793
                        ) as Long,
                        FileTimestamps.dispatch(
                            arrayOf<Any?>(timestamps),
                            OpaqueValues.value(),
                            OpaqueValues.value(),
                            -1003895096,
                            OpaqueValues.value(),
                            OpaqueValues.value(),
                            1003895097
                        ) as Long,
                        timestamps.getModifiedTimestamp()
                    )
                } else {
                    null
                }
            }
            Success(map)
        } catch (e: Throwable) {
            Failure(e)
        }
        if (result is Success<*>) {
            val step = flowStep
            flowCounter = (step + 105) % 128
            val value = result.value
            flowCounter = (step + 63) % 128
            return value as Map<String, Array<Long?>?>
        }
        if (result !is Failure<*>) {
            throw NoWhenBranchMatchedException()
        }
        val counter = flowCounter
        val next = (counter xor 0x37) + ((counter and 0x37) shl 1)
        flowStep = next % 128
        // When the sum is even, NullPointerException is thrown instead of the captured exception,
        // so which exception escapes depends on the shared counter.
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        throw result.exception as Throwable
    }

    companion object {
        // Counters that drive opaque branches.
        var flowCounter = 0
        var flowStep = 1
    }
}
