package unnamed

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * 折叠屏状态监听。Holds whether the screen of a foldable is open (flat or half opened); a device
 * without a folding feature counts as open.
 */
object FoldMonitor {

    private val foldState = MutableLiveData<Boolean>()

    /**
     * Collects the window layout of [activity] while it is at least STARTED and posts every change
     * of the open state to [foldState]. Collection ends with the activity.
     */
    @JvmStatic
    fun attach(activity: ComponentActivity) {
        activity.lifecycleScope.launch {
            WindowInfoTracker.getOrCreate(activity)
                .windowLayoutInfo(activity)
                .map { layoutInfo ->
                    val feature = layoutInfo.displayFeatures.filterIsInstance<FoldingFeature>().firstOrNull()
                    feature == null || feature.state == FoldingFeature.State.FLAT ||
                        feature.state == FoldingFeature.State.HALF_OPENED
                }
                .distinctUntilChanged()
                .flowWithLifecycle(activity.lifecycle, Lifecycle.State.STARTED)
                .collect { isOpen -> foldState.value = isOpen }
        }
    }

    @JvmStatic
    fun foldState(): LiveData<Boolean> = foldState
}
