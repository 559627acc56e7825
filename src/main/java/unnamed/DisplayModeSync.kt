package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

val syncDelayMillis: Duration = 300.milliseconds

/**
 * Runs the provided sync callback immediately when the fragment is RESUMED,
 * otherwise runs it after [syncDelayMillis].
 *
 * Does nothing when the fragment has no view. When not resumed, the callback is
 * executed on [Dispatchers.Main.immediate] by a coroutine in the view lifecycle scope;
 * it is skipped if the fragment is no longer added or its view is gone.
 *
 * @param sync The synchronization callback to execute.
 *
 * @see Fragment.isResumed
 * @see Fragment.isAdded
 */
fun Fragment.syncDisplayModeNowOrDelay(
    sync: () -> Unit,
) {
    // viewLifecycleOwner throws when there is no view, hence this early return.
    if (view == null) return
    if (isResumed) {
        sync()
        return
    }

    // The view lifecycle scope cancels a pending sync once the view is destroyed.
    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main.immediate) {
        delay(syncDelayMillis)
        ensureActive()
        // The fragment may have been detached during the 300 ms wait.
        if (!isAdded || view == null) return@launch
        sync()
    }
}

/**
 * syncDisplayModeNowOrDelay as a member, for callers that pass the fragment as first argument.
 */
object DisplayModeSync {
    fun syncDisplayModeNowOrDelay(fragment: Fragment, sync: () -> Unit) = fragment.syncDisplayModeNowOrDelay(sync)
}
