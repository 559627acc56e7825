/*
 * A Callable that samples one sensor with the scan repeat, period and timeout from the helper's
 * config, or yields an empty list when scanning is disabled.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.hardware.Sensor
import java.util.concurrent.Callable

internal class SensorScanTask(
    private val helper: SensorManagerHelper,
    private val  sensor: Sensor
) : Callable<List<SensorValue>> {

    override fun call(): List<SensorValue> {
        // Fetched per call, not at construction.
        val config = SensorManagerHelper.getConfig(helper)
        return if (config.scanEnabled) {
            SensorManagerHelper.readSensor(
                helper = helper,
                sensor = sensor,
                repeat = config.scanRepeat,
                period = config.scanPeriod,
                timeout = config.scanTimeout
            )
        } else {
            listOf()
        }
    }
}
