/*
 * Sensor listener that reports a shake when an event's acceleration magnitude, measured in
 * multiples of earth gravity, exceeds a threshold. Each entry point returns at once when
 * y35.d(this) is true. Any error thrown is passed to y35.b instead of escaping.
 */
package unnamed

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {

    interface OnShakeListener {
        fun onShake()
    }

    private var listener: OnShakeListener? = null

    fun setOnShakeListener(listener: OnShakeListener?) {
        if (y35.d(this)) return
        try {
            this.listener = listener
        } catch (e: Throwable) {
            y35.b(e, this)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (y35.d(this)) return
        try {
            val currentListener = listener ?: return
            // Dividing each axis by earth gravity gives g units, so a reading of (0, 0, 9.81)
            // gives a magnitude of about 1.0.
            val gX = (event.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
            val gY = (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
            val gZ = (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble()

            val gForce = sqrt(gX * gX + gY * gY + gZ * gZ)
            // The listener fires once for every event above 2.3 g, so a shake that spans several
            // events fires several times.
            if (gForce > SHAKE_THRESHOLD) {
                currentListener.onShake()
            }
        } catch (e: Throwable) {
            y35.b(e, this)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        y35.d(this)
    }

    private companion object {
        const val SHAKE_THRESHOLD = 2.3
    }
}
