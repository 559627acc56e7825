/*
 * Declares the closed set of one-off actions the settings screen can be asked to perform. Because
 * the hierarchy is sealed, a `when` over SettingEffect can be exhaustive without an else branch.
 * Payload-free cases are data objects, and cases that need arguments are data classes.
 */
package com.quavalor.vau.home.page.setting.compose

import org.json.JSONObject

sealed class SettingEffect {
    /**
     * The properties field is nullable, so whatever handles this effect must cope with an event
     * that has no properties attached.
     */
    data class TrackEvent(
        val event: String,
        val properties: JSONObject?,
    ) : SettingEffect()

    /**
     * Class<*> is unbounded, so any class can be passed here, and equality between two Navigate
     * values compares the Class references.
     */
    data class Navigate(val clazz: Class<*>) : SettingEffect()

    data object FinishPage : SettingEffect()

    data object NavigateToDownload : SettingEffect()

    data object NavigateToDeleteAccount : SettingEffect()

    data object Logout : SettingEffect()

    data object RefreshCacheSize : SettingEffect()

    data object ShowScreenshotPromptDialog : SettingEffect()

    data object ShowLogoutConfirmDialog : SettingEffect()

    data object ShowClearCacheSuccess : SettingEffect()

    data object ShowLatestVersion : SettingEffect()

    /**
     * Both title and dataMap may be null. The star-projected Map means its keys and values can
     * only be read as Any?.
     */
    data class OpenHtml(
        val url: String,
        val title: String?,
        val dataMap: Map<*, *>?,
    ) : SettingEffect()
}
