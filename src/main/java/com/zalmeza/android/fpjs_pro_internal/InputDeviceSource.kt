/*
 * Lists the system's input devices as name and vendor-id pairs. The listing runs through a method
 * found by reflection, and anything that call returns other than a list becomes an empty list.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.hardware.input.InputManager
import android.os.SystemClock
import android.view.ViewConfiguration
import java.lang.reflect.Method

internal class InputDeviceSource(private val inputManager: InputManager) : InputDeviceProvider {
    override fun getInputDevices(): List<InputDeviceInfo> {
        // The listing is deferred so the reflected method decides when it runs; each device's
        // vendor id becomes a decimal string.
        val block: () -> List<InputDeviceInfo> = {
            inputManager.inputDeviceIds.map { id ->
                val inputDevice = inputManager.getInputDevice(id)
                InputDeviceInfo(inputDevice.name, inputDevice.vendorId.toString())
            }
        }
        // The wrapping call is looked up at run time; it yields the block's list on success
        // and a failure marker otherwise.
        val result = try {
            // A method cached under the key is reused, and resolution happens only on a miss; the
            // null receiver means a static method is invoked.
            val method = MethodLookup.cached(373658851) ?: MethodLookup.resolve(
                (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                52 - (ViewConfiguration.getScrollBarSize() shr 8),
                904 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                532045125,
                false,
                "D8871",
                arrayOf<Class<*>>(
                    java.lang.Long.TYPE,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    Function0::class.java,
                    Integer.TYPE,
                    Any::class.java
                )
            )
            (method as Method).invoke(null, 0L, false, false, block, 7, null)
        } catch (e: Throwable) {
            // Reflection wraps a thrown error in InvocationTargetException, so rethrowing its
            // cause surfaces the block's own exception; an error without a cause propagates
            // unchanged.
            throw e.cause ?: e
        }
        @Suppress("UNCHECKED_CAST")
        return if (result is List<*>) result as List<InputDeviceInfo> else emptyList()
    }

    private companion object {
        private var uptimeValue: Int = 0

        private var uptimeCounter: Int = 0

        // Re-reads the uptime only once every 9384174 calls.
        private fun uptime() =
            if ((uptimeCounter++) % 9384174 != 0) {
                uptimeValue
            } else {
                // The Long milliseconds are truncated to Int, so the stored value wraps after
                // about 24.8 days of uptime.
                SystemClock.uptimeMillis()
                    .toInt().apply { uptimeValue = this }
            }
    }
}
