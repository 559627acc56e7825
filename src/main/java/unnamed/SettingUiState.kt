/*
 * Holds an immutable snapshot of a settings screen. Text fields default to empty, flags default to
 * false, and the update info and version message default to null, with isLoading marking work in
 * progress.
 */
package unnamed

import com.quavalor.vau.business.init.bean.AppVersionObj

data class SettingUiState(
    val language: String = "",
    val theme: String = "",
    val isScreenshotShareEnabled: Boolean = false,
    val isLogin: Boolean = false,
    val hasStAccount: Boolean = false,
    val cacheSize: String = "",
    val versionName: String = "",

    val isShowDebugConfig: Boolean = false,
    val isShowBuildConfig: Boolean = false,
    val isShowUpdateFlag: Boolean = false,

    val updateInfo: AppVersionObj? = null,
    val checkVersionMsgInfo: String? = null,

    val isLoading: Boolean = false,
)
