/*
 * Reads a global system setting, whose name comes from SettingNameHolder, and turns it into a
 * MeasurementState through a static method obtained from ReflectionCache. The setting read is
 * passed in as a lambda rather than run directly.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver
import android.os.Process
import android.provider.Settings
import android.view.KeyEvent
import android.view.ViewConfiguration
import java.lang.reflect.Method
import kotlin.jvm.functions.Function0

class SettingsResolver(
    private val resolver: ContentResolver
) {
    fun loadSettings(): MeasurementState {
        val block = {
            Settings.Global.getString(resolver, SingletonHolders.SettingNameHolder.decodeKey())
        }
        return try {
            val args = arrayOf<Any?>(0L, block, 1, null)
            val target = ReflectionCache.lookup(853678683)
                ?: ReflectionCache.resolve(
                    (KeyEvent.keyCodeFromString("") + 40619).toChar(),
                    (Process.myPid() shr 22) + 52,
                    222 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    991024125,
                    false,
                    "component5",
                    arrayOf<Class<*>>(
                        java.lang.Long.TYPE,
                        Function0::class.java,
                        java.lang.Integer.TYPE,
                        Any::class.java
                    )
                )
            (target as Method).invoke(null, *args) as MeasurementState
        } catch (e: Throwable) {
            // The cause of the reflective wrapper exception is rethrown so callers see the
            // original error.
            throw e.cause ?: e
        }
    }
}
