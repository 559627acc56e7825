/*
 * Turns text that lists three file timestamps into a FileTimestamps of nanosecond counts.
 * readFileTimestamps asks resolveField for each of three prefixes, and resolveField matches a
 * regex and passes the date, nanosecond and offset groups to parseTimestampNanos. That method
 * parses the date in a chosen zone and adds the correction from parseZoneOffset. Each step returns
 * an Outcome rather than throwing, and readFileTimestamps uses an OutcomeBinding to give back
 * binding.failure when a bind aborts.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.raw_signal_providers.file_timestamps.FileTimestamps
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

internal class FileTimestampParser {

    /**
     * Takes exactly a sign and four digits, hours then minutes; for example "-0130" gives
     * (1*60+30)*60*1e9 = 5_400_000_000_000. Any failed require becomes a Failure.
     */
    fun parseZoneOffset(timestamp: String): Outcome<Long, Throwable> = try {
        require(timestamp.length == 5)
        val negativeOffset = listOf('-', '+')
        require(negativeOffset.contains(timestamp[0]))

        val offsetNumbers = timestamp.slice(1..4)
        for (c in offsetNumbers) {
            require(c.isDigit())
        }

        val hours = offsetNumbers.slice(0..1).toLong()
        // Out-of-range values such as "+2400" or "+0060" are rejected here.
        require(hours in 0..23)

        val minutes = offsetNumbers.slice(2..3).toLong()
        require(minutes in 0..59)

        val isNegativeOffset = when (timestamp[0]) {
            '-' -> true
            '+' -> false
            else -> throw Exception()
        }
        val offsetNanos = (hours * 60 + minutes) * 60 * 1000 * 1000 * 1000
        // A '-' offset yields a positive correction, a '+' offset a negative one
        Success(if (isNegativeOffset) offsetNanos else -offsetNanos)
    } catch (e: Throwable) {
        Failure(e)
    }

    fun parseTimestampNanos(timestampRaw: String?, nanosRaw: String?, offsetRaw: String?): Outcome<Long, Throwable> = try {
        val date = SimpleDateFormat(StringTable.timestampFormat.encoded.decode(), Locale.US).apply {
            val preferredZone: TimeZone? = try {
                TimeZone.getTimeZone(StringTable.preferredTimeZone.encoded.decode())
            } catch (e: Throwable) {
                null
            }
            // The zone is set on the format's calendar so that parsed dates are read in it; if
            // looking up the preferred zone throws, the fallback zone is used.
            calendar.timeZone = preferredZone ?: TimeZone.getTimeZone(StringTable.fallbackTimeZone.encoded.decode())
        }.parse(timestampRaw)
        // A null or non-numeric nanosRaw throws here and ends as a Failure.
        val nanos = java.lang.Long.parseLong(nanosRaw)
        // An offset that cannot be parsed counts as no offset
        val offset = offsetRaw?.let { parseZoneOffset(it).valueOrNull() } ?: 0L
        // Date.time is in milliseconds, so scaling by a million gives nanoseconds; 1_000 ms plus 5
        // nanos with no offset gives 1_000_000_005.
        Success(date.time * 1_000 * 1_000 + nanos + offset)
    } catch (e: Throwable) {
        Failure(e)
    }

    fun readFileTimestamps(content: String): Outcome<FileTimestamps, Throwable>? {
        val binding = OutcomeBinding<Throwable>()
        return try {
            Success(
                FileTimestamps(
                    binding.bind(resolveField(content, StringTable.firstTimestampPrefix.encoded.decode())),
                    binding.bind(resolveField(content, StringTable.secondTimestampPrefix.encoded.decode())),
                    binding.bind(resolveField(content, StringTable.thirdTimestampPrefix.encoded.decode()))
                )
            )
        } catch (e: BindingAbortException) {
            binding.failure
        }
    }

    private fun resolveField(content: String, fieldPrefix: String): Outcome<Long, Throwable> = try {
        // The prefix becomes part of the pattern, so any regex metacharacters in it keep their
        // meaning; the lazy (.*?) takes the nearest match.
        val regex = (fieldPrefix + "(.*?)(" + StringTable.timestampValueGroups.encoded.decode() + ")").toRegex()
        val result = regex.find(content)
        // Groups 3, 5 and 7 hold the date, the nanoseconds and the zone offset
        val sec = result?.groups?.get(3)?.value
        val nanos = result?.groups?.get(5)?.value
        val zoneOffset = result?.groups?.get(7)?.value
        // A missing match or group yields null here, which parseTimestampNanos reports as a
        // Failure.
        parseTimestampNanos(sec, nanos, zoneOffset)
    } catch (e: Throwable) {
        Failure(e)
    }
}
