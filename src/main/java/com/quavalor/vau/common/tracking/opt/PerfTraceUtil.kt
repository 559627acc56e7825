/*
 * Times app-start and screen phases with Firebase Performance traces keyed by StartTrace name.
 * startTrace creates and starts a Trace in traceMap, and stopTrace stops and removes it, often
 * from a one-shot first-draw listener. Launch-flow checks read the first two recorded Activity
 * names and the launch Intent. When the flow is not a plain splash start, clearTraces asks
 * AppLaunchTracker to mark tracing skipped and drops every Perf_v6_Start trace. While the tracker
 * reports skipped, start-phase traces are neither started nor stopped, and recordActivity must run
 * as Activities are created for the flow checks to see anything.
 */
package com.quavalor.vau.common.tracking.opt

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.Keep
import com.google.firebase.perf.metrics.Trace
import java.util.concurrent.ConcurrentHashMap
import unnamed.AppHolder
import unnamed.CrashReporter
import unnamed.Logger4
import unnamed.MessagingContextHolder
import unnamed.TraceFactory
import unnamed.TraceTimeChecker

/**
 * A singleton, so traceMap and activityNames are shared by every caller and listener for the whole
 * process.
 */
object PerfTraceUtil {

    // 存储 Trace 对象的 ConcurrentHashMap，使用懒加载，只有在需要时才初始化
    val traceMap: ConcurrentHashMap<String, Trace> by lazy { ConcurrentHashMap() }

    // 存储 Activity 名称的 ArrayList，使用懒加载，只有在需要时才初始化
    val activityNames: MutableList<String> by lazy { mutableListOf() }

    /**
     * 记录最先创建的两个 Activity 的名称
     */
    fun recordActivity(activity: Activity?) {
        // 如果 Activity 名称的数量小于 2，则记录 Activity 名称
        if (activity != null && activityNames.size < 2) {
            // Only simple class names are kept, and later checks match them by substring. After
            // two entries, further Activities are ignored, so the list records launch order.
            activityNames.add(activity.javaClass.simpleName)
        }
    }

    /**
     * 判断是否应该停止 Trace
     *
     * @param name 要停止的 Trace 名称
     * @return 如果应该停止 Trace，则返回 true，否则返回 false
     */
    fun shouldStopTrace(name: String?, intent: Intent?): Boolean {
        // Only the two whole-launch traces are gated on the launch flow; any other name, null
        // included, falls through to true.
        when (name) {
            "Perf_v6_Start_AppCreate_SplashCreate" -> {
                if (isSplashOnly() && !isExternalLaunch(intent)) {
                    // 只有启动页且不是推送/链接等方式启动时，才统计该 Trace
                    return true
                }
                // Returning false makes stopTrace discard the trace without calling stop(), so it
                // is never reported.
                clearTraces()
                return false
            }
            "Perf_v6_Start_AppCreate_TradeFirst" -> {
                // Example: recorded names [SplashActivity, MainActivity] with skipped unset and a
                // plain Intent return true, and the trace is stopped.
                if (isSplashToMainFlow() && !isExternalLaunch(intent)) {
                    // 从启动页进入主界面且不是推送/链接等方式启动时，才统计该 Trace
                    return true
                }
                clearTraces()
                return false
            }
        }
        return true
    }

    fun traceFirstFrame(
        view: View?,
        stopTrace: StartTrace?,
        startTrace: StartTrace?,
        intent: Intent? = null
    ) {
        // Nothing is registered when tracing is disabled or there is no view, so neither trace
        // changes.
        if (isTracingDisabled() || view == null) return
        view.viewTreeObserver.addOnDrawListener(
            FirstFrameTraceListener(stopTrace, intent, startTrace, view)
        )
    }

    // 第一帧画面渲染监听器
    class FirstFrameTraceListener(
        private val stopTrace: StartTrace?,
        private val intent: Intent?,
        private val startTrace: StartTrace?,
        private val view: View
    ) : ViewTreeObserver.OnDrawListener {

        // 标记首帧是否尚未处理
        private var pending = true
        
        /**
         * onDraw fires on every frame; the pending flag limits the stop/start chain to the first.
         */
        override fun onDraw() {
            if (pending) {
                // Cleared at once because removal is deferred, so more draws can arrive before the
                // listener is gone.
                pending = false
                
                // 停止当前追踪
                stopTrace(stopTrace, intent)
                
                // 开始下一个追踪
                startTrace(startTrace, intent)

                // 移除 OnDrawListener
                view.post {
                    // Posted rather than done inline, since ViewTreeObserver rejects removing an
                    // OnDrawListener while it is dispatching onDraw.
                    removeListener(view, this)
                }
            }
        }

        private fun removeListener(view: View, listener: FirstFrameTraceListener) {
            // removeOnDrawListener throws if the observer is no longer alive; the failure is
            // reported instead of crashing.
            try {
                view.viewTreeObserver.removeOnDrawListener(listener)
            } catch (e: Exception) {
                CrashReporter.report(Exception(("firstFrameTrace Exception:" + e.message)))
            }
        }
    }

    /**
     * Checks if performance tracing is disabled based on AppLaunchTracker.
     *
     * @return true if tracing is disabled, false otherwise.
     */
    fun isTracingDisabled(): Boolean {
        // A null tracker counts as enabled; only an explicit trackingDisabled of true disables.
        return AppLaunchTracker.getInstance(AppHolder.appContext)?.trackingDisabled == true
    }

    /**
     * 判断是否已经设置了启动页性能追踪开关
     *
     * @return 如果已经设置了启动页性能追踪开关，则返回 true，否则返回 false
     */
    fun isPerfFlagSet(): Boolean {
        // True only when the tracker exists and reports skipped, the flag clearTraces requests.
        return AppLaunchTracker.getInstance(AppHolder.appContext)?.skipped == true
    }

    // 判断是否是通过推送、链接、切换账号等方式启动
    fun isExternalLaunch(intent: Intent?): Boolean {
        // No Intent means an ordinary launch.
        if (intent == null) return false
        
        // 检查FCM来源
        if (TextUtils.equals(intent.getStringExtra("start_up_from_fcm"), "start_up_from_fcm")) {
            // Every positive branch clears start traces before returning true, so a push or link
            // launch drops the whole launch measurement.
            clearTraces()
            return true
        }
        
        // 检查FCM消息
        val hasFcmData = intent.extras?.containsKey("fcm_type") == true && 
                        intent.extras?.containsKey("fcm_data_p") == true
        // 只带 fcm_data_p 而没有 fcm_type 的FCM消息
        val hasFcmPayloadOnly = intent.extras?.containsKey("fcm_type") == false &&
                        intent.extras?.containsKey("fcm_data_p") == true
        // Together these reduce to fcm_data_p being present, whatever fcm_type is; null extras
        // make both false.
        if (hasFcmData || hasFcmPayloadOnly) {
            clearTraces()
            return true
        }
        
        // 检查深度链接
        val isDeepLink = intent.data?.takeIf { it.toString().startsWith("vantage://") } != null ||
                        intent.data != null
        if (isDeepLink) {
            clearTraces()
            return true
        }
        
        // 检查动态链接和切换账号
        val hasDynamicLink = intent.extras?.containsKey("dynamic_links") == true
        val isSwitchAccount = intent.extras?.containsKey("is_switch_account") == true || hasDynamicLink
        // The flags accumulate: a dynamic_links key implies switch account, and either implies a
        // login launch.
        val isLaunchLogin = intent.extras?.getBoolean("isLaunchLogin", false) == true || isSwitchAccount
        
        // Any app_link_type other than the -1 default also counts; for example, app_link_type=0
        // returns true.
        if (intent.getIntExtra("app_link_type", -1) != -1 || isLaunchLogin) {
            clearTraces()
            return true
        }
        
        return false
    }

    // 检查是否是从启动页到主界面的流程
    fun isSplashToMainFlow(): Boolean {
        // 检查Activity名称
        val isSplashToMain = activityNames.size == 2 && 
                            activityNames[0].contains("SplashActivity") &&
                            activityNames[1].contains("MainActivity") &&
                            !isPerfFlagSet()
        // A failed check clears start traces as a side effect, so merely calling it can end the
        // launch measurement.
        if (!isSplashToMain) {
            clearTraces()
        }
        return isSplashToMain
    }

    // 检查是否只有启动页
    fun isSplashOnly(): Boolean {
        // 检查Activity名称
        val isSplashOnly = activityNames.size == 1 && 
                          activityNames[0].contains("SplashActivity") &&
                          !isPerfFlagSet()
        // Example: [SplashActivity] alone gives true; a second recorded Activity makes size 2,
        // which gives false and clears.
        if (!isSplashOnly) {
            clearTraces()
        }
        return isSplashOnly
    }

    /**
     * Each call creates a fresh Trace. Starting the same name again replaces the map entry,
     * leaving the earlier Trace unreachable for stopping.
     */
    fun startTrace(trace: StartTrace?, intent: Intent? = null) {
        if (trace == null || isTracingDisabled()) return

        // Exceptions from creation or start are reported here rather than thrown to the caller.
        try {
            Logger4.log("PerfTraceUtil", "startTrace:$trace.name")
            // While the tracker reports skipped, launch-phase traces are not created; Order, H5
            // and other groups still run.
            if (trace.name.contains("Perf_v6_Start") && isPerfFlagSet()) return

            TraceFactory.get(MessagingContextHolder.instance)
                .createTrace(trace.name)
                .also {
                    // Stored before start() under the enum name, which stopTrace later looks up.
                    traceMap[trace.name] = it
                    it.start()
                }
        } catch (e: Exception) {
            CrashReporter.report(Exception(("startTrace e" + e.message)))
        }
    }

    /**
     * 清空启动相关的性能统计 Trace
     */
    fun clearTraces() {
        // 处理性能追踪开关
        val instance = AppLaunchTracker.getInstance(AppHolder.appContext)
        instance?.setPerfTraceSkipped(true)
        
        // 清理traceMap中包含"Perf_v6_Start"的记录
        traceMap.forEach { (key, _) ->
            if (key.contains("Perf_v6_Start")) {
                // Removing during forEach is allowed because ConcurrentHashMap iterators are
                // weakly consistent. Dropped traces are never stopped or reported, and non-start
                // keys such as Perf_v6_Order_Create_First stay.
                traceMap.remove(key)
            }
        }
    }

    /**
     * 停止追踪
     *
     * @param trace 要停止的追踪
     */
    fun stopTrace(trace: StartTrace?, intent: Intent? = null) {
        // With tracing disabled, any stored trace stays in traceMap.
        if (trace == null || isTracingDisabled()) return
        if (!shouldStopTrace(trace.name, intent)) {
            // A trace gated out by shouldStopTrace is discarded unstopped.
            traceMap.remove(trace.name)
            return
        }

        try {
            // Launch-phase traces are dropped unstopped while the tracker reports skipped, even if
            // they started before the flag was set.
            if (trace.name.contains("Perf_v6_Start") && isPerfFlagSet()) {
                traceMap.remove(trace.name)
                return
            }

            // No entry means the trace was never started, was already stopped or was cleared.
            val perfTrace = traceMap[trace.name] ?: return
            // When TraceTimeChecker reports the trace over the oneMinuteMicros limit, it is
            // discarded rather than reported.
            if (TraceTimeChecker.instance.isOverLimit(perfTrace, AppLaunchTracker.oneMinuteMicros)) {
                traceMap.remove(trace.name)
                return
            }
            Logger4.i("PerfTraceUtil", "stopTrace :" + trace + ".name")
            perfTrace.stop()
            // Removal after stop() means each stored Trace is stopped at most once on this path.
            traceMap.remove(trace.name)
        } catch (e: Exception) {
            // If stop() threw, the entry stays in traceMap.
            CrashReporter.report(Exception(("stopTrace e" + e.message)))
        }
    }

    /**
     * 监听第一帧渲染会停止当前采样
     */
    fun stopTracesOnFirstFrame(view: View?, intent: Intent?,vararg traces: StartTrace) {
        // Stops several traces on the first draw, then ends the launch measurement.
        if (traces.isEmpty() || isTracingDisabled() || view == null) return
        view.viewTreeObserver.addOnDrawListener(
            FirstFrameStopListener(traces, view, intent)
        )
    }
    // 第一帧画面渲染监听器
    class FirstFrameStopListener(
        private val traces: Array<out StartTrace>,
        private val view: View,
        private val intent: Intent?
    ) : ViewTreeObserver.OnDrawListener {

        /**
         * The same one-shot guard as in FirstFrameTraceListener.
         */
        private var pending = true

        override fun onDraw() {
            if (pending) {
                pending = false

                // Each stop passes the same gating as stopTrace, so whole-launch traces may be
                // discarded instead.
                traces.forEach { trace -> stopTrace(trace, intent) }
                // Clearing after the stops drops any remaining start-phase traces and asks the
                // tracker to mark tracing skipped.
                clearTraces()
                // 移除 OnDrawListener
                view.post {
                    removeListener(view, this)
                }
            }
        }

        private fun removeListener(view: View, listener: FirstFrameStopListener) {
            try {
                view.viewTreeObserver.removeOnDrawListener(listener)
            } catch (e: Exception) {
                CrashReporter.report(Exception(("stopTraceOnFirstFrame Exception:" + e.message)))
            }
        }
    }

    @Keep
    enum class StartTrace {
        /**
         * Perf_v6_Start constants are affected by clearTraces and the skipped flag; this one and
         * Perf_v6_Start_AppCreate_TradeFirst are also gated by shouldStopTrace.
         */
        Perf_v6_Start_AppCreate_SplashCreate,
        Perf_v6_Start_SplashCreate_SplashFirst,
        Perf_v6_Start_SplashFirst_StartMain,
        Perf_v6_Start_StartMain_MainCreate,
        Perf_v6_Start_MainCreate_MainFirst,
        Perf_v6_Start_MainFirst_TradeFirst,
        Perf_v6_Start_AppCreate_TradeFirst,
        /**
         * Names without Perf_v6_Start survive clearTraces and ignore the skipped flag.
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
    }
}
