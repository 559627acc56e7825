/*
 * Lists each sensor of the provider's SensorManager as a ScatterPlot built from the sensor's name
 * and vendor. invoke runs InvocationHook before reading the sensors. The companion holds a shared
 * call counter and a cached uptime.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.hardware.Sensor
import android.os.SystemClock
import kotlin.jvm.internal.Lambda

internal class SensorListLambda(private val sensorListProvider: SensorListProvider) :
    Lambda<List<ScatterPlot>>(0), Function0<List<ScatterPlot>> {

    override fun invoke(): List<ScatterPlot> {
        InvocationHook.onInvoke()
        System.identityHashCode(this)
        return readSensors()
    }

    fun readSensors(): List<ScatterPlot> =
        sensorListProvider.sensorManager.getSensorList(Sensor.TYPE_ALL)
            .map { sensor -> ScatterPlot(sensor.name, sensor.vendor) }

    companion object {
        @JvmField
        var lastUptime: Int = 0

        @JvmField
        var callCount: Int = 0

        /**
         * Returns the cached uptime, refreshing it on every 6758084th call.
         */
        @JvmStatic
        fun cachedUptime(): Int {
            val count = callCount
            // The clock is read only when the count before incrementing is a multiple of 6758084.
            // So call 0 refreshes, calls 1 through 6758083 return the cached value, and call
            // 6758084 refreshes again.
            val remainder = count % 6758084
            callCount = count + 1
            if (remainder != 0) {
                return lastUptime
            }
            // toInt keeps only the low 32 bits of the millisecond count.
            lastUptime = SystemClock.elapsedRealtime().toInt()
            return lastUptime
        }
    }
}
