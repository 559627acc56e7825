/*
 * Shows the finance card area: it renders one of five card states in a single child container.
 * Those states are a loading skeleton, an empty view with a reload button, the card intro, the
 * open guide, or the card main screen. A fetch starts in initData. Once init finishes, three view
 * model flows (login, card apply status, wallet account flag) each call checkState when their
 * watched value changes to non-null, and the cardState LiveData is rendered by handleCardState.
 * Wallet and card events request a refetch with showLoading = false. Child fragment transactions
 * go through lifecycleScope, guarded by isAdded and isRemoving checks.
 */
package com.quavalor.vau.wallet.finance

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.language.R.string
import com.quavalor.vau.wallet.R
import com.quavalor.vau.wallet.card.main.CardMainFragment
import com.quavalor.vau.wallet.card.open.fragment.CardIntroFragment
import com.quavalor.vau.wallet.card.open.fragment.CardOpenGuideFragment
import com.quavalor.vau.wallet.databinding.FragmentFinanceCardBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import unnamed.CardRefreshEvent
import unnamed.DefaultAction
import unnamed.DensityUtils
import unnamed.FinanceCardData
import unnamed.Logger
import unnamed.StringResolver
import unnamed.WalletAccountSyncEvent
import unnamed.WalletActivateSuccessEvent
import unnamed.observeEvents
import unnamed.orDefault

@StabilityInferred(parameters = 0)
class FinanceCardFragment : BaseMvvmFragment<FragmentFinanceCardBinding, FinanceCardViewModel>() {

    override fun initData() {
        super.initData()

        Logger.d("finance_card_fragment", "initData -> tryFetchData")
        // The fetch can start before cardState is observed in onInitDataFinished; a LiveData
        // observer added later still receives the latest value.
        viewModel.tryFetchData()
    }

    override fun onViewReady() {
        super.onViewReady()
        // The reload button calls tryFetchData with its default arguments, unlike the event-driven
        // refresh in observeWalletActivateSuccess, which passes showLoading = false.
        binding.emptyView.setSecondaryButton(StringResolver.get(string.old_reload)) {
            retryFetch()
        }
    }

    override fun initView() {

    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()

        lifecycleScope.launch {
            // Collection is cancelled whenever the fragment drops below STARTED and relaunched on
            // return. Each relaunch starts distinctUntilChanged fresh, so the current values call
            // checkState again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // A null login value still passes distinctUntilChanged but is dropped by let,
                    // so only non-null values reach checkState.
                    viewModel.isUserLogin.distinctUntilChanged { old, new ->
                        old == new
                    }.collect {
                        Logger.d("finance_card_fragment", "collect isUserLogin:$it")
                        it?.let { viewModel.checkState() }
                    }
                }
                launch {
                    // Only cardApplyStatus is compared, so an emission where other fields change
                    // but the status stays the same is filtered out and does not call checkState.
                    viewModel.cardInfoStatus.distinctUntilChanged { old, new ->
                        old.cardApplyStatus == new.cardApplyStatus
                    }.collect {
                        Logger.d("finance_card_fragment", "collect cardInfoStatus:$it")
                        it.cardApplyStatus?.let { viewModel.checkState() }
                    }
                }
                launch {
                    // As with the card status, only openWalletAccountFlag changes pass, and a null
                    // flag is ignored.
                    viewModel.walletAccountFlagStatus.distinctUntilChanged { old, new ->
                        old.openWalletAccountFlag == new.openWalletAccountFlag
                    }.collect {
                        Logger.d("finance_card_fragment", "collect walletAccountFlagStatus:$it")
                        it.openWalletAccountFlag?.let { viewModel.checkState() }
                    }
                }
            }
        }

        // Bound to viewLifecycleOwner, so rendering stops when the view is destroyed even if the
        // fragment itself survives.
        viewModel.cardState.observe(viewLifecycleOwner) {
            handleCardState(it)
        }
        observeWalletActivateSuccess()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun handleCardState(event: FinanceEvent) {
        // Every event first clears both the empty view and the skeleton, so each branch only has
        // to show its own indicator.
        hideEmptyView()
        hideLoadingSkeleton()

        when (event) {
            is FinanceEvent.LoadingEvent -> {
                // Loading and Idle empty the container; the other three branches replace its
                // content instead, so they need no separate remove.
                removeCurrentFragment()
                showLoadingState()
            }

            is FinanceEvent.IdleEvent -> {
                removeCurrentFragment()
                showEmptyView()
            }

            is FinanceEvent.DismissEvent -> {
                loadCardIntroFragment()
            }

            is FinanceEvent.RefreshEvent -> {
                loadCardOpenGuideFragment()
            }

            is FinanceEvent.CardOpened -> {
                loadCardMainFragment(event.cardData)
            }
        }
    }

    fun hideLoadingSkeleton() {
        binding.mSkeletonView.hideSkeleton()
    }

    fun showLoadingState() {
        Logger.d("finance_card_fragment", "showLoadingState")
        binding.mSkeletonView.showSkeleton()
    }

    fun removeCurrentFragment() {
        // The guard is checked here to avoid launching at all, and again inside the coroutine
        // because the fragment's state may have changed by the time the body runs.
        if (!isAdded || isRemoving) return
        // The child is looked up before launching, so the remove targets whatever held the
        // container at call time.
        val currentFragment = getCurrentFragment()
        currentFragment?.let { fragment ->
            lifecycleScope.launch {
                try {
                   if (isAdded && !isRemoving) {
                       childFragmentManager.beginTransaction().remove(fragment).commit()
                   }
                } catch (_: IllegalStateException) {
                    // The transaction may be rejected once the state is saved; skip it.
                }
            }
        }
    }

    fun getCurrentFragment(): Fragment? {
        return childFragmentManager.findFragmentById(R.id.containerFinanceCard)
    }

    fun replaceChildFragment(fragment: Fragment, tag: String) {
        // Same double guard and rejection handling as removeCurrentFragment; replace drops the
        // container's current child and adds the new one under the given tag.
        if (!isAdded || isRemoving) return
        lifecycleScope.launch {
            try {
                if (isAdded && !isRemoving) {
                    childFragmentManager.beginTransaction()
                        .replace(R.id.containerFinanceCard, fragment, tag)
                        .commit()
                }
            } catch (_: IllegalStateException) {
                // The transaction may be rejected once the state is saved; skip it.
            }
        }
    }

    fun loadCardOpenGuideFragment() {
        Logger.d("finance_card_fragment", "loadCardOpenGuideFragment")
        // Both sizes are converted from dp through DensityUtils before reaching the guide
        // fragment.
        val fragment = CardOpenGuideFragment.newInstance(
            DensityUtils.dpToPx(44),
            DensityUtils.dpToPx(74)
        )
        replaceChildFragment(fragment, "card_open_guide_fragment")
    }

    fun loadCardIntroFragment() {
        Logger.d("finance_card_fragment", "loadCardIntroFragment")
        val fragment = CardIntroFragment.newInstance()
        replaceChildFragment(fragment, "card_intro_fragment")
    }

    fun loadCardMainFragment(cardData: FinanceCardData) {
        Logger.d("finance_card_fragment", "loadCardMainFragment cardData:$cardData")
        // Each nullable flag goes through orDefault, so CardMainFragment always receives a value
        // for all four.
        val fragment = CardMainFragment.newInstance(
            isActive = cardData.isActive.orDefault(),
            isDisable = cardData.isDisable.orDefault(),
            isPaused = cardData.isPaused.orDefault(),
            isPending = cardData.isPending.orDefault()
        )
        replaceChildFragment(fragment, "card_main_fragment")
    }

    fun hideEmptyView() {
        binding.emptyView.visibility = View.GONE
    }

    private fun showEmptyView() {
        Logger.d("finance_card_fragment", "showEmptyView")
        binding.emptyView.visibility = View.VISIBLE
    }

    private fun retryFetch() {
        viewModel.tryFetchData()
    }

    fun observeWalletActivateSuccess() {
        // All four event types lead to the same refetch; the subscription is tied to the view
        // lifecycle.
        viewLifecycleOwner.observeEvents(
            DefaultAction::class, WalletActivateSuccessEvent::class, WalletAccountSyncEvent::class, CardRefreshEvent::class
        ) {
            Logger.d("finance_card_fragment", "observeWalletActivateSuccessSync -> tryFetchData")
            viewModel.tryFetchData(showLoading = false)
        }
    }

    companion object {
        fun newInstance(): FinanceCardFragment{
            // An empty Bundle is attached so arguments is non-null from creation.
            val args = Bundle()
            val fragment = FinanceCardFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
