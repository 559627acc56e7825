/*
 * Startup task, run on the main thread with no dependencies, that starts two app-start performance
 * traces: the trade-first trace, then the splash-create trace.
 */
package unnamed

import android.content.Context
import com.quavalor.vau.common.tracking.opt.PerfTraceUtil

class AppStartPerfTraceTask : StartupTask() {
    override fun getTaskName(): String = "QuavalorAppStartPerfTraceTask"

    override fun execute(context: Context) {
        PerfTraceUtil.startTrace(PerfTraceUtil.StartTrace.Perf_v6_Start_AppCreate_TradeFirst)
        PerfTraceUtil.startTrace(PerfTraceUtil.StartTrace.Perf_v6_Start_AppCreate_SplashCreate)
    }

    override fun getDependencies(): List<String> = emptyList()

    override fun runOnMainThread(): Boolean = true
}
