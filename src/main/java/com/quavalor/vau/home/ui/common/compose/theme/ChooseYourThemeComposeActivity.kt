/*
 * Hosts the theme picker screen. A Compose view renders ChooseYourThemeRoute, bound to
 * ChooseYourThemeViewModel. The activity collects the view model's one-shot PageEvent effects and
 * turns them into platform actions: notifying the theme config, posting an event, opening
 * MainActivity, tracking or finishing. Back presses and system configuration changes are forwarded
 * to the view model as intents. The route calls back into updateSystemBars, so the bar and
 * background colours follow the chosen theme.
 */
package com.quavalor.vau.home.ui.common.compose.theme

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.common.R
import com.quavalor.vau.home.MainActivity
import com.quavalor.vau.home.databinding.ActivityChooseYourThemeComposeBinding
import kotlinx.coroutines.launch
import unnamed.ChooseYourThemeIntent
import unnamed.EventPoster
import unnamed.FlowCache
import unnamed.LogoutEvent
import unnamed.Logger4
import unnamed.PageEvent
import unnamed.SensorsTracker
import unnamed.ServiceLocator
import unnamed.ThemeConfigNotifier
import unnamed.ThemeUtils

class ChooseYourThemeComposeActivity : BaseMvvmBindingActivity<ActivityChooseYourThemeComposeBinding>() {

    private val viewModel by viewModels<ChooseYourThemeViewModel>()

    /**
     * Back does not finish directly; the view model decides which events to emit before
     * FinishPage.
     */
    override fun handleBackPressEvent() {
        viewModel.onIntent(ChooseYourThemeIntent.Back)
    }

    override fun initParam(savedInstanceState: Bundle?) {
        collectEffect()
    }

    override fun initView() {
        with(mBinding) {
            composeView.setContent {
                ThemePageContent()
            }
        }
    }

    /**
     * A system dark/light switch arrives here as a configuration change, and it only matters while
     * following the system.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val state = viewModel.uiState.value
        if (state.followSystem) {
            viewModel.onIntent(ChooseYourThemeIntent.SystemConfigChanged)
        }
    }

    override fun registerBackPressEvent() = true

    @Composable
    private fun ThemePageContent() {
        MaterialTheme {
            ChooseYourThemeRoute(
                viewModel = viewModel,
                onUpdateSystemBars = ::updateSystemBars
            )
        }
    }

    private fun collectEffect() {
        lifecycleScope.launch {
            // Collection runs only while STARTED, and the effect flow has no replay, so events
            // emitted while nothing is collecting are not delivered later.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect { event ->
                    when (event) {
                        PageEvent.NotifyFlutterThemeConfig -> {
                            ServiceLocator.get(ThemeConfigNotifier::class.java)?.notifyThemeConfig()
                        }

                        PageEvent.PostThemeChangedEventBus -> {
                            EventPoster.post(FlowCache.modify(LogoutEvent))
                        }

                        PageEvent.OpenMainActivity -> {
                            openActivity(MainActivity::class.java)
                        }

                        PageEvent.TrackThemeSwitchForGuest -> {
                            SensorsTracker.trackDefault(ChooseYourThemeViewModel.TRACK_EVENT_THEME_SWITCH)
                        }

                        // FinishPage is emitted last by the exit path, so this sequential
                        // collector handles the preceding events first.
                        PageEvent.FinishPage -> {
                            finish()
                        }
                    }
                }
            }
        }
    }

    // themeType: 0 = light, 1 = dark
    private fun updateSystemBars(themeType: Int, followSystem: Boolean) {
        // Any themeType other than 0 is treated as dark for bar icon appearance.
        val isLightMode = themeType == 0
        // When following the system, colour and icons come from different sources. For example,
        // with followSystem true, the system in dark mode and themeType 0, the bars get c070707
        // while the icons stay dark.
        val barColor =
            if (followSystem) {
                ContextCompat.getColor(
                    this,
                    if (ThemeUtils.isDarkMode()) {
                        R.color.c070707
                    } else {
                        R.color.cffffff
                    }
                )
            } else {
                ContextCompat.getColor(
                    this,
                    if (isLightMode) {
                        R.color.cffffff
                    } else {
                        R.color.c070707
                    }
                )
            }
        // The property exists only from API 29; disabling contrast enforcement stops a scrim being
        // drawn over the navigation bar colour set below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = isLightMode
        windowInsetsController.isAppearanceLightNavigationBars = isLightMode
        // The status bar, root background and navigation bar all get the same colour.
        setWindowStatusBarColor(this, barColor)
        mBinding.root.setBackgroundColor(barColor)
        setDarkStatusIcon(themeType == 0)
        window.navigationBarColor = barColor
    }

    fun setWindowStatusBarColor(activity: Activity, barColor: Int) {
        try {
            val window = activity.window
            // The flag is needed for statusBarColor to be drawn by the window; any exception is
            // logged and the colour is left unchanged.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = barColor
        } catch (e: Exception) {
            Logger4.logThrowable(e)
        }
    }

    /**
     * Only the light-status-bar bit changes and other systemUiVisibility bits are kept. true sets
     * it (dark icons), false clears it.
     */
    fun setDarkStatusIcon(bDark: Boolean) {
        val decorView = window.decorView
        var windowDecorViewFlag: Int = decorView.systemUiVisibility
        if (bDark) {
            windowDecorViewFlag = windowDecorViewFlag or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            windowDecorViewFlag =
                windowDecorViewFlag and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        decorView.systemUiVisibility = windowDecorViewFlag
    }
}
