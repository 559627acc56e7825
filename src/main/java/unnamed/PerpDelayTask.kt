/*
 * Pairs a TaskType with a delay in milliseconds, defaulting to 2000; ofZeroDelay uses 0.
 */
package unnamed

data class PerpDelayTask(
    val type: TaskType,
    val delayMillis: Long = 2000L
) {
    companion object {

        fun ofType(type: TaskType): PerpDelayTask =
            PerpDelayTask(type)

        fun ofZeroDelay(type: TaskType): PerpDelayTask =
            PerpDelayTask(type, 0)
    }
}
