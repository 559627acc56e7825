/*
 * Reads the OpenGL ES version from the ActivityManager's device configuration by handing that
 * read, as a lambda, to a static method obtained from ReflectionCache. A failed result from that
 * method yields an empty string instead of an exception.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.app.ActivityManager
import android.media.AudioTrack
import android.os.SystemClock
import android.view.View
import java.lang.reflect.Method
import kotlin.jvm.functions.Function0

internal class ActivityManagerInfo(
    private val activityManager: ActivityManager
) : SystemInfoSource {
    override fun getGlEsVersion(): String {
        // Not run here; the reflected method receives it as its Function0 argument.
        val block = { activityManager.deviceConfigurationInfo.glEsVersion }
        var value: Any? = try {
            val args = arrayOf<Any?>(0L, false, false, block, 7, null)
            var target = ReflectionCache.lookup(373658851)
            if (target == null) {
                val uptimeMillis = SystemClock.uptimeMillis()
                val minVolume = AudioTrack.getMinVolume()
                // Reached only when lookup returns null; the Class array must match args in type
                // and order, because invoke passes them positionally.
                target = ReflectionCache.resolve(
                    View.resolveSize(0, 0).toChar(),
                    (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 51,
                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 904,
                    532045125,
                    false,
                    "D8871",
                    arrayOf<Class<*>>(
                        java.lang.Long.TYPE,
                        java.lang.Boolean.TYPE,
                        java.lang.Boolean.TYPE,
                        Function0::class.java,
                        java.lang.Integer.TYPE,
                        Any::class.java
                    )
                )
            }
            (target as Method).invoke(null, *args)
        } catch (e: Throwable) {
            // invoke wraps thrown exceptions in InvocationTargetException, so the cause is
            // rethrown to expose the original.
            throw e.cause ?: e
        }
        // The resolved method hands back the raw value of a Result.
        if (Result.success(value).isFailure) {
            value = ""
        }
        return value as String
    }
}
