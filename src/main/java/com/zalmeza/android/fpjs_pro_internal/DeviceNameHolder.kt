package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.text.TextUtils
import android.view.ViewConfiguration
import java.lang.reflect.Method
import kotlin.jvm.functions.Function0

/**
 * Reads a name from its source.
 *
 * @property source A source of data
 */
class DeviceNameHolder(private val source: ProcessIdHelper) {

    /**
     * Reads [ProcessIdHelper.owner] through the executor resolved by [MethodCache] with its default timeout.
     * The read fails with [FeatureUnavailableException] when [FeatureCheck.isAvailable] is false.
     *
     * @see source
     */
    fun fetchName(): SignalResult {
        // The availability check runs inside the lambda, so it is evaluated each time the executor
        // runs the read, not when fetchName is called.
        val readName: () -> String = {
            if (!FeatureCheck.isAvailable()) {
                throw FeatureUnavailableException()
            }
            source.owner()
        }

        return try {
            // The cached method is used when present; resolve runs only when cached returns null.
            val method = MethodCache.cached(853678683) ?: MethodCache.resolve(
                (40619 - TextUtils.getOffsetBefore("", 0)).toChar(),
                52 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                222 - Color.argb(0, 0, 0, 0),
                991024125,
                false,
                "component5",
                arrayOf<Class<*>>(Long::class.java, Function0::class.java, Int::class.java, Any::class.java)
            )
            (method as Method).invoke(null, 0L, readName, 1, null) as SignalResult
        } catch (e: Throwable) {
            // Method.invoke wraps exceptions in InvocationTargetException, and the cause is
            // rethrown so callers see FeatureUnavailableException or the read's own failure.
            throw e.cause ?: e
        }
    }
}
