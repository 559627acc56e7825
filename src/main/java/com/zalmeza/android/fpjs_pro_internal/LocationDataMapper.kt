/*
 * Classifies a location snapshot into an identifier result under a shared label. The enabled flag,
 * whether a second dispatched list is empty, and whether a location object is present pick one of
 * five outcomes: a location map, a sensor map reported as an unknown error, corrupted data,
 * integration failure, or no data. A failed measurement always maps to no data.
 */
package com.zalmeza.android.fpjs_pro_internal

object LocationDataMapper {
    // Branch counters; their parity picks the paths taken below.
    @JvmField
    var counter = 0
    @JvmField
    var state = 1
    @JvmField
    var seed = 1
    @JvmField
    val label: String = ConfigHolder.LocationHolder.value()
    @JvmField
    var seedState = 0

    init {
        // With seed 1, seedState starts at 48.
        val next = seed + 47
        seedState = next % 128
        if (next % 2 != 0) {
            val crash = 16 / 0
        }
    }

    @JvmStatic
    fun toResult(measurementState: MeasurementState<*, *>): IdentifierResult {
        return when (measurementState) {
            is MeasurementSuccess -> {
                val micLastState = state
                // (a and b) + (a or b) is a + b, so counter becomes state + 0x47 modulo 128.
                counter = ((micLastState and 0x47) + (micLastState or 0x47)) % 128

                // Snapshot fields are read once up front; sensors comes from one dispatch call and
                // feeds both mapping branches below.
                val t = measurementState.value as LocationSnapshot
                val location = t.location
                val isEnabledFieldValue = t.isEnabled
                val f = LocationSnapshot.token()
                val sensors = LocationSnapshot.dispatch(
                    1553949276, LocationSnapshot.token(), f, -1553949274,
                    LocationSnapshot.token(), LocationSnapshot.token(), arrayOf<Any?>(t)
                ) as List<*>
                val timestamp = t.timestamp
                val extra = t.extra
                val f1 = LocationSnapshot.token()
                val isLocEmpty: Boolean
                // Emptiness is judged on a separate dispatch call with its own id, not on the
                // sensors list fetched above.
                if (!(LocationSnapshot.dispatch(
                        -1732212312, LocationSnapshot.token(), f1, 1732212315,
                        LocationSnapshot.token(), LocationSnapshot.token(), arrayOf<Any?>(t)
                    ) as List<*>).isEmpty()
                ) {
                    val lastState = state
                    counter = ((lastState and 0x4f) + (lastState or 0x4f)) % 128
                    isLocEmpty = false
                } else {
                    isLocEmpty = true
                }

                if (isEnabledFieldValue) {
                    val lastCounter = counter
                    val next = (lastCounter and 0x49) + (lastCounter or 0x49)
                    state = next % 128
                    if (next % 2 == 0) {
                        throw NullPointerException()
                    }
                    // Enabled, non-empty and with a location: the location, sensors, timestamp and
                    // extra are built into info, and its dispatched map is returned as a
                    // successful result.
                    if (!isLocEmpty && location != null) {
                        val args = arrayOf<Any?>(LocationInfo.fromLocation(location, sensors, timestamp, extra))
                        val a2 = LocationTokens.next()
                        val a3 = LocationTokens.next()
                        val a4 = LocationTokens.next()
                        val res = LocationInfo.dispatch(
                            LocationTokens.next(), args, -136420442, a4, a2, a3, 136420442
                        ) as Map<*, *>
                        val result = IdentifierResult.StringResult(label, res)
                        val lastCounter1 = counter
                        val next1 = ((lastCounter1 or 0x33) shl 1) - (lastCounter1 xor 0x33)
                        state = next1 % 128
                        if (next1 % 2 == 0) {
                            throw NullPointerException()
                        }
                        return result
                    }
                }
                if (isEnabledFieldValue) {
                    val lastState = state
                    val next = lastState + 9
                    counter = next % 128
                    if (next % 2 != 0) {
                        val crash = 74 / 0
                    }
                    // Enabled and non-empty but with no location: sensor data still yields a map,
                    // returned as the payload of an UnknownError result. For example, enabled
                    // true, one element in the checked list and location null lands here.
                    if (!isLocEmpty && location == null) {
                        val args = arrayOf<Any?>(SensorResultBuilder.fromSensors(sensors, timestamp, extra))
                        val token = SensorTokens.Source.next()
                        val token1 = SensorTokens.Source.next()
                        val token2 = SensorTokens.Source.next()
                        val res = SensorResultBuilder.dispatch(
                            token1, -1778301862, 1778301862, SensorTokens.Source.next(),
                            token, token2, args
                        ) as Map<*, *>
                        val result = IdentifierResult.ErrorResult(label, res, ResultError.Kind.UnknownError)
                        val lastCounter = counter
                        val next1 = (lastCounter xor 0x41) + ((lastCounter and 0x41) shl 1)
                        state = next1 % 128
                        if (next1 % 2 == 0) {
                            throw NullPointerException()
                        }
                        return result
                    }
                }
                // Disabled with a non-empty list is reported as corrupted data with no payload.
                if (!isEnabledFieldValue && !isLocEmpty) {
                    val result = IdentifierResult.ErrorResult(label, null, ResultError.Kind.CorruptedData)
                    val next = state + 29
                    counter = next % 128
                    if (next % 2 != 0) {
                        throw NullPointerException()
                    }
                    return result
                }
                // Enabled with an empty list gives IntegrationFailure; the only case left to fall
                // through is disabled with an empty list, which gives NoData.
                if (isEnabledFieldValue) {
                    val lastState = state
                    counter = ((lastState xor 0x2d) + ((lastState and 0x2d) shl 1)) % 128
                    if (isLocEmpty) {
                        return IdentifierResult.ErrorResult(label, null, ResultError.Kind.IntegrationFailure)
                    }
                }
                IdentifierResult.ErrorResult(label, null, ResultError.Kind.NoData)
            }
            is MeasurementFailure -> IdentifierResult.ErrorResult(label, null, ResultError.Kind.NoData)
        }
    }
}
