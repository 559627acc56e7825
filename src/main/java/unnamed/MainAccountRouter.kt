/*
 * Turns account-link events into login prompts, MT4 account-state queries, dialogs and pages.
 * observeEvents binds five FlowCache event flows to the owner's lifecycle at CREATED. Most
 * handlers either show the login dialog for a supervised tier or ask the main view model to query
 * account state. handleAccountState maps a link state and an account bean to a toast, dialog,
 * route or web page. The view model and activity are fetched on each use, and every step that
 * needs one is skipped when it is null.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.business.account.bean.MT4AccountTypeObj
import com.quavalor.vau.business.bean.KycSyncData
import com.quavalor.vau.business.data.EnumLinkSkipState
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.home.home.viewmodel.MainFragmentViewModel
import com.quavalor.vau.language.R

class MainAccountRouter(
    private val view: MainPageView,
    hostActivityProvider: HostActivityProvider,
    private val viewModelProvider: FragmentHost,
) : FragmentHost3(hostActivityProvider) {
    /**
     * Read from the provider on every access rather than cached. A null result makes callers
     * quietly skip their query.
     */
    private val viewModel: MainFragmentViewModel?
        get() = viewModelProvider.getMainViewModel()

    override fun observeEvents(owner: LifecycleOwner) {
        observeLoginEvent(owner)
        observeOpenApp(owner)
        observeAccountSync(owner)
        observeKycSync(owner)
        observeUserLevel(owner)
    }

    private fun observeLoginEvent(owner: LifecycleOwner) {
        // Unlike routeToState, this path checks neither login nor deposit before querying with
        // GOLDEN.
        bindLifecycle(FlowCache.instance.asReadOnlyFlow(GoldenLinkEvent::class), owner, Lifecycle.State.CREATED, null) {
            if (SpManager.isSupervisedTier()) {
                showLoginDialog()
                return@bindLifecycle
            }
            viewModel?.queryMT4AccountState(EnumLinkSkipState.GOLDEN)
        }
    }

    private fun observeAccountSync(owner: LifecycleOwner) {
        bindLifecycle(FlowCache.instance.asReadOnlyFlow(AccountLinkEvent::class), owner, Lifecycle.State.CREATED, null) { event ->
            routeByFlag(event.data)
        }
    }

    private fun observeOpenApp(owner: LifecycleOwner) {
        bindLifecycle(FlowCache.instance.asReadOnlyFlow(OpenAppEvent::class), owner, Lifecycle.State.CREATED, null) {
            // Goes through routeToState, so the login, deposit and supervised-tier checks apply.
            routeToState(EnumLinkSkipState.OPEN_APP)
        }
    }

    private fun observeKycSync(owner: LifecycleOwner) {
        bindLifecycle(FlowCache.instance.asReadOnlyFlow(KycSyncEvent::class), owner, Lifecycle.State.CREATED, null) { event ->
            syncContactInfo(event.data)
        }
    }

    private fun observeUserLevel(owner: LifecycleOwner) {
        bindLifecycle(FlowCache.instance.asReadOnlyFlow(UserInfoRefreshEvent::class), owner, Lifecycle.State.CREATED, null) {
            // The view is refreshed before the level query starts.
            view.refreshUserInfo()
            viewModel?.userQueryUserLevel()
        }
    }

    /**
     * On the supervised tier, a null flag does nothing and a non-null flag is passed to the login
     * dialog. On other tiers the flag is ignored and a DEFAULT query is made.
     */
    private fun routeByFlag(flag: Map<*, *>?) {
        if (SpManager.isSupervisedTier()) {
            if (flag == null) {
                return
            }
            showLoginDialog(flag)
            return
        }
        val vm = viewModel ?: return
        vm.queryMT4AccountState(EnumLinkSkipState.DEFAULT)
    }

    private fun showLoginDialog(flag: Map<*, *>? = null) {
        // Nothing is shown when there is no activity or no AccountLinkDialogs is registered.
        getActivity()?.let { activity ->
            ServiceLocator.registry.get(AccountLinkDialogs::class.java)?.showLoginDialog(activity, map = flag)
        }
    }

    // Stores the e-mail if present, otherwise the phone data once all three parts are set.
    private fun syncContactInfo(data: KycSyncData?) {
        if (data == null) {
            return
        }
        val email = data.email
        // A non-empty e-mail wins, so phone fields are not stored even when present.
        if (!email.isNullOrEmpty()) {
            UserSession.setEmail(data.email)
            return
        }
        val countryCode = data.phoneCountryCode
        if (!countryCode.isNullOrEmpty()) {
            val phone = data.phone
            if (!phone.isNullOrEmpty()) {
                val phoneCode = data.phoneCode
                if (!phoneCode.isNullOrEmpty()) {
                    // The three phone values are written only together, so this path never stores
                    // a partial phone set.
                    UserSession.setPhone(data.phone)
                    UserSession.setPhoneCode(data.phoneCode)
                    UserSession.setPhoneCountryCode(data.phoneCountryCode)
                }
            }
        }
    }

    /**
     * The checks run in order. Logged out opens password login. GOLDEN with a deposit opens the
     * deposit page. A supervised tier gets the login dialog. Otherwise the state is queried, which
     * is what happens for a logged-in, non-supervised GOLDEN user with no deposit.
     */
    fun routeToState(linkSkipStatus: EnumLinkSkipState) {
        if (!UserSession.isLoggedIn()) {
            RouterLauncher.postOpen("/account/login_pwd")
            return
        }
        if (linkSkipStatus == EnumLinkSkipState.GOLDEN && UserSession.hasDeposit()) {
            getActivity()?.let { HtmlUrlHelper.instance.openPage(it, FundType.DEPOSIT) }
            return
        }
        if (SpManager.isSupervisedTier()) {
            showLoginDialog()
            return
        }
        val vm = viewModel ?: return
        vm.queryMT4AccountState(linkSkipStatus)
    }

    // Opens the page that fits the link state and the account's apply type and status.
    fun handleAccountState(linkSkipStatus: EnumLinkSkipState, bean: MT4AccountTypeObj?) {
        // Runs before any branch, even one that returns early. An applyTpe of 2 stores "1", and
        // anything else, including a null bean, stores "0".
        UserSession.setApplyType(if (bean?.applyTpe == 2) "1" else "0")
        if (linkSkipStatus == EnumLinkSkipState.NEWCOMER_EVENT_OPEN_ACCOUNT) {
            if (bean?.status == 2) {
                val context = getActivity() ?: return
                ToastHelper.show(context.getString(R.string.you_have_an_being_processed))
                return
            }
            if (bean?.applyTpe == 2) {
                RouterLauncher.postOpen("/account/account_manager")
                return
            }
            val activity = getActivity() ?: return
            // A null bean is replaced by a default MT4AccountTypeObj, so the dialog always
            // receives an object.
            ServiceLocator.registry.get(AccountLinkDialogs::class.java)?.showAccountDialog(activity, bean ?: MT4AccountTypeObj())
            return
        }
        val status = bean?.status
        val openType = bean?.applyTpe
        // OPEN_APP returns early only for openType 0, or openType 2 with status 5. After its
        // dialog it does not return, so control reaches the status switch below. For example,
        // openType 1 with status 3 shows the account dialog and then the register dialog.
        if (linkSkipStatus == EnumLinkSkipState.OPEN_APP) {
            if (openType == 0 || (openType == 2 && status == 5)) {
                return
            }
            val activity = getActivity() ?: return
            ServiceLocator.registry.get(AccountLinkDialogs::class.java)?.showAccountDialog(activity, bean ?: MT4AccountTypeObj())
        }
        // The account dialog is shown whatever the status.
        if (linkSkipStatus == EnumLinkSkipState.NEWCOMER_EVENT_DEPOSIT) {
            val activity = getActivity() ?: return
            ServiceLocator.registry.get(AccountLinkDialogs::class.java)?.showAccountDialog(activity, bean ?: MT4AccountTypeObj())
            return
        }
        if (linkSkipStatus == EnumLinkSkipState.NEWCOMER_EVENT_REFER) {
            if (bean?.status == 2) {
                val context2 = getActivity() ?: return
                ToastHelper.show(context2.getString(R.string.you_have_an_being_processed))
                return
            }
            // Status 5 opens the refer activity page from the view model's data, falling back to
            // an empty url and name. Nothing opens when there is no view model.
            if (bean?.status == 5) {
                val activity2 = getActivity() ?: return
                val viewModel = viewModel ?: return
                NewHtmlActivity.Companion.openPage(
                    activity2,
                    viewModel.wbpDataBean?.refer?.activityUrl ?: "",
                    viewModel.wbpDataBean?.refer?.activityName ?: "",
                )
                return
            }
            val activity3 = getActivity() ?: return
            ServiceLocator.registry.get(AccountLinkDialogs::class.java)?.showAccountDialog(activity3, bean ?: MT4AccountTypeObj())
            return
        }
        if (linkSkipStatus == EnumLinkSkipState.DEFAULT) {
            // Same split as the newcomer open-account case, but without the in-progress toast for
            // status 2.
            if (bean?.applyTpe == 2) {
                RouterLauncher.postOpen("/account/account_manager")
                return
            } else {
                val activity = getActivity() ?: return
                ServiceLocator.registry.get(AccountLinkDialogs::class.java)?.showAccountDialog(activity, bean ?: MT4AccountTypeObj())
                return
            }
        }
        // Reached by GOLDEN, by OPEN_APP after its dialog, and by any other state. A null status
        // falls to else and shows the account dialog.
        when (status) {
            2 -> {
                val context3 = getActivity() ?: return
                ToastHelper.show(context3.getString(R.string.you_have_an_being_processed))
            }

            3 -> {
                val activity = getActivity() ?: return
                ServiceLocator.registry.get(AccountLinkDialogs::class.java)?.showRegisterDialog(activity)
            }

            5 -> {
                // Status 5 opens the deposit page only for GOLDEN and does nothing for other
                // states.
                if (linkSkipStatus != EnumLinkSkipState.GOLDEN) {
                    return
                }
                val activity = getActivity() ?: return
                HtmlUrlHelper.instance.openPage(activity, FundType.DEPOSIT)
            }

            else -> {
                val activity = getActivity() ?: return
                ServiceLocator.registry.get(AccountLinkDialogs::class.java)?.showAccountDialog(activity, bean ?: MT4AccountTypeObj())
            }
        }
    }

    companion object {
        /**
         * Exposed to Java as a static field with the same value as FragmentHost3.ZERO.
         */
        @JvmField
        val ROUTE_CODE: Int = FragmentHost3.ZERO
    }
}
