/*
 * Startup task that calls ExperimentConfig.initialize on the main thread and declares no
 * prerequisite tasks.
 */
package unnamed

import android.content.Context

/**
 * AB实验配置初始化任务
 */
class AbTestStartupTask : StartupTask() {

    override fun getTaskName() = "QuavalorABTestTask"

    override fun runOnMainThread() = true

    override fun getDependencies(): List<String> = emptyList()

    override fun execute(context: Context) {
        ExperimentConfig.initialize()
    }
}
