/*
 * Runs the launch screen, which shows either a stored startup image with a two-second auto-skip or
 * an animated logo that moves on when its animation ends. onCreate drops a duplicate launcher
 * instance, reads the account-switch flag, finishes other tracked activities, logs device info and
 * posts heavier setup to run later. Every exit (timer, skip button, animation end, account switch)
 * goes through goToMain, which the mainOpened flag lets run once. goToMain sends a push payload or
 * deep link to MainActivity, or otherwise picks MainActivity or WelcomeActivity from the
 * first-start flag.
 */
package com.quavalor.vau.home.page.start

import android.content.Intent
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.google.firebase.perf.metrics.AddTrace
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.common.model.msg.PushParam
import com.quavalor.vau.common.net.domain.data.DomainHttpType
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.tracking.opt.PerfTraceUtil
import com.quavalor.vau.home.MainActivity
import com.quavalor.vau.home.R
import com.quavalor.vau.home.databinding.ActivitySplashBinding
import com.torrovo.kline.config.AuChartGlobalConfig
import com.torrovo.ui.component.AuBadge
import com.torrovo.ui.component.AuFontTextView

import okhttp3.OkHttpClient

import retrofit2.Retrofit

import unnamed.ActivityInitializer
import unnamed.ActivityTracker
import unnamed.AntifraudManager
import unnamed.AppsFlyerPointReporter
import unnamed.CoroutineDispatchers
import unnamed.CoroutineLauncher
import unnamed.CoroutineScopes
import unnamed.DateFormatter
import unnamed.DealLogInfo
import unnamed.ExperimentConfig
import unnamed.ImageDefaults
import unnamed.ImageLoadHelper
import unnamed.LogUtil
import unnamed.LottieAnimHelper
import unnamed.NetworkInitializer
import unnamed.PushTokenManager
import unnamed.RetrofitConfig
import unnamed.RetrofitHelper
import unnamed.SecuritySmConfig
import unnamed.ServerUrlConfig
import unnamed.ThemeUtils
import unnamed.TmxSecurity
import unnamed.TraceSection
import unnamed.UserSession
import unnamed.VauDbSessionHolder
import unnamed.WebViewPool
import unnamed.WindowColorHelper

class SplashActivity : BaseMvvmActivity<ActivitySplashBinding, SplashViewModel>() {
    /**
     * These three intent extras are read lazily, on first use in goToMain; a missing string
     * becomes an empty string.
     */
    private val fcmType by lazy { getFcmTypeExtra() }
    private val openType by lazy { getOpenTypeExtra() }
    private val pushParam by lazy { getPushParamExtra() }
    /**
     * One Runnable instance is kept so that removeCallbacks in the skip listener and in onDestroy
     * cancels exactly the one that was posted.
     */
    private val skipRunnable: Runnable by lazy { createSkipRunnable() }
    private val mainHandler: Handler by lazy { createMainHandler() }
    /**
     * Cached after the first lookup, so the container is made visible and searched only once.
     */
    private var adImageView: ImageView? = null
    /**
     * Set on the first goToMain call; later calls from the timer, skip button or animation end
     * return at once, so the next screen opens only once.
     */
    private var mainOpened = false
    private val splashDelayMs = 2000L
    /**
     * Set in onCreate from the isSwitchAccount extra. When true, goToMain opens MainActivity
     * regardless of the first-start flag.
     */
    private var switchingAccount = false
    private var logoImageView: AppCompatImageView? = null

    /**
     * Any exception while showing the container or finding ivLogo yields null, so initView skips
     * the logo animation instead of crashing.
     */
    private fun getLogoImageView(): AppCompatImageView? {
        return try {
            if (logoImageView == null) {
                requireViewById<View>(R.id.vsLogoView).visibility = View.VISIBLE
                logoImageView = findViewById(R.id.ivLogo)
            }
            logoImageView
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Unlike the logo lookup, this has no try, so a missing vsAdView makes requireViewById throw.
     */
    private fun getAdImageView(): ImageView? {
        if (adImageView == null) {
            requireViewById<View>(R.id.vsAdView).visibility = View.VISIBLE
            adImageView = findViewById(R.id.ivAd)
        }
        return adImageView
    }

    override fun initView() {
        // A blank stored URL selects the logo path. With an image, the screen is left only through
        // skipRunnable after splashDelayMs (2000 ms) or the skip button.
        val url = SpManager.getAppStartUpImageUrl("")
        if (url.isNotBlank()) {
            getAdImageView()?.let {
                ImageLoadHelper.load(it, url, it, ImageDefaults.defaultOptions)
            }
            mainHandler.postDelayed(skipRunnable, splashDelayMs)
        } else {
            TraceSection.begin("initLogoView")
            try {
                getLogoImageView()?.drawable?.let { drawable ->
                    if (drawable is AnimatedVectorDrawable) {
                        drawable.registerAnimationCallback(object :
                            Animatable2.AnimationCallback() {
                            override fun onAnimationEnd(drawable: Drawable) {
                                goToMain()
                            }
                        })
                        drawable.start()
                    }
                }
            } finally {
                // The finally block keeps TraceSection begin and end paired, even if the drawable
                // lookup throws.
                TraceSection.end()
            }
        }
        WebViewPool.getInstance().scheduleIdlePrefill()
    }

    override fun initData() {
        super.initData()
        PerfTraceUtil.recordTrace(PerfTraceUtil.StartTrace.Perf_v6_InitHelper_Start_Connected)
        // When switchingAccount is already true here, MainActivity opens without waiting for the
        // image timer or the logo animation.
        if (switchingAccount) {
            goToMain()
        }
    }

    override fun initListener() {
        super.initListener()
        mBinding.tvSkip.setOnClickListener {
            // The pending timer is removed before navigating. finish() runs even if goToMain
            // returned early because mainOpened was already set.
            mainHandler.removeCallbacks(skipRunnable)
            goToMain()
            finish()
        }
    }

    override fun traceLoadTime(): Boolean {
        return true
    }

    override fun initTheme() {
        super.initTheme()
        WindowColorHelper.applyStatusBar(window)
        WindowColorHelper.applyNavigationBar(window)
    }

    @AddTrace(name = "Method->SplashActivity_onCreate", enabled = true)
    override fun onCreate(savedInstanceState: Bundle?) {
        WindowColorHelper.applyStatusBar(window)
        super.onCreate(savedInstanceState)
        // A launcher-icon intent that only brought an existing task forward would stack a second
        // splash. It is logged with the tracked activity list and finished before any startup work
        // runs.
        if (finishSplashIfNeed()) {
            PushTokenManager.logError(
                Exception("SplashActivity_onCreate Intent:$intent size=${ActivityTracker.getInstance().getActivities().size} activity:${ActivityTracker.getInstance().getActivities()}")
            )
            finish()
            return
        }
        traceSplashCreate()
        PerfTraceUtil.traceFirstFrame(
            window.decorView,
            PerfTraceUtil.StartTrace.Perf_v6_Start_SplashCreate_SplashFirst,
            PerfTraceUtil.StartTrace.Perf_v6_Start_SplashFirst_StartMain,
            intent
        )
        PushTokenManager.fetchAnalyticsId()
        AppsFlyerPointReporter.register()
        // A missing extras bundle or key gives false.
        switchingAccount = intent.extras?.getBoolean("isSwitchAccount", false) ?: false
        // Other tracked activities are finished here, before goToMain opens the next screen.
        ActivityTracker.getInstance().finishAllExcept(SplashActivity::class.java)
        uploadDeviceInfo()
        syncTheme()
        scheduleStartupTasks()
    }

    private fun getOpenTypeExtra(): String = intent.getStringExtra("openType") ?: ""

    private fun getFcmTypeExtra(): String = intent.getStringExtra("fcm_type") ?: ""

    private fun getPushParamExtra(): PushParam? = intent.extras?.getParcelable("fcm_data_p")

    private fun createSkipRunnable(): Runnable = Runnable { goToMain() }

    private fun createMainHandler(): Handler = Handler(Looper.getMainLooper())

    override fun onDestroy() {
        // Cancels the pending timer so skipRunnable can't call goToMain after destruction.
        mainHandler.removeCallbacks(skipRunnable)
        super.onDestroy()
    }

    /**
     * True only for a launcher intent when this activity is not the root of its task, meaning an
     * existing task sits underneath.
     */
    fun finishSplashIfNeed(): Boolean {
        return isLauncherIntent() && !isTaskRoot
    }

    private fun isLauncherIntent(): Boolean {
        val intent = getIntent() ?: return false
        // The infix and binds tighter than !=, so this reads (flags and
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0. For example, flags 0x10400000 contain the
        // 0x00400000 bit and pass.
        return Intent.ACTION_MAIN == intent.action &&
            intent.categories?.contains("android.intent.category.LAUNCHER") == true &&
            intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0
    }

    private fun goToMain() {
        if (mainOpened) {
            return
        }
        mainOpened = true
        // Closes the splash-to-main trace and opens the main-create trace with the same intent, so
        // timing continues into MainActivity.
        PerfTraceUtil.stopTrace(PerfTraceUtil.StartTrace.Perf_v6_Start_SplashFirst_StartMain, getIntent())
        PerfTraceUtil.startTrace(PerfTraceUtil.StartTrace.Perf_v6_Start_StartMain_MainCreate, getIntent())
        val brazeJumpUrl = intent?.getStringExtra("braze_deep_link_value")
        // Priority is the push payload first, then a non-blank deep-link extra, then the
        // first-start check. pushParam is non-null inside this branch, so the PushParam() fallback
        // is not reached.
        if (pushParam != null) {
            openActivity(
                MainActivity::class.java,
                Bundle().apply {
                    putString("fcm_type", fcmType)
                    putString("openType", openType)
                    putParcelable("fcm_data_p", pushParam ?: PushParam())
                }
            )
            ActivityInitializer.onLaunched(this)
            finish()
        } else if (!brazeJumpUrl.isNullOrBlank()) {
            openActivity(
                MainActivity::class.java,
                Bundle().apply { putString("braze_deep_link_value", brazeJumpUrl) }
            )
            ActivityInitializer.onLaunched(this)
            finish()
        } else if (!SpManager.isAppStartFirstSa20(true) || switchingAccount) {
            openActivity(MainActivity::class.java)
            ActivityInitializer.onLaunched(this)
            finish()
        } else {
            openActivity(WelcomeActivity::class.java)
            finish()
        }
    }

    private fun traceSplashCreate() {
        PerfTraceUtil.stopTrace(PerfTraceUtil.StartTrace.Perf_v6_Start_AppCreate_SplashCreate, getIntent())
        PerfTraceUtil.startTrace(PerfTraceUtil.StartTrace.Perf_v6_Start_SplashCreate_SplashFirst, getIntent())
    }

    private fun syncTheme() {
        // When the style follows the system, the stored style is overwritten with the current mode
        // (1 dark, 0 light) before the chart is synced. The chart gets dark for any theme that
        // isn't light.
        if (SpManager.isStyleFollowSystem(true)) {
            SpManager.saveStyleState(if (ThemeUtils.isDarkMode()) 1 else 0)
        }
        AuChartGlobalConfig.syncCurrentTheme(!ThemeUtils.isLightTheme())
    }

    private fun scheduleStartupTasks() {
        // Posting to the decor view defers this work until after onCreate returns. The steps
        // inside run in order on the main thread, except the typeface preload, which runs on an IO
        // coroutine.
        window.decorView.post {
            TraceSection.begin("preLoadLottieJson")
            try {
                LottieAnimHelper.preloadJson()
            } finally {
                TraceSection.end()
            }
            CoroutineLauncher.launch(CoroutineScopes.create(CoroutineDispatchers.io())) {
                preloadInterTightTypeface()
            }
            initImageLoader()
            // Called after initImageLoader has installed the network config.
            mViewModel.imgQuery()
            TraceSection.begin("initSecuritySM")
            try {
                initShumeiAntifraud()
            } finally {
                TraceSection.end()
            }
            TraceSection.begin("initSecurityTMX")
            try {
                initSecurityTmx()
            } finally {
                TraceSection.end()
            }
        }
    }

    /**
     * Builds one AuFontTextView and one AuBadge and discards them. Any throwable is logged rather
     * than rethrown, so the IO coroutine doesn't fail.
     */
    fun preloadInterTightTypeface() {
        runCatching {
            AuFontTextView(applicationContext)
            AuBadge(applicationContext)
        }.exceptionOrNull()?.let { LogUtil.logThrowable(it) }
    }

    /**
     * Builds a Retrofit config on the non-trade base URL with the NONTRADE_HTTPS domain type and
     * installs it for the whole application.
     */
    private fun initImageLoader() {
        val baseUrl = ServerUrlConfig.getNonTradeUrl()
        val retrofitConfig = RetrofitHelper.addDomainType(OkHttpClient.Builder(), DomainHttpType.NONTRADE_HTTPS)
        val builder = RetrofitHelper.applyConverter(Retrofit.Builder())
        val retrofitHelperConfig = RetrofitConfig(baseUrl, builder, retrofitConfig)
        NetworkInitializer.create(application).install(retrofitHelperConfig)
    }

    private fun initSecurityTmx() {
        TmxSecurity.initialize(this, ServerUrlConfig.getSecurityUrl())
        // The token arrives later through this callback and is stored as the TMX session id.
        TmxSecurity.setTokenCallback { token ->
            saveSecurityTmxToken(token)
        }
    }

    private fun saveSecurityTmxToken(token: String) {
        SpManager.saveTmxSessionId(token)
    }

    private fun saveAntifraudToken(token: String) {
        SpManager.saveSmAntiFraudDeviceId(token)
    }

    private fun initShumeiAntifraud() {
        // With the experiment off, the stored device id is overwritten with an empty string and
        // the SDK is not initialised. Device-id encryption follows its own experiment flag.
        if (!ExperimentConfig.isEnabled("android_shumei_antifraud_enabled")) {
            SpManager.saveSmAntiFraudDeviceId("")
            return
        }
        val config = SecuritySmConfig(
            appId = "YOUR_APP_ID",
            enableEncrypt = ExperimentConfig.isEnabled("android_shumei_deviceId_encrypt_enabled")
        )
        AntifraudManager.initialize(this, config) { token ->
            saveAntifraudToken(token)
        }
    }

    private fun uploadDeviceInfo() {
        // Nothing is recorded for a logged-out session.
        if (!UserSession.isLoggedIn()) {
            return
        }
        // The record is built and saved on an IO coroutine, so the database write stays off the
        // main thread.
        CoroutineLauncher.launch(CoroutineScopes.create(CoroutineDispatchers.io())) {
            val recordBase = VauDbSessionHolder.getInstance()
            val log = DealLogInfo()
            log.timestamp = System.currentTimeMillis().toString()
            log.date = DateFormatter.now("dd/MM/yyyy HH:mm:ss")
            val offset = ThemeUtils.getTimeZoneOffset()
            // The offset gets a leading + only when positive: 8 gives "+8", -5 gives "-5", and 0
            // gives "0".
            log.deviceInfo =
                "model:${ThemeUtils.getDeviceModel()}  os:${ThemeUtils.getOsVersion()}  versions:${ThemeUtils.getVersionName()}  time zone:${(if (offset > 0) "+" else "")}${offset}"
            log.userId = UserSession.getUserId()
            recordBase.saveRecord(log)
        }
    }
}
