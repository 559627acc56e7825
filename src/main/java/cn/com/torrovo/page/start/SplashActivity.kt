/*
 * Runs the launch screen, routing the user to the welcome pages, the main screen, a push payload
 * or a deep-link target. onCreate reads the launch intent and records link details. It sets
 * appLinkType and deepLink, and writes several values to SpManager. A dynamic-link lookup may set
 * deepLink later, after onCreate has returned. initListeners either calls skip() at once when
 * switching account, or posts runnable to call it after splashTime. skip() checks fcmData first,
 * then deepLink, and otherwise falls back to goToMain(), which also runs from onResume whenever
 * deepLink is set.
 */
package cn.com.torrovo.page.start

import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.quavalor.vau.home.MainActivity
import cn.com.torrovo.common.application.AppState
import cn.com.torrovo.common.application.VauApplication
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.home.bean.push.PushBean
import cn.com.torrovo.home.bean.push.PushParam
import cn.com.torrovo.home.bean.push.PushTitle
import cn.com.torrovo.home.bean.push.PushUrl
import cn.com.torrovo.signals.activity.EconomicCalendarActivity
import cn.com.torrovo.util.opt.PerfTraceUtil
import com.google.firebase.perf.metrics.Trace
import cn.com.torrovo.databinding.ActivitySplashBinding
import unnamed.ActivityStack
import unnamed.Analytics
import unnamed.AppInit
import unnamed.AppStartup
import unnamed.DateUtil
import unnamed.DeviceUtil
import unnamed.DynamicLinksHelper
import unnamed.EventUtil
import unnamed.FirebaseHolder
import unnamed.FirebasePerf
import unnamed.ImageLoader
import unnamed.ImageOptions
import unnamed.LogBean
import unnamed.LogRecorder
import unnamed.PendingLinkData
import unnamed.StatusBarHelper
import unnamed.UserManager
import unnamed.ifNull

class SplashActivity : BaseMvvmActivity<ActivitySplashBinding, SplashViewModel>() {

    /**
     * Bound to the main looper, so runnable runs on the UI thread. It is cancelled on the skip
     * click and in onDestroy.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Set from a deep-link.example value containing "trade_" in any case, or from a resolved
     * dynamic link. While non-null, skip() takes the link branch and onResume calls goToMain().
     */
    private var deepLink: String? = null
    /**
     * Stays -1 unless onCreate recognises an app link (1 to 5, 7 or 8). goToMain() forwards it to
     * MainActivity as "app_link_type".
     */
    private var appLinkType = -1

    /**
     * Empty when the launch intent carries no "fcm_type" extra.
     */
    private val fcmType: String by lazy {
        intent.getStringExtra("fcm_type") ?: ""
    }

    /**
     * When present, skip() forwards it with fcmType to MainActivity, ahead of any deep link.
     */
    private val fcmData: PushParam? by lazy {
        intent.extras?.getParcelable("fcm_data_p")
    }

    private val runnable by lazy {
        Runnable {
            // 跳转
            skip()
        }
    }

    /**
     * Delay before the posted runnable calls skip(), in milliseconds (2000).
     */
    private val splashTime = 2 * 1000L
    /**
     * Read from the "isSwitchAccount" extra. When true, there is no delay, goToMain() bypasses the
     * welcome pages, and the link branch passes "is_switch_account".
     */
    private var isSwitchAccount = false

    // Once the app is initialized, skip() only runs a single time
    private var hasSkipped = false

    override fun initFinished() {
        super.initFinished()
        binding.skipView.setOnClickListener {
            // Cancelling first keeps the timer from calling skip() a second time after this tap.
            handler.removeCallbacks(runnable)
            skip()
            finish()
        }
    }

    private fun skip() {
        // The hasSkipped guard applies only once the application reports it is initialized; before
        // that, every call goes through.
        if (VauApplication.isInitialized()) {
            if (hasSkipped) {
                return
            }
            hasSkipped = true
        }

        if(fcmData != null) {
            val bundle = Bundle()
            bundle.putString("fcm_type", fcmType)
            bundle.putParcelable("fcm_data_p", fcmData ?: PushParam())
            navigateWithBundle(MainActivity::class.java, bundle)

            finish()
        } else if(deepLink != null && !deepLink!!.contains("https://Home", true)) {
            // Requires an exact match, so a trailing query or a missing slash does not hit this
            // branch.
            if(TextUtils.equals(deepLink, "https://economic_calendar/")){
                navigateTo(EconomicCalendarActivity::class.java)
            } else {
                val list = listOf(
                    "http://Trade_",
                    "http://TopTrader",
                    "http://Open_Live",
                    "http://Deposit",
                    "http://Coupon",
                    "https://Trade_",
                    "https://TopTrader",
                    "https://Open_Live",
                    "https://Deposit",
                    "https://Coupon",
                    "https://Livestream",
                    "https://promo",
                    "https://discover",
                    "https://copytrading",
                    "https://login",
                    "Trade_"
                )
                if (!list.any { deepLink!!.contains(it, true) }) {
                    // Builds a "url" push whose six URL slots all hold the link and whose titles
                    // are empty, so EventUtil opens the link itself.
                    var pushBean = PushBean()
                    pushBean.openType = "url"
                    pushBean.titles = PushTitle("","","","")
                    var pushUrl = PushUrl(deepLink!!, deepLink!!, deepLink!!, deepLink!!, deepLink!!, deepLink!!)
                    pushBean.urls = pushUrl
                    EventUtil.openPush(this, pushBean)
                } else {
                    // need finish MainActivity and then create MainActivity
                    ActivityStack.getInstance().finishActivity(MainActivity::class.java)

                    val bundle = Bundle()
                    bundle.putString("dynamic_links", deepLink)
                    // Only the presence of the key matters; its value is empty.
                    if(isSwitchAccount){
                        bundle.putString("is_switch_account", "")
                    }
                    navigateWithBundle(MainActivity::class.java, bundle)
                    finish()
                }
            }
        } else {
            goToMain()
        }
    }

    private fun initStartTrace() {
        // Closes the AppCreate→SplashCreate span and opens SplashCreate→SplashFirst, which
        // onCreate then ties to the first frame.
        val instance = PerfTraceUtil
        instance.stopTrace(PerfTraceUtil.StartTrace.Perf_v6_Start_AppCreate_SplashCreate, intent)
        instance.startTrace(PerfTraceUtil.StartTrace.Perf_v6_Start_SplashCreate_SplashFirst, intent)
    }

    private fun goToMain() {
        // The first-launch flag defaults to true when unset. WelcomeActivity clears it when the
        // user leaves for MainActivity.
        if (SpManager.getAppStartFirst(true) && !isSwitchAccount) {
            navigateTo(WelcomeActivity::class.java)
            finish()
        } else {
            // when MainActivity exists, finish it so that only one MainActivity remains
            val activities = ActivityStack.getInstance().activities
            // Each MainActivity instance found triggers a finishActivity call by class, so a fresh
            // instance receives this bundle.
            for (activity in activities) {
                if (activity is MainActivity) {
                    ActivityStack.getInstance().finishActivity(MainActivity::class.java)
                }
            }

            val instance = PerfTraceUtil
            // Closes SplashFirst→StartMain and opens StartMain→MainCreate just before navigating,
            // so the spans meet at this point.
            instance.stopTrace(PerfTraceUtil.StartTrace.Perf_v6_Start_SplashFirst_StartMain, intent)
            instance.startTrace(PerfTraceUtil.StartTrace.Perf_v6_Start_StartMain_MainCreate, intent)

            val bundle = Bundle()
            if (instance.isFcmOrLinkIntent(intent)) {
                // The marker key is stored as both key and value.
                bundle.putString(instance.startFromFcmKey, instance.startFromFcmKey)
            }
            bundle.putInt("app_link_type", appLinkType)
            navigateWithBundle(MainActivity::class.java, bundle)
            finish()
        }
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    override fun initData() {
        // The URL is the one SplashViewModel stored from an earlier query. When it is blank, as on
        // a first launch, the animated logo is shown instead.
        val appStartUpImageUrl = SpManager.getAppStartUpImageUrl("")
        if(appStartUpImageUrl.isNotBlank()){
            binding.logoImage.setVisibility(View.GONE)
            ImageLoader.load(
                binding.startupImage,
                appStartUpImageUrl,
                binding.startupImage,
                ImageOptions.cacheStrategy
            )
        } else {
            binding.logoImage.setVisibility(View.VISIBLE)
            val animatable = binding.logoImage.getDrawable()
            if (animatable is AnimatedVectorDrawable) {
                (animatable as AnimatedVectorDrawable).start()
            }
        }

        binding.skipView.setVisibility(View.VISIBLE)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Times the whole of onCreate and is stopped at its end. It is nullable, so a missing
        // trace is tolerated.
        val trace: Trace? =
            FirebasePerf.startTrace("Method->SplashActivity_onCreate")
        val window: Window? = getWindow()
        // The status bar is prepared before super.onCreate and restored after the start traces are
        // switched.
        StatusBarHelper.prepare(window)
        StatusBarHelper.setLightStatusBar(window, true)
        super.onCreate(savedInstanceState)

        // PerfTraceUtil
        initStartTrace()
        StatusBarHelper.restore(window)

        // PerfTraceUtil
        PerfTraceUtil.addFirstFrameTrace(
            window!!.getDecorView(), PerfTraceUtil.StartTrace.Perf_v6_Start_SplashCreate_SplashFirst,
            PerfTraceUtil.StartTrace.Perf_v6_Start_SplashFirst_StartMain, intent
        )

        Analytics.init()
        AppInit.setup()

        val extras = intent.extras
        extras?.getBoolean("isSwitchAccount", false)?.let {
            isSwitchAccount = it
        }

        ActivityStack.getInstance().add(SplashActivity::class.java)


        // Records one log entry per launch for logged-in users. A positive zone offset gets a
        // leading "+", e.g. 8 becomes "+8"; a negative one keeps its own minus.
        if(UserManager.isLogin()){
            var logRecorder = LogRecorder.getInstance()
            var logBean = LogBean().apply {
                timestamp = ("${System.currentTimeMillis()}")
                date = DateUtil.format("dd/MM/yyyy HH:mm:ss")
                var zoneOffset = DeviceUtil.timeZoneOffset()
                deviceInfo = "model:${DeviceUtil.model()}  os:${DeviceUtil.osVersion()}  versions:${DeviceUtil.appVersion()}  time zone:${if (zoneOffset > 0) "+" else ""}${zoneOffset}"
                userId = (UserManager.getLoginAccount())
            }
            logRecorder.record(logBean)
        }

        // deep links
        val data = intent?.data
        val dataStr = data?.toString()
        // The checks run in order and the first match wins, so a URL containing both "Open_Live"
        // and "Deposit" gets 1. "Coupon" and "TopTrader" are only checked inside the "h5/app/H5"
        // branch when there is no "link=".
        if (!TextUtils.isEmpty(dataStr) && dataStr != null && dataStr.startsWith("https://tradeapp.example")) {
                if (dataStr.contains("Open_Live")) {
                    appLinkType = 1
                } else if (dataStr.contains("Deposit")) {
                    appLinkType = 2
                } else if (dataStr.contains("h5/app/H5")) {
                    if (dataStr.contains("link=")) {
                        val urlStr: String? = dataStr.split("link=").getOrNull(1)
                        SpManager.setUrlH5(urlStr.ifNull())
                        appLinkType = 3
                    } else if (dataStr.contains("Coupon")) {
                        appLinkType = 4
                    } else if (dataStr.contains("TopTrader")) {
                        appLinkType = 5
                    }
                }
        } else if(data.toString().startsWith("https://share-link.example/")){
            // The value is split on "|" and each non-empty piece is checked. For example,
            // "code-AB12|platform-X" stores invite code "AB12", opening type "X", and sets
            // appLinkType to 7.
            data?.getQueryParameter("deep_link_value")?.let { deepLinkValue ->
                if (deepLinkValue.length > 0) {
                    var array = deepLinkValue.split("|")
                    array.forEach {
                        if (it.length > 0) {
                            if (it.contains("code-")) {
                                appLinkType = 7
                                // substring drops the first five characters, which are the "code-"
                                // prefix when the piece starts with it.
                                SpManager.setInviteCodeRegister(it.substring(5))
                            } else if (it.contains("mt4id-")) {
                                appLinkType = 7
                                SpManager.setInviteCodeRegister(it.substring(6))
                            } else if (it.contains("platform-")) {
                                appLinkType = 7
                                SpManager.setRecommendOpeningType(it.substring(9))
                            }
                        }
                    }
                }
            }

            data?.getQueryParameter("deep_link_sub1")?.let { deepLinkValue ->
                if (deepLinkValue != null && UserManager.isLogin() && deepLinkValue.contains("spid-")) {
                    appLinkType = 8
                    SpManager.setIdSignalSource(deepLinkValue.substring(5))
                }
            }

        } else if(data.toString().startsWith("https://deep-link.example/")){
            data?.getQueryParameter("deep_link_value")?.let { deepLinkValue ->
                if(deepLinkValue != null && deepLinkValue.lowercase().contains("trade_")){
                    deepLink = deepLinkValue
                }
            }
        }

        // Runs for every URL, whatever its host. For example, "rs-42" stores resource code "42".
        data?.getQueryParameter("deep_link_value")?.let { deepLinkValue ->
            if(deepLinkValue != null && deepLinkValue.contains("rs-")){
                SpManager.setResourceCodeRegister(deepLinkValue.substring(3))
            }
        }

        // The result arrives after onCreate has returned, so deepLink may be set after the delayed
        // skip has already been posted.
        val dynamicLinks =
            DynamicLinksHelper.getInstance(FirebaseHolder.instance)
                .getDynamicLink(intent)

        // get Dynamic Links
        dynamicLinks.addOnSuccessListener(this) {
            onLinkResolved(it)
        }.addOnFailureListener(this) { e ->
            onFailure(e)
        }

        persistStartupFlags()

        AppStartup.run()

        trace?.stop()
    }

    override fun onDestroy() {
        // Prevents the delayed skip() from navigating after this activity is gone.
        handler.removeCallbacks(runnable)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Goes through goToMain(), not skip(), so the link routing in skip() is not used on this
        // path.
        if (deepLink != null){
            goToMain()
        }
    }

    private fun persistStartupFlags() {
        // Follows the system by default, storing 1 for dark mode and 0 for light.
        if (SpManager.getStyleFollowSystem(true)) {
            val theme =
                if (DeviceUtil.isDarkMode()) 1 else 0
            SpManager.setStyleState(theme)
        }
    }


    private fun onLinkResolved(data: PendingLinkData?) {
        data?.let {
            // A null result leaves deepLink unchanged.
            deepLink = it.link.toString().trim()
        }

    }

    private fun onFailure(e: Exception) {
    }

    override fun initListeners() {
        super.initListeners()

        PerfTraceUtil.startTrace(PerfTraceUtil.StartTrace.Perf_v6_InitHelper_Start_Connected)

        // Initialization happens at most once per process, while start() runs on every splash.
        if(!VauApplication.isInitialized()){
            AppState.initialize()
        }
        AppState.start()
        // Switching account skips the splashTime wait.
        if (isSwitchAccount) {
            skip()
        } else {
            handler.postDelayed(runnable, splashTime)
        }
    }
}
