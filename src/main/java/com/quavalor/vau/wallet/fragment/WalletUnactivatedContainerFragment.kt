/*
 * Shows a child screen picked from the KYC status that WalletUnactivatedViewModel publishes,
 * swapping it into R.id.fragmentContainer. The arguments written by newInstance are read back in
 * onRestoreState and passed on to the child when it is created. After data init finishes, the
 * status is collected while the view is at least STARTED, and each distinct value is routed on the
 * main thread. Child instances are cached by tag, and the tag on screen is remembered to avoid
 * repeat transactions; both are cleared with the view. Activation and refresh callbacks ask the
 * view models to reload, so a new status can arrive.
 */
package com.quavalor.vau.wallet.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.business.wallet.KYCStatus
import com.quavalor.vau.funds.viewmodel.WalletAccountViewModel
import com.quavalor.vau.wallet.R
import com.quavalor.vau.wallet.databinding.FragmentWalletUnactivatedContainerBinding
import com.quavalor.vau.wallet.vm.WalletMainLoadingViewModel
import com.quavalor.vau.wallet.vm.WalletUnactivatedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import unnamed.Logger4
import unnamed.WalletActivationListener
import unnamed.WalletSensorTracker

class WalletUnactivatedContainerFragment :
    BaseMvvmFragment<FragmentWalletUnactivatedContainerBinding, WalletUnactivatedViewModel>(),
    WalletActivationListener {

    companion object {
        fun newInstance(
            openTradingAccount: Boolean? = null,
            hasCard: Boolean = false,
            hasEarn: Boolean = false,
            fromTab: String? = null
        ): WalletUnactivatedContainerFragment = WalletUnactivatedContainerFragment().apply {
            arguments = Bundle().apply {
                // A null openTradingAccount is stored as false, so the bundle never holds a null
                // for this key.
                putBoolean("open_trading_account", openTradingAccount == true)
                putBoolean("has_card", hasCard)
                putBoolean("has_earn", hasEarn)
                putString("from_tab", fromTab)
            }
        }
    }

    private var fromTab: String? = null
    /**
     * Tag of the child last routed to; routeToKycStatus compares against it to skip redundant
     * replaces.
     */
    private var displayedRoute: String? = null
    private var openTradingAccount: Boolean? = null
    private var hasCard: Boolean = false
    private var hasEarn: Boolean = false
    private val mainLoadingViewModel: WalletMainLoadingViewModel by activityViewModels()
    private val accountViewModel: WalletAccountViewModel by activityViewModels()
    /**
     * Maps a route tag to its fragment instance so returning to a route reuses it rather than
     * building a new one.
     */
    private val fragmentCache = mutableMapOf<String, Fragment>()

    /**
     * Reloads both the account flag and the KYC level, so uiState can emit a new kycStatus.
     */
    override fun requestRefresh() {
        Logger4.logDebugWithTag("WalletUnactivatedContainer", "requestRefresh: Refreshing KYC status")
        accountViewModel.getTradingOrWalletAccountFlag()
        viewModel.getKYCLevelInfo()
    }

    override fun onInitDataFinished() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return; the restarted flow re-emits
            // the current status, which displayedRoute then skips.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectKycStatus()
            }
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        // Without a default, getBoolean yields false for a missing key; the field is null only
        // when arguments itself is null.
        openTradingAccount = arguments?.getBoolean("open_trading_account")
        hasCard = arguments?.getBoolean("has_card", false) == true
        hasEarn = arguments?.getBoolean("has_earn", false) == true
        fromTab = arguments?.getString("from_tab")
    }

    override fun onPreInit() {
    }

    override fun onWalletActivated(openFiat: Boolean, openCrypto: Boolean) {
        Logger4.logDebugWithTag("WalletUnactivatedContainer", "onWalletActivated: Wallet activation successful")
        accountViewModel.openFiat = openFiat
        accountViewModel.openCrypto = openCrypto
        accountViewModel.getTradingOrWalletAccountFlag()
    }

    override fun initData() {
        viewModel.setTradingAccountOpened()
        WalletSensorTracker.instance.trackFundsActiveFundingView(
            source = fromTab
        )
    }

    override fun initView() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing both means the next view builds and commits its child again instead of treating
        // it as already shown.
        fragmentCache.clear()
        displayedRoute = null
    }

    /**
     * Every status other than TRADING_OPENED, including null, maps to the same unknown tag.
     */
    private fun toFragmentTag(kyc: KYCStatus?): String = when (kyc) {
        KYCStatus.TRADING_OPENED -> "fragment_trading_opened"
        else -> "fragment_unknown"
    }

    /**
     * Returns the cached instance for the tag if any; otherwise it calls creator once and stores
     * the result under that tag.
     */
    private fun getOrCreateFragment(tag: String, creator: () -> Fragment): Fragment {
        fragmentCache.get(tag)?.let {
            Logger4.logDebugWithTag("WalletUnactivatedContainer", "Reuse fragment from cache: $tag")
            return it
        }

        Logger4.logDebugWithTag("WalletUnactivatedContainer", "Create new fragment: $tag")
        return creator().also { fragment ->
            fragmentCache.put(tag, fragment)
        }
    }

    private suspend fun collectKycStatus() {

        viewModel.uiState
            .map { it.kycStatus }
            .distinctUntilChanged()

            // calculation status in default dispatchers, the UI will present in main thread
            .flowOn(Dispatchers.Default)

            .collect { kycStatus ->
                // switch into the main thread
                withContext(Dispatchers.Main.immediate) {

                    Logger4.logDebugWithTag(
                        "WalletUnactivatedContainer",
                        "kycStatus=$kycStatus"
                    )
                    routeToKycStatus(kycStatus)

                    // A null status leaves the shared loading state on; any non-null value turns
                    // it off, even one with no matching screen.
                    if (kycStatus != null) {
                        mainLoadingViewModel.updateLoadingState(false)
                    }
                }
            }
    }

    private fun replaceFragment(fragment: Fragment, tag: String) {
        // Replacing after state is saved would throw, so it is skipped. commitNow applies the
        // change at once; if that throws, an ordinary queued commit is tried.
        if (isAdded && !isStateSaved) {
            try {
                val transaction = childFragmentManager.beginTransaction()
                transaction.replace(R.id.fragmentContainer, fragment, tag)
                transaction.commitNow()
            } catch (e: Exception) {
                Logger4.logErrorWithTag("WalletUnactivatedContainer", "Failed to replace fragment: $e", true)
                // fall back to an asynchronous commit
                try {
                    childFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment, tag).commit()
                } catch (e2: Exception) {
                    Logger4.logErrorWithTag("WalletUnactivatedContainer", "Failed to commit fragment transaction: $e2", true)
                }
            }
        } else {
            Logger4.logWarningWithTag("WalletUnactivatedContainer", "Fragment not added or state saved, skip replace")
        }
    }

    private fun routeToKycStatus(status: KYCStatus?) {
        val tag = toFragmentTag(status)
        // Example: TRADING_OPENED arrives twice; the second time the tag equals displayedRoute, so
        // nothing is replaced.
        if (displayedRoute == tag) {
            Logger4.logDebugWithTag("WalletUnactivatedContainer", "Fragment already displayed: $tag")
            return
        }
        val sequenceFragment: Fragment? = when (status) {
            KYCStatus.TRADING_OPENED -> {
                Logger4.logDebugWithTag("WalletUnactivatedContainer", "Route to TradingAccountOpenedFragment")
                getOrCreateFragment("fragment_trading_opened") {
                    createTradingAccountFragment()
                }
            }
            else -> {
                Logger4.logDebugWithTag("WalletUnactivatedContainer", "Route to unexpected")
                null
            }
        }
        // For unmatched statuses the fragment is null, so nothing is replaced and displayedRoute
        // keeps its old value.
        sequenceFragment?.let { frag ->
            replaceFragment(frag, tag)
            displayedRoute = tag
        }
    }

    /**
     * Passes on the flags restored from arguments; openTradingAccount is not among them.
     */
    private fun createTradingAccountFragment(): Fragment {
        return TradingAccountOpenedFragment.newInstance(
            hasCard = hasCard,
            hasEarn = hasEarn,
            fromTab = fromTab
        )
    }

}
