/*
 * Cancellation exception that keeps the cancelled job. Two instances are equal when their message,
 * job and cause match, and hashCode is built from the same three. The job field is transient, so
 * an instance rebuilt by Java deserialization has no job and reports DefaultJob instead.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/**
 * Cancellation exception that carries its [Job].
 */
internal class JobCancellationException(
    message: String,
    cause: Throwable?,
    job: Job
) : CancellationException(message), CopyableThrowable<JobCancellationException> {
    @Transient
    @JvmField
    val jobRef: Job? = job

    init {
        if (cause != null) initCause(cause)
    }

    // Falls back to a default job when the transient reference is absent.
    internal val job: Job
        get() = jobRef ?: DefaultJob

    override fun createCopy(): JobCancellationException? {
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        return other is JobCancellationException
                && other.message == message
                && other.job == job
                && other.cause == cause
    }

    override fun hashCode(): Int =
        (message.hashCode() * 31 + job.hashCode()) * 31 + (cause?.hashCode() ?: 0)

    override fun toString(): String = "${super.toString()}; job=$job"

    /**
     * Leaves the stack trace empty, which skips the cost of capturing it.
     */
    override fun fillInStackTrace(): Throwable = this.apply { stackTrace = emptyArray() }
}
