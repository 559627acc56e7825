/*
 * Holds one location reading as immutable fields, built from an Android Location by fromLocation,
 * which turns missing readings into null and lowercases the provider. equals compares the fields
 * in declaration order and returns at the first mismatch. hashCode hands the instance to
 * staticComputeHashGeneratedFromHashCode. That routine either folds the fields into a 31-based
 * hash or, through toKeyValueMap, lays them out as a map keyed by decoded config names. Several of
 * these operations advance companion counters modulo 128, and all instances share those counters.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import android.os.Build
import java.util.Locale

internal class LocationInfo(
    @JvmField val latitude: Double,
    @JvmField val longitude: Double,
    @JvmField val accuracy: Float?,
    @JvmField val altitude: Double?,
    @JvmField val verticalAccuracy: Float?,
    @JvmField val isMock: Boolean,
    @JvmField val provider: String,
    @JvmField val time: Long,
    @JvmField val satelliteCount: Int,
    @JvmField val receivedAt: Long,
    @JvmField val source: LongPair,
) {

    /**
     * Returns an empty string, not a field listing. a is opCounterA + 93, and b works out to
     * opCounterA + 23, because twice the or minus the xor is a sum. The two differ by 70, so they
     * are always both even or both odd.
     */
    override fun toString(): String {
        val pOpCounterA = opCounterA
        val a = pOpCounterA + 93
        opCounterB = a % 128
        if (a % 2 == 0) {
            val x = 86 / 0
        }
        val b = ((pOpCounterA or 23) shl 1) - (pOpCounterA xor 23)
        opCounterB = b % 128
        if (b % 2 == 0) {
            throw NullPointerException()
        }
        return ""
    }

    override fun hashCode(): Int {
        // The instance is wrapped in an array so the shared static routine can either hash it or
        // map it. The three draws made here become maskNoise (first), offsetNoise (second) and
        // scaleNoise (third), and the fourth draw, made in the call itself, becomes key.
        val args = arrayOf<Any?>(this)
        val firstNoise = NoiseSource.nextInt()
        val secondNoise = NoiseSource.nextInt()
        val thirdNoise = NoiseSource.nextInt()
        return staticComputeHashGeneratedFromHashCode(
            NoiseSource.nextInt(),
            args,
            1761911008,
            thirdNoise,
            firstNoise,
            secondNoise,
            -1761911007
        ) as Int
    }

    /**
     * Checks fields one at a time and returns at the first difference. latitude and longitude are
     * compared with compareTo, and every other field is compared with !=.
     */
    override fun equals(other: Any?): Boolean {
        val start = (opCounterA + 103) % 128
        opCounterB = start
        // The same reference matches before any field is read.
        if (this === other) {
            opCounterA = ((start and 117) + (start or 117)) % 128
            return true
        }
        // null and any other type are unequal.
        if (other !is LocationInfo) {
            opCounterA = (((start or 53) shl 1) - (start xor 53)) % 128
            return false
        }
        if (latitude.compareTo(other.latitude) != 0) {
            opCounterA = (opCounterB + 23) % 128
            return false
        }
        if (longitude.compareTo(other.longitude) != 0) {
            return false
        }
        if (accuracy != other.accuracy) {
            val counter = opCounterA
            val sum = (counter xor 63) + ((counter and 63) shl 1)
            opCounterB = sum % 128
            return sum % 2 == 0
        }
        if (altitude != other.altitude) {
            val sum = opCounterA + 57
            opCounterB = sum % 128
            if (sum % 2 == 0) {
                val x = 57 / 0
            }
            return false
        }
        if (verticalAccuracy != other.verticalAccuracy) {
            val counter = opCounterA
            val sum = (counter and 55) + (counter or 55)
            opCounterB = sum % 128
            return sum % 2 == 0
        }
        if (isMock != other.isMock) {
            val counter = opCounterB
            val sum = ((counter or 53) shl 1) - (counter xor 53)
            opCounterA = sum % 128
            if (sum % 2 != 0) {
                val x = 31 / 0
            }
            return false
        }
        if (provider != other.provider) {
            opCounterA = (opCounterB + 49) % 128
            return false
        }
        if (time != other.time) {
            return false
        }
        if (satelliteCount != other.satelliteCount) {
            val counter = opCounterA
            opCounterB = ((counter and 63) + (counter or 63)) % 128
            return false
        }
        if (receivedAt != other.receivedAt) {
            val counter = opCounterA
            val first = ((counter and 77) + (counter or 77)) % 128
            opCounterB = first
            val second = (first xor 19) + ((first and 19) shl 1)
            opCounterA = second % 128
            if (second % 2 != 0) {
                throw NullPointerException()
            }
            return false
        }
        if (source != other.source) {
            opCounterA = (opCounterB + 21) % 128
            return false
        }
        val counter = opCounterB
        opCounterA = ((counter and 9) + (counter or 9)) % 128
        return true
    }

    companion object {
        /**
         * opCounterA and opCounterB are shared by toString, equals, hashing and mapping across
         * every instance. locationCounterA and locationCounterB are used only by
         * verticalAccuracyOf.
         */
        private var opCounterA = 0
        private var opCounterB = 1
        private var seedValue = 0
        private var seedTwo = 1
        private var locationCounterA = 0
        private var locationCounterB = 1

        init {
            val sv = seedValue
            // This is seedValue + 41 written bitwise, so with seedValue 0, seedTwo becomes 41.
            seedTwo = ((sv xor 41) + ((sv and 41) shl 1)) % 128
        }

        /**
         * Vertical accuracy exists only from API 26, so older devices get null. locationCounterB
         * stays odd and locationCounterA even after every path. That keeps c odd and touch even,
         * so the call returns the metres value when hasVerticalAccuracy is true and null when it
         * is false. On the first call a is 4, c is 33 and touch is 68.
         */
        @JvmStatic
        fun verticalAccuracyOf(location: Location): Float? {
            val a = locationCounterB + 3
            locationCounterA = a % 128
            if (Build.VERSION.SDK_INT >= 26) {
                val b = locationCounterA
                val c = ((b and 29) + (b or 29)) % 128
                locationCounterB = c
                return if (c % 2 == 0) {
                    location.hasVerticalAccuracy()
                    throw NullPointerException()
                } else if (location.hasVerticalAccuracy()) {
                    val pOpCounterB = location.getVerticalAccuracyMeters()
                    val pOpCounterA = locationCounterA
                    locationCounterB = ((pOpCounterA and 77) + (pOpCounterA or 77)) % 128
                    pOpCounterB
                } else {
                    val touch = locationCounterB + 35
                    locationCounterA = touch % 128

                    if (touch % 2 == 0) null else throw NullPointerException()
                }
            } else {
                locationCounterB = (locationCounterA + 83) % 128
                return null
            }
        }

        /**
         * Copies coordinates and time unchanged. accuracy and altitude are null unless hasAccuracy
         * or hasAltitude report them. A null provider becomes an empty string, and any other
         * provider is lowercased with Locale.ROOT, so the result does not depend on the device
         * locale. satelliteCount is whatever Int ListChecker.checkContains returns for the
         * satellites list.
         */
        @JvmStatic
        fun fromLocation(
            location: Location,
            satellites: List<*>,
            receivedAt: Long,
            source: LongPair
        ): LocationInfo {
            return LocationInfo(
                location.latitude,
                location.longitude,
                if (location.hasAccuracy()) location.accuracy else null,
                if (location.hasAltitude()) location.altitude else null,
                verticalAccuracyOf(location),
                MockLocationDetector.isMockLocation(location),
                location.provider?.lowercase(Locale.ROOT) ?: "",
                location.time,
                ListChecker.checkContains(satellites),
                receivedAt,
                source,
            )
        }

        // Returns the hash code when the selector arguments evaluate to 1, otherwise the key-value map.
        @JvmStatic
        fun staticComputeHashGeneratedFromHashCode(
            key: Int,
            args: Array<Any?>,
            low: Int,
            scaleNoise: Int,
            maskNoise: Int,
            offsetNoise: Int,
            high: Int,
        ): Any {
            // The masks and the polynomial below only choose the branch. No field of the instance
            // enters them, so the choice between hash and map depends only on low, high, key and
            // the three noise arguments.
            val notLow = low.inv()
            val lowGate = (notLow or high).inv()
            val lowMask = (notLow or maskNoise).inv() or lowGate
            val notHigh = high.inv()
            val highGate = (notHigh or low).inv()
            val highMask = lowGate or highGate or (notHigh or maskNoise).inv()
            val sharedMask = (maskNoise.inv() or notHigh).inv() or lowGate or highGate
            val linear = low + high + offsetNoise + -369695973 * scaleNoise + 1794320298 * key
            val square = linear * linear
            val inner = low * 1872133577 - 2052485254 + high * 1872135674 + lowMask * 2097 + highMask * -1398 +
                    sharedMask * 699 + offsetNoise * 1872134975 + scaleNoise * -1328892763 + key * -1296121642 +
                    square * -1691287552
            if (-1820121865 * low + 1478230016 + 776760710 * high + -1698084721 * lowMask + -1731255050 * highMask +
                865627525 * sharedMask + -88866816 * offsetNoise + 217841664 * scaleNoise + -410517504 * key +
                -175177728 * square + inner * inner * -1729036288 != 1
            ) {
                return toKeyValueMap(args)
            }

            // Accumulates the fields in declaration order, multiplying the running value by 31
            // before each one is added. Int arithmetic wraps silently on overflow. After the first
            // two steps the value is latitude's hash times 31 plus longitude's hash.
            val info = args[0] as LocationInfo
            var result = info.latitude.hashCode()
            result = result * 31 + info.longitude.hashCode()

            val accuracy = info.accuracy
            val accuracyHash: Int
            // A missing accuracy adds 0, the same as a reading of 0.0f, whose Float hash is also
            // 0.
            if (accuracy == null) {
                val counter = opCounterA
                opCounterB = (((counter or 49) shl 1) - (counter xor 49)) % 128
                accuracyHash = 0
            } else {
                accuracyHash = accuracy.hashCode()
            }
            result = result * 31 + accuracyHash

            val altitude = info.altitude
            val altitudeHash: Int
            // A missing altitude adds 0, the same as 0.0, whose Double hash is 0.
            if (altitude == null) {
                val counter = opCounterB
                opCounterA = (((counter or 63) shl 1) - (counter xor 63)) % 128
                altitudeHash = 0
            } else {
                altitudeHash = altitude.hashCode()
            }
            result = result * 31 + altitudeHash

            val verticalAccuracy = info.verticalAccuracy
            val verticalAccuracyHash: Int
            // A missing vertical accuracy adds 1 or 0 depending on the parity of opCounterB + 123.
            // For example, opCounterB 1 gives 124, which is even, so it adds 0.
            if (verticalAccuracy == null) {
                val counter = opCounterB + 123
                opCounterA = counter % 128
                verticalAccuracyHash = if (counter % 2 != 0) 1 else 0
            } else {
                verticalAccuracyHash = verticalAccuracy.hashCode()
                opCounterB = (opCounterA + 57) % 128
            }
            result = result * 31 + verticalAccuracyHash

            result = result * 31 + info.isMock.hashCode()
            result = result * 31 + info.provider.hashCode()
            result = result * 31 + info.time.hashCode()
            result = result * 31 + info.satelliteCount.hashCode()
            result = result * 31 + info.receivedAt.hashCode()
            result = result * 31 + info.source.hashCode()
            return result
        }

        @JvmStatic
        fun toKeyValueMap(args: Array<Any?>): Any {
            // args[0] must hold a LocationInfo, or the cast throws ClassCastException.
            val info = args[0] as LocationInfo
            opCounterB = (opCounterA + 69) % 128
            // The map keeps this insertion order, and its keys come from each ConfigHolder entry's
            // decodeKey. Latitude and longitude are joined into one "lat,long" string, source is
            // split into its first and second parts, and missing readings stay as null values. If
            // two decoded keys are equal, mapOf keeps the later pair's value.
            val map = mapOf(
                Pair(ConfigHolder.coordinatesHolder.instance.decodeKey(), "${info.latitude},${info.longitude}"),
                Pair(ConfigHolder.channelHolder.INSTANCE.decodeKey(), info.altitude),
                Pair(ConfigHolder.accuracyHolder.instance.decodeKey(), info.accuracy),
                Pair(ConfigHolder.verticalAccuracyHolder.instance.decodeKey(), info.verticalAccuracy),
                Pair(ConfigHolder.isMockHolder.instance.decodeKey(), info.isMock),
                Pair(ConfigHolder.providerHolder.instance.decodeKey(), info.provider),
                Pair(ConfigHolder.timeHolder.instance.decodeKey(), info.time),
                Pair(ConfigHolder.satelliteCountHolder.instance.decodeKey(), info.satelliteCount),
                Pair(ConfigHolder.receivedAtHolder.instance.decodeKey(), info.receivedAt),
                Pair(ConfigHolder.sourceFirstHolder.instance.decodeKey(), info.source.first),
                Pair(ConfigHolder.sourceSecondHolder.instance.decodeKey(), info.source.second),
            )
            val sum = opCounterA + 83
            opCounterB = sum % 128
            if (sum % 2 == 0) {
                val x = 7 / 0
            }
            return map
        }
    }
}
