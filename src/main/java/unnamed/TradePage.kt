/*
 * Connects app-wide FlowCache events to page actions for a fragment host, with each subscription
 * bound at Lifecycle.State.CREATED. Single event types use asReadOnlyFlow or asStickyReadOnlyFlow,
 * while groups of types go through observeEvents. Handlers select the positions tab, show a
 * margin-call toast, or refresh or clear the AppConfig presenter. Navigation and login handlers
 * first finish every activity except MainActivity.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import com.quavalor.vau.home.MainActivity
import com.quavalor.vau.language.R
import androidx.lifecycle.LifecycleOwner

class TradePage(
    host: HostActivityProvider,
    private val presenter: AppConfig
) : FragmentHost3(host) {

    /**
     * Registers all eight observers on the receiving owner, so every handler is tied to that
     * owner's lifecycle.
     */
    override fun LifecycleOwner.observeAll() {
        observePositionsRequest()
        observeMarginCall()
        observeAccountChanges()

        observeReset()
        observeRefreshEvents()
        observeLoginResult()
        observeAccountSwitch()
        observeRefreshRequest()
    }

    fun LifecycleOwner.observePositionsRequest() {
        FlowCache.instance.asReadOnlyFlow(ShowPositionsEvent::class)
            .bindLifecycle(this, Lifecycle.State.CREATED, null) { showPositions() }
    }

    fun LifecycleOwner.observeAccountChanges() {
        // Any of the six listed types, including the tab and spot routes, triggers the same
        // navigateToMain.
        observeEvents(
            arrayOf(
                TabRoute::class,
                SpotRoute::class, AccountSwitchedEvent::class, AccountLoggedOutEvent::class,
                AccountUpdatedEvent::class, AccountChangedEvent::class
            ), true
        ) { navigateToMain() }
    }

    fun LifecycleOwner.observeMarginCall() {
        FlowCache.instance.asReadOnlyFlow(MarginCallEvent::class)
            .bindLifecycle(this, Lifecycle.State.CREATED, null) { showMarginCallToast() }
    }

    fun LifecycleOwner.observeRefreshRequest() {
        // RefreshEvent and TradeRefreshEvent both end in refreshPage, but through two separate
        // sticky subscriptions.
        FlowCache.instance.asStickyReadOnlyFlow(RefreshEvent::class)
            .bindLifecycle(this, Lifecycle.State.CREATED, null) { refreshPage() }
    }

    fun LifecycleOwner.observeAccountSwitch() {
        FlowCache.instance.asStickyReadOnlyFlow(NavigateToTradeEntry::class)
            .bindLifecycle(this, Lifecycle.State.CREATED, null) { navigateToMain() }
    }

    fun LifecycleOwner.observeLoginResult() {
        observeEvents(
            arrayOf(SubViewEvent::class, EventWrapper::class), true
        ) {
            // Matches MainActivity by class here, whereas navigateToMain matches it by simple name
            // and then clears instead of refreshing.
            ActivityStack.getInstance().finishAllExcept(MainActivity::class.java)
            presenter.refresh()
        }
    }

    fun LifecycleOwner.observeRefreshEvents() {
        FlowCache.instance.asStickyReadOnlyFlow(TradeRefreshEvent::class)
            .bindLifecycle(this, Lifecycle.State.CREATED, null) { refreshPage() }
    }

    fun LifecycleOwner.observeReset() {
        FlowCache.instance.asStickyReadOnlyFlow(AbstractOptions::class)
            .bindLifecycle(this, Lifecycle.State.CREATED, null) { clearPage() }
    }

    private fun showPositions() {
        HomeTabs.controller().selectTab(TabType.Positions)
    }

    private fun showMarginCallToast() {
        // Returns without showing a toast or tracking anything when context is null.
        val context = context ?: return
        TopToast.show(ActivityStack.getInstance().currentActivity(), context.getString(R.string.margin_call),
            context.getString(R.string.please_consider_closing_stop_out),
            offsetY = DensityUtils2.dp2px(100), onClick = {
                SensorsTracker.trackWithProperties("TradePage_MarginCallToast_Click")
            })
        // The view event is tracked right after the toast is shown, while the click event fires
        // only from the toast's onClick.
        SensorsTracker.trackWithProperties("TradePage_MarginCallToast_View")
    }

    private fun navigateToMain() {
        ActivityStack.getInstance().finishAllExceptSimpleName("MainActivity")
        // The presenter is cleared only after the activity stack has been trimmed.
        presenter.clear()
    }

    private fun refreshPage() {
        presenter.refresh()
    }

    private fun clearPage() {
        // Calls the same presenter.clear as navigateToMain, but leaves the activity stack
        // untouched.
        presenter.clear()
    }
}
