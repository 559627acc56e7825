/*
 * Drives a wallet overview screen by asking WalletOverviewViewModel for home and fund-account data
 * and WalletCardSharedViewModel for card info, then collecting slices of their uiState while the
 * view is resumed. Those collectors toggle a skeleton, finish pull-to-refresh, redraw the balance
 * header, add a card entrance child fragment and show the convert entry. The activity-scoped
 * GlobalCurrencyViewModel supplies the fiat currency and the eye (hidden balance) flag, and a
 * change to either triggers a reload or a re-render. Both header bindings wrap
 * binding.clContainer, so they can only be used once the view exists.
 */
package com.quavalor.vau.wallet.fragment

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.business.funds.GlobalCurrencyViewModel
import com.quavalor.vau.business.wallet.WalletAccountAvailable
import com.quavalor.vau.business.wallet.WalletCurrentCurrency
import com.quavalor.vau.business.wallet.WalletHomeData
import com.quavalor.vau.funds.viewmodel.FundsViewModel
import com.quavalor.vau.language.R.string
import com.quavalor.vau.wallet.databinding.FragmentWalletOverviewBinding
import com.quavalor.vau.wallet.databinding.MergeLayoutWalletAssetOverviewBinding
import com.quavalor.vau.wallet.databinding.MergeLayoutWalletFunctionEntranceBinding
import com.quavalor.vau.wallet.vm.WalletCardSharedViewModel
import com.quavalor.vau.wallet.vm.WalletOverviewViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.FundsNavigator
import unnamed.InsightsTracker
import unnamed.Router
import unnamed.StringResolver
import unnamed.TabStyle
import unnamed.bind
import unnamed.logDebugWithTag
import unnamed.render
import unnamed.setDebouncedClickListener
import unnamed.setEyeHidden
import unnamed.setVisibleOrGone
import unnamed.setupPager

class WalletOverviewFragment : BaseMvvmBindingFragment<FragmentWalletOverviewBinding>() {

    /**
     * These two are activity-scoped, so currency, eye state and funds actions are shared across
     * the activity; the two view models below belong to this fragment alone.
     */
    private val globalCurrencyViewModel: GlobalCurrencyViewModel by activityViewModels()
    private val fundsViewModel: FundsViewModel by activityViewModels()
    private val walletCardSharedViewModel: WalletCardSharedViewModel by viewModels()
    private val walletOverviewViewModel: WalletOverviewViewModel by viewModels<WalletOverviewViewModel>()

    /**
     * Filled together in setupTabs, so index i of fragments is the page titled by index i of
     * tabTitles.
     */
    private val fragments = mutableListOf<Fragment>()
    private val tabTitles = mutableListOf<String>()

    /**
     * The bind runs on first access, which therefore has to come after the view binding is
     * created.
     */
    private val assetOverviewBinding by lazy {
        MergeLayoutWalletAssetOverviewBinding.bind(binding.clContainer)
    }

    private val functionEntranceBinding by lazy {
        MergeLayoutWalletFunctionEntranceBinding.bind(binding.clContainer)
    }

    override fun initView() {
        // Load-more is switched off, leaving only pull-to-refresh, which is handled by onRefresh.
        binding.mRefreshLayout.setEnableLoadMore(false)
        setupTabs()
    }

    override fun initData() {
        super.initData()
        // The view model's currency is set first because the request below reads it back from
        // uiState; with no global value yet, the default fiat currency is used.
        walletOverviewViewModel.updateFiatCurrency(currentFiatCurrency())
        walletOverviewViewModel.requestWalletHomeApi(
            WalletCurrentCurrency(
                fiatCurrency = walletOverviewViewModel.uiState.value.fiatCurrency,
            ), isInit = true
        )
        walletOverviewViewModel.requestFundAccountStatusApi()
        walletCardSharedViewModel.queryWalletHomeCardInfo()
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        // The collectors run only while the view is RESUMED and are cancelled when it drops below
        // that, then relaunched on the next resume.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch { collectSkeletonState() }
                launch { collectWalletHomeData() }
                launch { collectRefreshState() }
                launch { collectCardInfo() }
                launch { collectFundAccountStatus() }
            }
        }
        // These are LiveData observers bound to the view lifecycle, so they stop with the view and
        // need no manual removal.
        globalCurrencyViewModel.fiatCurrency.observe(viewLifecycleOwner) { newFiatCurrency ->
            onGlobalFiatCurrencyChanged(newFiatCurrency)
        }
        globalCurrencyViewModel.eyeLiveData.observe(viewLifecycleOwner) { isEyeHidden ->
            onEyeHiddenChanged(isEyeHidden)
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        assetOverviewBinding.viewBalanceVisible.setDebouncedClickListener { view ->
            onBalanceVisibilityClick(view)
        }
        assetOverviewBinding.tvTotalValueCurrency.setDebouncedClickListener { view ->
            onCurrencyClick(view)
        }
        binding.mRefreshLayout.setOnRefreshListener { onRefresh() }
        binding.emptyView.setSecondaryButton(
            StringResolver.getString(string.old_reload)
        ) { onEmptyRetry() }
        // Takes the function-entrance binding plus two callbacks, one reporting the balance for
        // tracking and one opening withdraw for a chosen account.
        FundsNavigator.navigate(
            requireActivity(),
            functionEntranceBinding,
            { currentBalance ->
                trackWalletBalance(currentBalance)
            },
            { selected ->
                onWithdrawAccountSelected(selected)
            },
            ""
        )
    }

    /**
     * Falls back to the default currency when the global LiveData holds no value yet, so callers
     * never get null.
     */
    private fun currentFiatCurrency(): String {
        return globalCurrencyViewModel.fiatCurrency.value
            ?: GlobalCurrencyViewModel.defaultFiatCurrency()
    }

    /**
     * A null eye value counts as visible; only an explicit true hides the balance.
     */
    private fun isBalanceVisible(): Boolean {
        return globalCurrencyViewModel.eyeLiveData.value != true
    }

    private fun onGlobalFiatCurrencyChanged(globalFiatCurrency: String) {
        // Reloads only when resumed and the currencies differ, e.g. global "USD" against local
        // "EUR" requests USD with isChangeFiat=true. Otherwise the change waits for onResume,
        // which compares the same two values when needRefreshOnResume is set.
        val isResume = viewLifecycleOwner.lifecycle.currentState ==
                Lifecycle.State.RESUMED
        logDebugWithTag(
            TAG,
            "observe globalFiatCurrency:$globalFiatCurrency, localFiatCurrency:${walletOverviewViewModel.uiState.value.fiatCurrency}, isResumed:$isResume"
        )
        if (isResume && globalFiatCurrency != walletOverviewViewModel.uiState.value.fiatCurrency) {
            walletOverviewViewModel.requestWalletHomeApi(
                WalletCurrentCurrency(
                    fiatCurrency = globalFiatCurrency,
                ), isChangeFiat = true
            )
        }
    }

    private fun onEyeHiddenChanged(isHidden: Boolean) {
        logDebugWithTag(TAG, "observe isEyeHidden: $isHidden")
        // The eye toggle does not touch uiState, so the data collector will not fire; the balance
        // is re-rendered here with the current home data instead.
        val isVisible = !isHidden
        setEyeHidden(assetOverviewBinding, isHidden)
        renderBalance(
            isVisible = isVisible,
            data = walletOverviewViewModel.uiState.value.walletHomeData,
        )
    }

    private fun onBalanceVisibilityClick(view: View) {
        globalCurrencyViewModel.switchEyeState()
    }

    private fun onCurrencyClick(view: View) {
        globalCurrencyViewModel.showSwitchCurrencyDialog(requireActivity())
    }

    private fun onRefresh() {
        walletOverviewViewModel.requestWalletHomeApi(
            WalletCurrentCurrency(
                fiatCurrency = walletOverviewViewModel.uiState.value.fiatCurrency,
            ), isLoadMore = false
        )
    }

    private fun onEmptyRetry() {
        walletOverviewViewModel.requestWalletHomeApi(
            WalletCurrentCurrency(
                fiatCurrency = walletOverviewViewModel.uiState.value.fiatCurrency,
            )
        )
    }

    private fun trackWalletBalance(currentBalance: String) {
        InsightsTracker.trackWalletHomePageClick(
            currentBalance,
            "Wallet Balance",
            "Overview",
            true,
            walletOverviewViewModel.hadAssets(),
        )
    }

    private fun onWithdrawAccountSelected(
        selected: WalletAccountAvailable,
    ) {
        fundsViewModel.jumpWithdraw(
            selected.accountNo.orEmpty(),
            selected.currency,
            true,
        )
    }

    /**
     * Reads the eye state at each emission, so new data is drawn with the latest visibility.
     */
    private suspend fun collectWalletHomeData() {
        walletOverviewViewModel.uiState
            .map { it.walletHomeData }
            .distinctUntilChanged()
            .collect { data ->
                    renderBalance(
                        isVisible = isBalanceVisible(),
                        data = data,
                    )
            }
    }

    private suspend fun collectRefreshState() {
        walletOverviewViewModel.uiState
            .map { it.isRefreshFinished }
            .distinctUntilChanged()
            .collect { isFinished ->
                if (isFinished) {
                    binding.mRefreshLayout.finishRefresh()
                }
            }
    }

    private suspend fun collectSkeletonState() {
        walletOverviewViewModel.uiState
            .map { it.isShowSkeleton }
            .distinctUntilChanged()
            .collect { isShow ->
                if (isShow) {
                    binding.mSkeletonView.showSkeleton()
                    binding.mRefreshLayout.visibility = View.GONE
                } else {
                    binding.mSkeletonView.hideSkeleton()
                    binding.mRefreshLayout.visibility = View.VISIBLE
                }
            }
    }

    private fun setupTabs() {
        // 资产tab页
        fragments.add(WalletAssetListFragment())
        // 账户tab页
        fragments.add(WalletAccountListFragment())
        // tab 文案
        tabTitles.add(getString(string.assets))
        tabTitles.add(getString(string.account))
        setupPager(binding.mViewPager, fragments, tabTitles, childFragmentManager, this, null)
        // The limit equals the page count, two here, so both pages stay alive off-screen.
        binding.mViewPager.offscreenPageLimit = fragments.size

        // 绑定TabLayout和ViewPager
        binding.mTabLayout.bind(binding.mViewPager, tabTitles, TabStyle.SECONDARY)
    }

    /**
     * A null data value means there is nothing to show, so render gets false and a null balance
     * and the empty view becomes visible. The currency always comes from the current uiState, not
     * from data.
     */
    fun renderBalance(
        isVisible: Boolean,
        data: WalletHomeData?,
    ) {
        render(
            assetOverviewBinding,
            isVisible,
            data != null,
            data?.totalFiatBalance,
            walletOverviewViewModel.uiState.value.fiatCurrency,
        )
        setVisibleOrGone(binding.emptyView, data == null)
    }

    private suspend fun collectCardInfo() {
        walletCardSharedViewModel.uiState
            .map { it.cardInfoData }
            .distinctUntilChanged()
            .collect { data ->
                if (data == null) {
                    return@collect
                }
                // 卡片入口是否显示
                if (data.enableShowEntrance != true) {
                    return@collect
                }
                // A fragment already in the container stops a second one from being added when
                // this collector relaunches after a resume or the data changes.
                if (childFragmentManager.findFragmentById(functionEntranceBinding.fcvWalletCardEntrance.id) != null) {
                    return@collect
                }
                // When the router yields no fragment, nothing is added, but the background
                // visibility below is still updated.
                Router.build("/wallet/cardEntrance")
                    .addBundleExtra(
                        "arg_from_tab",
                        "V-Wallet_Overview"
                    )
                    .instance.fragment?.let { fragment ->
                        childFragmentManager.beginTransaction()
                            .add(functionEntranceBinding.fcvWalletCardEntrance.id, fragment)
                            .commit()
                    }
                // 是否展示背景图片
                binding.ivCardHeadBg.isVisible = data.cardApplyStatus == "5"
            }
    }

    suspend fun collectFundAccountStatus() {
        walletOverviewViewModel.uiState
            .map { it.fundAccountStatusData }
            .distinctUntilChanged()
            .collect { data ->
                functionEntranceBinding.viewConvertEntry.isVisible =
                    data?.cryptoEnabled == true
            }
    }

    override fun onResume() {
        super.onResume()
        // Without the flag set in uiState, resuming reloads nothing.
        if (!walletOverviewViewModel.uiState.value.needRefreshOnResume) {
            return
        }
        val fiatCurrency = walletOverviewViewModel.uiState.value.fiatCurrency
        val globalFiatCurrency = currentFiatCurrency()
        // Always reloads with the global currency, and isChangeFiat is true only when it differs
        // from the local one, e.g. local "EUR" and global "USD" gives true.
        walletOverviewViewModel.requestWalletHomeApi(
            WalletCurrentCurrency(
                fiatCurrency = globalFiatCurrency,
            ), isChangeFiat = fiatCurrency != globalFiatCurrency
        )
        walletOverviewViewModel.requestFundAccountStatusApi()
    }

    companion object {
        private const val TAG = "WalletOverviewFragment"
    }
}
