/*
 * Watches activity lifecycles to decide whether the app's first activity creation counts as a
 * trackable cold start, and logs each create, resume, pause and destroy as a page event. The first
 * onActivityCreated call stamps launchTime and sets skipped when any condition fails; later calls
 * only log. registerCallbacks must run before any of this happens. A posted ReadyRunnable that
 * runs before the first activity is created sets ready, which forces that launch to be skipped.
 */
package com.quavalor.vau.common.tracking.opt

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import com.google.firebase.perf.metrics.AppStartTrace
import com.quavalor.vau.common.storage.SpManager
import unnamed.PushTokenManager
import java.util.concurrent.TimeUnit

class AppLaunchTracker(context: Context) : Application.ActivityLifecycleCallbacks {
    private var appContext: Context = context.applicationContext
    /**
     * Both this value and SystemClock.elapsedRealtime() are on the elapsed-realtime clock, so
     * their difference is the time since the process started.
     */
    private var processStartTime: Long = Process.getStartElapsedRealtime()
    var launchTime: Long= 0
    var ready: Boolean = false
    val trackingDisabled: Boolean = SpManager.isAppStartFirstSa20(true)
    var skipped: Boolean = false
    private var registered: Boolean = false

    companion object {
        private const val  SPLASH_WINDOW_MILLIS = 60_000L
        val  ONE_MINUTE_MICROS = TimeUnit.MINUTES.toMicros(1)
        @Volatile
        private var instance: AppLaunchTracker? = null

        /**
         * Uses double-checked locking on the volatile instance, so only the first caller's context
         * is used and later contexts are ignored.
         */
        fun getOrCreate(context: Context): AppLaunchTracker {
            if (instance == null) {
                synchronized(AppLaunchTracker::class.java) {
                    if (instance == null) {
                        instance = AppLaunchTracker(context)
                    }
                }
            }
            return instance!!
        }

    }

    @Synchronized
    fun registerCallbacks(context: Context) {
        // The check runs under @Synchronized, so concurrent calls register only once. A
        // non-Application context returns early and leaves registered false, so a later call can
        // retry.
        if (registered) return
        val application = context.applicationContext as? Application ?: return

        application.registerActivityLifecycleCallbacks(this)

        registered = true
        appContext = application
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        ActivityLogHelper.onActivityCreated(activity)
        PerfTraceUtil.recordActivity(activity)
        PushTokenManager.logPageEvent(activity::class.simpleName, "onCreate")
        // Because launchTime becomes nonzero straight after this check, only the first created
        // activity is evaluated.
        if (launchTime ==0L) {
            val first = AppStartTrace.m(appContext)
            launchTime = SystemClock.elapsedRealtime()
            val className = activity.javaClass.simpleName
            // 不满足冷启动统计条件时跳过
            if (trackingDisabled || launchTime - processStartTime > SPLASH_WINDOW_MILLIS ||
                !className.contains("SplashActivity") || ready || !first) {
                skipped = true
                return
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        PushTokenManager.logPageEvent(activity::class.simpleName, "onDestroy")
    }

    override fun onActivityPaused(activity: Activity) {
        PushTokenManager.logPageEvent(activity::class.simpleName, "onPause")
    }

    override fun onActivityResumed(activity: Activity) {
        PushTokenManager.logPageEvent(activity::class.simpleName, "onResume")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    /**
     * Does nothing for a null tracker.
     */
    class ReadyRunnable(val tracker: AppLaunchTracker?) : Runnable {
        override fun run() {
            tracker?.let {
                if( it.launchTime==0L) {
                    it.ready = true
                }

            }
        }
    }

}
