/*
 * Drives the settings screen: the UI sends events to onIntent, which updates one SettingUiState
 * flow and emits one-shot effects on a shared flow for the UI to carry out (tracking, navigation,
 * dialogs, logout). The initial state is read at construction from local preferences, the session
 * and config. loadData then fills in the server screenshot preference, the cache size and the
 * update info from coroutines on viewModelScope. Most clicks emit a TrackEvent with a button_name
 * before their action effect, so a collector receives the tracking event first. The screenshot
 * toggle saves locally first and sets the state to the opposite value if the server save fails.
 */
package com.quavalor.vau.home.page.setting.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.home.page.setting.activity.DebugConfigActivity
import com.quavalor.vau.home.ui.common.compose.language.LanguageComposeActivity
import com.quavalor.vau.home.ui.common.compose.theme.ChooseYourThemeComposeActivity
import com.quavalor.vau.home.ui.mine.activity.AccountActivityActivity
import com.quavalor.vau.home.ui.mine.activity.FeedbackFormActivity
import com.quavalor.vau.language.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import unnamed.ActivityTagEvent
import unnamed.ApiClient5
import unnamed.AppHolder
import unnamed.FeatureFlags4
import unnamed.FlowCache
import unnamed.HelpUrlProvider
import unnamed.RouterLauncher
import unnamed.ServerUrlConfig
import unnamed.SettingUiState
import unnamed.ShutdownEvent
import unnamed.ThemeUtils
import unnamed.ToastHelper
import unnamed.UserSession

/**
 * 设置页面 MVI ViewModel。
 */
class SettingViewModel : ViewModel() {

    /**
     * Built at construction, so the first collector already sees the stored preferences, with
     * isLoading true until loadData clears it.
     */
    private val _uiState = MutableStateFlow(buildInitialUiState())
    val uiState: StateFlow<SettingUiState> = _uiState.asStateFlow()

    /**
     * With no replay, effects emitted while nothing collects are lost. With a slow collector, up
     * to 8 effects wait, and a ninth drops the oldest, so tryEmit never suspends or returns false.
     */
    private val _effect = MutableSharedFlow<SettingEffect>(extraBufferCapacity = 8, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val effect: SharedFlow<SettingEffect> = _effect.asSharedFlow()

    /** 处理 UI 层派发的事件 */
    fun onIntent(event: SettingEvent) {
        // SystemBackPressed and OnClearCacheConfirm change nothing here. Clearing starts straight
        // from OnClearCacheClick, without a confirm step in this class.
        when (event) {
            is SettingEvent.LoadData -> loadData()
            is SettingEvent.ScreenEntered -> refreshLoginState()
            is SettingEvent.SystemBackPressed -> { }
            is SettingEvent.OnAboutUsClick -> handleAboutUsClick()
            is SettingEvent.OnClearCacheClick -> {
                // The tracking effect is emitted before clearCache launches, so it reaches the
                // collector ahead of the clear-cache toast.
                val jsonData = JSONObject()
                jsonData.put("button_name", "Clear Cache")
                _effect.tryEmit(SettingEffect.TrackEvent("SettingsPage_Click", jsonData))
                clearCache()
            }
            is SettingEvent.OnVersionClick -> {
                val jsonData = JSONObject()
                jsonData.put("button_name", "Version")
                _effect.tryEmit(SettingEffect.TrackEvent("SettingsPage_Click", jsonData))
                handleVersionClick()
            }
            is SettingEvent.OnTncClick -> trackAndNavigate("Account Terms of Use", SettingEffect.OpenHtml(HelpUrlProvider.getTermsOfUseUrl(), null, null))
            is SettingEvent.OnLanguageClick -> trackAndNavigate("Language", SettingEffect.Navigate(LanguageComposeActivity::class.java))
            is SettingEvent.OnThemeClick -> trackAndNavigate("Theme", SettingEffect.Navigate(ChooseYourThemeComposeActivity::class.java))
            is SettingEvent.OnScreenshotShareToggle -> handleScreenshotToggle(event.enabled)
            is SettingEvent.OnScreenshotToggleComplete -> { _uiState.update { old -> old.copy(isScreenshotShareEnabled = event.enabled) } }
            is SettingEvent.OnAccountActivityClick -> trackAndNavigate("Account Activity", SettingEffect.Navigate(AccountActivityActivity::class.java))
            is SettingEvent.OnFeedbackClick -> trackAndNavigate("Feedback", SettingEffect.Navigate(FeedbackFormActivity::class.java))
            is SettingEvent.OnLogoutClick -> {
                val jsonData = JSONObject()
                jsonData.put("button_name", "Logout")
                _effect.tryEmit(SettingEffect.TrackEvent("SettingsPage_Click", jsonData))
                // This only asks for confirmation. The actual logout runs when the UI later sends
                // OnLogoutConfirm.
                _effect.tryEmit(SettingEffect.ShowLogoutConfirmDialog)
            }
            is SettingEvent.OnLogoutConfirm -> handleLogoutConfirm()
            is SettingEvent.OnDeleteAccountClick -> {
                val jsonData = JSONObject()
                jsonData.put("button_name", "Delete Account")
                _effect.tryEmit(SettingEffect.TrackEvent("SettingsPage_Click", jsonData))
                _effect.tryEmit(SettingEffect.NavigateToDeleteAccount)
            }
            is SettingEvent.OnDebugConfigClick -> trackAndNavigate("Switching lines", SettingEffect.Navigate(DebugConfigActivity::class.java))
            is SettingEvent.OnBuildConfigClick -> RouterLauncher.postOpen("/au/buildConfigInfo")
            is SettingEvent.OnScreenshotShareOpen -> {
                val jsonData = JSONObject()
                jsonData.put("button_name", "Screenshot Share Popup Open")
                _effect.tryEmit(SettingEffect.TrackEvent("SettingsPage_Click", jsonData))
            }
            is SettingEvent.OnScreenshotShareClose -> {
                val jsonData = JSONObject()
                jsonData.put("button_name", "Screenshot Share Popup Close")
                _effect.tryEmit(SettingEffect.TrackEvent("SettingsPage_Click", jsonData))
            }
            is SettingEvent.OnScreenshotPromptClick -> {
                val jsonData = JSONObject()
                jsonData.put("button_name", "Screenshot Share Popup")
                _effect.tryEmit(SettingEffect.TrackEvent("SettingsPage_Click", jsonData))
                _effect.tryEmit(SettingEffect.ShowScreenshotPromptDialog)
            }
            is SettingEvent.OnClearCacheConfirm -> { }
            is SettingEvent.CalculateCacheSize -> calculateCacheSize()
        }
    }

    /** 构建初始 UI 状态 */
    private fun buildInitialUiState(): SettingUiState {
        // The theme label is picked by isLightTheme, and the version is shown with a "V" prefix,
        // e.g. "V3.2.0" for a version name of "3.2.0".
        return SettingUiState(
            currentLanguageName = SpManager.getLanguageShowName(),
            currentThemeName = AppHolder.getAppContext().getString(
                if (ThemeUtils.isLightTheme()) R.string.light_theme else R.string.dark_theme,
            ),
            isScreenshotShareEnabled = SpManager.isScreenshotShareEnable(),
            isLogin = UserSession.isLogin(),
            hasStAccount = UserSession.hasStAccount(),
            versionName = "V${ThemeUtils.getVersionName()}",
            isTestEnv = !ServerUrlConfig.isTestEnv,
            isShowWbMenu = FeatureFlags4.isFeatureTwo,
            isLoading = true,
        )
    }

    /** 加载数据：获取用户偏好 + 计算缓存 + 检查版本 */
    private fun loadData() {
        // Each helper launches its own coroutine and returns at once. The three requests therefore
        // run concurrently, and isLoading turns false without waiting for their results. The
        // server preference is fetched only for a logged-in user.
        viewModelScope.launch {
            if (UserSession.isLogin()) {
                getUserSettingInfo()
            }
            calculateCacheSize()
            checkVersionApi()
            _uiState.update { it.copy(isLoading = false) }
        }
    }

    /** 每次进入页面刷新登录状态 */
    private fun refreshLoginState() {
        // Runs on every screen entry, so a login or logout done on another screen shows up when
        // the user returns.
        _uiState.update {
            it.copy(isLogin = UserSession.isLogin(), hasStAccount = UserSession.hasStAccount())
        }
    }

    /** 计算缓存大小 */
    private fun calculateCacheSize() {
        viewModelScope.launch {
            try {
                // Only this one folder under the app cache dir is measured, and a missing folder
                // counts as 0 bytes. Any exception shows "0B", which is spelled differently from
                // the "0 KB" that formatFileSize returns.
                val file = File(AppHolder.getAppContext().cacheDir, "image_manager_disk_cache")
                val cacheSize = if (file.exists()) calculateDirSize(file) else 0L
                val sizeString = formatFileSize(cacheSize)
                _uiState.update { it.copy(cacheSize = sizeString) }
            } catch (e: Exception) {
                _uiState.update { it.copy(cacheSize = "0B") }
            }
        }
    }

    /** 检查版本更新 */
    private fun checkVersionApi() {
        viewModelScope.launch {
            try {
                val result = HashMap<String, Any>()
                result["versionName"] = ThemeUtils.getVersionName()
                result["apkType"] = "android"
                // The request carries the local version name and the platform string. A failed
                // response shows the server message as a toast and leaves the update state
                // untouched.
                val response = ApiClient5.appApi().checkAppVersion(result)
                if (!response.isSuccess) {
                    ToastHelper.show(response.message())
                    return@launch
                }
                val data = response.data?.obj
                // When data.id equals 1, only the server message is stored, for handleVersionClick
                // to show later, and no update info is kept. Otherwise the update flag is true
                // exactly when dlPath is non-null.
                if (data?.id == 1) {
                    _uiState.update { it.copy(checkVersionMsgInfo = response.message()) }
                    return@launch
                }
                _uiState.update { it.copy(isShowUpdateFlag = data?.dlPath != null, updateInfo = data) }
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    /** 清除缓存 */
    private fun clearCache() {
        // Glide requires clearDiskCache off the main thread and clearMemory on it, hence the IO
        // launch followed by the switch to Main. The size is recalculated afterwards, so the row
        // shows the emptied cache.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                Glide.get(AppHolder.getAppContext()).clearDiskCache()
                withContext(Dispatchers.Main) {
                    Glide.get(AppHolder.getAppContext()).clearMemory()
                    ToastHelper.show(AppHolder.getAppContext().getString(R.string.clear_cache))
                    calculateCacheSize()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    ToastHelper.show("Clear cache failed")
                }
            }
        }
    }

    /** 获取用户设置信息 */
    private fun getUserSettingInfo() {
        viewModelScope.launch {
            try {
                val response = ApiClient5.userApi().getUserSetItems()
                if (response.isSuccess) {
                    val items = response.data
                    // The screenshot setting is enabled only when item "us0027" exists with value
                    // "1". Null data or a missing item gives false.
                    val isCan = items?.firstOrNull { it.code == "us0027" }?.value == "1"
                    _uiState.update { it.copy(isScreenshotShareEnabled = isCan) }
                }
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    /** About Us 点击 */
    private fun handleAboutUsClick() {
        // The button is tracked right away, before the license request. The page opens only after
        // the request finishes or fails.
        val jsonData = JSONObject()
        jsonData.put("button_name", "About Us")
        _effect.tryEmit(SettingEffect.TrackEvent("SettingsPage_Click", jsonData))
        viewModelScope.launch {
            try {
                val response = ApiClient5.userApi().getLicense()
                if (response.isSuccess) {
                    // A "MAU" license sends type "3". Any other license sends the stored supervise
                    // number. The URL is the same in both cases.
                    val flag = "MAU" == response.data()?.license
                    val url = ServerUrlConfig.h5Url + "h5/feature/support/productIntro"
                    val map = mapOf("type" to if (flag) "3" else SpManager.getSuperviseNum())
                    _effect.tryEmit(SettingEffect.OpenHtml(url, null, map))
                } else {
                    gotoAboutUs(false)
                }
            } catch (e: Exception) {
                // A failed response or an exception still opens the page, using the supervise
                // number as type.
                gotoAboutUs(false)
            }
        }
    }

    /**
     * Builds the same URL and type map as the success path of handleAboutUsClick. Passing true
     * selects type "3".
     */
    private fun gotoAboutUs(isSCA: Boolean) {
        val url = ServerUrlConfig.h5Url + "h5/feature/support/productIntro"
        val map = mapOf("type" to if (isSCA) "3" else SpManager.getSuperviseNum())
        _effect.tryEmit(SettingEffect.OpenHtml(url, null, map))
    }

    /** 登出确认 */
    private fun handleLogoutConfirm() {
        viewModelScope.launch {
            // Both app-wide events are emitted before the Logout effect, so their listeners are
            // notified before the UI starts its logout handling.
            FlowCache.tryEmit(ShutdownEvent)
            FlowCache.tryEmit(ActivityTagEvent("SettingActivity"))
            _effect.tryEmit(SettingEffect.Logout)
        }
    }

    /** 截屏分享开关 */
    private fun handleScreenshotToggle(enabled: Boolean) {
        viewModelScope.launch {
            // When logged in, the state is not changed here, only on failure inside
            // userSetItemSet. When logged out, the value is stored locally and shown at once.
            if (_uiState.value.isLogin) {
                SpManager.saveScreenshotShareEnable(enabled)
                userSetItemSet(enabled)
            } else {
                SpManager.saveScreenshotShareEnable(enabled)
                _uiState.update { it.copy(isScreenshotShareEnabled = enabled) }
            }
        }
    }

    /**
     * The server stores "1" or "0" under the same "us0027" code that getUserSettingInfo reads. On
     * a failed response or an exception the state is set to !isCan, while the local preference
     * keeps the new value.
     */
    private fun userSetItemSet(isCan: Boolean) {
        val params = HashMap<String, Any>()
        params["code"] = "us0027"
        params["value"] = if (isCan) "1" else "0"
        viewModelScope.launch {
            try {
                val response = ApiClient5.userApi().saveUserSetItem(params)
                if (!response.isSuccess) {
                    ToastHelper.show(response.message())
                    _uiState.update { it.copy(isScreenshotShareEnabled = !isCan) }
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(isScreenshotShareEnabled = !isCan) }
            }
        }
    }

    /** 版本号点击 */
    private fun handleVersionClick() {
        // Priority order: an available download wins, then a stored server message, then the
        // "latest version" toast. For example, with dlPath null and a message of "Update later",
        // the message is shown.
        val info = _uiState.value.updateInfo
        if (info?.dlPath != null) {
            _effect.tryEmit(SettingEffect.NavigateToDownload)
            return
        }
        val msg = _uiState.value.checkVersionMsgInfo
        if (!msg.isNullOrEmpty()) {
            ToastHelper.show(msg)
            return
        }
        ToastHelper.show(AppHolder.getAppContext().getString(R.string.it_is_the_latest_version))
    }

    // --- 工具方法 ---

    private fun trackAndNavigate(buttonName: String, effect: SettingEffect) {
        val jsonData = JSONObject()
        jsonData.put("button_name", buttonName)
        _effect.tryEmit(SettingEffect.TrackEvent("SettingsPage_Click", jsonData))
        _effect.tryEmit(effect)
    }

    private fun calculateDirSize(dir: File): Long {
        var size = 0L
        // listFiles returns null for an unreadable or non-directory path, and that entry then adds
        // 0. Subdirectories are summed recursively.
        val files = dir.listFiles() ?: return size
        for (file in files) {
            size += if (file.isDirectory) calculateDirSize(file) else file.length()
        }
        return size
    }

    /**
     * Units are binary (1024). Anything under 1024 bytes reports "0 KB", and 1536 bytes gives
     * "1.50 KB". The format uses the default locale, so the decimal separator may be a comma.
     */
    private fun formatFileSize(size: Long): String {
        return when {
            size < 1024L -> "0 KB"
            size < 1024L * 1024L -> "%.2f KB".format(size / 1024.0)
            size < 1024L * 1024L * 1024L -> "%.2f MB".format(size / (1024.0 * 1024.0))
            else -> "%.2f GB".format(size / (1024.0 * 1024.0 * 1024.0))
        }
    }
}
