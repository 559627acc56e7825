/*
 * A startup task with no dependencies that runs on the main thread. When executed, it launches a
 * coroutine on the IO dispatcher that passes the result of ThemeUtils.getGoogleAdvertisingId to
 * SpManager and then flags InAppManager as ready.
 */
package unnamed

import android.content.Context
import com.quavalor.vau.common.storage.SpManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InitGoogleAdIdTask: StartupTask() {
    override fun getDependencies(): List<String> {
        return emptyList()
    }

    override fun runOnMainThread(): Boolean {
        return true
    }

    override fun execute(context: Context) {
        try {
            CoroutineScope(Dispatchers.IO).launch {
                SpManager.saveGoogleAdvertisingId(ThemeUtils.getGoogleAdvertisingId())
                // Runs only after the save call returns, so the ready flag is raised after the
                // value is stored.
                InAppManager.setGoogleAdIdReady(true)
            }

        } catch (e: Exception) {
            Logger4.logThrowable(e)
        }
    }

    override fun getTaskName(): String {
        return "QuavalorInitGoogleAdIdTask"
    }
}
