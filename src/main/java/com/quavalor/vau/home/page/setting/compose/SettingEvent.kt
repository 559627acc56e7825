/*
 * Lists every input the settings screen can send, as a sealed hierarchy so handlers can match it
 * exhaustively. Most cases are payload-free data objects. Two data classes carry an enabled flag.
 */
package com.quavalor.vau.home.page.setting.compose

sealed class SettingEvent {
    data object ScreenEntered : SettingEvent()

    data object SystemBackPressed : SettingEvent()

    data object LoadData : SettingEvent()

    /**
     * This has the same shape as OnScreenshotToggleComplete, but the two are distinct types. For
     * example, OnScreenshotShareToggle(true) never equals OnScreenshotToggleComplete(true), so a
     * `when` keeps them apart.
     */
    data class OnScreenshotShareToggle(val enabled: Boolean) : SettingEvent()

    data object OnScreenshotPromptClick : SettingEvent()

    data object OnScreenshotShareOpen : SettingEvent()

    data object OnScreenshotShareClose : SettingEvent()

    data class OnScreenshotToggleComplete(val enabled: Boolean) : SettingEvent()

    data object OnDeleteAccountClick : SettingEvent()

    data object OnLanguageClick : SettingEvent()

    data object OnThemeClick : SettingEvent()

    data object OnClearCacheClick : SettingEvent()

    data object OnFeedbackClick : SettingEvent()

    data object OnAboutUsClick : SettingEvent()

    data object OnAccountActivityClick : SettingEvent()

    data object OnVersionClick : SettingEvent()

    data object OnTncClick : SettingEvent()

    data object OnLogoutClick : SettingEvent()

    data object CalculateCacheSize : SettingEvent()

    data object OnLogoutConfirm : SettingEvent()

    data object OnClearCacheConfirm : SettingEvent()

    /**
     * As data objects, these have a single instance each, and toString prints just the name, such
     * as OnBuildConfigClick, which keeps logged events readable.
     */
    data object OnBuildConfigClick : SettingEvent()

    data object OnDebugConfigClick : SettingEvent()
}
