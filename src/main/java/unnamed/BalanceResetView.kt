/*
 * Drives a reset-account button from a BalanceResetViewModel within a fragment's lifecycle.
 * onCreate must run first: it creates the view model, which the lateinit field, the lambdas and
 * the click handler all need. It then starts the flow collectors and observers and makes an
 * initial request. Account refresh, balance, order success, order result and reset events all feed
 * handleMessage. showReset drives setContentVisible through ShowResetCollector, and a
 * deduplicated, debounced messageFlow triggers a balance check. A confirmed dialog requests the
 * negative-balance reset, and its success message hides the button, zeroes the cached balance and
 * refreshes positions.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.performance.BalanceResetViewModel
import com.torrovo.ui.component.ConfirmDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class BalanceResetView(
    private val fragment: Fragment,
    private val view: View,
    private val visibilityCallback: ((Boolean) -> Unit)? = null,
) : BasePresenter() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     * Internal so the collector classes can reach it.
     */
    internal lateinit var balanceResetViewModel: BalanceResetViewModel

    /**
     * Shows or hides the activity-wide loading indicator; requireActivity throws if the fragment
     * is detached.
     */
    private val onStatusBarStyleChanged = { visible: Boolean ->
        if (visible) LoadingHelper.showLoading(fragment.requireActivity()) else LoadingHelper.hideLoading(fragment.requireActivity())
    }
    /**
     * The event value is unused; each refresh just repeats the untagged request.
     */
    private val onRefreshFun = { i: ConnectionState3 ->
        balanceResetViewModel.handleMessage()
    }
    private val onOrderSuccessFun = { i: ConnectionState3 ->
        balanceResetViewModel.handleMessage("data_success_order")
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Scoped to the fragment, so the same instance is returned while the fragment's
        // ViewModelStore lives.
        balanceResetViewModel = ViewModelProvider(fragment).get(BalanceResetViewModel::class.java)
        observeResetFlows(owner)
        observeViewModel(owner)
        // The only request made by onCreate itself; later ones come from the events observed
        // above.
        balanceResetViewModel.handleMessage()
    }

    private fun observeViewModel(owner: LifecycleOwner) {
        balanceResetViewModel.loadingChange.loadingState().observe(
            owner,
            FunctionObserver<Boolean> {
                onStatusBarStyleChanged(it)
            },
        )

        AppContainer.holder.tradeManager().accountEvents().refreshEvent().observeIgnoringInitial(owner, onRefreshFun)

        FlowCache.instance.asReadOnlyFlow(AccountBalanceEvent::class)
            .observeInLifecycle(owner, Lifecycle.State.CREATED, null) {
                balanceResetViewModel.handleMessage()
            }

        AppContainer.holder.tradeManager().orderEvents().orderSuccessEvent().observeIgnoringInitial(owner, onOrderSuccessFun)

        // Collected in the owner's scope while it is at least CREATED; each result is passed on as
        // its toString text.
        AppContainer.holder.tradeManager().orderEvents().orderResultFlow()
            .flowWithLifecycle(owner.lifecycle, Lifecycle.State.CREATED)
            .onEach { result: OrderSuccessFromEC -> balanceResetViewModel.handleMessage(result.toString()) }
            .launchIn(owner.lifecycleScope)

        FlowCache.instance.asReadOnlyFlow(ResetEvent::class)
            .observeInLifecycle(owner, Lifecycle.State.CREATED, null) {
                // Hidden at once; showReset can make it visible again after the view model handles
                // the event.
                view.visibility = View.GONE
                balanceResetViewModel.handleMessage(it.toString())
            }
    }

    private fun observeResetFlows(owner: LifecycleOwner) {
        // viewLifecycleOwner throws if the fragment's view does not exist yet. These collectors
        // pause whenever the owner drops below STARTED and restart on return.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            balanceResetViewModel.showReset
                .flowWithLifecycle(owner.lifecycle, Lifecycle.State.STARTED)
                .collect(ShowResetCollector(this@BalanceResetView))
        }
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            balanceResetViewModel.resetMsgOnSuccess
                .flowWithLifecycle(owner.lifecycle, Lifecycle.State.STARTED)
                .collectLatest { message: String ->
                    ToastHelper.show(message)
                    view.visibility = View.GONE
                    // Zeroes equity and balance in the shared account info so it reads zero right
                    // after a reset.
                    AppContainer.dataCenter().accountViewModel().accountInfo.let { shareAccountInfoData ->
                        shareAccountInfoData.equity = 0.0
                        shareAccountInfoData.balance = 0.0
                    }
                    AppContainer.dataCenter().refresh(DataType.Positions)
                }
        }
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // Consecutive duplicates are dropped, then only a value followed by 500 ms of quiet
            // passes. Example: "a", "a", "b" within 200 ms yields one emission, "b". This one has
            // no lifecycle gating beyond the view scope.
            balanceResetViewModel.messageFlow.distinctUntilChanged().debounce(500L)
                .collect(BalanceCheckCollector(this@BalanceResetView))
        }
    }

    /**
     * Called from ShowResetCollector; the callback hears the new state before the view changes.
     */
    internal fun setContentVisible(visible: Boolean) {
        visibilityCallback?.invoke(visible)
        if (!visible) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            val context = view.context
            // The listener is set again each time the button is shown, capturing the current
            // context.
            view.setDebouncedClickListener {
                AnalyticsTracker.logEvent("orders_reset_button_click")
                // A new dialog is built on every click.
                val dialog = ConfirmDialog.Builder(context).setTitle(
                    context.getString(R.string.old_reset_account),
                )
                    .setMessage(
                        context.getString(
                            R.string.your_account_balance_if_your_confirm_confirm_reset,
                        ),
                    )
                    .setCancelable(true) { it.dismiss() }
                    .setPositiveButton(
                        context.getString(
                            R.string.confirm,
                        ),
                    ) { dialog ->
                        balanceResetViewModel.accountBalanceNegativeReset()
                        // Recorded after the reset request is issued, then the dialog closes.
                        balanceResetViewModel.traceAppBottomPopUpClick("Confirm")
                        AnalyticsTracker.logEvent("orders_reset_confirm_button_click")
                        dialog.dismiss()
                    }
                    .setNegativeButton(
                        context.getString(
                            R.string.cancel,
                        ),
                    ) {
                        AnalyticsTracker.logEvent("orders_reset_cancel_button_click")
                        it.dismiss()
                    }
                    .build()
                dialog.show()
            }
            // Logged each time the button is made visible.
            AnalyticsTracker.logEvent("orders_reset_button_page_view")
        }
    }

}
