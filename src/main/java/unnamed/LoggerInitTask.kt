/*
 * Startup task that initialises the logger on the main thread after AbTestStartupTask, and starts
 * log uploading only when the android_log_upload_enable experiment is enabled.
 */
package unnamed

import android.content.Context
import com.quavalor.logger.utils.Logger

class LoggerInitTask : StartupTask() {
    override fun getTaskName(): String = "AcmeLoggerTask"

    override fun getDependencies(): List<String> {
        return listOf(AbTestStartupTask::class.java.canonicalName)
    }

    override fun runOnMainThread(): Boolean  = true

    override fun execute(context: Context) {
        LogReporter2.initLogger(context)

        // Start upload manager
        if (ExperimentConfig.isEnabled("android_log_upload_enable")) {
            // The argument evaluates to 180000, three minutes if read as milliseconds.
            Logger.startUploadManager(3 * 60 * 1000L)
        }
    }
}
