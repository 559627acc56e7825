/*
 * Shows the funding wallet screen: a balance overview, fiat and crypto tabs of currency accounts,
 * function entrances and an optional card entrance child fragment. initData sends the first
 * requests to WalletFundingViewModel, and the results come back through its uiState flow. That
 * flow is collected only while the view is STARTED, and each slice of state drives one part of the
 * screen. The eye toggle and the selected fiat currency live in the activity-scoped
 * GlobalCurrencyViewModel, so other fragments of the same activity share them. renderOverview
 * splits accounts into fiat and crypto lists for the two tab fragments, and updateTabs rebuilds
 * the pager only when the set of tab titles changes.
 */
package com.quavalor.vau.wallet.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cn.com.torrovo.ui.wallet.fragment.WalletFundingAssetFragment
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.business.funds.GlobalCurrencyViewModel
import com.quavalor.vau.business.wallet.CurrencyAccount
import com.quavalor.vau.business.wallet.FundAccountStatusData
import com.quavalor.vau.business.wallet.WalletCurrentCurrency
import com.quavalor.vau.business.wallet.WalletHomeData
import com.quavalor.vau.funds.dialog.AddCurrencyBottomDialog
import com.quavalor.vau.funds.viewmodel.FundsViewModel
import com.quavalor.vau.language.R
import com.quavalor.vau.wallet.databinding.FragmentWalletFundingBinding
import com.quavalor.vau.wallet.databinding.MergeLayoutWalletAssetOverviewBinding
import com.quavalor.vau.wallet.databinding.MergeLayoutWalletFunctionEntranceBinding
import com.quavalor.vau.wallet.databinding.TooltipFundsFundingBinding
import com.quavalor.vau.wallet.vm.WalletCardSharedViewModel
import com.quavalor.vau.wallet.vm.WalletFundingViewModel
import com.torrovo.ui.component.AuToolTip
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AccountAction2
import unnamed.AccountTracker
import unnamed.AmountFormatter2
import unnamed.CurrencyIcons
import unnamed.DialogHelper
import unnamed.FundsBenefitChecker
import unnamed.FundsNavigator
import unnamed.HtmlUrlHelper
import unnamed.Logger4
import unnamed.Resource
import unnamed.RouterFacade
import unnamed.SensorsTracker
import unnamed.TabLayoutHelper
import unnamed.TabStyle
import unnamed.TooltipGuard
import unnamed.ViewUtils
import unnamed.WalletActivationDialogs
import unnamed.WalletOverviewUi
import unnamed.WalletSensorTracker
import unnamed.setupPager

class WalletFundingFragment : BaseMvvmFragment<FragmentWalletFundingBinding, WalletFundingViewModel>() {
    /**
     * Main-thread handler that schedules the one-time tooltip show and dismiss; both callbacks are
     * removed before each rescheduling and in onDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Scoped to the activity, so the chosen fiat currency and the eye state are shared with other
     * fragments of the same activity.
     */
    private val currencyViewModel by activityViewModels<GlobalCurrencyViewModel>()
    private val fundsViewModel by activityViewModels<FundsViewModel>()

    /** 是否查询卡片信息 */
    private var showCardInfo = false

    /**
     * Tab identity is checked by comparing page titles against this string, not by page index,
     * because the fiat tab may be absent.
     */
    private val fiatTabTitle by lazy { getString(R.string.old_fiat) }
    private val cryptoTabTitle by lazy { getString(R.string.old_crypto) }
    /**
     * Mirrors the titles currently bound to the pager; updateTabs compares against it so the pager
     * is rebuilt only when the tab set actually changes.
     */
    private val tabTitles = mutableListOf<String>()
    /**
     * Lazy single instances, so pager rebuilds and every renderOverview call reuse the same
     * fragments; renderOverview pushes data into both even when a tab is not shown.
     */
    private val fiatFragment by lazy { WalletFundingAssetFragment.newInstance(isCurrency = true) }
    private val cryptoFragment by lazy { WalletFundingAssetFragment.newInstance(isCurrency = false) }

    /**
     * Scratch lists that renderOverview clears and refills on every call before handing them to
     * the tab fragments.
     */
    private val fiatAccounts = mutableListOf<CurrencyAccount>()
    private val cryptoAccounts = mutableListOf<CurrencyAccount>()

    /**
     * Scoped to this fragment, unlike the currency and funds view models above.
     */
    private val walletCardViewModel by viewModels<WalletCardSharedViewModel>()

    /**
     * Both merge layouts are bound onto the same clContainer, because their views are merged into
     * it; being lazy, they bind only on first use.
     */
    private val overviewBinding by lazy {
        MergeLayoutWalletAssetOverviewBinding.bind(binding.clContainer)
    }
    private val entranceBinding by lazy {
        MergeLayoutWalletFunctionEntranceBinding.bind(binding.clContainer)
    }

    /** tooltip 气泡*/
    private val tooltipBinding by lazy { TooltipFundsFundingBinding.inflate(layoutInflater) }
    /**
     * Kept as fields so that handler.removeCallbacks can match the exact instances that were
     * posted.
     */
    private val showTooltipRunnable = Runnable {
        showTooltip()
    }
    private val dismissTooltipRunnable = Runnable {
        dismissTooltip()
    }

    companion object {
        private const val TAG = "WalletFundingFragment"
        private const val ARG_SHOW_CARD_INFO = "wallet_funding_arg_show_card_info"
        private const val ARG_FROM_TAB = "wallet_funding_arg_from_tab"
        /**
         * Stores both options as arguments; a null fromTab is stored as null, and showCardEntrance
         * later turns it into an empty string.
         */
        fun newInstance(showCardInfo: Boolean = false, fromTab: String? = null): WalletFundingFragment {
            return WalletFundingFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_SHOW_CARD_INFO, showCardInfo)
                    putString(ARG_FROM_TAB, fromTab)
                }
            }
        }
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()

        // repeatOnLifecycle cancels every collector when the view drops below STARTED and launches
        // them again on the next start, so no UI work runs while the view is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectStartedFlows()
            }
        }

        // Reacts only when the view is resumed and the global currency differs from the local one.
        // A change made while paused is picked up by onResume, but only when needRefreshOnResume
        // is set.
        currencyViewModel.fiatCurrency.observe(viewLifecycleOwner) { globalFiat ->
            val isForeground = viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED
            Logger4.logDebugWithTag(
                TAG,
                "observe globalFiatCurrency:$globalFiat, localFiatCurrency:${viewModel.uiState.value.fiatCurrency}, isResumed:$isForeground"
            )
            if (isForeground && globalFiat != viewModel.uiState.value.fiatCurrency) {
                viewModel.requestWalletHomeApi(
                    WalletCurrentCurrency(currency = globalFiat),
                    isUpdateCurrency = true
                )
            }
        }

        // LiveData hands its current value to a new observer, so this also applies the initial eye
        // state. It re-renders the overview with the last loaded home data.
        currencyViewModel.eyeLiveData.observe(viewLifecycleOwner) { isEyeHidden ->
            Logger4.logDebugWithTag(TAG, "observe isEyeHidden: $isEyeHidden")
            WalletOverviewUi.setEyeHidden(overviewBinding, isEyeHidden)
            renderOverview(isEyeVisible = !isEyeHidden, data = viewModel.uiState.value.walletHomeData)
        }
    }

    /**
     * Each launch is a child of the repeatOnLifecycle scope and watches one slice of uiState.
     * distinctUntilChanged means a section is redrawn only when its own slice changes.
     */
    private fun CoroutineScope.collectStartedFlows() {
        launch {
            viewModel.kycCheckFailedEvent.collect { status ->
                WalletActivationDialogs.showKycActivationPrompt(activity, status)
            }
        }
        launch {
            // The skeleton and the refresh layout are shown in turn: while loading, the whole
            // refresh layout is gone.
            viewModel.uiState.map { it.isShowSkeleton }.distinctUntilChanged().collect { isShowSkeleton ->
                Logger4.logDebugWithTag(TAG, "observe isShowSkeleton: $isShowSkeleton")
                if (isShowSkeleton) {
                    binding.mSkeletonView.showSkeleton()
                    binding.mRefreshLayout.visibility = View.GONE
                } else {
                    binding.mSkeletonView.hideSkeleton()
                    binding.mRefreshLayout.visibility = View.VISIBLE
                }
            }
        }
        launch {
            // Only the change to true finishes the refresh animation; a change back to false does
            // nothing here.
            viewModel.uiState.map { it.isRefreshFinished }.distinctUntilChanged().collect { finished ->
                if (finished) {
                    binding.mRefreshLayout.finishRefresh()
                }
            }
        }
        launch {
            // The home data and the crypto symbols are paired, so a change in either one
            // re-renders. The symbols from the emission are passed in directly instead of being
            // read again from state.
            viewModel.uiState.map { it.walletHomeData to it.cryptoCurrencySymbols }.distinctUntilChanged()
                .collect { (data, cryptoSymbols) ->
                    Logger4.logDebugWithTag(TAG, "observe walletHomeData: $data")
                    renderOverview(isEyeVisible = isEyeVisible(), data = data, cryptoSymbols = cryptoSymbols)
                }
        }
        launch {
            // The account status decides both which tabs exist and whether the convert entry is
            // visible.
            viewModel.uiState.map { it.fundAccountStatusData }.distinctUntilChanged().collect { status ->
                updateTabs(status)
                updateConvertVisibility(status)
            }
        }
        launch {
            // Keyed on the list size only, so a change of contents with the same size does not
            // re-run. Example: the size goes from 0 to 3 while the fiat tab is selected and
            // fiatEnabled is true; the add button appears and a one-time tooltip is attempted.
            viewModel.uiState.map { it.availableFiatList.size }.distinctUntilChanged().collect { count ->
                val status = viewModel.uiState.value.fundAccountStatusData
                val canShow =
                    count > 0 && tabTitles.getOrNull(binding.mViewPager2.currentItem) == fiatTabTitle && status?.fiatEnabled == true
                binding.ivAddCurrency.visibility = if (canShow) View.VISIBLE else View.GONE
                if (canShow) {
                    showTooltipOnce()
                }
            }
        }
        launch {
            // The result is a (type, isSuccess) pair in which type 1 means fiat and any other
            // value means crypto. On success the dialog callback calls resetDialog, then reloads
            // the home data without a loader, the available fiat list and the account status.
            viewModel.uiState.map { it.activationResult }.distinctUntilChanged().collect { status ->
                if (status == null) return@collect
                val (type, isSuccess) = status
                if (isSuccess) {
                    val successMsg = if (type == 1) {
                        getString(R.string.congratulations_your_funding_fiat_service_successfully_activated)
                    } else {
                        getString(R.string.congratulations_your_funding_crypto_service_successfully_activated)
                    }
                    DialogHelper.showSuccess(requireActivity(), successMsg, lifecycleScope) {
                        viewModel.resetDialog()
                        viewModel.requestWalletHomeApi(
                            WalletCurrentCurrency(currency = viewModel.uiState.value.fiatCurrency),
                            isShowLoading = false
                        )
                        viewModel.requestWalletAccountsAvailableFiatListApi()
                        viewModel.requestFundAccountStatusApi()
                    }
                } else {
                    // When both tabs exist, fiat is added first, so selectTab(1) moves to the
                    // crypto page and selectTab(2) to the fiat page; a failure therefore leaves
                    // the tab of the type that failed.
                    selectTab(type)
                    DialogHelper.showFailure(requireActivity()) {
                        viewModel.resetDialog()
                    }
                }
            }
        }
        launch {
            // The card entrance state comes from the fragment-scoped card view model but is
            // collected in the same STARTED scope.
            collectWalletCardEntranceState()
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // The analytics label is read through isEyeVisible right after switchEyeState is called.
        ViewUtils.setDebouncedClickListener(overviewBinding.viewBalanceVisible) {
            currencyViewModel.switchEyeState()
            WalletSensorTracker.trackFundsFundingClick(if (isEyeVisible()) "Show Value" else "Hide Value")
        }
        ViewUtils.setDebouncedClickListener(overviewBinding.tvTotalValueCurrency) {
            currencyViewModel.showSwitchCurrencyDialog(requireActivity(), "Funding")
            WalletSensorTracker.trackFundsFundingClick("Switch Account Currency")
        }

        // 查看历史
        ViewUtils.setDebouncedClickListener(binding.ivFundRecord) {
            HtmlUrlHelper.openUrl(it.context, AccountAction2.WALLET_HISTORY)
            WalletSensorTracker.trackFundsFundingClick("Funding History")
        }

        ViewUtils.setDebouncedClickListener(binding.tvAvailableBalanceTitle) {
            showAvailableBalanceDialog()
        }

        // Pull-to-refresh reissues every request without a loading indicator; card info reloads
        // only when showCardInfo was requested through the arguments.
        binding.mRefreshLayout.setOnRefreshListener {
            val currency = viewModel.uiState.value.fiatCurrency

            viewModel.requestWalletHomeApi(
                WalletCurrentCurrency(currency = currency),
                isShowLoading = false
            )
            viewModel.requestCryptoCurrencyListApi()
            refreshCardInfo()
            viewModel.requestFundAccountStatusApi()
            viewModel.requestWalletAccountsAvailableFiatListApi()
        }

        // A null accountNo is passed to jumpWithdraw as an empty string.
        FundsNavigator.openWithdrawSelector(
            requireActivity(),
            entranceBinding,
            { spm -> WalletSensorTracker.trackFundsFundingClick(spm) },
            { item -> fundsViewModel.jumpWithdraw(item.accountNo ?: "", item.currency, true, "fundspage_funding") },
            "fundspage_funding"
        )
        ViewUtils.setDebouncedClickListener(binding.ivAddCurrency) {
            onAddFiatClick()
        }
    }

    /**
     * The add listener ignores an empty selection. The data callback replaces the available fiat
     * list only on Resource.Success, with null data becoming an empty list; a change in size then
     * makes the size collector above re-check the add button.
     */
    private fun onAddFiatClick() {
        val json = JSONObject()
        json.put("button_name", "add_fiat")
        SensorsTracker.trackWithProperties("FundsPage_Funding_AddFiat_Click", json)

        AddCurrencyBottomDialog.Builder(requireActivity()).setAddListener { list ->
            if (list.isNotEmpty()) viewModel.addFiatCurrency(list)
        }.setDataCallBack { result ->
            if (result is Resource.Success) viewModel.setAvailableFiatList(result.data ?: emptyList())
        }.build().showDialog()
    }

    /**
     * The shown flag is set before anything is posted, so if the view is destroyed within 300 ms
     * the tooltip is never shown at all. Otherwise it appears at 300 ms and is dismissed at 3300
     * ms, roughly three seconds on screen.
     */
    private fun showTooltipOnce() {
        TooltipGuard.isShown().let { isShown ->
            if (isShown) return
            TooltipGuard.markShown(true)
            handler.removeCallbacks(showTooltipRunnable)
            handler.removeCallbacks(dismissTooltipRunnable)
            handler.postDelayed(showTooltipRunnable, 300L)
            handler.postDelayed(dismissTooltipRunnable, 3_300L)
        }
    }

    private fun showTooltip() {
        tooltipBinding.toolTip.showAt(binding.ivAddCurrency, AuToolTip.Position.START, true)
    }

    private fun dismissTooltip() {
        tooltipBinding.toolTip.dismiss()
    }

    /**
     * With values hidden the amount is "****". Otherwise totalFiatBenefitsAvailableBalance is
     * formatted for the current fiat currency, given its symbol and wrapped in parentheses inside
     * the explanatory text.
     */
    private fun showAvailableBalanceDialog() {
        val isEyeVisible = isEyeVisible()
        val fiatCurrency = viewModel.uiState.value.fiatCurrency
        val availableBalance =
            if (!isEyeVisible) "****" else CurrencyIcons.withSymbol(
                AmountFormatter2.formatAmount(
                    viewModel.uiState.value.walletHomeData?.totalFiatBenefitsAvailableBalance,
                    fiatCurrency
                ),
                fiatCurrency
            )

        BottomContentDialog.Builder(requireActivity()).setTitleText(getString(R.string.available_balance)).setContent6(
            getString(R.string.the_available_balance_which_card_consumption, "($availableBalance)")
        ).create()
            .showDialog()
    }

    /**
     * A null status yields no tabs. A tab is added when its service is enabled or merely
     * supported. Example: fiatEnabled false, fiatSupportEnabled true and cryptoEnabled true give
     * the titles [fiat, crypto], with fiat at index 0.
     */
    private fun updateTabs(status: FundAccountStatusData?) {
        val fragments = mutableListOf<Fragment>()
        val titles = mutableListOf<String>()

        if (status?.fiatEnabled == true || status?.fiatSupportEnabled == true) {
            // fiat
            titles.add(fiatTabTitle)
            fragments.add(fiatFragment)
            // In this pass the add button is only ever made visible, and only when fiat is enabled
            // and currencies are available to add.
            if (status?.fiatEnabled == true && !viewModel.uiState.value.availableFiatList.isEmpty()) {
                binding.ivAddCurrency.visibility = View.VISIBLE
            }
        }
        if (status?.cryptoEnabled == true || status?.cryptoSupportEnabled == true) {
            // crypto
            titles.add(cryptoTabTitle)
            fragments.add(cryptoFragment)
        }
        // List equality compares contents in order, so the same titles in the same order skip the
        // pager rebuild.
        if (tabTitles != titles) {
            tabTitles.clear()
            tabTitles.addAll(titles)
            // 禁止左右滑动
            binding.mViewPager2.isUserInputEnabled = false
            // The page callback captures this titles list, so page checks use the tab set that
            // existed at setup time.
            setupPager(
                binding.mViewPager2,
                fragments,
                titles,
                childFragmentManager,
                viewLifecycleOwner
            ) { page ->
                onTabPageChanged(titles, page)
            }
            TabLayoutHelper.bindTabs(binding.mTabLayout, binding.mViewPager2, titles, TabStyle.SECONDARY)
        } else {
            // 显示或隐藏addFiat按钮
            val isFiatEnable = status?.fiatEnabled == true
            val isFiatCurrencyNotEmpty = !viewModel.uiState.value.availableFiatList.isEmpty()
            // Matches the current page by title, so a missing fiat tab or an out-of-range index
            // both count as not selected.
            val isSelectFiatTab = tabTitles.getOrNull(binding.mViewPager2.currentItem) == fiatTabTitle
            val canShow = isFiatEnable && isFiatCurrencyNotEmpty && isSelectFiatTab
            binding.ivAddCurrency.visibility = if (canShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * A tab can be shown while its service is only supported, not enabled; selecting it then
     * offers activation. Using == false means a null status prompts nothing.
     */
    private fun onTabPageChanged(titles: MutableList<String>, page: Int) {
        if (titles.isEmpty()) return
        val status = viewModel.uiState.value.fundAccountStatusData
        val isSelectFiat = titles.getOrNull(page) == fiatTabTitle
        if (isSelectFiat) {
            if (status?.fiatEnabled == false) {
                // fiat未开通。
                DialogHelper.showActivate(requireActivity(), {
                    viewModel.requestKycCheckThenActivate(1)
                }) {
                    selectTab(1)
                }
                binding.ivAddCurrency.visibility = View.GONE
            } else {
                val isFiatCurrencyNotEmpty = !viewModel.uiState.value.availableFiatList.isEmpty()
                binding.ivAddCurrency.visibility = if (isFiatCurrencyNotEmpty) View.VISIBLE else View.GONE
            }
        } else {
            // Same flow for crypto with type 2. The add button is always hidden on any page that
            // is not fiat.
            if (status?.cryptoEnabled == false) {
                // crypto未开通，则弹框提示
                DialogHelper.showActivateCrypto(requireActivity(), {
                    viewModel.requestKycCheckThenActivate(2)
                }) {
                    selectTab(2)
                }
            }
            binding.ivAddCurrency.visibility = View.GONE
        }
    }

    /**
     * The local fiat currency is synced from the global one first, so the first home request uses
     * it; isInit marks it as the initial load.
     */
    override fun initData() {
        super.initData()

        viewModel.updateFiatCurrency(currentFiatCurrency())
        viewModel.requestWalletHomeApi(
            WalletCurrentCurrency(currency = viewModel.uiState.value.fiatCurrency),
            isInit = true
        )
        viewModel.requestCryptoCurrencyListApi()

        // Missing arguments or a missing key both give false, which turns every refreshCardInfo
        // call into a no-op.
        showCardInfo = arguments?.getBoolean(ARG_SHOW_CARD_INFO, false) ?: false
        Logger4.logDebugWithTag(TAG, "initData showCardInfo:$showCardInfo")
        refreshCardInfo()

        viewModel.requestFundAccountStatusApi()

        viewModel.requestWalletAccountsAvailableFiatListApi()
    }

    override fun initView() {
        // Only pull-to-refresh is used; load-more is turned off.
        binding.mRefreshLayout.setEnableLoadMore(false)
    }

    /**
     * 刷新总览
     */
    private fun renderOverview(
        isEyeVisible: Boolean,
        data: WalletHomeData?,
        cryptoSymbols: Set<String>? = viewModel.uiState.value.cryptoCurrencySymbols
    ) {
        // The currency always comes from uiState, not from the caller, so amounts use the locally
        // synced currency.
        val currency = viewModel.uiState.value.fiatCurrency

        WalletOverviewUi.render(
            binding = overviewBinding,
            isEyeVisible = isEyeVisible,
            hasData = data != null,
            totalValue = data?.totalFiatBalance,
            currency = currency
        )

        // Total Available Balance
        binding.tvAvailableBalance.text = WalletOverviewUi.formatAvailable(
            isEyeVisible,
            data?.totalFiatAvailableBalance?.let { amount ->
                AmountFormatter2.formatAmount(amount, currency)
            },
            currency
        )

        // 权益不可用，不允许点击
        val isBenefitAvailable = data != null && FundsBenefitChecker.isAvailable(data)
        binding.tvAvailableBalanceTitle.isClickable = isBenefitAvailable
        binding.tvAvailableBalanceTitle.setDashEnabled(isBenefitAvailable)

        fiatAccounts.clear()
        cryptoAccounts.clear()
        // With a symbol set, an account is crypto when its trimmed, upper-cased currency is in
        // that set (" btc " becomes "BTC"); a null currency counts as fiat. Without the set,
        // needsFloorRounding on the currency decides instead.
        data?.currencyAccounts?.forEach { account ->
            val isCrypto = if (cryptoSymbols != null) {
                val symbol = account.currency?.trim()?.uppercase()
                symbol != null && symbol in cryptoSymbols
            } else {
                AmountFormatter2.needsFloorRounding(account.currency)
            }
            if (isCrypto) {
                cryptoAccounts.add(account)
            } else {
                fiatAccounts.add(account)
            }
        }

        cryptoFragment.renderEarnList(isEyeVisible, cryptoAccounts)
        fiatFragment.renderEarnList(isEyeVisible, fiatAccounts)

        // A null accountNo is passed through as is when data is missing.
        AccountTracker.setAccountNo(data?.accountNo)
    }

    /**
     * 有两个标签页时切换：类型1选中第二页，其他选中第一页
     */
    private fun selectTab(accType: Int) {
        // Works only when exactly two tabs exist; with a single tab the pager stays where it is.
        if (tabTitles.size != 2) return
        if (accType == 1) {
            binding.mViewPager2.currentItem = 1
        } else {
            binding.mViewPager2.currentItem = 0
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops pending tooltip callbacks from running against a destroyed view.
        handler.removeCallbacks(showTooltipRunnable)
        handler.removeCallbacks(dismissTooltipRunnable)
    }

    override fun onResume() {
        super.onResume()

        // Reloads only when the view model asks for it; isUpdateCurrency is true when the global
        // currency changed since the last load.
        if (viewModel.uiState.value.needRefreshOnResume) {
            val localCurrency = viewModel.uiState.value.fiatCurrency
            val currency = currentFiatCurrency()

            val isUpdateCurrency = localCurrency != currency

            viewModel.requestWalletHomeApi(
                WalletCurrentCurrency(currency = currency),
                isUpdateCurrency = isUpdateCurrency
            )
            refreshCardInfo()
            viewModel.requestFundAccountStatusApi()
        }

        val json = JSONObject()
        json.put("is_live", 1)
        json.put("tab_name", "Funding")
        // This event falls back to "USD", whereas currentFiatCurrency falls back to
        // GlobalCurrencyViewModel.defaultCurrency.
        json.put("account_currency", currencyViewModel.fiatCurrency.value ?: "USD")
        SensorsTracker.trackWithProperties("FundsPage_View", json)
    }

    private suspend fun collectWalletCardEntranceState() {
        // A null pair is skipped. isFiatSelected is compared with true, so a null value is treated
        // like false and removes the entrance.
        walletCardViewModel.uiState.map { it.cardEntranceState }.distinctUntilChanged().collect { pair ->
            if (pair == null) return@collect
            val (isFiatSelected, type) = pair
            if (isFiatSelected == true) {
                showCardEntrance()
            } else {
                removeCardEntrance()
            }

            // The VIP header background shows only when fiat is selected and the type string is
            // exactly "5".
            val isShowVip = type == "5"
            binding.ivCardHeadBg.visibility = if (isFiatSelected == true && isShowVip) View.VISIBLE else View.GONE
        }
    }

    private fun showCardEntrance() {
        // FragmentManager.commit throws IllegalStateException after the state is saved, so the
        // transaction is skipped in that case and when the fragment is not attached.
        if (!isAdded || childFragmentManager.isStateSaved) return

        val container = entranceBinding.fcvWalletCardEntrance
        val containerId = container.id

        val existing = childFragmentManager.findFragmentById(containerId)
        // An existing child in the container means the entrance is already shown, which avoids
        // stacking duplicates on repeated emissions.
        if (existing != null) return

        val fromTab = arguments?.getString(ARG_FROM_TAB)
        val fragment = RouterFacade.route("/wallet/cardEntrance")
            .addBundleExtra("arg_from_tab", fromTab ?: "")
            .getInstance()
            .getFragment()
        // If the router gives no fragment, the container simply stays empty.
        if (fragment == null) {
            return
        }
        val tx = childFragmentManager.beginTransaction()
        tx.add(containerId, fragment)
        tx.commit()
    }

    private fun removeCardEntrance() {
        if (!isAdded || childFragmentManager.isStateSaved) return

        val container = entranceBinding.fcvWalletCardEntrance
        val containerId = container.id

        // Nothing to remove when the container is empty; the same state guards as showCardEntrance
        // apply.
        val fragment = childFragmentManager.findFragmentById(containerId) ?: return
        childFragmentManager.beginTransaction().remove(fragment).commit()
    }

    private fun refreshCardInfo() {
        // Gated by the argument read in initData, so every caller can invoke this without
        // checking.
        if (!showCardInfo) return
        walletCardViewModel.queryWalletHomeCardInfo()
    }

    private fun updateConvertVisibility(status: FundAccountStatusData?) {
        // 币币转换入口需要在有加密权限的时候展示
        entranceBinding.viewConvertEntry.visibility = if (status?.cryptoEnabled == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Values are visible unless the eye LiveData holds exactly true; null, as before any value is
     * set, counts as visible.
     */
    private fun isEyeVisible(): Boolean = currencyViewModel.eyeLiveData.value != true

    private fun currentFiatCurrency(): String {
        // Falls back to the global default when the shared currency has not been set yet.
        return currencyViewModel.fiatCurrency.value ?: GlobalCurrencyViewModel.defaultCurrency()
    }

}
