/*
 * Startup task that runs on the main thread once the task named by FlyerDependencyTask's canonical
 * name is done, and initialises AppsFlyerDeepLinkRouter with the Application.
 */
package unnamed

import android.app.Application
import android.content.Context

class FlyerInitTask : StartupTask() {

    override fun getDependencies(): List<String> {
        val result = ArrayList<String>()
        // Dependencies are given as canonical class name strings, and !! throws if the class has
        // none.
        result.add(FlyerDependencyTask::class.java.canonicalName!!)
        return result
    }

    override fun runOnMainThread(): Boolean {
        return true
    }

    override fun execute(context: Context) {
        val app = context.applicationContext as Application
        AppsFlyerDeepLinkRouter.instance.init(app,false)
    }

    override fun getTaskName(): String {
        return "SampleFlyerInitTask"
    }

}
