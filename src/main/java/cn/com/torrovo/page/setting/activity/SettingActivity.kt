/*
 * Runs the settings screen: it wires each row of the bound layout to navigation, dialogs, a
 * screenshot-sharing switch, cache clearing and a version check, and shows or hides rows by login
 * state. initFinished attaches the handlers, initData fills row details and visibility, and
 * initObservers reacts to the view model's version result, unbind result and screenshot event. The
 * screenshot switch follows two routes: logged-in taps go through the view model and the
 * "event_screenshot" event, while logged-out changes are written straight to SpManager. Logout and
 * account deletion both run onAccountUnbound, then post different EventBus strings.
 */
package cn.com.torrovo.page.setting.activity

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import cn.com.torrovo.R
import cn.com.torrovo.common.application.VauApplication
import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.page.html.NewHtmlActivity
import cn.com.torrovo.page.setting.viewmodel.SettingViewModel
import com.quavalor.vau.home.ui.common.activity.ChooseYourThemeActivity
import cn.com.torrovo.ui.common.activity.LanguageActivity
import cn.com.torrovo.ui.mine.activity.AccountActivityActivity
import cn.com.torrovo.ui.mine.activity.FeedbackFormActivity
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.common.widget.dialog.CenterInputDialog
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AccountSwitcher
import unnamed.AnalyticsTracker
import unnamed.AppUtils
import unnamed.ClearCacheTask
import unnamed.DensityUtil
import org.greenrobot.eventbus.EventBus
import unnamed.SettingBinding
import unnamed.StringUtils2
import unnamed.ToastUtil
import unnamed.UrlConfig
import unnamed.UserManager
import unnamed.singleClick

class SettingActivity : BaseMvvmActivity<SettingBinding, SettingViewModel>() {

    override fun initFinished() {
        binding.g.singleClick {
            navigateTo(LanguageActivity::class.java)
        }
        binding.n.singleClick {
            navigateTo(ChooseYourThemeActivity::class.java)
        }
        binding.w.singleClick {
            showShareDialog()
        }
        // When logged in, a tap passes the inverse of the stored flag to the view model; the
        // stored flag and switch state are updated only when the "event_screenshot" event comes
        // back in initObservers.
        binding.s.setOnLoadingListener {
            if (!UserManager.isLogin()) return@setOnLoadingListener
            viewModel.userSetItemSet(!SpManager.getScreenshotShareEnable())
        }
        // Logged-out users get no loading step, because initData calls setIsCanLoading(false) for
        // them, so the new state is saved locally here; when logged in this listener leaves
        // storage to the event handler.
        binding.s.setStateChangeListener {
            if (!UserManager.isLogin()) {
                SpManager.setScreenshotShareEnable(it)
            }
        }
        binding.c.singleClick {
            navigateTo(AccountActivityActivity::class.java)
        }
        binding.f.singleClick {
            navigateTo(FeedbackFormActivity::class.java)
        }
        binding.b.singleClick {
            // The page address is the AccountSwitcher base URL plus a fixed path, and the user
            // type goes in as the "type" entry of getMap.
            val url = "${AccountSwitcher.getBaseUrl()}h5/feature/support/productIntro"
            NewHtmlActivity.openActivity(
                context = this,
                strUrl = url,
                getMap = mapOf("type" to SpManager.getUserType())
            )
            //未登录产品页上报
            if (!UserManager.isLogin()) {
                AnalyticsTracker.trackEvent("NLIProfileSettingPage_AboutUs_Click")
            }
        }
        // This row uses a plain click listener rather than singleClick, so it reports the click to
        // Sensors itself; the IO launch returns at once, so that report runs before clearing
        // finishes.
        binding.d.setOnClickListener { view ->
            // Disk cache is cleared in the background, memory cache and size label on the main thread
            lifecycleScope.launch(Dispatchers.IO) {
                Glide.get(VauApplication.context).clearDiskCache()
                withContext(Dispatchers.Main) {
                    Glide.get(VauApplication.context).clearMemory()
                    // ClearCacheTask gets the row's detail view and Glide's disk cache directory,
                    // the same pair initData passes, so the label is worked out again after
                    // clearing.
                    ClearCacheTask(binding.d.detailStr)
                        .execute(File(VauApplication.context.cacheDir, "image_manager_disk_cache"))
                    ToastUtil.show(getString(R.string.clear_cache))
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.p.singleClick {
            // A non-empty dlPath in the latest version-check result opens the update URL in an
            // external viewer. Otherwise the view model's message, if there is one, is cleaned and
            // shown as a toast. Before any result arrives the value is null, so the else branch
            // runs.
            val checkVersion = viewModel.checkVerLiveData.value
            if (!TextUtils.isEmpty(checkVersion?.dlPath)) {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(UrlConfig.getUpdateUrl())
                this@SettingActivity.startActivity(intent)
            } else {
                if (!TextUtils.isEmpty(viewModel.checkVersionMsgInfo)) {
                    ToastUtil.show(StringUtils2.clean(viewModel.checkVersionMsgInfo))
                }
            }
        }
        binding.o.singleClick {
            NewHtmlActivity.openActivity(
                context = this,
                strUrl = UrlConfig.getTermsUrl(),
                strTitle = getString(R.string.account_terms_and_conditions)
            )
        }
        binding.v.singleClick {
            showLogoutDialog()
        }
        binding.u.singleClick {
            showDeleteAccountDialog()
        }

        initExtraListeners()
    }


    fun initExtraListeners() {

    }


    private fun showLogoutDialog() {
        CenterActionDialog.Builder(this@SettingActivity)
            .setTitle(getString(R.string.are_you_sure_log_out))
            .setCancelText(getString(R.string.cancel))
            .setConfirmText(getString(R.string.ok))
            .setConfirmListener {
                // Local unbind steps run before "logout_account" is posted.
                onAccountUnbound()
                EventBus.getDefault().post("logout_account")
            }.build().show()
    }

    /**
     * Shared by logout and by a successful deletion: it posts "subscribe_topic" and marks the exit
     * status as true.
     */
    private fun onAccountUnbound() {
        EventBus.getDefault().post("subscribe_topic")
        SpManager.setExitStatus(true)
    }

    private fun showDeleteAccountDialog() {
        val contentMsg =
            "${getString(R.string.account_cancellation_will_not_be_restored)}." +
                    getString(R.string.if_you_are_you_delete_input_box)
        CenterInputDialog.Builder(this@SettingActivity)
            .setContent(contentMsg)
            .setCancelText(getString(R.string.cancel))
            .setConfirmText(getString(R.string.confirm))
            .setInputConfirmListener(onInputConfirmListener = { rv, input ->
                val inputStr = input.toString().lowercase(Locale.ROOT)
                if (inputStr == "delete") {
                    // The outcome returns through unbindSrcLiveData, which initObservers watches.
                    viewModel.unbindPhoneApi()
                    rv.dismiss()
                } else {
                    ToastUtil.show(getString(R.string.please_enter_the_correct_content))
                }
            }).build().show()
    }

    private fun showShareDialog() {
        BottomContentDialog.Builder(this)
            .setTitle(getString(R.string.screenshot_share_popup))
            .setContent(getString(R.string.when_enabled_a_offering_sharing_options))
            .noCloseButton()
            .show()
    }

    /**
     * Puts the img_new drawable to the left of the version text with a 4dp gap. Bounds are set to
     * its intrinsic size because setCompoundDrawables uses the drawable's existing bounds.
     */
    private fun showNewBadge() {
        val img = ContextCompat.getDrawable(VauApplication.context, R.drawable.img_new)
        img?.setBounds(0, 0, img.intrinsicWidth, img.intrinsicHeight)
        binding.p.detailStr.compoundDrawablePadding = DensityUtil.dp2px(4).toInt()
        binding.p.detailStr.setCompoundDrawables(img, null, null, null)
    }

    override fun initObservers() {
        // The badge is shown on every emission, including results whose dlPath is empty.
        viewModel.checkVerLiveData.observe(this@SettingActivity, {
            showNewBadge()
        })
        viewModel.unbindSrcLiveData.observe(this@SettingActivity, {
            onAccountUnbound()
            EventBus.getDefault().post("unbind_account")
        })

        lifecycleScope.launch {
            viewModel.eventFlow.flowWithLifecycle(lifecycle).collect {
                if(it is DataEvent){
                    if (it.tag == "event_screenshot") {
                        // Only a data value equal to true turns sharing on; null or any other
                        // value counts as false.
                        SpManager.setScreenshotShareEnable(it.data == true)
                        binding.s.state =  it.data == true
                    }
                }
            }
        }
    }

    override fun initData() {
        binding.g.setDetailStr(SpManager.getLanguageName())
        binding.n.setDetailStr(if (AppUtils.isLightTheme()) getString(R.string.light_theme) else getString(R.string.dark_theme))
        binding.s.state = SpManager.getScreenshotShareEnable()
        // Loading is enabled only for logged-in users, which decides which of the two switch
        // listeners takes effect.
        binding.s.setIsCanLoading(UserManager.isLogin())
        binding.c.visibility = if (UserManager.isLogin()) View.VISIBLE else View.GONE
        binding.f.visibility = if (UserManager.isLogin()) View.VISIBLE else View.GONE
        binding.d.visibility = if (UserManager.isLogin()) View.VISIBLE else View.GONE
        binding.p.setDetailStr("V${AppUtils.getVersionName()}")
        // Fills the cache row's label when the screen opens; the clear-cache click does the same
        // again afterwards.
        ClearCacheTask(binding.d.detailStr)
            .execute(File(VauApplication.context.cacheDir, "image_manager_disk_cache"))
        // The terms row is shown only to logged-in demo accounts.
        binding.o.visibility = if (UserManager.isLogin() && UserManager.isDemoAccount()) View.VISIBLE else View.GONE
        binding.v.visibility = if (UserManager.isLogin()) View.VISIBLE else View.GONE
        binding.u.visibility = if (UserManager.isLogin()) View.VISIBLE else View.GONE

        // These rows are hidden whatever the login state.
        binding.i.visibility = View.GONE
        binding.l.visibility = View.GONE
        binding.j.visibility = View.GONE
        binding.m.visibility = View.GONE

        binding.k.visibility = View.GONE
        binding.h.visibility = View.GONE

        binding.e.visibility =  View.GONE

        // As with the About Us click, this analytics event is sent only for logged-out users.
        if (!UserManager.isLogin()) {
            AnalyticsTracker.trackEvent("NLIProfileSettingPage_View")
        }
    }
}
