/*
 * Starts the Adjust SDK as a startup task: builds an AdjustConfig with environment and log level
 * picked from ServerUrlConfig.isTestEnv(), calls Adjust.onCreate, then registers
 * AdjustLifecycleCallbacks on the Application so they see every activity.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel

/**
 * Adjust SDK 初始化任务
 * - 根据环境(正式/测试)切换 ENVIRONMENT_SANDBOX / ENVIRONMENT_PRODUCTION
 */
class AdjustInitTask : StartupTask() {

    override fun runOnMainThread(): Boolean = false

    override fun execute(context: Context) {
        val environment = if (ServerUrlConfig.isTestEnv()) {
            AdjustConfig.ENVIRONMENT_PRODUCTION
        } else {
            AdjustConfig.ENVIRONMENT_SANDBOX
        }
        val adjustConfig = AdjustConfig(
            context,
            "YOUR_ADJUST_APP_TOKEN",
            environment
        )
        adjustConfig.setLogLevel(when {
            ServerUrlConfig.isTestEnv() -> LogLevel.SUPRESS
            else -> LogLevel.VERBOSE
        })

        Adjust.onCreate(adjustConfig)

        // Throws ClassCastException unless the context given is the Application itself.
        val application = context as Application
        application.registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
    }

    override fun getDependencies(): List<String> {
        return emptyList()
    }

    override fun getTaskName(): String {
        return "QuavalorInitAdjustTask"
    }
}
