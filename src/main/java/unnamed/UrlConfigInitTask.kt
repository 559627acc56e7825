/*
 * Startup task that calls ServerUrlConfig.applyServerUrls off the main thread and declares no
 * prerequisite tasks.
 */
package unnamed

import android.content.Context

/**
 * 服务器URL配置初始化任务
 */
class UrlConfigInitTask : StartupTask() {

    override fun getTaskName() = "QuavalorUrlConfigTask"

    override fun runOnMainThread() = false

    override fun getDependencies(): List<String> = emptyList()

    override fun execute(context: Context) {
        ServerUrlConfig.applyServerUrls()
    }
}
