package unnamed

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Looper
import com.quavalor.vau.common.storage.SpManager

/**
 * Startup task that reads the AF_STORE value from the app's manifest meta-data and saves it as the
 * channel type. The work is deferred to the main thread's first idle moment.
 */
class SaveChannelTask : StartupTask() {
    override fun runOnMainThread(): Boolean = true

    override fun execute(context: Context) {
        // Returning false from an idle handler removes it, so the save runs once.
        Looper.myQueue().addIdleHandler {
            return@addIdleHandler saveAfStore(context)
        }
    }

    override fun getDependencies(): List<String> = listOf()

    override fun getTaskName(): String = "QuavalorSaveChannelTask"

    private fun saveAfStore(context: Context): Boolean {
        try {
            // The context must be the Application instance for this cast to succeed.
            val application = context as Application
            val ai: ApplicationInfo = application.packageManager.getApplicationInfo(
                application.packageName, PackageManager.GET_META_DATA
            )
            val bundle = ai.metaData
            // 解析 AF_STORE
            val afStore = bundle.getString("AF_STORE") ?: ""
            SpManager.saveChannelType(afStore)
        } catch (e: PackageManager.NameNotFoundException) {
            Logger4.logThrowable(e)
        }
        return false
    }

}
