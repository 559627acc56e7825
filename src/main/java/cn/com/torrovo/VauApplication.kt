/*
 * Sets up process-wide state for the app: attachBaseContext records the session start, initializes
 * MMKV and stores the locale-wrapped context and the Application in AppHolder. onCreate runs in
 * every process but returns early unless the current process name equals the package name. In the
 * main process it registers trackers, runs the configured startup tasks, posts deferred work to
 * the main looper and initializes Braze. onLowMemory frees the preloaded WebView pool.
 */
package cn.com.torrovo

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.Trace

import com.braze.ui.BrazeDeeplinkHandler
import com.facebook.appevents.AppEventsLogger
import com.quavalor.vau.common.tracking.opt.AppLaunchTracker
import com.quavalor.vau.trade.fragment.HomepageFragment
import com.tencent.mmkv.MMKV

import unnamed.ActivityTracker
import unnamed.AppContainer
import unnamed.AppDeeplinkHandler
import unnamed.AppHolder
import unnamed.AppInitializer
import unnamed.BrazeManager
import unnamed.FeatureFlags4
import unnamed.FlutterManager
import unnamed.KmpBootstrap
import unnamed.LocaleManager2
import unnamed.PreloadWebViewPool
import unnamed.ScreenEvent
import unnamed.StartupManager
import unnamed.StartupTasks

class VauApplication : Application() {

    override fun attachBaseContext(base: Context) {
        // Captured first, so the session start includes the rest of this setup.
        HomepageFragment.setSessionStartTime(System.currentTimeMillis())
        AppHolder.INSTANCE.setContext(base)
        MMKV.initialize(base)
        super.attachBaseContext(LocaleManager2.wrapContext(base))
        // baseContext exists only after super.attachBaseContext, so the holder is re-pointed from
        // the raw base to the locale-wrapped context.
        AppHolder.INSTANCE.setContext(baseContext)
        AppHolder.INSTANCE.setApplication(this)
        FeatureFlags4.instance.setFlags(false, false, true, true)
        KmpBootstrap.initialize(baseContext)
    }

    /**
     * Scans ActivityManager's running processes for a matching pid; returns null if the list is
     * null or nothing matches.
     */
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
        KmpBootstrap.syncIfReady()

        // A null result never equals packageName, so an unresolved process name also skips all
        // initialization below.
        val processName = getProcessName(this, Process.myPid())

        // 仅在主进程中初始化
        if (packageName != processName) {
            return
        }
        ActivityTracker.register(this)
        AppInitializer.init(this)
        // Replaces the context stored during attachBaseContext with the Application itself.
        AppHolder.INSTANCE.setContext(this)

        val startupManager = StartupManager.instance
        // 将所有配置好的任务添加到框架中
        startupManager.installTasks(StartupTasks.create(startupManager))
        // 开始执行任务
        startupManager.startTasks(this)

        LocaleManager2.init(this)

        // 延迟初始化
        Handler(Looper.getMainLooper()).post {
            AppEventsLogger.activateApp(this)
        }

        // endSection sits in finally so an exception cannot leave the trace section open.
        Trace.beginSection("TradeDataCenterManager AppInit")
        try {
            AppContainer.onEvent(ScreenEvent.ResumeEvent.instance)
        } finally {
            Trace.endSection()
        }

        initOptTracking()

        FlutterManager.preInstall(this)

        Trace.beginSection("BrazeManager init")
        try {
            BrazeManager.INSTANCE.initialize(this)
            BrazeDeeplinkHandler.setBrazeDeeplinkHandler(AppDeeplinkHandler())
        } finally {
            Trace.endSection()
        }
    }

    fun initOptTracking() {
        val tracker: AppLaunchTracker = AppLaunchTracker.getOrCreate(this)
        tracker.registerCallbacks(this)

        // Posting defers the ready signal until after onCreate returns.
        Handler(Looper.getMainLooper()).post(AppLaunchTracker.ReadyRunnable(tracker))
    }

    override fun onLowMemory() {
        // 清理 WebView 池
        PreloadWebViewPool.getInstance().destroyPoolSafely()
        super.onLowMemory()
    }
}
