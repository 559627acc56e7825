/*
 * Hosts the Compose settings screen and carries out the one-off effects its SettingViewModel
 * emits: opening pages and dialogs, tracking events and closing. Effects are collected only while
 * the activity is at least STARTED. Dialog choices go back to the view model as SettingEvent
 * intents. The delete-account page reports back through resultLauncher, where RESULT_OK posts a
 * ShutdownEvent to the shared FlowCache.
 */
package com.quavalor.vau.home.page.setting.compose

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.home.databinding.ActivitySettingComposeBinding
import com.quavalor.vau.language.R
import com.torrovo.ui.component.ConfirmDialog
import kotlinx.coroutines.launch
import unnamed.FlowCache
import unnamed.HelpUrlProvider
import unnamed.PassThroughResultContract
import unnamed.RouterLauncher
import unnamed.SensorsTracker
import unnamed.ShutdownEvent
import unnamed.ToastHelper
import unnamed.UserSession

class SettingComposeActivity : BaseMvvmBindingActivity<ActivitySettingComposeBinding>() {

    val viewModel: SettingViewModel by viewModels()

    /**
     * Registered as a property so it exists before the activity starts, as the Activity Result API
     * requires; openDeleteAccount launches through it.
     */
    private val resultLauncher = registerForActivityResult(PassThroughResultContract()) { result ->
        onResultOk(result)
    }

    private fun onResultOk(result: ActivityResult) {
        // Any other result code, such as a cancelled delete, is ignored.
        if (result.resultCode == RESULT_OK) {
            FlowCache.instance.tryEmit(ShutdownEvent)
        }
    }

    override fun traceLoadTime(): Boolean = true

    override fun initParam(savedInstanceState: Bundle?) {
        collectEffect()
    }

    override fun initView() {
        mBinding.composeView.setContent {
            SettingRoute(viewModel = viewModel)
        }

        // Logged-out users get an extra view event; the general settings view event is sent for
        // everyone.
        if (!UserSession.isLoggedIn()) {
            SensorsTracker.trackDefault("NLIProfileSettingPage_View")
        }
        SensorsTracker.trackDefault("SettingsPage_View")
    }

    fun collectEffect() {
        lifecycleScope.launch {
            // repeatOnLifecycle cancels the collect when the activity drops below STARTED and
            // relaunches it on the next start, so no effect is handled here while the screen is
            // stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect { effect ->
                    when (effect) {
                        is SettingEffect.TrackEvent -> {
                            SensorsTracker.trackWithProperties(effect.event, effect.properties)
                        }

                        is SettingEffect.OpenHtml -> {
                            NewHtmlActivity.openPage(
                                this@SettingComposeActivity,
                                effect.url,
                                effect.title,
                                effect.dataMap
                            )

                            // The About-us click is tracked after the page is opened, and only for
                            // logged-out users.
                            if (!UserSession.isLoggedIn()) {
                                SensorsTracker.trackDefault("NLIProfileSettingPage_AboutUs_Click")
                            }
                        }

                        is SettingEffect.Navigate -> {
                            openActivity(effect.clazz)
                        }

                        SettingEffect.NavigateToDeleteAccount -> {
                            openDeleteAccount()
                        }
                        SettingEffect.NavigateToDownload -> {
                            openDownloadPage()
                        }
                        SettingEffect.FinishPage -> {
                            finish()
                        }

                        // Logout closes the screen just as FinishPage does; this branch does no
                        // other logout work.
                        SettingEffect.Logout -> {
                            finish()
                        }

                        SettingEffect.ShowLogoutConfirmDialog -> {
                            showLogoutDialog()
                        }

                        // These effects need no action from the activity; they are listed so that
                        // every effect has a branch.
                        SettingEffect.RefreshCacheSize,
                        SettingEffect.ShowClearCacheSuccess,
                        SettingEffect.ShowLatestVersion -> Unit
                        SettingEffect.ShowScreenshotPromptDialog -> showShareDialog()
                    }
                }
            }
        }
    }

    fun openDeleteAccount() {
        // The empty Bundle passes no arguments; the page's result comes back to onResultOk.
        RouterLauncher.postOpenForResult(
            activity = this,
            path = "/home/delete_account",
            launcher = resultLauncher,
            bundle = Bundle()
        )
    }

    fun openDownloadPage() {
        // Any exception from building or starting the view intent, such as no app able to open the
        // URL, ends in a toast instead of a crash.
        try {
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(HelpUrlProvider.downloadUrl())
            }
            startActivity(intent)
        } catch (e: Exception) {
            ToastHelper.show("无法打开下载页面")
        }
    }

    fun showLogoutDialog() {
        // Confirming dismisses the dialog first and then sends OnLogoutConfirm to the view model;
        // cancel only dismisses it.
        ConfirmDialog.Builder(this)
            .setMessage(getString(R.string.are_you_sure_log_out))
            .setNegativeButton(
                text = getString(R.string.cancel),
                onClick = { it.dismiss() }
            )
            .setPositiveButton(
                text = getString(R.string.ok),
                onClick = {
                    it.dismiss()
                    viewModel.onIntent(SettingEvent.OnLogoutConfirm)
                }
            )
            .build()
            .show()
    }

    fun showShareDialog() {
        // Shown for ShowScreenshotPromptDialog, with only a title and body text from the language
        // resources.
        BottomContentDialog.Builder(this)
            .setTitleText(getString(com.quavalor.vau.language.R.string.screenshot_share_popup))
            .setContent6(getString(com.quavalor.vau.language.R.string.when_enabled_a_offering_sharing_options))
            .create().showDialog()
    }

    private fun showUpdateFlag(show: Boolean) {}
}
