/*
 * Wires the home screen to app-wide events. observeAll subscribes one collector for each event
 * class through FlowCache, and each collector is bound to the given LifecycleOwner at the CREATED
 * state. The handlers ignore the event payload and only trigger work. Refresh and account events
 * drive the fragment's view model. Market, trade, config and notification events go to
 * MainViewModel, and logout or shutdown events end the screen or stop push services.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.quavalor.vau.common.storage.SpManager

class HomeController(
    private val mainViewModel: MainViewModel,
    hostActivityProvider: HostActivityProvider,
    private val mainFragment: MainFragment
) : ActivityFragmentPlugin(hostActivityProvider) {

    override fun observeAll(owner: LifecycleOwner) {
        observeRefreshEvents(owner)
        observeShutdownEvents(owner)
        observeAccountEvents(owner)
        observeConfigEvents(owner)
        observeLogoutEvents(owner)
        observeMarketEvents(owner)
        observeTradeEvents(owner)
        observeNotificationEvents(owner)
    }

    private fun observeRefreshEvents(owner: LifecycleOwner) {
        FlowCache.asReadOnlyFlow(RefreshEvent::class).collectOn(owner, Lifecycle.State.CREATED, null) {
            refreshHome()
        }
    }

    private fun observeShutdownEvents(owner: LifecycleOwner) {
        FlowCache.asReadOnlyFlow(ShutdownEvent::class).collectOn(owner, Lifecycle.State.CREATED, null) {
            shutdownServices()
        }
    }

    private fun observeAccountEvents(owner: LifecycleOwner) {
        // The collector on asStickyReadOnlyFlow runs a quiet version check and then calls
        // closeFlow for AccountEvent, while the collector on asReadOnlyFlow below runs the same
        // check for each event it receives without closing anything.
        FlowCache.asStickyReadOnlyFlow(AccountEvent::class).collectOn(owner, Lifecycle.State.CREATED, null) {
            checkVersionQuietly()
            FlowCache.closeFlow(AccountEvent::class)
        }

        FlowCache.asReadOnlyFlow(AccountEvent::class).collectOn(owner, Lifecycle.State.CREATED, null) {
            checkVersionQuietly()
        }
    }

    private fun observeLogoutEvents(owner: LifecycleOwner) {
        FlowCache.asReadOnlyFlow(LogoutEvent::class).collectOn(owner, Lifecycle.State.CREATED, null) {
            exitApp()
        }
    }

    private fun observeMarketEvents(owner: LifecycleOwner) {
        FlowCache.asReadOnlyFlow(MarketDataEvent::class).collectOn(owner, Lifecycle.State.CREATED, null) {
            mainViewModel.onMarketDataChanged()
        }
    }

    private fun observeTradeEvents(owner: LifecycleOwner) {
        FlowCache.asReadOnlyFlow(TradeStatusEvent::class).collectOn(owner, Lifecycle.State.CREATED, null) {
            mainViewModel.onTradeStatusChanged()
        }
    }

    private fun observeConfigEvents(owner: LifecycleOwner) {
        FlowCache.asReadOnlyFlow(ConfigChangedEvent::class).collectOn(owner, Lifecycle.State.CREATED, null) {
            mainViewModel.onConfigChanged()
        }
    }

    private fun observeNotificationEvents(owner: LifecycleOwner) {
        FlowCache.asReadOnlyFlow(NotificationEvent::class).collectOn(owner, Lifecycle.State.CREATED, null) {
            mainViewModel.onNotificationReceived()
        }
    }

    private fun checkVersionQuietly() {
        // Passes false where refreshHome passes true; nothing happens when the fragment returns no
        // view model.
        mainFragment.getFragmentViewModel()?.checkAppVersion(false)
    }

    private fun exitApp() {
        // Records the logout super property, stores true for the internationalization switch and
        // posts the stop event, then finishes the host activity only if one is attached.
        SensorsTracker.registerSuperProperties2(isLogoutAction = true)
        SpManager.saveInternationalizationSwitch(true)
        AppContainer.AppContainerHolder.post(ScreenEvent.StopEvent.instance)
        getHostActivity()?.finish()
    }

    private fun shutdownServices() {
        PushTokenManager.release()
        PushTokenManager.stop()
    }

    private fun refreshHome() {
        // When the fragment has no view model these calls are skipped, but refreshData below still
        // runs.
        mainFragment.getFragmentViewModel()?.apply {
            showEarnCardApi()
            checkAppVersion(true)
        }
        mainViewModel.refreshData()
    }
}
