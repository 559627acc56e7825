/*
 * Renders the earn home page from the view model's UI state and turns list callbacks into
 * navigation, toasts and tracking. onInitDataFinished sets up the wallet activation handler,
 * mirrors the activity-wide balance-eye state, reloads on account events, and collects uiState
 * into renderState while the view is started. Most purchase and navigation clicks go through
 * runIfLoggedIn. It debounces the click, redirects logged-out users to login, and fetches wallet
 * status. It then runs the action at once or hands off to fundingHelper, whose completion callback
 * runs the same action. onResume and onHiddenChanged reset the tracking flag, so the next
 * non-loading state records one page view.
 */
package com.quavalor.vau.wallet.finance

import android.os.Bundle
import android.os.SystemClock
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.data.EnumLoginStatus
import com.quavalor.vau.business.funds.GlobalCurrencyViewModel
import com.quavalor.vau.language.R
import com.quavalor.vau.wallet.databinding.FragmentFinanceEarnBinding
import com.quavalor.vau.wallet.vm.TradingAccountOpenedViewModel
import com.quavalor.vau.wallet.vm.WalletUnactivatedViewModel
import com.torrovo.ui.component.AuSortBar
import kotlin.lazy
import kotlinx.coroutines.launch
import unnamed.AccountAction2
import unnamed.AccountLinkDialogs
import unnamed.AccountLoginEvent
import unnamed.AccountLogoutEvent
import unnamed.AccountSwitchEvent
import unnamed.DualProductItem
import unnamed.EarnGuideItem
import unnamed.EarnItem
import unnamed.EarnItemType
import unnamed.FinanceEarnBannerUi
import unnamed.FinanceEarnUiState
import unnamed.FlexibleProductUi
import unnamed.FlowCache
import unnamed.FundsPageEvent
import unnamed.GuideType
import unnamed.HtmlUrlHelper
import unnamed.JumpFundsEvent
import unnamed.ListItemAnimator
import unnamed.RouterLauncher
import unnamed.SectionType
import unnamed.SensorsTracker
import unnamed.ServiceLocator
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.WalletActivatedEvent
import unnamed.WalletActivationHandler
import unnamed.observeEvents

class FinanceEarnFragment : BaseMvvmFragment<FragmentFinanceEarnBinding, FinanceEarnFragmentViewModel>() {

    /**
     * Created in onInitDataFinished and nulled in onDestroyView; if it is null, runIfLoggedIn
     * drops an unactivated-wallet click without doing anything.
     */
    private var fundingHelper: WalletActivationHandler? = null
    /**
     * Built on first access and kept by the fragment across view recreation, so its listener is
     * cleared in onDestroyView and set again in onViewReady.
     */
    private val adapter by lazy(::createAdapter)

    /**
     * One timestamp is shared by every guarded button: a banner tap at 5000 ms followed by a
     * product tap at 5600 ms ignores the second tap.
     */
    private var lastClickMillis = 0L

    // Stays true until the page becomes visible again; then the next loaded state is tracked.
    private var tracked = true

    override fun onInitDataFinished() {
        // The completion passed here does nothing; the real follow-up action is supplied per click
        // through setOnComplete in runIfLoggedIn.
        fundingHelper = WalletActivationHandler(
            host = requireActivity(),
            lifecycleOwner = viewLifecycleOwner,
            walletVm = viewModelWallet,
            tradingVm = viewModelTrading,
            entrySlsEventName = "EarnHomePage_ActivatedFundingView",
            onActivationCompleted = ::emptyAction
        ).also { it.startObserving() }

        // The eye flag means hidden, so it is negated: hide = true sets balance visibility to
        // false.
        globalCurrencyViewModel.getEyeLiveData().observe(viewLifecycleOwner) { hide ->
            viewModel.setBalanceVisible(!hide)
        }

        viewLifecycleOwner.observeEvents(
            AccountLoginEvent::class, AccountLogoutEvent::class, AccountSwitchEvent::class
        ) {
            // Login, logout and account switch all re-run the same handler with the current login
            // state.
            viewModel.onAccountChanged(UserSession.isLoggedIn())
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return; each renderState call applies
            // the whole state, so nothing depends on missed intermediate emissions.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect(::renderState)
            }
        }
    }

    override fun onViewReady() {
        binding.mRefreshLayout.setOnRefreshListener {
            viewModel.refreshData()
        }
        binding.auEmptyView.setPrimaryButton(
            getString(R.string.old_reload)
        ) {
            viewModel.refreshData()
        }

        adapter.listener = object : FinanceEarnAdapter.Listener {
            override fun onBannerClicked(banner: FinanceEarnBannerUi) {
                viewModel.buttonClick("Banner")
                runIfLoggedIn {
                    ServiceLocator[AccountLinkDialogs::class.java]?.open(requireActivity(), banner.jumpDefinition)
                }
            }

            override fun onEyesClicked() {
                globalCurrencyViewModel.switchEyeState()
            }

            override fun onRecommendClicked(item: EarnItem) {
                viewModel.buttonClick("Recommend")

                // Only FLEXIBLE items are checked for purchasability, and this check runs before
                // the debounce and login checks.
                val isUnavailable = item.type == EarnItemType.FLEXIBLE && !item.isPurchasable()
                if (isUnavailable) {
                    showSoldOut()
                    return
                }
                runIfLoggedIn {
                    when (item.type) {
                        EarnItemType.FLEXIBLE -> openSubscription(item.productNo)
                        EarnItemType.DUAL -> openDualTargetPrice(pair = item.underlyingPair, direction = item.direction)
                    }
                }
            }

            override fun onSortChanged(sortOption: AuSortBar.SortOption?) {
                viewModel.sortItems(sortOption)
            }

            override fun onProductTabSelected(tab: SectionType) {
                viewModel.switchProductTab(tab)
            }

            override fun onPairClicked(pair: DualProductItem) {
                viewModel.buttonClick("DualInvestment")
                runIfLoggedIn {
                    openDualTargetPrice(pair = pair.underlyingPair, direction = pair.direction)
                }
            }

            override fun onViewMoreClicked() {
                viewModel.buttonClick("DualViewMore")
                runIfLoggedIn {
                    RouterLauncher.postOpen("/flutter/wallet/earnDualInvestment")
                }
            }

            override fun onProductClicked(item: FlexibleProductUi) {
                viewModel.buttonClick("CoinList")

                if (!item.isPurchasable()) {
                    showSoldOut()
                    return
                }
                runIfLoggedIn {
                    openSubscription(item.productNo)
                }
            }

            override fun onLoginClicked() {
                // A user who has never logged in is sent to sign-up; anyone else goes to password
                // login.
                RouterLauncher.postOpen(
                    if (UserSession.loginStatus() == EnumLoginStatus.NEVER) "/account/sign_up" else "/account/login_pwd"
                )
            }

            override fun onFaqClicked(item: EarnGuideItem) {
                // FAQ clicks are neither debounced nor login-gated.
                viewModel.buttonClick("Guide")
                val type = when (item.type) {
                    GuideType.FLEXIBLE_FAQ -> AccountAction2.EARN_FLEXIBLE_FAQ
                    GuideType.DUAL_FAQ -> AccountAction2.EARN_DUAL_INVESTMENT_FAQ
                }
                // The helper URL is preferred, with a blank value counted as missing; if both URLs
                // are missing or blank, nothing opens.
                val url = HtmlUrlHelper.buildUrlFor(type)?.takeIf(String::isNotBlank)
                    ?: item.url?.takeIf(String::isNotBlank)
                    ?: return
                NewHtmlActivity.openPage(context, url, type.titleRes?.let { getString(it) })
            }

            override fun onDepositClicked() {
                viewModel.buttonClick("My Holdings")
                runIfLoggedIn { jumpFunds() }
            }
        }
    }

    private fun renderState(state: FinanceEarnUiState) {
        // The item list is pushed on every emission, including loading and empty states.
        adapter.setData(state.items)

        binding.mSkeleton.isVisible = state.isLoading
        if (state.isLoading) {
            binding.mSkeleton.showSkeleton()
        } else {
            binding.mSkeleton.hideSkeleton()
        }

        binding.auEmptyView.isVisible = state.isEmpty

        // The list shows only when data is neither loading nor empty; for example, isLoading =
        // false with isEmpty = true shows just the empty view.
        binding.mRefreshLayout.isVisible = !state.isLoading && !state.isEmpty

        // finishRefresh is called on every non-refreshing state, not only after a pull-to-refresh.
        if (state.isRefreshing.not()) {
            binding.mRefreshLayout.finishRefresh()
        }

        // Fires once per visibility: after onPageVisible clears the flag, the first non-loading
        // state tracks and sets it again.
        if (tracked.not() && state.isLoading.not()) {
            tracked = true
            viewModel.trackPageView()
        }
    }

    private fun onPageVisible() {
        // Cleared before onVisible so that a state produced by that call can trigger tracking.
        tracked = false
        viewModel.onVisible(UserSession.isLoggedIn())
    }

    private fun emptyAction() {}

    override fun initView() {
        binding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext())
        binding.mRecyclerView.itemAnimator = ListItemAnimator()
        binding.mRecyclerView.adapter = adapter
        // Pull-to-refresh only; paging via load-more is off.
        binding.mRefreshLayout.setEnableLoadMore(false)
    }

    // Debounces clicks, then requires login and an activated wallet before running canDo.
    private fun runIfLoggedIn(canDo: () -> Unit) {
        if (SystemClock.elapsedRealtime() - lastClickMillis < 1000L) {
            return
        }
        // The timestamp is recorded before the login check, so a tap that redirects to login also
        // starts the 1000 ms window.
        lastClickMillis = SystemClock.elapsedRealtime()

        if (UserSession.isLoggedIn().not()) {
            RouterLauncher.postOpen("/account/login_pwd")
            return
        }
        // Runs in the view's lifecycle scope, so the wallet-status fetch is cancelled if the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val walletState = viewModel.fetchWalletAndCardStatus()
            walletState.onSuccess { data ->
                if (data.openWalletAccountFlag == true) {
                    canDo()
                } else {
                    SensorsTracker.trackDefault("EarnHomePage_ActivatedFundingView")
                    val helper = fundingHelper ?: return@launch
                    // The completion callback replaces any earlier one. isAdded guards against
                    // running the action after the fragment is detached, and WalletActivatedEvent
                    // is emitted only after the action runs.
                    helper.setOnComplete {
                        if (isAdded) {
                            canDo()
                            FlowCache.tryEmit(WalletActivatedEvent)
                        }
                    }
                    // The fetched status is handed to the helper, which continues the activation
                    // flow from there.
                    helper.onTradingAccountFlag(data)
                }
            }.onFailure {
                // On any fetch failure the action is dropped and only a toast is shown.
                ToastHelper.show(getString(R.string.please_try_again_later))
            }
        }
    }

    private fun jumpFunds() {
        FlowCache.tryEmit(JumpFundsEvent)
        FlowCache.tryShared(FundsPageEvent)
    }

    override fun onDestroyView() {
        // The completion is swapped for a no-op before the helper is dropped, so an activation
        // finishing later runs no stale click action.
        fundingHelper?.setOnComplete { }
        fundingHelper = null
        // The adapter outlives the view, so its listener is detached here.
        adapter.listener = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Covers show/hide transactions, where onResume is not called; onResume covers ordinary
        // resumes.
        if (!hidden) {
            onPageVisible()
        }
    }

    override fun onResume() {
        super.onResume()
        onPageVisible()
    }

    private fun showSoldOut() {
        ToastHelper.show(getString(R.string.sold_out))
    }

    private fun openDualTargetPrice(pair: String, direction: String) {
        // A blank pair or direction silently skips navigation.
        if (pair.isBlank() || direction.isBlank()) {
            return
        }

        val bundle = Bundle().apply {
            putString("underlyingPair", pair)
            putString("direction", direction)
            // Both subscription and target-price routes pass source 1.
            putInt("source", 1)
        }
        RouterLauncher.postOpenWithBundle("/flutter/wallet/earnDualInvestmentTargetPrice", bundle)
    }

    private fun openSubscription(productNo: String) {
        if (productNo.isBlank()) {
            return
        }
        val bundle = Bundle().apply {
            putString("productNo", productNo)
            putInt("source", 1)
        }
        RouterLauncher.postOpenWithBundle("/flutter/wallet/earnSubscription", bundle)
    }

    private fun createAdapter() = FinanceEarnAdapter()

    /**
     * Activity-scoped, so the eye state is shared with other fragments in the same activity; the
     * two view models below are scoped to this fragment.
     */
    private val globalCurrencyViewModel by activityViewModels<GlobalCurrencyViewModel>()

    private val viewModelWallet by viewModels<WalletUnactivatedViewModel>()

    private val viewModelTrading by viewModels<TradingAccountOpenedViewModel>()

    companion object {
        fun createInstance(): FinanceEarnFragment {
            return FinanceEarnFragment().apply {
                // The arguments Bundle is set even though it starts empty.
                arguments = Bundle()
            }
        }
    }
}
