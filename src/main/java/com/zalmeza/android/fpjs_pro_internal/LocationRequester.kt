/*
 * Asks for a single location fix and hands it to a LocationCallback. requestLocation builds
 * fine-accuracy Criteria, gets a LocationManager through LocationSource.dispatch and registers a
 * SingleLocationListener on the main looper. When the fix arrives, the listener forwards it to the
 * callback and then unregisters itself from a manager fetched the same way. Provider enable and
 * disable events go through route, which returns null. Each class keeps tick/tock counters in its
 * own companion, and its methods advance them by additions modulo 128.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import com.zalmeza.android.fpjs_pro.Noise

internal class LocationRequester(
    private val autofillType: LocationSource
) : Function1<LocationCallback, Unit> {

    override fun invoke(p1: LocationCallback) {
        // From the starting tick of 0, step is 5, so parity is 1 and the even check after the
        // request does not throw.
        val step = tick + 5
        tock = step % 128
        val parity = step % 2
        requestLocation(p1)
        if (parity == 0) throw NullPointerException()
        val seed = tock
        // (a and b) + (a or b) equals a + b, so this adds 0x21; with tock at 5 the result is 38,
        // which is even and passes the check below.
        val next = (seed and 0x21) + (seed or 0x21)
        tick = next % 128
        if (next % 2 != 0) throw NullPointerException()
    }

    fun requestLocation(callback: LocationCallback) {
        val criteria = Criteria().apply {
            accuracy = Criteria.ACCURACY_FINE
            powerRequirement = Criteria.POWER_HIGH
            isCostAllowed = true
            isAltitudeRequired = true
            isBearingRequired = false
            isSpeedRequired = false
            horizontalAccuracy = Criteria.ACCURACY_HIGH
            verticalAccuracy = Criteria.ACCURACY_HIGH
        }
        // The listener gets the same LocationSource so it can fetch the manager again and remove
        // itself after the fix.
        val listener = SingleLocationListener(callback, autofillType)
        val args = arrayOf<Any?>(autofillType)
        val first = OpaqueArgs.Source.next()
        // The values from OpaqueArgs.Source.next fill the other dispatch positions next to the
        // fixed numbers. The result is used only as a LocationManager, and passing the main looper
        // makes the listener's callbacks run on the main thread.
        val second = OpaqueArgs.Source.next()
        (LocationSource.dispatch(
            OpaqueArgs.Source.next(),
            -2017728549,
            second,
            args,
            2017728552,
            first,
            OpaqueArgs.Source.next()
        ) as LocationManager).requestSingleUpdate(criteria, listener, Looper.getMainLooper())
        val seed = tock
        // Equal to tick = (tock + 0x2f) % 128.
        tick = (((seed or 0x2f) shl 1) - (seed xor 0x2f)) % 128
    }

    companion object {
        @JvmField var tick = 0
        @JvmField var tock = 1
    }

    class SingleLocationListener(
        @JvmField var callback: LocationCallback,
        @JvmField var type: LocationSource
    ) : LocationListener {
        override fun onLocationChanged(location: Location) {
            val seed = tick
            tock = ((seed and 0x39) + (seed or 0x39)) % 128
            // The callback runs before removeUpdates, so an exception from the callback leaves the
            // listener registered.
            callback.onLocation(location)
            // The manager is fetched again through the same dispatch call rather than being kept
            // in the listener.
            val args = arrayOf<Any?>(type)
            val first = OpaqueArgs.Source.next()
            val second = OpaqueArgs.Source.next()
            (LocationSource.dispatch(
                OpaqueArgs.Source.next(),
                -2017728549,
                second,
                args,
                2017728552,
                first,
                OpaqueArgs.Source.next()
            ) as LocationManager).removeUpdates(this)
            val next = tick
            tock = ((next and 0x55) + (next or 0x55)) % 128
        }

        @Deprecated("Deprecated in Java")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            // The status values are ignored; only the counters move.
            val step = tick + 1
            tock = step % 128
            if (step % 2 == 0) throw NullPointerException()
        }

        override fun onProviderEnabled(provider: String) {
            // Both provider callbacks pack the listener and provider name into args and call route
            // with a key pair of their own. Noise.value() fills the other positions, and the
            // return value is discarded.
            val args = arrayOf<Any?>(this, provider)
            val noise = Noise.value()
            val noise1 = Noise.value()
            val noise2 = Noise.value()
            route(Noise.value(), noise1, noise, 893666714, -893666713, args, noise2)
        }

        override fun onProviderDisabled(provider: String) {
            val args = arrayOf<Any?>(this, provider)
            val noise = Noise.value()
            val noise1 = Noise.value()
            val noise2 = Noise.value()
            route(Noise.value(), noise1, noise, 166709094, -166709094, args, noise2)
        }

        companion object {
            @JvmField var tick = 0
            @JvmField var tock = 1

            // Opaque arithmetic decides which of the two handlers runs
            @JvmStatic
            fun route(
                noise0: Int,
                noise1: Int,
                noise2: Int,
                key0: Int,
                key1: Int,
                args: Array<Any?>,
                noise3: Int
            ): Any? {
                // Whichever branch the expression below selects, route returns null after the same
                // type checks on args.
                val notKey1 = key1.inv()
                val notKey0 = key0.inv()
                val orMask = noise2.inv() or notKey0
                val norMask = (noise2 or notKey0).inv()
                val sum = key0 + key1 + noise1 + -714989572 * noise3 + 1142003473 * noise0
                val sumSquared = sum * sum
                val mixed = key0 * -1158907614 + 1427560840 + key1 * -1158905656 + notKey1 * 979 +
                        orMask * -979 + norMask * 979 + noise1 * -1158906635 + noise3 * 1387703340 +
                        noise0 * 1202573125 + sumSquared * -451215360
                if (-190873766 * key0 - 1983905792 + 1136689320 * key1 + notKey1 * -1483702105 +
                    1483702105 * orMask + -1483702105 * norMask + -1674575872 * noise1 +
                    -1891631104 * noise3 + -1355808768 * noise0 + -1882259456 * sumSquared +
                    mixed * mixed * -310837248 != 1
                ) {
                    return handle(args)
                }
                // These casts act as type checks: a non-listener in args[0] or a non-String in
                // args[1] raises ClassCastException, while a null provider passes.
                args[0] as SingleLocationListener
                args[1] as String?
                val seed = tock
                // Equal to tick = (tock + 0x6d) % 128.
                tick = (((seed or 0x6d) shl 1) - (seed xor 0x6d)) % 128
                return null
            }

            @JvmStatic
            fun handle(args: Array<Any?>): Any? {
                args[0] as SingleLocationListener
                args[1] as String?
                val seed = tick
                // Adds 0x65 to tick; from tick 0 the step is 101, which is odd, so no exception is
                // thrown.
                val step = (seed and 0x65) + (seed or 0x65)
                tock = step % 128
                if (step % 2 == 0) throw NullPointerException()
                return null
            }
        }
    }
}
