/*
 * Gathers last-known device locations from the fused location client and from every
 * LocationManager provider, and reports each as a TimedString that pairs a source label with the
 * fix's age in milliseconds. collectRecentLocations is the entry point: it merges the per-provider
 * fixes with the fused one and keeps those younger than five seconds. Every platform call goes
 * through safeWithTimeout, whose SafeCallResult is unwrapped with a default, so one failing
 * provider does not stop the others.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import com.google.android.gms.location.LocationServices
import java.lang.reflect.Method

internal class LocationFetcher2(
    private val context: Context,
    private val locationManager: LocationManager
) {
    /**
     * Returns null when the fused client has no fix, its task fails, or the fix does not pass
     * validation.
     */
    fun getLastKnownLocation(): TimedString? {
        val result = safeWithTimeout<Location?> { _ ->
            val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
            val lastLocationRequest: (ValueReceiver<Location?>) -> Unit = { receiver ->
                fusedLocationProviderClient.lastLocation
                    .addOnSuccessListener { location -> receiver.receive(location) }
                    .addOnFailureListener { receiver.receive(null) }
            }
            // Both the success and the failure listener feed this receiver, so a failed task hands
            // over null instead of a location.
            val receiver = AwaitingValueReceiver<Location?>()
            lastLocationRequest(receiver)
            receiver.awaitOrDefault(null)
        }
        val location = SafeCallResults.getOrDefault(result, null)
        return toTimedString(location, LocationSources.Provider.FUSED.label)
    }

    fun collectRecentLocations(settings: CollectionSettings): List<TimedString> {
        val result = runCatching {
            // A disabled setting throws so that runCatching records a failure, which turns into
            // the empty list below.
            if (!settings.isLocationEnabled) {
                throw Exception()
            }
            // Only locations younger than 5 seconds are kept.
            (collectProviderLocations() + listOfNotNull(getLastKnownLocation()))
                .filter { it.time < 5000L }
        }
        // Any exception gives an empty list rather than a partial one.
        return SafeCallResults.getOrDefault(SafeCallResultConverter.fromResult(result), emptyList())
    }

    private fun collectProviderLocations(): List<TimedString> {
        val providers = SafeCallResults.getOrDefault(
            safeWithTimeout<List<String>> { _ -> locationManager.allProviders },
            emptyList()
        )
        // mapNotNull drops providers whose fix is missing or invalid, and the provider name itself
        // becomes the label.
        return providers.mapNotNull { provider ->
            val location = SafeCallResults.getOrDefault(
                safeWithTimeout<Location?> { _ -> locationManager.getLastKnownLocation(provider) },
                null
            )
            toTimedString(location, provider)
        }
    }

    private companion object {
        fun toTimedString(location: Location?, provider: String): TimedString? {
            // Validation runs before the age is computed, so rejected fixes never reach the clock
            // arithmetic.
            if (location == null || !LocationValidator.isValid(location)) {
                return null
            }
            return TimedString(provider, getLocationAgeMs(location))
        }

        /**
         * Both timestamps come from the elapsed-realtime clock, so the result does not shift when
         * the wall clock changes. For example, now at 10,000,000,000 ns and the fix at
         * 7,000,000,000 ns gives 3000 ms, which passes the 5000 ms filter.
         */
        fun getLocationAgeMs(location: Location): Long {
            val result = safeWithTimeout { _ ->
                (SystemClock.elapsedRealtimeNanos() - location.elapsedRealtimeNanos) / 1000000L
            }
            // If the computation fails, the age defaults to 0, which counts as fresh.
            return SafeCallResults.getOrDefault(result, 0L)
        }

        // Resolves the guarded runner reflectively and calls it with its default arguments (mask 7).
        @Suppress("UNCHECKED_CAST")
        fun <T> safeWithTimeout(block: (SafeWithTimeoutProContext) -> T): SafeCallResult<T> {
            try {
                // A cached Method is reused, and resolve runs only when the lookup returns none.
                var method = ReflectiveMethods.lookup(-1815327613)
                if (method == null) {
                    method = ReflectiveMethods.resolve(
                        40619.toChar(),
                        52,
                        222,
                        -1707113179,
                        false,
                        "setPivotYN16904",
                        arrayOf(
                            Long::class.java,
                            Boolean::class.java,
                            Boolean::class.java,
                            Function1::class.java,
                            Int::class.java,
                            Any::class.java
                        )
                    )
                }
                // The target is static, so the receiver is null, and the block goes in the
                // Function1 slot.
                return (method as Method).invoke(null, 0L, false, false, block, 7, null) as SafeCallResult<T>
            } catch (e: Throwable) {
                // Reflection wraps the block's own exception, so its cause is rethrown and callers
                // see the original failure.
                throw e.cause ?: e
            }
        }
    }
}
