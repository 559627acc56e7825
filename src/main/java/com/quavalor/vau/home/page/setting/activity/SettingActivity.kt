/*
 * Shows the settings screen and sends each row's tap to another screen, a dialog, a cache clear or
 * a view-model request. Most rows also log a "SettingsPage_Click" analytics event first. initView
 * fills the rows from stored preferences and the login state. initListener wires the taps.
 * createObserver turns view-model replies back into UI changes. Some actions work in two steps: a
 * tap asks the view model, and the answer comes back through a LiveData or the event flow.
 * Examples are the screenshot-share toggle and About Us. Logout and a successful account deletion
 * both end in clearUserSession.
 */
package com.quavalor.vau.home.page.setting.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.home.databinding.ActivitySettingBinding
import com.quavalor.vau.home.page.setting.viewmodel.SettingViewModel
import com.quavalor.vau.home.ui.common.activity.ChooseYourThemeActivity
import com.quavalor.vau.home.ui.common.activity.LanguageActivity
import com.quavalor.vau.home.ui.common.compose.language.LanguageComposeActivity
import com.quavalor.vau.home.ui.common.compose.theme.ChooseYourThemeComposeActivity
import com.quavalor.vau.home.ui.mine.activity.AccountActivityActivity
import com.quavalor.vau.home.ui.mine.activity.FeedbackFormActivity
import com.quavalor.vau.language.R
import com.quavalor.vau.resources.R as ResourcesR
import com.torrovo.ui.component.ConfirmDialog

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import unnamed.ActivityEvent
import unnamed.AppEvents
import unnamed.AppRouter
import unnamed.AppUrls
import unnamed.Analytics
import unnamed.CacheSizeTask
import unnamed.ComposeFeatureFlags
import unnamed.DensityUtils
import unnamed.DeviceInfo
import unnamed.EnvConfig
import unnamed.EventBus
import unnamed.NewWebsocketConfig
import unnamed.SessionClearedEvent
import unnamed.StartActivityContract
import unnamed.StringUtils
import unnamed.ToastUtil
import unnamed.UserInfoHolder
import unnamed.ViewClickUtils

class SettingActivity : BaseMvvmActivity<ActivitySettingBinding, SettingViewModel>() {
    /**
     * Holds the toggle's completion callback while a logged-in user's screenshot-share change
     * waits for the view model. createObserver invokes it when the "event_screenshot" reply
     * arrives. Nothing here clears it after that.
     */
    var screenshotCallback: (() -> Unit)? = null
    /**
     * It is registered as a property initializer, so it exists before the activity is started,
     * which registerForActivityResult requires. Only RESULT_OK clears the session. A cancelled or
     * failed deletion leaves the user logged in.
     */
    val deleteAccountLauncher =
        registerForActivityResult(StartActivityContract()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                clearUserSession()
            }
        }

    /**
     * Cancel only closes the dialog. OK clears the session and then posts an ActivityEvent tagged
     * with this screen's name, which the account-deletion path does not post.
     */
    fun showLogoutDialog() {
        ConfirmDialog.Builder(this)
            .setContent(getString(R.string.are_you_sure_log_out))
            .setStartText(getString(R.string.cancel)) { it.dismiss() }
            .setEndText(getString(R.string.ok)) {
                it.dismiss()
                clearUserSession()
                AppEvents.post(ActivityEvent("SettingActivity"))
            }
            .build()
            .show()
    }

    /**
     * Shared by logout and account deletion. It drops the "subscribe_topic" subscription and then
     * broadcasts SessionClearedEvent for other listeners to act on.
     */
    fun clearUserSession() {
        EventBus.instance().unsubscribe("subscribe_topic")
        AppEvents.post(SessionClearedEvent)
    }

    /**
     * Opens the delete-account route with an empty Bundle, and its result comes back through
     * deleteAccountLauncher.
     */
    fun deleteAccount() {
        val args = Bundle()
        AppRouter.navigateForResult(this, "/account/deleteAccount", deleteAccountLauncher, args)
    }

    fun showScreenshotSharePopup() {
        BottomContentDialog.Builder(this)
            .setTitle(getString(R.string.screenshot_share_popup))
            .setContent(getString(R.string.when_enabled_a_offering_sharing_options))
            .build()
            .showDialog()
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are set to its intrinsic size
     * first, or the dot would have zero size. If the resource is missing, null is passed and no
     * start drawable is shown.
     */
    fun showVersionRedDot() {
        val drawable = ContextCompat.getDrawable(this, ResourcesR.drawable.ic_new_red_dot)
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
        mBinding.layoutVersion.detailStr.compoundDrawablePadding = DensityUtils.dp(8)
        mBinding.layoutVersion.detailStr.setCompoundDrawables(drawable, null, null, null)
    }

    private fun trackPageClick(buttonName: String) {
        val properties = JSONObject()
        properties.put("button_name", buttonName)
        Analytics.trackEvent("SettingsPage_Click", properties)
    }

    /**
     * A checkVerLiveData value whose dlPath is non-null adds the red dot. An
     * isSCASuperviseLiveData value opens the product intro, with null read through
     * StringUtils.orFalse. The event flow is collected only while the lifecycle is at least
     * STARTED.
     */
    override fun createObserver() {
        mViewModel.checkVerLiveData.observe(this) {
            if (it?.dlPath != null) {
                showVersionRedDot()
            }
        }
        mViewModel.isSCASuperviseLiveData
            .observe(this) {
                openProductIntroPage(StringUtils.orFalse(it))
            }
        lifecycleScope.launch {
            mViewModel.eventFlow
                .flowWithLifecycle(lifecycle)
                .collect { event ->
                    when (event) {
                        is DataEvent -> {
                            if (event.tag == "event_screenshot") {
                                // Only a data value equal to true enables sharing. Null or any
                                // non-Boolean value is saved as false.
                                SpManager.setScreenshotShareEnabled(event.data == true)
                                screenshotCallback?.invoke()
                            }
                        }
                        else -> {}
                    }
                }
        }
    }

    override fun initListener() {
        mBinding.run {
            ViewClickUtils.clickNoRepeat(layoutLanguage) {
                trackPageClick("Language")
                if (ComposeFeatureFlags.isComposeLanguageEnabled()) {
                    openActivity(LanguageComposeActivity::class.java)
                } else {
                    openActivity(LanguageActivity::class.java)
                }
            }
            ViewClickUtils.clickNoRepeat(layoutTheme) {
                trackPageClick("Theme")
                if (ComposeFeatureFlags.isComposeThemeEnabled()) {
                    openActivity(ChooseYourThemeComposeActivity::class.java)
                } else {
                    openActivity(ChooseYourThemeActivity::class.java)
                }
            }
            ViewClickUtils.clickNoRepeat(ivScreenshotShare) { showScreenshotSharePopup() }
            // When logged in, the change goes to the view model and the callback waits for the
            // reply. When logged out, the setting is stored locally and the callback runs at once.
            sbScreenshotShare.setOnToggleListener { isChecked, callback ->
                if (isChecked) {
                    trackPageClick("Screenshot Share Popup Open")
                } else {
                    trackPageClick("Screenshot Share Popup Close")
                }
                if (UserInfoHolder.isLogin()) {
                    screenshotCallback = callback
                    mViewModel.userSetItemSet(isChecked)
                } else {
                    SpManager.setScreenshotShareEnabled(isChecked)
                    callback()
                }
            }
            ViewClickUtils.clickNoRepeat(layoutAccountActivity) {
                trackPageClick("Account Activity")
                openActivity(AccountActivityActivity::class.java)
            }
            ViewClickUtils.clickNoRepeat(layoutFeedback) {
                trackPageClick("Feedback")
                openActivity(FeedbackFormActivity::class.java)
            }
            ViewClickUtils.clickNoRepeat(layoutAboutUs) {
                trackPageClick("About Us")
                if (UserInfoHolder.isLogin()) {
                    // The license request's result comes back through isSCASuperviseLiveData,
                    // which then opens the product intro page.
                    mViewModel.bckLicenseGetLicenseApi()
                } else {
                    openProductIntroPage(false)
                }
            }
            layoutClearCache.setOnClickListener {
                trackPageClick("Clear Cache")
                // Disk cache is cleared in the background, memory cache and UI on the main thread
                lifecycleScope.launch(Dispatchers.IO) {
                    Glide.d(this@SettingActivity).b()
                    withContext(Dispatchers.Main) {
                        Glide.d(this@SettingActivity).c()
                        // This is the same directory that initView measures, so the size shown in
                        // the row is recomputed after clearing.
                        val mImageCacheDir = File(cacheDir, "image_manager_disk_cache")
                        CacheSizeTask(layoutClearCache.detailStr).execute(mImageCacheDir)
                        ToastUtil.showToast(getString(R.string.clear_cache))
                    }
                }
            }
            ViewClickUtils.clickNoRepeat(layoutVersion) {
                trackPageClick("Version")
                // The tap picks one case in order. A non-empty dlPath opens the store URL.
                // Otherwise a non-empty checkVersionMsgInfo is shown as a toast. Otherwise the
                // latest-version toast appears. An empty dlPath string is treated like null here.
                val dlPath = (mViewModel.checkVerLiveData.value)?.dlPath
                when {
                    !TextUtils.isEmpty(dlPath) -> {
                        val uri = Uri.parse(AppUrls.getStoreUrl())
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = uri
                        startActivity(intent)
                    }
                    !TextUtils.isEmpty(mViewModel.checkVersionMsgInfo) -> {
                        ToastUtil.showToast(StringUtils.safe(mViewModel.checkVersionMsgInfo))
                    }
                    else -> {
                        ToastUtil.showToast(getString(R.string.it_is_the_latest_version))
                    }
                }
            }
            ViewClickUtils.clickNoRepeat(layoutTnc) {
                trackPageClick("Account Terms of Use")
                val title = getString(R.string.account_terms_and_conditions)
                NewHtmlActivity.start(this@SettingActivity,
                    AppUrls.getTermsUrl(), title
                )
            }
            
            ViewClickUtils.clickNoRepeat(tvLogout) {
                trackPageClick("Logout")
                showLogoutDialog()
            }
            ViewClickUtils.clickNoRepeat(tvDeleteAccount) {
                trackPageClick("Delete Account")
                deleteAccount()
            }
            ViewClickUtils.clickNoRepeat(layoutDebugConfig) {
                trackPageClick("Switching lines")
                // The row is already hidden in release builds by initView. This check also stops
                // the debug screen from opening if the click still fires.
                if (EnvConfig.isReleaseBuild())
                {
                    return@clickNoRepeat
                }
                openActivity(DebugConfigActivity::class.java)
            }
        }
    }

    /**
     * Account Activity, Feedback, Clear Cache, Logout and Delete Account show only when logged in.
     * Terms of Use also needs a verified user. Debug and network rows show only outside release
     * builds.
     */
    override fun initView() {
        mBinding.run {
            layoutLanguage.setDetailStr(SpManager.getLanguageDisplayName())
            layoutTheme.setDetailStr(
                if (DeviceInfo.isLightTheme()) getString(R.string.light_theme) else getString(R.string.dark_theme))
            sbScreenshotShare.setChecked(SpManager.isScreenshotShareEnabled())
            layoutAccountActivity.visibility =
                if (UserInfoHolder.isLogin()) View.VISIBLE else View.GONE
            layoutFeedback.visibility =
                if (UserInfoHolder.isLogin()) View.VISIBLE else View.GONE
            layoutClearCache.visibility =
                if (UserInfoHolder.isLogin()) View.VISIBLE else View.GONE
            layoutVersion.setDetailStr("V${DeviceInfo.versionName}")
            // Starts the first size calculation of the image disk cache, whose result is written
            // into the Clear Cache row's detail text.
            CacheSizeTask(layoutClearCache.detailStr).execute(File(cacheDir, "image_manager_disk_cache"))
            layoutTnc.visibility =
                if (UserInfoHolder.isLogin() && UserInfoHolder.isVerified()) View.VISIBLE else View.GONE
            tvLogout.visibility = if (UserInfoHolder.isLogin()) View.VISIBLE else View.GONE
            tvDeleteAccount.visibility = if (UserInfoHolder.isLogin()) View.VISIBLE else View.GONE
            layoutDebugConfig.visibility = if (EnvConfig.isReleaseBuild()) View.GONE else View.VISIBLE
            // The build-config row is always hidden here, so its click listener only matters if
            // something else makes the row visible.
            layoutBuildConfig.visibility = View.GONE
            layoutBuildConfig.setOnClickListener {
                AppRouter.navigate("/au/buildConfigInfo")
            }
            if (!UserInfoHolder.isLogin()) {
                // Logged-out users get an extra view event. SettingsPage_View is sent in every
                // case.
                Analytics.track("NLIProfileSettingPage_View")
            }
            Analytics.track("SettingsPage_View")
            // 在非正式（Release）环境下显示网络切换设置
            networkSwitchSetting.visibility = if (EnvConfig.isReleaseBuild()) View.GONE else View.VISIBLE
            // The checked state is set before the listener is attached, so showing the saved value
            // does not trigger a reconnect.
            newWebsocketSwitch.isChecked = NewWebsocketConfig.isEnabled
            newWebsocketSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                NewWebsocketConfig.isEnabled = isChecked
                // Each toggle applies the new flag and then reconnects the socket at once.
                NewWebsocketConfig.instance.reconnect()
            }
        }
    }

    /**
     * The type parameter is "3" for an SCA user. Otherwise it is the stored supervise type, so
     * logged-out users always get the stored value.
     */
    fun openProductIntroPage(isSCA: Boolean) {
        val url = "${EnvConfig.baseUrl()}h5/feature/support/productIntro"
        NewHtmlActivity.start(
            this,
            url,
            params = mapOf("type" to if (isSCA) "3" else SpManager.getSuperviseType())
        )
        if (!UserInfoHolder.isLogin()) {
            Analytics.track("NLIProfileSettingPage_AboutUs_Click")
        }
    }
}
