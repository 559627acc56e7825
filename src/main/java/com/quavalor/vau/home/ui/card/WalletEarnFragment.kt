/*
 * Drives the earn tab of the wallet screen, showing total earn assets, yesterday's and total
 * yield, a list of held products and optional subscribe or analysis entrances. Requests go to
 * WalletEarnViewModel from initData, pull-to-refresh, the reload button, currency changes and
 * onResume, and the results come back through its uiState, which four collectors read while the
 * view is resumed. Currency and balance-eye state live in the activity-scoped
 * GlobalCurrencyViewModel as LiveData. Toggling the eye writes there and comes back through
 * eyeLiveData, which redraws every balance. Entrance stubs are laid out by
 * applyEarnEntranceVisibility, both when state changes and when a stub inflates.
 */
package com.quavalor.vau.home.ui.card

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.buildSpannedString
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.business.funds.GlobalCurrencyViewModel
import com.quavalor.vau.business.wallet.ProductHold
import com.quavalor.vau.business.wallet.WalletCurrentCurrency
import com.quavalor.vau.business.wallet.WalletHomeEarnData
import com.quavalor.vau.common.R
import com.quavalor.vau.common.databinding.DialogBottomContentBinding
import com.quavalor.vau.wallet.databinding.FragmentWalletEarnBinding
import com.quavalor.vau.home.databinding.LayoutWalletEarnAndAnalysisEntranceBinding
import com.quavalor.vau.wallet.databinding.LayoutWalletEarnEntranceBinding
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.resources.R as ResourcesR
import com.quavalor.vau.wallet.R as WalletR
import com.quavalor.vau.wallet.databinding.MergeLayoutWalletAssetOverviewBinding
import com.quavalor.vau.wallet.vm.WalletEarnViewModel
import com.torrovo.ui.R as UiR
import com.torrovo.ui.component.AuEmptyView
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AmountUiHelper
import unnamed.AppLogger
import unnamed.BalanceFormatter
import unnamed.BalanceVisibilityToggleEvent
import unnamed.EarnNavigator
import unnamed.EarnProductHoldAdapter
import unnamed.EventTracker
import unnamed.FlowEventBus
import unnamed.ResourceStrings
import unnamed.Router
import unnamed.WalletTracker
import unnamed.clickNoRepeat
import unnamed.collectOnLifecycle
import unnamed.formatFiatAmount
import unnamed.formatPercent
import unnamed.getColorForAttr
import unnamed.getDrawableForAttr
import unnamed.itemListOf
import unnamed.orDefault
import unnamed.setBalanceTextAndVisible
import unnamed.setOnItemChildClickNoRepeat
import unnamed.setOnItemClickNoRepeat
import unnamed.toDoubleOrDefault

/**
 * 闲钱享息页面
 */
class WalletEarnFragment : BaseMvvmBindingFragment<FragmentWalletEarnBinding>() {
    /**
     * Log tag used by every AppLogger call in this fragment.
     */
    private val sourceTag = "WalletEarnFragment"
    /**
     * Stays null until vsEarnAndAnalysisEntrance inflates, so code that reads it must allow for
     * null; the same holds for earnEntranceBinding below.
     */
    private var earnAndAnalysisEntranceBinding: LayoutWalletEarnAndAnalysisEntranceBinding? = null
    private var earnEntranceBinding: LayoutWalletEarnEntranceBinding? = null

    /**
     * Shared with the activity, so the fiat currency and eye state stay the same across every
     * fragment of that activity.
     */
    private val globalCurrencyViewModel by activityViewModels<GlobalCurrencyViewModel>()

    private val viewModel: WalletEarnViewModel by viewModels()

    /**
     * Lazy, so binding happens on first access, which must come after mBinding holds the view; the
     * first bound instance is then reused.
     */
    private val assetOverviewBinding by lazy {
        MergeLayoutWalletAssetOverviewBinding.bind(mBinding.clWalletAssetMain)
    }

    /**
     * Serves as the adapter's empty view; its content is swapped between noDataConfig and
     * unableLoadConfig by updateBalanceElementsForList.
     */
    private val emptyView by lazy {
        AuEmptyView.Builder(requireContext())
            .build()
    }

    /**
     * Built once with a fixed title and button. Its subtitle is rewritten on each data update to
     * show the highest-rate coin.
     */
    private val noDataConfig: AuEmptyView.Config by lazy {
        AuEmptyView.Config(
            icon = requireContext().getDrawableForAttr(R.attr.imgNoDataBase),
            delegateBtn = itemListOf(
                AuEmptyView.Button(
                    text = ResourceStrings.getString(LanguageR.string.go_to_earn),
                    clickListener = { noDataConfigDelegateClick() }
                )),
            title = ResourceStrings.getString(LanguageR.string.no_data),
            titleSize = 16f,
            subtitleSize = 14f,
        )
    }

    /**
     * Shown when no earn data is present; its reload button re-requests with the currency
     * currently held in uiState.
     */
    private val unableLoadConfig: AuEmptyView.Config by lazy {
        AuEmptyView.Config(
            icon = requireContext().getDrawableForAttr(R.attr.imgNoNetworkBase),
            delegateBtn = itemListOf(
                AuEmptyView.Button(
                    text = ResourceStrings.getString(LanguageR.string.reload),
                    clickListener = { viewModel.requestWalletHomeEarnApi(
                        WalletCurrentCurrency(
                            fiatCurrency = viewModel.uiState.value.fiatCurrency))
                    }
                )),
            subtitle = ResourceStrings.getString(LanguageR.string.unable_to_load_content),
        )
    }

    /**
     * Attaches emptyView so an empty or null list shows one of the two configs instead of a blank
     * RecyclerView.
     */
    private val adapter: EarnProductHoldAdapter by lazy { EarnProductHoldAdapter().apply {
        this.setEmptyView(emptyView)
    }}

    override fun createObserver() {
        super.createObserver()

        // Collects from State.CREATED, so a toggle event from elsewhere flips the eye even while
        // this tab is not resumed.
        collectOnLifecycle(
            FlowEventBus.eventFlow(BalanceVisibilityToggleEvent::class),
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            null
        ) {
            toggleBalanceVisible()
        }

        // The four collectors start each time the view reaches RESUMED and are cancelled when it
        // leaves, so UI updates from uiState only run while the tab is in front.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch { observeSkeletonShowing() }
                launch { observeHomeEarnData() }
                launch { observeRefreshFinished() }
                launch { observeEarnEntranceConfig() }
            }
        }

        // LiveData observers tied to the view lifecycle; each delivers its current value when the
        // view becomes active.
        globalCurrencyViewModel.fiatCurrency.observe(viewLifecycleOwner, this::createObserverFiatCurrency)
        globalCurrencyViewModel.eyeLiveData.observe(viewLifecycleOwner, this::createObserverEyeHidden)
    }

    /**
     * Reloads only when the tab is resumed and the global currency differs from the local one. For
     * example, switching USD to EUR while resumed triggers a request, while a repeat USD emission
     * does nothing; if not resumed, the change is left to onResume.
     */
    private fun createObserverFiatCurrency(globalFiatCurrency: String?) {
        val isResumed = viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED
        AppLogger.debug(sourceTag, "observe globalFiatCurrency:$globalFiatCurrency, localFiatCurrency:${viewModel.uiState.value.fiatCurrency}, isResumed:$isResumed")
        if(isResumed){
            if (globalFiatCurrency != viewModel.uiState.value.fiatCurrency) {
                viewModel.requestWalletHomeEarnApi(WalletCurrentCurrency(fiatCurrency = globalFiatCurrency), true)
            }
        }
    }

    /**
     * Keeps the eye icon in step with the global state and redraws all balance fields from the
     * data already held, without making a new request.
     */
    private fun createObserverEyeHidden(isEyeHidden: Boolean) {
        // 通用跟随右眼显示隐藏
        AppLogger.info(sourceTag, "observe isEyeHidden: $isEyeHidden")

        val eyeIcon = if (isEyeHidden) ResourcesR.drawable.ic_hide_fill else ResourcesR.drawable.ic_show_fill
        assetOverviewBinding.ivBalanceVisible.setImageResource(eyeIcon)
        updateBalanceElements(!isEyeHidden, viewModel.uiState.value.walletHomeEarnData)

    }

    /**
     * Copies the global currency into the view model before the first request, so that request and
     * later reads of uiState.fiatCurrency agree; the skeleton is shown for this first load only.
     */
    override fun initData() {
        super.initData()

        val fiatCurrency = getGlobalFiatCurrency()
        viewModel.updateFiatCurrency(fiatCurrency)
        viewModel.requestWalletHomeEarnApi(
            WalletCurrentCurrency(fiatCurrency = viewModel.uiState.value.fiatCurrency),
            showSkeleton = true
        )
        // Entrance visibility is requested separately from the earn data, and its result reaches
        // the UI through observeEarnEntranceConfig.
        viewModel.requestEarnHomeShowEntrance()
    }

    override fun initListener() {
        super.initListener()
        // Pull-to-refresh reloads both the data and the entrance config without the skeleton or
        // loading indicator; the spinner is stopped by observeRefreshFinished.
        mBinding.mRefreshLayout.setOnRefreshListener {
            viewModel.requestWalletHomeEarnApi(
                WalletCurrentCurrency(fiatCurrency = viewModel.uiState.value.fiatCurrency),
                showLoading = false
            )
            viewModel.requestEarnHomeShowEntrance()
        }
        // The toggle is asynchronous through the global view model, so isBalanceVisible() in the
        // tracking call may still read the state from before the switch.
        assetOverviewBinding.viewBalanceVisible.clickNoRepeat {
            toggleBalanceVisible()
            WalletTracker.trackClick(if (isBalanceVisible()) "Show Value" else "Hide Value")
        }

        // The currency picker only updates the global currency; the reload then comes through
        // createObserverFiatCurrency.
        assetOverviewBinding.tvTotalValueCurrency.clickNoRepeat {
            globalCurrencyViewModel.showSwitchCurrencyDialog(requireActivity(), "Earn")
            WalletTracker.trackClick("Switch Account Currency")
        }

        mBinding.ivFundRecord.clickNoRepeat {
            EarnNavigator.openFundingHistory()
            WalletTracker.trackClick("Funding History")
        }
    }

    override fun initView() {
        mBinding.mRefreshLayout.setEnableLoadMore(false)
        mBinding.rvAsset.adapter = adapter

        // Extra bottom padding comes from the host's arguments and falls back to 0 when there are
        // no arguments or the key is missing.
        val bottomSpacePx = arguments?.getInt("wallet_arg_padding_bottom") ?: 0
        mBinding.rvAsset.setPadding(
            mBinding.rvAsset.paddingLeft,
            mBinding.rvAsset.paddingTop,
            mBinding.rvAsset.paddingRight,
            bottomSpacePx,
        )


        adapter.setOnItemClickNoRepeat { _, view, position ->
            initViewOnClick(view, position)
        }
        // Child clicks are reported only for the est. APR title, which opens the APR explanation
        // dialog rather than the product detail.
        adapter.addChildClickViewIds(WalletR.id.tvEstAPRTitle)
        adapter.setOnItemChildClickNoRepeat { _, view, position ->
            initViewOnChildClick(view, position)
        }
    }

    /**
     * An out-of-range position gives a null item, and navigation then still happens with empty
     * holdingNo and productNo strings.
     */
    private fun initViewOnClick(view: View, position: Int) {
        val itemData = adapter.data.getOrNull(position) as ProductHold?

        Router.navigate("/flutter/wallet/earnProductDetail", Bundle().apply {
            putString("holdingNo", itemData?.holdingNo.orEmpty())
            putString("productNo", itemData?.productNo.orEmpty())
        })
        WalletTracker.trackElementClick(itemData?.currency)
    }

    /**
     * Only tvEstAPRTitle is matched; clicks on any other child view are ignored.
     */
    private fun initViewOnChildClick(view: View, position: Int) {
        val itemData = adapter.data.getOrNull(position) as ProductHold?
        when (view.id) {
            WalletR.id.tvEstAPRTitle -> {
                showEstAPRDialog(itemData)
            }
        }
    }
    override fun initViewStub() {
        super.initViewStub()
        // Inflation happens when applyEarnEntranceVisibility makes the stub visible. The listener
        // then builds the binding and calls applyEarnEntranceVisibility again, so the button and
        // constraint setup skipped on the first pass, when the binding was still null, runs now.
        mBinding.vsEarnAndAnalysisEntrance.setOnInflateListener { _, inflated ->
            earnAndAnalysisEntranceBinding = LayoutWalletEarnAndAnalysisEntranceBinding.bind(inflated)
            earnAndAnalysisEntranceBinding?.btnSubscribe?.clickNoRepeat {
                EarnNavigator.openEarnProducts()
                WalletTracker.trackClick("Subsuribe")
            }
            earnAndAnalysisEntranceBinding?.btnAnalysis?.clickNoRepeat { handleAnalysisClick(it) }
            applyEarnEntranceVisibility()
        }
        mBinding.vsEarnEntrance.setOnInflateListener { _, inflated ->
            earnEntranceBinding = LayoutWalletEarnEntranceBinding.bind(inflated)
            earnEntranceBinding?.btnAnalysis?.clickNoRepeat { handleAnalysisClick(it) }
            applyEarnEntranceVisibility()
        }
    }
    /**
     * The reload here uses the global currency, and its second argument is true only when that
     * differs from the local one. For example, local USD and global EUR gives true.
     */
    override fun onResume() {
        super.onResume()

        if (viewModel.uiState.value.needRefreshOnResume) {
            val targetCurrency = viewModel.uiState.value.fiatCurrency
            val globalCurrency = getGlobalFiatCurrency()
            val isSwitchedFiatCurrency = targetCurrency != globalCurrency
            viewModel.requestWalletHomeEarnApi(
                WalletCurrentCurrency(fiatCurrency = globalCurrency),
                isSwitchedFiatCurrency
            )
        }
        // The page-view event is sent on every resume, with is_haveassets taken from the view
        // model at that moment.
        EventTracker.track("FundsPage_View", JSONObject().apply {
            put("is_live", 1)
            put("tab_name", "Earn")
            put("is_haveassets", if (viewModel.hadAssets()) 1 else 0)
        })
    }

    /**
     * Decides which entrance stub is shown. Null showEarnHomeEntrance means the config has not
     * arrived, and nothing changes. True shows the combined stub and sets its analysis button.
     * False hides it and shows the single analysis entrance only when analysis is enabled.
     */
    private fun applyEarnEntranceVisibility() {
        val showEntrance = viewModel.uiState.value.showEarnHomeEntrance ?: return
        val isAnalysisVisible = isYieldAnalysisVisibleForUi()
        if (showEntrance) {
            mBinding.vsEarnAndAnalysisEntrance.visibility = View.VISIBLE
            mBinding.vsEarnEntrance.visibility = View.GONE
            val binding = earnAndAnalysisEntranceBinding
            if (binding != null) {
                binding.btnAnalysis.visibility = if (isAnalysisVisible) View.VISIBLE else View.GONE
                applySubscribeButtonConstraints(binding, isAnalysisVisible)
            }
            return
        }
        mBinding.vsEarnAndAnalysisEntrance.visibility = View.GONE
        mBinding.vsEarnEntrance.visibility = if (isAnalysisVisible) View.VISIBLE else View.GONE
    }

    /**
     * In the analysis-beside case, btnSubscribe gets s set to btnAnalysis's id, v set to the
     * parent and a start margin of inset_md. Otherwise s is unset, t and v go to the parent and
     * the margin is 0. Reassigning layoutParams and requesting a layout applies the change.
     */
    private fun applySubscribeButtonConstraints(
        binding: LayoutWalletEarnAndAnalysisEntranceBinding,
        analysisBesideSubscribe: Boolean,
    ) {
        val params = binding.btnSubscribe.layoutParams as ConstraintLayout.LayoutParams
        val startSpacing = resources.getDimensionPixelSize(UiR.dimen.dimensions_spacing_inset_md)
        if (analysisBesideSubscribe) {
            params.t = ConstraintLayout.LayoutParams.UNSET
            // The non-null assertion relies on this method being called only with the combined
            // entrance binding already set.
            params.s = earnAndAnalysisEntranceBinding?.btnAnalysis?.id!!
            params.v = ConstraintLayout.LayoutParams.PARENT_ID
            params.setMarginStart(startSpacing)
        } else {
            params.s = ConstraintLayout.LayoutParams.UNSET
            params.t = ConstraintLayout.LayoutParams.PARENT_ID
            params.v = ConstraintLayout.LayoutParams.PARENT_ID
            params.setMarginStart(0)
        }
        binding.btnSubscribe.layoutParams = params
        binding.root.requestLayout()
    }

    /**
     * Guarded by the enabled check, since the button may still be clickable while analysis is
     * disabled; the current currency and eye state are passed to the analysis page.
     */
    private fun handleAnalysisClick(view: View) {
        if (!isYieldAnalysisVisibleForUi()) {
            return
        }
        val isBalanceVisible = isBalanceVisible()
        val fiatCurrency = viewModel.uiState.value.fiatCurrency
        EarnNavigator.openYieldAnalysis("", fiatCurrency, isBalanceVisible)
        WalletTracker.trackClick("Analysis")
    }

    /**
     * Falls back to the view model's default currency before the LiveData has a value.
     */
    private fun getGlobalFiatCurrency(): String {
        return globalCurrencyViewModel.fiatCurrency.value ?: GlobalCurrencyViewModel.currencyFiatDefault
    }

    /**
     * A null eye state counts as visible: only an explicit true hides balances.
     */
    private fun isBalanceVisible(): Boolean {
        return globalCurrencyViewModel.eyeLiveData.value != true
    }

    /**
     * Null counts as enabled, so analysis shows until the config explicitly returns false.
     */
    private fun isYieldAnalysisVisibleForUi(): Boolean {
        return viewModel.uiState.value.yieldAnalysisEnabled != false
    }

    private fun markStringSegmentLtr(value: String): String {
        if (value.isEmpty() || value.isBlank()) return value
        return "\u2068$value\u2069"
    }

    /**
     * 响应 按钮点击
     */
    private fun noDataConfigDelegateClick() {
        // Opens the product list from the empty state's button, the same destination as the
        // subscribe entrance.
        EarnNavigator.openEarnProducts()
        WalletTracker.trackElementClick(clickElement = "Subsuribe")
    }

    /**
     * The dialog text does not depend on the item. The item is only a guard, and a null item or a
     * detached fragment shows nothing.
     */
    private fun showEstAPRDialog(itemData: ProductHold?) {
        val itemData = itemData ?: return
        val activity = activity ?: return

        val dialogContent = buildSpannedString {
            append(getString(LanguageR.string.the_interest_rate_each_tier))
            append("\n")
            append("\n")
            append(getString(LanguageR.string.note_the_updated_this_market_conditions))
        }
        val builder = BottomContentDialog.Builder(activity)
        builder.setTitle(getString(LanguageR.string.est_apr))
        builder.setContent(dialogContent)
        // The create listener adjusts the sub-content layout after the dialog binding exists.
        builder.setOnCreateListener(::showEstAPRDialogOnCreate)
        builder.build().showDialog()
    }

    private fun showEstAPRDialogOnCreate(
        binding: DialogBottomContentBinding,
    ) {
        // Only when the main content view is hidden is tvSubContent's x set to 0 and its params
        // reassigned; params that are not ConstraintLayout params are skipped by the safe cast.
        if (binding.tvContent.visibility != View.VISIBLE) {
            (binding.tvSubContent.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                x = 0
                binding.tvSubContent.layoutParams = this
            }
        }
    }

    /**
     * Fills the total value, currency label and both yield fields, then the list. Each field has
     * three cases: hidden shows "****", null data shows "--", and otherwise the formatted amount
     * is shown.
     */
    private fun updateBalanceElements(isBalanceVisible: Boolean, walletHomeEarnData: WalletHomeEarnData?) {
        val fiatCurrency = viewModel.uiState.value.fiatCurrency

        // 总资产数值显示
        if (!isBalanceVisible) {
            assetOverviewBinding.tvTotalValue.setBalanceTextAndVisible("****", false)
        } else if(walletHomeEarnData == null) {
            assetOverviewBinding.tvTotalValue.setBalanceTextAndVisible("--", false)
        } else{
            val totalFiatBalance = walletHomeEarnData.totalFiatBalance
            // A null or zero total passes false as the second argument; for example, "0.00" is
            // shown but with false.
            val isAmountZero = totalFiatBalance == null || AmountUiHelper.isZero(totalFiatBalance)
            val balanceValue = totalFiatBalance.formatFiatAmount(fiatCurrency)
            assetOverviewBinding.tvTotalValue.setBalanceTextAndVisible(balanceValue, !isAmountZero)
        }

        // 法币符号显示
        assetOverviewBinding.tvTotalValueCurrency.text = fiatCurrency
        // The currency code is hidden along with the balances so nothing hints at the account's
        // currency.
        assetOverviewBinding.tvTotalValueCurrency.visibility = if(isBalanceVisible) View.VISIBLE else View.GONE

        //昨日收益
        val yesterdayYieldFormat: Pair<Int, String> = if(!isBalanceVisible) {
            Pair(UiR.attr.contentPrimary, "****")
        } else if ( walletHomeEarnData == null){
            Pair(UiR.attr.contentPrimary, BalanceFormatter.withCurrency("--", fiatCurrency))
        } else  {
            val yesterdayYieldValue = walletHomeEarnData.yesterdayFiatYield.formatFiatAmount(fiatCurrency)
            // True only when the formatted value parses above zero, e.g. "1.23" gets a plus sign
            // and the up colour, while "0.00" or "-0.50" keep the primary colour and their own
            // text.
            val yesterdayYieldValueZero = yesterdayYieldValue.toDoubleOrDefault() > 0.0
            val yesterdayYieldText = yesterdayYieldValue.let {
                var target = it
                if (yesterdayYieldValueZero) {
                    target = markStringSegmentLtr("+$target")
                }
                BalanceFormatter.withCurrency(target, fiatCurrency)
            }
            Pair(if(yesterdayYieldValueZero) UiR.attr.updownUpContentPrimary else UiR.attr.contentPrimary, yesterdayYieldText)
        }
        mBinding.tvYesterdayYieldValue.text = yesterdayYieldFormat.second
        mBinding.tvYesterdayYieldValue.setTextColor(requireContext().getColorForAttr(yesterdayYieldFormat.first))
        //累计收益
        val totalYieldFormat: Pair<Int, String> = if(!isBalanceVisible) {
            Pair(UiR.attr.contentPrimary, "****")
        } else if ( walletHomeEarnData == null){
            Pair(UiR.attr.contentPrimary, BalanceFormatter.withCurrency("--", fiatCurrency))
        } else  {
            val totalYieldValue = walletHomeEarnData.totalFiatYield.formatFiatAmount(fiatCurrency)
            // Same rule as yesterday's yield: only a positive total gets the "+" prefix, the
            // isolate wrapping and the up colour.
            val totalYieldZero = totalYieldValue.toDoubleOrDefault() > 0.0
            val totalYieldText = totalYieldValue.let {
                var target = it
                if (totalYieldZero) {
                    target = markStringSegmentLtr("+$target")
                }
                BalanceFormatter.withCurrency(target, fiatCurrency)
            }
            Pair(if(totalYieldZero) UiR.attr.updownUpContentPrimary else UiR.attr.contentPrimary, totalYieldText)
        }
        mBinding.tvTotalYieldValue.text = totalYieldFormat.second
        mBinding.tvTotalYieldValue.setTextColor(requireContext().getColorForAttr(totalYieldFormat.first))

        // The list is updated last so the adapter picks up the same visibility and currency as the
        // header.
        updateBalanceElementsForList(isBalanceVisible, walletHomeEarnData)
    }
    private fun updateBalanceElementsForList(isBalanceVisible: Boolean, walletHomeEarnData: WalletHomeEarnData?) {
        // Null data means the load failed or has not finished, so the list is cleared and the
        // reload config is shown.
        if (walletHomeEarnData == null) {
            emptyView.applyConfig(unableLoadConfig)
            adapter.setList(null)
        } else{
            // noDataConfig is changed in place each time, so the empty view always shows the
            // latest highest coin and rate.
            noDataConfig.apply {
                subtitle = buildSpannedString {
                    append(
                        ResourceStrings.getFormattedString(
                            LanguageR.string.the_apr_for_x_high_as_x,
                            walletHomeEarnData.highestCoin.orDefault(),
                            walletHomeEarnData.highestAnnualRate.orDefault().formatPercent())
                    )
                    append("\n")
                    append(ResourceStrings.getString(LanguageR.string.hurry_up_and_for_it))
                }
            }
            emptyView.applyConfig(noDataConfig)
            adapter.setBalanceVisible(isBalanceVisible)
            adapter.setFiatCurrency(viewModel.uiState.value.fiatCurrency)
            // While hidden, an existing list is only redrawn to mask amounts, and productHoldRes
            // from this update is not applied; the list is replaced only when visible or when it
            // is empty.
            if (!isBalanceVisible && adapter.data.isNotEmpty() ) {
                adapter.notifyBalanceChanged()
            } else{
                // A null productHoldRes leaves the current list untouched.
                walletHomeEarnData.productHoldRes?.let { adapter.setList(it) }
            }
        }
    }

    /**
     * Changes only the shared eye state; the UI updates through the eyeLiveData observer.
     */
    private fun toggleBalanceVisible(){
        globalCurrencyViewModel.switchEyeState()
    }
    private suspend fun observeEarnEntranceConfig() {
        // Pairing both fields makes a change to yieldAnalysisEnabled alone also re-run the layout,
        // even though only the first value is checked here.
        viewModel.uiState
            .map { it.showEarnHomeEntrance to it.yieldAnalysisEnabled }
            .distinctUntilChanged()
            .collect { (showEarnHomeEntrance, _) ->
                if (showEarnHomeEntrance == null) {
                    return@collect
                }
                applyEarnEntranceVisibility()
            }
    }
    /**
     * distinctUntilChanged skips redraws when uiState changes fields other than
     * walletHomeEarnData.
     */
    private suspend fun observeHomeEarnData() {
        viewModel.uiState
            .map { it.walletHomeEarnData }
            .distinctUntilChanged()
            .collect { walletHomeEarnData ->
                updateBalanceElements(isBalanceVisible(), walletHomeEarnData)
            }
    }

    /**
     * Only a change to true stops the refresh spinner; false leaves it as is.
     */
    private suspend fun observeRefreshFinished() {
        viewModel.uiState
            .map { it.isRefreshFinished }
            .distinctUntilChanged()
            .collect { isFinished ->
                if (isFinished) {
                    mBinding.mRefreshLayout.finishRefresh()
                }
            }
    }

    /**
     * The skeleton and the refresh layout swap places, so only one of them is ever shown by this
     * collector.
     */
    private suspend fun observeSkeletonShowing() {
        viewModel.uiState
            .map { it.isShowSkeleton }
            .distinctUntilChanged()
            .collect { isShowing ->
                if (isShowing) {
                    mBinding.mSkeletonView.showSkeleton()
                    mBinding.mRefreshLayout.setVisibility(View.GONE)
                } else {
                    mBinding.mSkeletonView.hideSkeleton()
                    mBinding.mRefreshLayout.setVisibility(View.VISIBLE)
                }
            }
    }
}
