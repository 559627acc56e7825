/*
 * Ties a launched coroutine to an Android CancellationSignal in both directions. Cancelling the
 * signal cancels the job, and a job that ends with any non-null cause cancels the signal.
 */
package unnamed

import android.os.CancellationSignal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun CoroutineScope.asyncWithCancel(
    cancellationSignal: CancellationSignal,
    block: suspend CoroutineScope.() -> Unit
): Job = launchCancellable(cancellationSignal, block)

fun CoroutineScope.launchCancellable(cancellationSignal: CancellationSignal, block: suspend CoroutineScope.() -> Unit): Job {
    val job = launch(block = block)

    job.invokeOnCompletion(CancelOnCompletion(cancellationSignal))
    cancellationSignal.setOnCancelListener(job::cancelJob)
    return job
}

private fun Job.cancelJob() = cancel()

private class CancelOnCompletion(private val cancellationSignal: CancellationSignal) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // Normal completion passes a null cause and leaves the signal untouched.
        if (cause != null) {
            cancellationSignal.cancel()
        }
    }
}
