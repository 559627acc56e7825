/*
 * Fetches the sensor system service on each call, ignoring its argument; the non-null cast throws
 * if the service is missing rather than returning null.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.hardware.SensorManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

internal class SensorManagerProvider(
    private val appContext: Context
) : (SafeWithTimeoutProContext) -> SensorManager {

    override fun invoke(context: SafeWithTimeoutProContext): SensorManager {
        return appContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

}
