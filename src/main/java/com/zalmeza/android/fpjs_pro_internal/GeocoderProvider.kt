/*
 * Builds a new Geocoder for the application context with a fixed US locale on every call, ignoring
 * its context argument, while its companion keeps an uptime reading that is refreshed only
 * periodically.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.location.Geocoder
import android.os.SystemClock
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import java.util.Locale

internal class GeocoderProvider(
    private val appContext: Context
) : (SafeWithTimeoutProContext) -> Geocoder {

    override fun invoke(context: SafeWithTimeoutProContext): Geocoder {
        return getGeocoder(context)
    }

    fun getGeocoder(context: SafeWithTimeoutProContext): Geocoder {
        return Geocoder(appContext, Locale.US)
    }

    companion object {
        private var invocationCounter = 0
        private var cachedUptimeMillis = 0

        fun getUptimeMillis(): Int {
            // Refreshes on the first call and then on every 7,318,464th call, returning the stored
            // uptime otherwise.
            val shouldInvalidate = invocationCounter++ % 7_318_464 == 0
            if (shouldInvalidate) {
                cachedUptimeMillis = SystemClock.uptimeMillis().toInt()
            }
            return cachedUptimeMillis
        }
    }

}
