/*
 * Returns the location manager's last known fix for one provider, null included. The context
 * argument it receives is not used.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class LastKnownLocationLambda(
    private val locationFetcher: LocationFetcher2,
    private val provider: String
) : Function1<SafeWithTimeoutProContext, Location?> {
    override fun invoke(context: SafeWithTimeoutProContext): Location? {
        return locationFetcher.locationManager.getLastKnownLocation(provider)
    }
}
