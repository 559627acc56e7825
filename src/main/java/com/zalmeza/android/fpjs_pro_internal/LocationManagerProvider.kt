/*
 * Fetches the location system service from the application context on each call; the safe cast
 * gives null if it is unavailable, and the argument is unused.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.location.LocationManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class LocationManagerProvider(
    private val appContext: Context
) : (SafeWithTimeoutProContext) -> LocationManager? {

    override fun invoke(context: SafeWithTimeoutProContext): LocationManager? {
        return appContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    }

}
