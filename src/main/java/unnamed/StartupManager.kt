/*
 * Orders startup tasks by their declared dependencies and then starts them in that order.
 * installTasks must run before startTasks. It registers each task under its class's canonical
 * name, links every dependency to its dependents, and computes a topological order. It throws on
 * an unknown dependency name or on a cycle. When a task reports completion, startTasks counts down
 * the latch of each of its dependents once.
 */
package unnamed

import android.content.Context
import java.util.LinkedList

class StartupManager {

    // 任务名称到任务实例的映射
    private val tasksByName = hashMapOf<String?, StartupTask>()

    // 任务执行的拓扑顺序
    private var tasks: List<StartupTask>? = null

    // 维护每个任务的依赖关系
    private val dependentsByTask = hashMapOf<StartupTask, ArrayList<StartupTask>>()
    // 维护每个任务的依赖数量
    private val pendingDependencyCount = hashMapOf<StartupTask, Int>()

    /**
     * 执行所有的启动任务
     */
    fun startTasks(context: Context) {
        TraceUtil.begin("StartupManager")
        try {
            // tasks stays null until installTasks runs, so calling this earlier starts nothing.
            tasks?.forEach { task ->
                task.start(context) {
                    // 在任务执行完毕后，将依赖它的任务 latch 减1， 让其继续执行。
                    dependentsByTask[task]?.forEach { dependent ->
                        dependent.latch.countDown()
                    }
                }
            }
        } finally {
            TraceUtil.end()
        }
    }

    /**
     * 安装所有的启动任务， 并进行拓扑排序，让任务的执行顺序得到保证
     */
    fun installTasks(installedTasks: List<StartupTask>) {
        installedTasks.forEach {
            registerTask(it)
        }

        // Runs only after every task is registered, so a dependency may appear later in the list
        // than the task that needs it.
        installedTasks.forEach { task ->
            task.getDependencies().forEach { dependency ->
                val taskDep = tasksByName[dependency] ?: throw IllegalStateException(
                    "StartupManager, task $task depend on $dependency, " +
                            "but dependencies task not exit"
                )

                addDependent(task = task, dependency = taskDep)
            }
        }

        tasks = topologicalSort()
    }

    /**
     * 添加依赖关系
     * @param task 依赖的任务
     * @param dependency 被依赖的任务
     */
    private fun addDependent(task: StartupTask, dependency: StartupTask) {
        dependentsByTask[dependency]?.add(task)
    }

    /**
     * 将任务注册到 map 中
     */
    private fun registerTask(task: StartupTask) {
        // A second task of the same class replaces the first under this name, but both still get
        // their own entries in the instance-keyed maps.
        tasksByName[task::class.java.canonicalName] = task
        LogUtil.log(" install task, taskName = ${task::class.java.canonicalName}")
        dependentsByTask[task] = arrayListOf()
        // Counts each declared name, and addDependent adds one dependent entry per name, so a
        // duplicated dependency needs two decrements to reach zero.
        pendingDependencyCount[task] = task.getDependencies().size
    }


    /**
     * 拓扑排序
     *   工作原理：
     *      维护一个 map 用来记录每个任务的依赖者列表。
     *      计算每个任务依赖的任务数量。
     *   流程：
     *      将没有依赖的任务加入队列。
     *      取出队列中的任务，将依赖它的任务的依赖数减一，如果依赖数为0，则加入队列。
     *      重复上述流程，直至队列为空。
     */
    private fun topologicalSort(): List<StartupTask> {
        val ready = LinkedList<StartupTask>()
        val sorted = mutableListOf<StartupTask>()
        // HashMap iteration order decides which independent tasks come first, so their relative
        // order is unspecified.
        pendingDependencyCount.forEach { entry ->
            if (entry.value == 0) {
                ready.add(entry.key)
            }
        }
        // Example: A has no dependencies, B depends on A, and C depends on A and B. The counts
        // start at A 0, B 1, C 2. Polling A drops B to 0 and C to 1. Polling B drops C to 0. The
        // resulting order is A, B, C.
        while (ready.isNotEmpty()) {
            val task = ready.poll()
            sorted.add(task)
            dependentsByTask[task]?.forEach { dependent ->
                pendingDependencyCount[dependent] = (pendingDependencyCount[dependent] ?: 0) - 1
                if (pendingDependencyCount[dependent] == 0) { // 所有前置任务已排好 可以加入
                    ready.add(dependent)
                }
            }
        }

        // Tasks inside a cycle never reach a count of zero, so fewer tasks are sorted than
        // registered.
        if (sorted.size != pendingDependencyCount.size) {
            throw IllegalStateException("StartupManager: Cycle detected in task dependencies")
        }
        LogUtil.log("topological sort success, sortedTasks = $sorted")
        return sorted
    }

    companion object {
        val instance: StartupManager = StartupManager()
    }

}
