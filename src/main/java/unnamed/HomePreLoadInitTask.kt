/*
 * Startup task that runs off the main thread after the task named by AbTestStartupTask's canonical
 * name. It calls navigateToPerpHome on the PerpNavigator from ServiceLocator and does nothing if
 * none is registered.
 */
package unnamed

import android.content.Context

/**
 * home页面预加载
 */
class HomePreLoadInitTask : StartupTask() {

    override fun getDependencies(): List<String> = arrayListOf(AbTestStartupTask::class.java.canonicalName)

    override fun runOnMainThread(): Boolean = false

    override fun getTaskName(): String = "QuavalorHomePreLoadInitTask"



    override fun execute(context: Context) {
      ServiceLocator.registry.get(PerpNavigator::class.java)?.navigateToPerpHome()
    }
}
