/*
 * Collects two global developer settings, development-settings enabled and ADB enabled, into a map
 * keyed by names decoded from singleton holders. Each entry follows the same order: decode the
 * key, take the settings source and context from the reader, check AccessGuard, then read the
 * setting. A denied guard therefore throws ValidationException before that entry's read.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.provider.Settings
import kotlin.jvm.internal.Lambda

/**
 * Reads a few parameters of the device developer settings
 *
 * Returns a map of boolean developer settings key-values
 */
internal class DeveloperSettingsLambda(
    private val reader: DeveloperSettingsReader,
) : Lambda<Map<String, Boolean>>(0), Function0<Map<String, Boolean>> {

    override fun invoke(): Map<String, Boolean> = readSettings()

    fun readSettings(): Map<String, Boolean> {
        // LinkedHashMap keeps the development entry ahead of the ADB entry in iteration order.
        val settings = LinkedHashMap<String, Boolean>()

        val developmentKey = SingletonHolders.DevSettingsHolder.instance.decodeKey()
        val developmentSource = reader.settingsSource
        val developmentContext = reader.context
        if (!AccessGuard.isAllowed()) {
            throw ValidationException()
        }
        settings[developmentKey] = developmentSource.readSetting(
            developmentContext,
            Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,
        )

        val adbKey = SingletonHolders.AdbHolder.instance.decodeKey()
        val adbSource = reader.settingsSource
        val adbContext = reader.context
        // The guard is checked again before the second read. If access is denied at this point,
        // the exception discards the map, so the first value already read is lost too.
        if (!AccessGuard.isAllowed()) {
            throw ValidationException()
        }
        settings[adbKey] = adbSource.readSetting(
            adbContext,
            Settings.Global.ADB_ENABLED,
        )

        return settings
    }
}
