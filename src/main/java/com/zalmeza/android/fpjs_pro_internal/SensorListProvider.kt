/*
 * Supplies the device sensor list by handing a SensorListLambda to a runner method. The runner is
 * called reflectively as a static method with six arguments. Its Method comes from
 * MethodRegistry's cache when present; otherwise it is resolved with the signature long, boolean,
 * boolean, Function0, int, Object. Exceptions are unwrapped to their cause before being rethrown,
 * and a non-list return value becomes an empty list.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.hardware.SensorManager
import android.os.SystemClock
import android.view.KeyEvent
import java.lang.reflect.Method

class SensorListProvider(val sensorManager: SensorManager) : ListSupplier {
    @Suppress("UNCHECKED_CAST")
    override fun getSensorList(): List<ScatterPlot> {
        val lambda = SensorListLambda(sensorListProvider = this)
        // The runner is looked up reflectively and returns a boxed kotlin.Result
        val result: Any? = try {
            // The slots are filled as 0L, false, false, lambda, 7, null. This order must match
            // parameterTypes below, or the reflective call fails on argument mismatch.
            val args = arrayOfNulls<Any>(6)
            args[5] = null
            args[4] = 7
            args[3] = lambda
            args[2] = false
            args[1] = false
            args[0] = 0L
            var method = MethodRegistry.cached(373658851)
            if (method == null) {
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                // compareTo returns 1 for any thread time above -1, so keyChar is character 0 in
                // that case.
                val keyChar = (currentThreadTimeMillis.compareTo(-1L) - 1).toChar()
                val offset = Color.alpha(0) + 52
                val length = 904 - KeyEvent.normalizeMetaState(0)
                val parameterTypes = arrayOf<Class<*>?>(
                    Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Function0::class.java,
                    Int::class.javaPrimitiveType,
                    Any::class.java,
                )
                method = MethodRegistry.resolve(keyChar, offset, length, 532045125, false, "D8871", parameterTypes)
            }
            (method as Method).invoke(null, *args)
        } catch (e: Throwable) {
            // Method.invoke wraps a thrown exception in InvocationTargetException, so rethrowing
            // the cause surfaces the runner's own error. An exception without a cause is rethrown
            // unchanged.
            throw e.cause ?: e
        }
        // Any non-list result, including null, yields this empty list instead of an exception.
        val fallback = emptyList<ScatterPlot>()
        // A failed result is boxed as a failure object instead of the list
        return if (result is List<*>) result as List<ScatterPlot> else fallback
    }
}
