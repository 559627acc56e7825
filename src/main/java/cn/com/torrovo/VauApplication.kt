package cn.com.torrovo

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Process

import com.braze.ui.BrazeDeeplinkHandler
import com.quavalor.vau.common.tracking.opt.AppLaunchTracker
import com.quavalor.vau.trade.fragment.HomepageFragment
import com.tencent.mmkv.MMKV

import unnamed.ActivityTracker
import unnamed.AppContainer
import unnamed.AppDeeplinkHandler
import unnamed.AppEventLogger
import unnamed.AppHolder
import unnamed.AppInitializer
import unnamed.BrazeManager
import unnamed.FeatureFlags
import unnamed.FlutterManager
import unnamed.KmpBootstrap
import unnamed.LocaleManager
import unnamed.ScreenEvent
import unnamed.StartupManager
import unnamed.StartupTasks
import unnamed.Trace2
import unnamed.WebViewPool

class VauApplication : Application() {

    override fun attachBaseContext(base: Context) {
        // Recorded first so the launch time covers all startup work below.
        HomepageFragment.setLaunchTime(System.currentTimeMillis())
        AppHolder.setContext(base)
        MMKV.initialize(base)
        super.attachBaseContext(LocaleManager.wrapContext(base))
        // baseContext is only available after super.attachBaseContext, and it replaces the raw
        // base stored above with the locale-wrapped one.
        AppHolder.setContext(baseContext)
        AppHolder.setApplication(this)
        FeatureFlags.setFlags(false, false, true, true)
        KmpBootstrap.initialize(baseContext)
    }

    fun getProcessName(context: Context, pid: Int): String? {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val infos = manager.runningAppProcesses

        infos?.let {
            for (processInfo in it) {
                if (processInfo.pid == pid) {
                    return processInfo.processName
                }
            }
        }
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // This runs before the process check, so it runs in every process.
        KmpBootstrap.syncIfReady()

        // A null name fails the package-name check, so a process that can't be found in the
        // running list skips all main-process setup.
        val processName = getProcessName(this, Process.myPid())

        // 仅在主进程中初始化
        if (packageName != processName) {
            return
        }
        ActivityTracker.getInstance().register(this)
        AppInitializer.init(this)
        // Replaces the context stored during attachBaseContext with the Application itself.
        AppHolder.setContext(this)

        val startupManager = StartupManager.getInstance()
        // 将所有配置好的任务添加到框架中
        startupManager.installTasks(StartupTasks.create(startupManager))
        // 开始执行任务
        startupManager.startTasks(this)

        LocaleManager.init(this)

        // 延迟初始化
        Handler(Looper.getMainLooper()).post {
            AppEventLogger.init(this)
        }

        Trace2.beginSection("TradeDataCenterManager AppInit")
        // endSection runs even if the call throws, keeping trace sections paired.
        try {
            AppContainer.onEvent(ScreenEvent.Resume)
        } finally {
            Trace2.endSection()
        }

        initOptTracking()

        FlutterManager.preInstall(this)

        Trace2.beginSection("BrazeManager init")
        try {
            BrazeManager.initialize(this)
            BrazeDeeplinkHandler.setBrazeDeeplinkHandler(AppDeeplinkHandler())
        } finally {
            Trace2.endSection()
        }
    }

    fun initOptTracking() {
        // No callbacks or launch runnable are set up when no tracker is returned.
        val tracker: AppLaunchTracker = AppLaunchTracker.getInstance(this) ?: return
        tracker.registerCallbacks(this)

        Handler(Looper.getMainLooper()).post(AppLaunchTracker.LaunchRunnable(tracker))
    }

    override fun onLowMemory() {
        // 清理 WebView 池
        WebViewPool.getInstance().destroyPoolSafely()
        super.onLowMemory()
    }
}
