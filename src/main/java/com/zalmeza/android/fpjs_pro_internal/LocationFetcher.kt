/*
 * Builds a location signal that carries a device location, the granted permissions, the freshness
 * flag, the timeout and the timing of the lookup. getLocationResult drives the flow. It reads the
 * granted permissions. Only when some are granted and a fresh location is required does it call
 * requestLocation with the full timeout. If that call yields null, it calls
 * requestLastKnownLocation with whatever time is left. Both requests hand a lambda over
 * autofillType to a static executor that is resolved through reflection, then unwrap the returned
 * SignalResult. The companion keeps its own call counter and cached clock value for
 * nextElapsedSeconds.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.location.Location
import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method
import kotlin.jvm.functions.Function1

/**
 * Fetches a location within [timeoutMillis] and, if the first request returns nothing,
 * tries again for the time that is left.
 */
internal class LocationFetcher(
    val autofillType: AutofillTypesHolder?,
    private val locationSource: PermissionChecker,
    private val requireFresh: Boolean,
    private val timeoutMillis: Long
) {

    /**
     * Runs a current location request through the executor resolved by [MethodCache],
     * limited to [timestamp] milliseconds.
     */
    fun requestLocation(timestamp: Long): Location? {
        // The lambda ignores its argument and yields null when autofillType is null, so a missing
        // holder gives no location instead of an error.
        val request: (Any?) -> Location? = { autofillType?.currentLocation(timestamp) }

        val outcome = try {
            // The executor is resolved once per key and then served from the cache. Both request
            // methods use this key, name and signature, so they share one executor.
            val method = MethodCache.cached(-1815327613) ?: MethodCache.resolve(
                ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 40619).toChar(),
                52 - (ViewConfiguration.getTapTimeout() shr 16),
                222 - View.resolveSizeAndState(0, 0, 0),
                -1707113179,
                false,
                "setPivotYN16904",
                arrayOf<Class<*>>(
                    Long::class.java,
                    Boolean::class.java,
                    Boolean::class.java,
                    Function1::class.java,
                    Int::class.java,
                    Any::class.java
                )
            )
            (method as Method).invoke(null, timestamp, false, false, request, 6, null) as SignalResult
        } catch (e: Throwable) {
            // Method.invoke wraps exceptions thrown inside the executor, so the cause is rethrown
            // to surface the original error; it falls back to the exception itself when there is
            // no cause.
            throw e.cause ?: e
        }

        // Null is passed as the fallback, so an outcome with no usable value counts as no location
        // for the caller.
        return valueOrDefault(outcome, null)
    }

    /**
     * Runs a last known location request through the same executor, limited to [remainingMillis] milliseconds.
     */
    private fun requestLastKnownLocation(remainingMillis: Long): Location? {
        // Same contract as requestLocation, but the lambda asks for the last known location, which
        // needs no new fix.
        val request: (Any?) -> Location? = { autofillType?.lastKnownLocation() }

        val outcome = try {
            val method = MethodCache.cached(-1815327613) ?: MethodCache.resolve(
                (40619 - Color.alpha(0)).toChar(),
                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 52,
                222 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                -1707113179,
                false,
                "setPivotYN16904",
                arrayOf<Class<*>>(
                    Long::class.java,
                    Boolean::class.java,
                    Boolean::class.java,
                    Function1::class.java,
                    Int::class.java,
                    Any::class.java
                )
            )
            (method as Method).invoke(null, remainingMillis, false, false, request, 6, null) as SignalResult
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

        return valueOrDefault(outcome, null)
    }

    fun getLocationResult(): SignalResult {
        // Any exception from reading permissions or from either request, including ones rethrown
        // from the executor, is captured here instead of escaping the method.
        val result = runCatching {
            val permissions = locationSource.grantedPermissions()
            // No request runs when nothing is granted or freshness is not required. The data then
            // holds a null location and an empty timing.
            val data = if (permissions.isEmpty() || !requireFresh) {
                LocationDataTransfer(null, requireFresh, permissions, timeoutMillis, Timing.empty())
            } else {
                // Taken before the first request, so both the timing and the remaining budget
                // cover every attempt.
                val startMillis = System.currentTimeMillis()
                val location = requestLocation(timeoutMillis)
                if (location != null) {
                    LocationDataTransfer(
                        location,
                        requireFresh,
                        permissions,
                        timeoutMillis,
                        Timing(startMillis, System.currentTimeMillis())
                    )
                } else {
                    // Use whatever is left of the timeout for a second attempt
                    val remainingMillis = timeoutMillis + startMillis - System.currentTimeMillis()
                    // For example, a 5000 ms timeout with a first attempt that took 3200 ms leaves
                    // 1800 ms for the second request. If the first attempt used the whole budget,
                    // no retry runs and the location stays null.
                    val retried = if (remainingMillis > 0L) requestLastKnownLocation(remainingMillis) else null
                    LocationDataTransfer(
                        retried,
                        requireFresh,
                        permissions,
                        timeoutMillis,
                        Timing(startMillis, System.currentTimeMillis())
                    )
                }
            }
            SignalValue(data)
        }
        return toSignalResult(toOutcome(result))
    }

    companion object {
        /**
         * Counts calls to nextElapsedSeconds across all instances and decides when the cached
         * value is refreshed.
         */
        private var callCount = 0
        private var cachedElapsedTime = 0

        /**
         * Returns [SystemClock.elapsedRealtime] truncated to [Int]; the value is refreshed
         * only once every 7505660 calls.
         */
        @JvmStatic
        fun nextElapsedSeconds(): Int {
            // On the first call the count is 0, so the value is refreshed. The next 7505659 calls
            // return the cached value, and the call after them sees 0 again.
            val count = callCount % 7505660

            callCount++
            if (count != 0) {
                return cachedElapsedTime
            }
            cachedElapsedTime = SystemClock.elapsedRealtime().toInt()
            return cachedElapsedTime
        }
    }
}
