/*
 * A Callable that samples one sensor with the read repeat, period and timeout from the helper's
 * config, or yields an empty list when reading is disabled.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.hardware.Sensor
import java.util.concurrent.Callable

internal class SensorReadTask(
    private val helper: SensorManagerHelper,
    private val  sensor: Sensor
) : Callable<List<SensorValue>> {

    override fun call(): List<SensorValue> {
        // Fetched per call, not at construction.
        val config = SensorManagerHelper.getConfig(helper)
        return if (config.readEnabled) {
            SensorManagerHelper.readSensor(
                helper = helper,
                sensor = sensor,
                repeat = config.readRepeat,
                period = config.readPeriod,
                timeout = config.readTimeout

            )
        } else {
            listOf()
        }
    }
}
