/*
 * Reads the automatic time zone setting as an Int, and separately caches the runtime's total
 * memory.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.provider.Settings

internal class AutoTimeZoneReader(
    private val provider: SettingsProvider
) : () -> Int {
    override fun invoke(): Int {
        return getAutoTimeZoneSetting()
    }

    /**
     * Gives 1 when the setting is on and 0 when off; getInt throws SettingNotFoundException if the
     * setting is missing.
     */
    fun getAutoTimeZoneSetting(): Int {
            return Settings.Global.getInt(provider.contentResolver, Settings.Global.AUTO_TIME_ZONE)
    }

    companion object {
        private var cachedTotalMemory: Int = 0
        private var callCount = 0

        @JvmStatic
        fun getTotalMemory(): Int {
            // Total memory is re-read on call zero and on each call whose pre-increment count is a
            // multiple of 9064616; other calls return the cached value.
            val count = callCount
            callCount = count + 1
            if (count % 9064616 == 0) {
                cachedTotalMemory = Runtime.getRuntime().totalMemory().toInt()
            }
            return cachedTotalMemory
        }
    }
}
