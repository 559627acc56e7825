/*
 * Holds the theme picker state and turns user intents into persisted theme choices and one-shot
 * page events. A choice is written through SpManager at once, pushed to the chart config and
 * ThemeModeHolder, and reflected in uiState. On exit, the stored style is compared with the
 * state's styleState to decide which PageEvents precede FinishPage. Effects go through a
 * non-replaying SharedFlow that the activity collects.
 */
package com.quavalor.vau.home.ui.common.compose.theme

import android.os.Build
import androidx.lifecycle.ViewModel
import com.quavalor.vau.common.storage.SpManager
import com.torrovo.kline.config.AuChartGlobalConfig
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import unnamed.ChooseYourThemeIntent
import unnamed.ChooseYourThemeUiState
import unnamed.PageEvent
import unnamed.ThemeModeHolder
import unnamed.ThemeUtils
import unnamed.UserSession

class ChooseYourThemeViewModel : ViewModel() {

    companion object {
        /**
         * Event name the activity tracks on TrackThemeSwitchForGuest.
         */
        const val TRACK_EVENT_THEME_SWITCH = "NLIProfileSettingPage_Theme_Switch"
    }

    private val _uiState = MutableStateFlow(buildInitialUiState())

    val uiState: StateFlow<ChooseYourThemeUiState> = _uiState.asStateFlow()
    /**
     * With 8 extra slots and DROP_OLDEST, tryEmit never fails or suspends; with replay 0,
     * emissions with no subscriber are dropped.
     */
    private val _effect = MutableSharedFlow<PageEvent>(
        replay = 0,
        extraBufferCapacity = 8,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val effect = _effect.asSharedFlow()

    fun onIntent(intent: ChooseYourThemeIntent) {
        when (intent) {
            // Close and Back share the exit path.
            ChooseYourThemeIntent.Close,
            ChooseYourThemeIntent.Back -> {
                applyThemeAndExit()
            }

            ChooseYourThemeIntent.FollowSystem -> {
                changeTheme(
                    followSystem = true,
                    styleState = if (ThemeUtils.isDarkMode()) 1 else 0
                )
            }

            ChooseYourThemeIntent.Light -> {
                changeTheme(
                    followSystem = false,
                    styleState = 0
                )
            }

            ChooseYourThemeIntent.Dark -> {
                changeTheme(
                    followSystem = false,
                    styleState = 1
                )
            }

            ChooseYourThemeIntent.SystemConfigChanged -> {
                refreshThemeByCurrentSystemIfNeeded()
            }
        }
    }

    private fun applyThemeAndExit() {
        // Change events are emitted only when the stored style and styleState differ; otherwise
        // only FinishPage goes out. Emission order sets handling order.
        if (SpManager.getStyleState() != _uiState.value.styleState) {
            _effect.tryEmit(PageEvent.PostThemeChangedEventBus)
            _effect.tryEmit(PageEvent.OpenMainActivity)
            if (!UserSession.isLoggedIn()) {
                _effect.tryEmit(PageEvent.TrackThemeSwitchForGuest)
            }
        }
        _effect.tryEmit(PageEvent.FinishPage)
    }

    private fun buildInitialUiState(): ChooseYourThemeUiState {
        // styleState starts as the saved value even when following the system, while themeType
        // holds the theme actually shown. For example, saved 0 with follow-system on and the
        // system dark gives styleState 0 and themeType 1.
        val savedStyle = SpManager.getStyleState(0)
        val isAndroidQOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        val followSystem = SpManager.isStyleFollowSystem(isAndroidQOrLater)
        val realTheme =
            if (followSystem) {
                if (ThemeUtils.isDarkMode()) 1 else 0
            } else {
                savedStyle
            }
        return ChooseYourThemeUiState(
            savedStyle = savedStyle,
            initialFollowSystem = followSystem,
            followSystem = followSystem,
            styleState = savedStyle,
            themeType = realTheme,
            isAndroidQOrLater = isAndroidQOrLater
        )
    }

    // Theme values: 0 = light, 1 = dark
    private fun changeTheme(followSystem: Boolean, styleState: Int) {
        // The choice is persisted immediately, not on exit.
        SpManager.saveStyleFollowSystem(followSystem)
        SpManager.saveStyleState(styleState)
        val realTheme =
            if (followSystem) {
                if (ThemeUtils.isDarkMode()) 1 else 0
            } else {
                // Any styleState other than 1 counts as light.
                if (styleState == 1) 1 else 0
            }
        // The chart config takes a dark flag and ThemeModeHolder a light flag. realTheme 1 gives
        // true and false respectively.
        AuChartGlobalConfig.syncCurrentTheme(
            realTheme != 0
        )
        ThemeModeHolder.setLightTheme(
            realTheme != 1
        )
        _uiState.update {
            it.copy(
                followSystem = followSystem,
                styleState = styleState,
                themeType = realTheme
            )
        }
        // The activity forwards this to ThemeConfigNotifier when one is registered.
        _effect.tryEmit(PageEvent.NotifyFlutterThemeConfig)
    }

    private fun refreshThemeByCurrentSystemIfNeeded() {
        // Only themeType tracks the system here; styleState, stored values and external holders
        // stay as they are, and no effect is emitted.
        _uiState.update { state ->
            if (state.followSystem) {
                state.copy(
                    themeType = if (ThemeUtils.isDarkMode()) 1 else 0
                )
            } else {
                state
            }
        }
    }
}
