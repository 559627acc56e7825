/*
 * Supplies the prefetch scheduler for composition. Under Robolectric it uses a no-op scheduler;
 * otherwise it uses one ViewPrefetchScheduler per View, stored in that view's tag so later calls
 * on the same view reuse it.
 */
package unnamed

import android.os.Build
import androidx.compose.foundation.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import java.util.Locale

@Composable
fun rememberDefaultPrefetchScheduler(): PrefetchScheduler? {
    // This returns before LocalView is read, so under Robolectric no view scheduler is ever
    // created.
    robolectricScheduler?.let { return it }
    val view = LocalView.current
    return remember(view) {
        view.getTag(R.id.compose_prefetch_scheduler) as? PrefetchScheduler
            ?: ViewPrefetchScheduler(view).also {
                view.setTag(R.id.compose_prefetch_scheduler, it)
            }
    }
}

// Under Robolectric a scheduler that does nothing is used instead of a view-bound one.
private val robolectricScheduler: PrefetchScheduler? =
    if (Build.FINGERPRINT?.lowercase(Locale.ROOT) == "robolectric") {
        object : PrefetchScheduler {
            override fun schedule(request: PrefetchRequest) {
                // no op
            }
        }
    } else {
        null
    }
