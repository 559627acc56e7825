/*
 * Turns app-wide events into navigation for one lifecycle owner; collectEvents subscribes to all
 * three sources. CopyTradeEvent or SquareTabParams events, and TabEvent, close every activity
 * except the main one, then call AppConfig.onReturnToMain. A SignalCenterEvent opens the signal
 * center route with isPublicTrading set to true.
 */
package unnamed

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.quavalor.vau.home.MainActivity

/**
 * 跟单页面事件路由层。
 */
class CopyTradeNavigator(
    private val navigator: AppConfig,
) {
    fun collectEvents(lifecycleOwner: LifecycleOwner) {
        collectAccountFlow(lifecycleOwner)
        collectStartedFlow(lifecycleOwner)
        collectCreatedFlow(lifecycleOwner)
    }

    private fun collectCreatedFlow(lifecycleOwner: LifecycleOwner) {
        FlowCache.asStickyReadOnlyFlow<TabEvent>()
            .bindLifecycle(lifecycleOwner, Lifecycle.State.CREATED, null) {
                openMainActivity()
            }
    }

    private fun collectStartedFlow(lifecycleOwner: LifecycleOwner) {
        // Despite its name, this collector binds at the CREATED state, the same state as the
        // TabEvent collector.
        FlowCache.asReadOnlyFlow<SignalCenterEvent>()
            .bindLifecycle(lifecycleOwner, Lifecycle.State.CREATED, null) {
                openSignalCenter()
            }
    }

    private fun collectAccountFlow(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.observeEvents(
            arrayOf(CopyTradeEvent::class, SquareTabParams::class),
            folderMode = true,
        ) {
            openMainByName()
        }
    }

    private fun openSignalCenter() {
        val bundle = Bundle().apply {
            putBoolean("isPublicTrading", true)
        }
        RouterLauncher.postOpenWithBundle("/copytrade/signal_center", bundle)
    }

    private fun openMainActivity() {
        ActivityTracker.getInstance().finishAllExcept(MainActivity::class.java)
        navigator.onReturnToMain()
    }

    private fun openMainByName() {
        // Matches the main activity by simple name, while openMainActivity matches it by class.
        ActivityTracker.getInstance().finishAllExceptSimpleName("MainActivity")
        navigator.onReturnToMain()
    }
}
