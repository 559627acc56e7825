/*
 * Awaits groups of coroutines. The joinAll variants return an empty list for empty input and
 * otherwise return ir0's c result. The joinEach variants join each Job in order.
 */
package unnamed

import kotlinx.coroutines.Job

internal object JobJoins {
  @JvmStatic
  suspend fun joinAllCollection(jobs: Collection<ju5>): List<Any?> = if (jobs.isEmpty()) {
    emptyList()
  } else {
    ir0(jobs.toTypedArray()).c()
  }

  @JvmStatic
  suspend fun joinAllArray(jobs: Array<out ju5>): List<Any?> = if (jobs.isEmpty()) {
    emptyList()
  } else {
    ir0(jobs).c()
  }

  @JvmStatic
  suspend fun joinEachCollection(jobs: Collection<Job>) {
    for (job in jobs) {
      job.join()
    }
  }

  @JvmStatic
  suspend fun joinEachArray(vararg jobs: Job) {
    for (job in jobs) {
      job.join()
    }
  }
}
