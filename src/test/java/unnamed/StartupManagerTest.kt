/*
 * Checks under Robolectric that StartupManager runs startup tasks after their dependencies and
 * rejects a task whose dependency is not installed. Both tasks append their task names to a shared
 * list when executed, so the list records the order of execution. SecondTask names its dependency
 * by FirstTask's canonical class name, which differs from FirstTask's task name.
 */
package unnamed

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StartupManagerTest {

    class FirstTask(private val ran: MutableList<String>) : StartupTask() {
        override fun getTaskName() = "FirstTask"
        override fun getDependencies(): List<String> = emptyList()
        override fun runOnMainThread() = true
        override fun execute(context: Context) {
            ran.add(getTaskName())
        }
    }

    class SecondTask(private val ran: MutableList<String>) : StartupTask() {
        override fun getTaskName() = "SecondTask"
        override fun getDependencies(): List<String> = listOf(FirstTask::class.java.canonicalName!!)
        override fun runOnMainThread() = true
        override fun execute(context: Context) {
            ran.add(getTaskName())
        }
    }

    @Test
    fun tasksRunAfterTheirDependenciesWhateverTheInstallOrder() {
        val ran = mutableListOf<String>()
        val manager = StartupManager()
        // SecondTask is installed before FirstTask, so the expected order can only come from the
        // dependency and not from the list order.
        manager.installTasks(listOf(SecondTask(ran), FirstTask(ran)))
        manager.startTasks(RuntimeEnvironment.getApplication())
        assertEquals(listOf("FirstTask", "SecondTask"), ran)
    }

    @Test(expected = IllegalStateException::class)
    fun aMissingDependencyIsRejected() {
        // FirstTask is never installed, so installTasks itself must throw, with no startTasks
        // call.
        StartupManager().installTasks(listOf(SecondTask(mutableListOf())))
    }
}
