/*
 * Times app start-up and screen loading with Firebase Performance traces kept in a map keyed by
 * name, so a trace started in one place can be stopped elsewhere with the same StartTrace
 * constant. Callers record the first activities with recordActivity, then start and stop traces
 * either directly or on a view's first draw. Traces whose names contain Perf_v6_Start count only
 * on a launch that reaches SplashActivity first, or SplashActivity then MainActivity, and that
 * does not come from a push or link intent. Once resetTraces sets the shared first-frame-done
 * flag, every such start-up trace is dropped instead of being started or stopped, while other
 * traces keep working.
 */
package cn.com.torrovo.util.opt

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.Keep
import cn.com.torrovo.common.application.VauApplication
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.util.Timer
import java.util.concurrent.ConcurrentHashMap
import unnamed.Analytics
import unnamed.LogUtil
import unnamed.PerfClock
import unnamed.PerformanceHost
import unnamed.PerformanceProvider
import unnamed.UserManager

object PerfTraceUtil {
    /**
     * Running traces keyed by their resolved name, which is the St form when resolveStartTrace
     * picks one; entries are removed on stop, when a trace is dropped, and by resetTraces.
     */
    private val activeTraces = ConcurrentHashMap<String, Trace>()
    /**
     * Simple class names of the activities passed to recordActivity, in call order;
     * isSplashFirstPath and isTradeFirstPath compare against them.
     */
    private val visitedActivities = mutableListOf<String>()
    private val clock = PerfClock()
    /**
     * The expected extra value is this same string, so a launch counts as a push only when the
     * extra under this key equals the key itself.
     */
    private val startFromFcmKey = "start_up_from_fcm"
    private val splashActivityName = "SplashActivity"
    private val mainActivityName = "MainActivity"
    fun getSplashActivityName() = splashActivityName
    fun getStartFromFcmKey() = startFromFcmKey

    fun recordActivity(activity: Activity?) {
        if (activity == null) return
        // Only the first two names are kept and later calls are ignored, e.g. after activities A,
        // B, C the list holds [A, B].
        if (visitedActivities.size < 2) {
            visitedActivities.add(activity::class.java.simpleName)
        }
    }



    /**
     * Gates only the two AppCreate start-up traces and returns true for any other name; a gated
     * trace continues only when its path matches and the intent is a plain launch, and otherwise
     * start-up traces are reset.
     */
    fun shouldContinueTrace(traceName: String, intent: Intent?): Boolean {
        when (traceName) {
            StartTrace.Perf_v6_Start_AppCreate_SplashCreate.name -> {
                // If the path check fails it has already reset and isFcmOrLinkIntent is not
                // evaluated; a push or link intent on a matching path resets inside
                // isFcmOrLinkIntent.
                return if (isSplashFirstPath() && !isFcmOrLinkIntent(intent)) {
                    true
                } else {
                    resetTraces()
                    false
                }
            }
            StartTrace.Perf_v6_Start_AppCreate_TradeFirst.name -> {
                return if (isTradeFirstPath() && !isFcmOrLinkIntent(intent)) {
                    true
                } else {
                    resetTraces()
                    false
                }
            }
            else -> return true
        }
    }

    /**
     * Stops startTrace before starting endTrace: if the stop leads to resetTraces, the flag is
     * already set and startTrace skips an endTrace that is a Perf_v6_Start trace.
     */
    fun addFirstFrameTrace(view: View?, startTrace: StartTrace?, endTrace: StartTrace?, intent: Intent? = null) {
        if (isMonitoringDisabled() || view == null) return

        view.viewTreeObserver.addOnDrawListener(object : ViewTreeObserver.OnDrawListener {
            // Guards against further draws that happen before the posted removal runs.
            private var pendingFirstDraw = true

            override fun onDraw() {
                if (pendingFirstDraw) {
                    pendingFirstDraw = false
                    PerfTraceUtil.stopTrace(startTrace, intent)
                    PerfTraceUtil.startTrace(endTrace, intent)

                    // 延迟移除监听器
                    view.post {
                        // Removal is posted so it runs after this draw pass rather than inside
                        // onDraw; a failure is reported and not rethrown.
                        try {
                            view.viewTreeObserver.removeOnDrawListener(this)
                        } catch (e: Exception) {
                            Analytics.reportException(Exception("firstFrameTrace Exception:${e.message}"))
                        }
                    }
                }
            }
        })
    }

    @Keep
    enum class StartTrace {
        /**
         * Start-up stages; every name up to the St block's end contains Perf_v6_Start, so
         * resetTraces and the first-frame flag govern all of them.
         */
        Perf_v6_Start_AppCreate_SplashCreate,
        Perf_v6_Start_SplashCreate_SplashFirst,
        Perf_v6_Start_SplashFirst_StartMain,
        Perf_v6_Start_StartMain_MainCreate,
        Perf_v6_Start_MainCreate_MainFirst,
        Perf_v6_Start_MainFirst_TradeFirst,
        Perf_v6_Start_AppCreate_TradeFirst,
        Perf_v6_Start_St_AppCreate_SplashCreate,
        Perf_v6_Start_St_SplashCreate_SplashFirst,
        Perf_v6_Start_St_SplashFirst_StartMain,
        Perf_v6_Start_St_StartMain_MainCreate,
        Perf_v6_Start_St_MainCreate_MainFirst,
        Perf_v6_Start_St_MainFirst_TradeFirst,
        Perf_v6_Start_St_AppCreate_TradeFirst,

        /**
         * Screen and connection traces; none contains Perf_v6_Start, so the first-frame flag and
         * resetTraces never affect them.
         */
        Perf_v6_Order_Create_First,
        Perf_v6_Order_St_Create_First,
        Perf_v6_Order_St_First_Finish,
        Perf_v6_Signals_strategy_Create_First,
        Perf_v6_Signals_strategy_First_Finish,
        Perf_v6_Promo_Create_First,
        Perf_v6_Promo_First_Finish,
        Perf_v6_Profile_Create_First,
        Perf_v6_Profile_First_Finish,
        Perf_v6_Account_Create_First,
        Perf_v6_Account_First_Finish,
        Perf_v6_H5_Create_LoadUrl,
        Perf_v6_H5_LoadUrl_Finish,
        Perf_v6_H5_All_Finish,
        Perf_v6_InitHelper_Start_Connected,
        Perf_v6_InitHelper_St_Start_Connected,
    }

    /**
     * Reads the trace's private startTime Timer by reflection, measures microseconds from it to
     * clock.now() and compares the result with VduPerformance.limitTime(); a reflection or cast
     * failure is reported and returns false, so the trace is stopped as usual.
     */
    fun isExceedLimitTime(trace: Trace): Boolean {
        return try {
            val field = trace::class.java.getDeclaredField("startTime")
            field.isAccessible = true
            val startTimer = field.get(trace) as Timer
            val currentTime = clock.now()
            val perfTime = startTimer.getDurationMicros(currentTime)
            perfTime > VduPerformance.limitTime()
        } catch (e: Exception) {
            Analytics.reportException(Exception("isExceedLimitTime e:${e.message}"))
            false
        }
    }
    fun isMonitoringDisabled(): Boolean {
        val config = VduPerformance.getInstance(VauApplication.getContext())
        // A null config counts as enabled.
        return config?.isDisabled() == true
    }

    fun isFirstFrameDone(): Boolean {
        val config = VduPerformance.getInstance(VauApplication.getContext())
        // A null config counts as not done, so start-up traces stay allowed.
        return config?.isFirstFrameDone() == true
    }

    /**
     * Checks run in order and the first match resets start-up traces and returns true; a null
     * intent or one matching nothing counts as a plain launch.
     */
    fun isFcmOrLinkIntent(intent: Intent?): Boolean {
        if (intent == null) return false
        if (TextUtils.equals(intent.getStringExtra(startFromFcmKey), startFromFcmKey)) {
            resetTraces()
            return true
        }

        val extras = intent.extras
        // Together with the next check this matches any extras holding fcm_data_p, whether or not
        // fcm_type is present.
        if (extras != null && extras.containsKey("fcm_type") && intent.extras?.containsKey("fcm_data_p") == true) {
            resetTraces()
            return true
        }
        if (extras != null && !extras.containsKey("fcm_type") && intent.extras?.containsKey("fcm_data_p") == true) {
            resetTraces()
            return true
        }
        val deepStr = intent.data?.toString()
        if (deepStr?.startsWith("vantage://") == true) {
            resetTraces()
            return true
        }
        // Any data URI counts here, not only the scheme checked above.
        if (intent.data != null) {
            resetTraces()
            return true
        }

        // isLaunchLogin counts only when true, and app_link_type counts for any value other than
        // the -1 default.
        if (intent.extras?.containsKey("dynamic_links") == true ||
            intent.extras?.containsKey("is_switch_account") == true ||
            intent.extras?.getBoolean("isLaunchLogin", false) == true ||
            intent.getIntExtra("app_link_type", -1) != -1
        ) {
            resetTraces()
            return true
        }

        return false
    }

    /** 冷启动从splash首帧直接跳转交易页*/
    private fun isTradeFirstPath(): Boolean {
        // Matches e.g. [SplashActivity, MainActivity] before the first frame is done; substring
        // checks also accept longer names, and a mismatch resets start-up traces.
        val isMatch = (
            visitedActivities.size == 2 &&
                    visitedActivities[0].contains(splashActivityName) &&
                    visitedActivities[1].contains(mainActivityName) &&
                    !isFirstFrameDone()
            )
        if (isMatch.not()) {
            resetTraces()
        }
        return isMatch
    }

    /** 冷启动首帧跳转到splash */
    private fun isSplashFirstPath(): Boolean {
        // Matches a single recorded splash name such as [SplashActivity]; once a second activity
        // is recorded this fails and resets.
        val isMatch = (
            visitedActivities.size == 1 &&
                    visitedActivities[0].contains(splashActivityName) &&
                    !isFirstFrameDone()
            )
        if (isMatch.not()) {
            resetTraces()
        }
        return isMatch
    }

    /**
     * Starting a name that is already in the map replaces its entry without stopping the earlier
     * trace; errors are reported, not thrown.
     */
    fun startTrace(trace: StartTrace?, intent: Intent? = null) {
        if (trace == null) return
        if(isMonitoringDisabled()) return
        try {
            val originalTrace = resolveStartTrace(trace)
            val traceName = originalTrace.name
            LogUtil.debug("PerfTraceUtil","startTrace:$traceName")

            if (traceName.contains("Perf_v6_Start") && isFirstFrameDone()) return
            val newTrace = PerformanceProvider.get(PerformanceHost.instance).newTrace(traceName)
            activeTraces[traceName] = newTrace
            newTrace.start()
        } catch (e: Exception) {
            Analytics.reportException(Exception("startTrace e${e.message}"))
        }
    }

    /**
     * The first-frame flag blocks every later start-up trace, and running ones leave the map
     * without stop being called; iterating a ConcurrentHashMap's keys while removing entries does
     * not throw.
     */
    fun resetTraces() {
        val config = VduPerformance.getInstance(VauApplication.getContext())
        config?.setFirstFrameDone(true)
        activeTraces.keys.forEach { key ->
            if (key.contains("Perf_v6_Start")) {
                activeTraces.remove(key)
            }
        }
    }

    /**
     * Switches to the St form only when UserManager reports St both enabled and the current
     * account; traces without an St form pass through unchanged.
     */
    private fun resolveStartTrace(trace: StartTrace): StartTrace {
        if (UserManager.isStEnabled() && UserManager.isStAccount()) {
            return when (trace) {
                StartTrace.Perf_v6_Start_AppCreate_SplashCreate -> StartTrace.Perf_v6_Start_St_AppCreate_SplashCreate
                StartTrace.Perf_v6_Start_SplashCreate_SplashFirst -> StartTrace.Perf_v6_Start_St_SplashCreate_SplashFirst
                StartTrace.Perf_v6_Start_SplashFirst_StartMain -> StartTrace.Perf_v6_Start_St_SplashFirst_StartMain
                StartTrace.Perf_v6_Start_StartMain_MainCreate -> StartTrace.Perf_v6_Start_St_StartMain_MainCreate
                StartTrace.Perf_v6_Start_MainCreate_MainFirst -> StartTrace.Perf_v6_Start_St_MainCreate_MainFirst
                StartTrace.Perf_v6_Start_MainFirst_TradeFirst -> StartTrace.Perf_v6_Start_St_MainFirst_TradeFirst
                StartTrace.Perf_v6_Start_AppCreate_TradeFirst -> StartTrace.Perf_v6_Start_St_AppCreate_TradeFirst
                StartTrace.Perf_v6_InitHelper_Start_Connected -> StartTrace.Perf_v6_InitHelper_St_Start_Connected
                else -> trace
            }
        }
        return trace
    }

    fun stopTrace(trace: StartTrace?, intent: Intent? = null) {
        if (trace == null) return
        if(isMonitoringDisabled()) return

        // The gate sees the unresolved name, so its AppCreate checks also apply to the St forms.
        if (!shouldContinueTrace(trace.name, intent)) {
            val originalTrace = resolveStartTrace(trace)
            val traceName = originalTrace.name
            activeTraces.remove(traceName)
            return
        }

        try {
            val originalTrace = resolveStartTrace(trace)
            val traceName = originalTrace.name
            if (traceName.contains("Perf_v6_Start") && isFirstFrameDone()) {
                activeTraces.remove(traceName)
                return
            }
            // A name with no running trace is ignored.
            val trace = activeTraces[traceName] ?: return
            // Over-limit durations are removed without stop, so they are not recorded.
            if (isExceedLimitTime(trace)) {
                activeTraces.remove(traceName)
                return
            } else {
                LogUtil.info("PerfTraceUtil", "stopTrace :$traceName")
            }
            trace.stop()
            activeTraces.remove(traceName)
        } catch (e: Exception) {
            Analytics.reportException(Exception("stopTrace e${e.message}"))
        }
    }



    /**
     * Stops each given trace in order, then calls resetTraces whatever those stops did, ending
     * start-up tracing from then on; no names, disabled monitoring or a null view attach nothing.
     */
    fun stopTraceOnFirstFrame(view: View?, intent: Intent?, vararg traceNames: StartTrace) {
        if (traceNames.isEmpty()) return

        if (isMonitoringDisabled()) {
            return
        }
        if (view == null) return

        view.viewTreeObserver.addOnDrawListener(object : ViewTreeObserver.OnDrawListener {
            private var pendingFirstDraw = true

            override fun onDraw() {
                if (pendingFirstDraw) {
                    pendingFirstDraw = false
                    traceNames.forEach { traceName ->
                        stopTrace(traceName, intent)
                    }
                    resetTraces()

                    // 延迟移除监听器
                    view.post {
                        // Removed after the draw pass, as in addFirstFrameTrace.
                        try {
                            view.viewTreeObserver.removeOnDrawListener(this)
                        } catch (e: Exception) {
                            Analytics.reportException(Exception("stopTraceOnFirstFrame Exception:${e.message}"))
                        }
                    }
                }
            }
        })
    }

}
