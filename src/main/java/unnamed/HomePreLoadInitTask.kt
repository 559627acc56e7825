package unnamed

import android.content.Context

/**
 * home页面预加载
 */
class HomePreLoadInitTask : StartupTask() {

    /**
     * Runs only after AbTestStartupTask, referenced by canonical class name.
     */
    override val dependencies: List<String>
        get() = arrayListOf(AbTestStartupTask::class.java.canonicalName)

    override val isSynchronous: Boolean
        get() = false

    override val taskName: String
        get() = "QuavalorHomePreLoadInitTask"



    override fun execute(context: Context) {
      // Does nothing when no PerpNavigator is registered.
      ServiceLocator.registry.get(PerpNavigator::class.java)?.navigateToPerpHome()
    }
}
