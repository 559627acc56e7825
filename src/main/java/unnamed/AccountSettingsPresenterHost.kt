/*
 * Connects event flows from FlowCache to an account settings screen: each handler calls into
 * presenter, opens a route through RouterLauncher, posts a screen event through AppContainer, or
 * writes through SpManager. Account updates are collected in a coroutine launched on the owner's
 * lifecycleScope. Every other flow is registered through bindLifecycle with
 * Lifecycle.State.CREATED and a null third argument. The two notice types share showErrorDialog
 * and differ only in the type number they pass.
 */
package unnamed

import com.quavalor.vau.common.storage.SpManager
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.util.Calendar
import kotlinx.coroutines.launch

class AccountSettingsPresenterHost(val presenter: AccountPresenter, host: HostActivityProvider) : FragmentHost3(host)
{
    /**
     * Registers the account-update collector first and then the bindLifecycle-based handlers;
     * nothing in this class unregisters any of them.
     */
    override fun observeAll(owner: LifecycleOwner) {
        observeAccountUpdates(owner)

        observeErrorNoticeEvents(owner)
        observeTokenErrorEvents(owner)
        observeDefaultActionEvents(owner)
        observeWatchListEvents(owner)
        observeCheckDayResetEvents(owner)
        observeLogoutEvents(owner)
        observeLookupSourceEvents(owner)
        observeAccountReloadEvents(owner)
        observeAccountSyncEvents(owner)
        observeConnectRequestEvents(owner)
    }

    private fun observeLookupSourceEvents(owner: LifecycleOwner) {
        FlowCache.asReadOnlyFlow(LookupSource::class).bindLifecycle(
            owner,
            Lifecycle.State.CREATED,
            null,
        ) {
            // A LookupSource event opens the account manager route and does not read the event
            // payload.
            onAccountManagerClick()
        }
    }

    private fun observeLogoutEvents(owner: LifecycleOwner) {
        FlowCache.asReadOnlyFlow(LogoutSignal::class).bindLifecycle(
            owner,
            Lifecycle.State.CREATED,
            null,
        ) {
            presenter.onLogout()
        }
    }

    private fun observeCheckDayResetEvents(owner: LifecycleOwner) {
        FlowCache.asReadOnlyFlow(CheckDayResetSignal::class).bindLifecycle(
            owner,
            Lifecycle.State.CREATED,
            null,
        ) {
            resetCheckDay()
        }
    }

    // Collected for as long as the owner's scope lives, not bound to a lifecycle state
    private fun observeAccountUpdates(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            FlowCache.asReadOnlyFlow(AccountUpdateSignal::class).collect {
                presenter.onAccountUpdate()
            }
        }
    }

    private fun observeDefaultActionEvents(owner: LifecycleOwner) {
        FlowCache.asReadOnlyFlow(DefaultAction::class).bindLifecycle(
            owner,
            Lifecycle.State.CREATED,
            null,
        ) {
            presenter.onDefaultAction()
        }
    }

    private fun observeTokenErrorEvents(owner: LifecycleOwner) {
        FlowCache.asReadOnlyFlow(TokenErrorSignal::class).bindLifecycle(
            owner,
            Lifecycle.State.CREATED,
            null,
        ) {
            // Only the event's token is forwarded; no other part of the TokenErrorSignal is read
            // here.
            presenter.onTokenError(it.token)
        }
    }

    companion object {
        @JvmField
        val REQUEST_TYPE = FragmentHost3.REQUEST_TYPE
    }

    private fun observeErrorNoticeEvents(owner: LifecycleOwner) {
        FlowCache.asReadOnlyFlow(ArchivedNotice::class).bindLifecycle(
            owner,
            Lifecycle.State.CREATED,
            null,
        ) {
            // ArchivedNotice maps to error type 2, and DisabledNotice below maps to type 3.
            onTypeTwoError()
        }
        FlowCache.asReadOnlyFlow(DisabledNotice::class).bindLifecycle(
            owner,
            Lifecycle.State.CREATED,
            null,
        ) {
            onTypeThreeError()
        }
    }

    private fun observeWatchListEvents(owner: LifecycleOwner) {
        FlowCache.asReadOnlyFlow(WatchListChangedSignal::class).bindLifecycle(
            owner,
            Lifecycle.State.CREATED,
            null,
        ) {
            presenter.onWatchListChanged()
        }
    }

    private fun observeAccountSyncEvents(owner: LifecycleOwner) {
        FlowCache.asReadOnlyFlow(AccountSyncSignal::class).bindLifecycle(
            owner,
            Lifecycle.State.CREATED,
            null,
        ) {
            presenter.onAccountSync()
        }
    }

    private fun observeAccountReloadEvents(owner: LifecycleOwner) {
        FlowCache.asReadOnlyFlow(AccountReloadSignal::class).bindLifecycle(
            owner,
            Lifecycle.State.CREATED,
            null,
        ) {
            presenter.onAccountReload()
        }
    }

    private fun observeConnectRequestEvents(owner: LifecycleOwner) {
        FlowCache.asReadOnlyFlow(ConnectRequestSignal::class).bindLifecycle(
            owner,
            Lifecycle.State.CREATED,
            null,
        ) {
            // Unlike the other handlers, this one does not go through presenter and instead posts
            // the shared ConnectEvent instance to AppContainer.
            AppContainer.post(ScreenEvent.ConnectEvent.instance)
        }
    }

    private fun onAccountManagerClick() {
        RouterLauncher.postOpen("/account/account_manager")
    }

    /**
     * Stores the current day of month and then -1 through saveLogoutGuideDay, in that order, so -1
     * is the value written last.
     */
    private fun resetCheckDay() {
        SpManager.saveLogoutGuideDay(Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
        SpManager.saveLogoutGuideDay(-1)
    }

    private fun onTypeTwoError() {
        showErrorDialog(2)
    }

    private fun onTypeThreeError() {
        showErrorDialog(3)
    }

    /**
     * Opens the account error dialog route with the type stored under the key type_account_error;
     * for example, a DisabledNotice yields type 3.
     */
    private fun showErrorDialog(type: Int) {
        // The dialog is skipped when the account settings already report a logged-out state or no
        // activity is attached, so nothing is posted in either case.
        if (ProviderHolder.provider.settings().account().isLoggedOut() || activity == null) {
            return
        }
        RouterLauncher.postOpenWithBundle(
            "/account/errorDialog",
            bundleOf("type_account_error" to type)
        )
    }
}
