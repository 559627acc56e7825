/*
 * Shows the perpetual risk-limit page of the kline screen: a long row and a short row, each with
 * leverage, current position value, notional cap and maintenance margin rate, plus a list of risk
 * tiers. Position-leverage data and product data arrive through observers registered in
 * observeRiskLimitData and are passed to the view model. The view model emits a RiskLimitUiState,
 * which bindRiskLimitState writes into both rows and the tier adapter. Every refresh starts a
 * five-second skeleton timeout and asks the order component to refresh. A Refresh effect from the
 * view model, or that timeout, hides the skeleton and ends the pull-to-refresh animation.
 */
package com.quavalor.vau.trade.fragment.kchart.perp

import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.business.trade.bean.perpetual.PerpPositionLeverageData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.constant.PerpPositionSide
import com.quavalor.vau.trade.databinding.FragmentKlineRiskLimitBinding
import com.quavalor.vau.trade.viewmodel.kchart.KLineViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KlineRiskLimitViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppComponent
import unnamed.DensityUtils
import unnamed.DialogUtils
import unnamed.KlineEffect
import unnamed.PageKey
import unnamed.RiskDirectionRow
import unnamed.RiskLimitUiState
import unnamed.SpacingItemDecoration
import unnamed.TierAdapter
import unnamed.ThemeColors
import unnamed.TradeTracker
import unnamed.UserSession
import unnamed.setDebouncedClickListener
import unnamed.setTextColorIfChanged

class KlineRiskLimitFragment :
    BaseKlinePerpInfoFragment<FragmentKlineRiskLimitBinding, KlineRiskLimitViewModel>() {

    companion object {
        fun newInstance() = KlineRiskLimitFragment()
    }

    /**
     * Shared at activity scope and read only in refreshData, as the fallback symbol when this
     * fragment's own symbol is blank.
     */
    private val kLineViewModel by activityViewModels<KLineViewModel>()
    private val riskLimitAdapter = TierAdapter()
    /**
     * Holds the pending skeleton timeout, so at most one timeout runs at a time and a Refresh
     * effect can cancel it.
     */
    private var skeletonJob: Job? = null

    override fun initView() {
        super.initView()
        TradeTracker.trackPerpetualKlineInfoSubPageView("RiskLimit")
        // The skeleton stays visible until a Refresh effect arrives, the timeout fires, or
        // refreshData returns early.
        binding.skeletonView.showSkeleton()

        binding.rvRiskLimitTiers.apply {
            adapter = riskLimitAdapter
            // Draws half-dp dividers in the secondary border colour between the tier rows.
            addItemDecoration(
                SpacingItemDecoration(
                    DensityUtils.dpToPx(0.5),
                    gridColor = ThemeColors.borderSecondaryColor(),
                    orientation = 1
                )
            )
        }
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()

        viewLifecycleOwner.lifecycleScope.launch {
            // Binding runs only while the view is at least STARTED, and collection restarts each
            // time the view returns to that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.riskLimitUiStateFlow.collect { state ->
                        bindRiskLimitState(state)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Effects are collected for the whole view lifecycle, not only while started, so a
            // Refresh that arrives while the page is stopped still clears the loading state.
            viewModel.effects.collect { effect ->
                when (effect) {
                    KlineEffect.Refresh -> {
                        // Cancelling first stops the earlier timeout from firing a second,
                        // redundant hide after data has already arrived.
                        skeletonJob?.cancel()
                        binding.skeletonView.hideSkeleton()
                        binding.refreshLayout.finishRefresh()
                    }
                }
            }
        }

        // The observers are tied to viewLifecycleOwner and feed the view model, whose output
        // reaches the collectors launched above.
        observeRiskLimitData()
    }

    override fun onViewReady() {
        binding.refreshLayout.apply {
            setEnableLoadMore(false)
            setOnRefreshListener { onRefreshRequested() }
        }

        // The adapter reports a position, and onRiskTierInfoClick maps it to an explanation
        // dialog.
        riskLimitAdapter.setOnClickListener { position -> onRiskTierInfoClick(position) }
        binding.tvLearnMore.setDebouncedClickListener { openHelpCenter(it) }
    }

    override fun initData() {
        refreshData()
    }

    override fun onProductDataUpdated() {
        // Observers are registered again because the product, and so the symbol, may have changed;
        // then data is reloaded.
        observeRiskLimitData()
        refreshData()
    }

    override fun onEventReceived() {
        refreshData()
    }

    private fun onRefreshRequested() {
        refreshData()
    }

    private fun onRiskTierInfoClick(position: Int) {
        // Positions 1, 2 and 3 open explanations of notional value (titled with the quote
        // currency), maximum leverage and maintenance margin rate. Any other position, including
        // 0, does nothing.
        when (position) {
            1 -> DialogUtils.showMessageDialog(
                activity,
                getString(R.string.position_notional_value_usd, perpetualProductData?.qc),
                getString(R.string.futures_position_notional_value_description),
            )

            2 -> DialogUtils.showMessageDialog(
                activity,
                getString(R.string.maximum_leverage),
                getString(R.string.futures_max_leverage_description),
            )

            3 -> DialogUtils.showMessageDialog(
                activity,
                getString(R.string.maintenance_margin_rate),
                getString(R.string.futures_liquidation_risk_description),
            )
        }
    }

    // Hides the skeleton if no result has arrived within five seconds.
    private fun startSkeletonTimeout() {
        // Repeated refreshes keep only the latest timeout. For example, refreshes at 0 s and 3 s
        // hide the skeleton at 8 s, not at 5 s.
        skeletonJob?.cancel()
        // Launched in the view lifecycle scope, so the job is cancelled with the view and never
        // touches a destroyed binding.
        skeletonJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(5000L)
            binding.skeletonView.hideSkeleton()
            binding.refreshLayout.finishRefresh()
        }
    }

    private fun observeRiskLimitData() {
        // The symbol is read once, so both observers register for the same value.
        val symbol = symbol
        val positionCacheReader = AppComponent.instance.tradeComponent.positionCacheReader
        positionCacheReader.observe(
            pageKey = PageKey.PerpetualKlineRiskLimit,
            symbol = symbol,
            lifecycleOwner = viewLifecycleOwner,
        ) { data ->
            handleLeverageList(data)
        }

        val klineDataSource = AppComponent.instance.marketComponent.klineDataSource
        klineDataSource.observe(
            pageKey = PageKey.PerpetualKlineRiskLimit,
            symbol = symbol,
            lifecycleOwner = viewLifecycleOwner,
        ) { data ->
            handleProductData(data)
        }
    }

    private fun refreshData() {
        // A blank fragment symbol falls back to the activity's kline symbol: "  " trims to "", so
        // kLineViewModel.symbol is used. If both are empty, the page is reset to a default state.
        val symbol = symbol.trim().ifEmpty { kLineViewModel.symbol }
        if (symbol.isEmpty()) {
            binding.skeletonView.hideSkeleton()
            bindRiskLimitState(RiskLimitUiState())
            binding.refreshLayout.finishRefresh()
            return
        }

        // When logged out, no refresh is requested. Only the loading indicators stop, and the rows
        // keep whatever state was last bound.
        if (!UserSession.isLoggedIn()) {
            binding.skeletonView.hideSkeleton()
            binding.refreshLayout.finishRefresh()
            return
        }

        startSkeletonTimeout()

        // The fragment requests nothing itself. It only asks the order component to refresh, and
        // the skeleton stays until a Refresh effect or the timeout.
        AppComponent.instance.orderComponent.refresh()
    }

    private fun handleLeverageList(leverageList: List<PerpPositionLeverageData>?) {
        if (leverageList != null) {
            leverageList.size
        }

        leverageList?.getOrNull(0)?.symbol
        leverageList.toString()

        // A null list becomes an empty list, so the view model always gets a list. It is passed
        // with the current product data, which may be null.
        viewModel.handlePositionLeverageData(leverageList ?: emptyList(), perpetualProductData)
    }

    private fun handleProductData(data: PerpetualProductData) {
        // Product updates go to the view model's single-argument overload of the same handler.
        viewModel.handlePositionLeverageData(data)
    }

    private fun bindRiskLimitState(state: RiskLimitUiState) {
        bindDirectionRow(
            directionView = binding.tvLongDirectionValue,
            leverageView = binding.tvLongLeverageValue,
            currentPositionView = binding.tvLongCurrentPositionValueValue,
            notionalCapView = binding.tvLongNotionalValueCapValue,
            maintenanceMarginRateView = binding.tvLongMaintenanceMarginRateValue,
            rowUi = state.longRow,
        )
        bindDirectionRow(
            directionView = binding.tvShortDirectionValue,
            leverageView = binding.tvShortLeverageValue,
            currentPositionView = binding.tvShortCurrentPositionValueValue,
            notionalCapView = binding.tvShortNotionalValueCapValue,
            maintenanceMarginRateView = binding.tvShortMaintenanceMarginRateValue,
            rowUi = state.shortRow,
        )

        // The quote currency is trimmed, or empty when there is no product data, and the adapter
        // uses it for the tier values.
        val quoteCurrency = perpetualProductData?.qc?.trim().orEmpty()
        riskLimitAdapter.updateItems(
            context,
            quoteCurrency,
            state.tiers,
        )
    }

    private fun bindDirectionRow(
        directionView: TextView,
        leverageView: TextView,
        currentPositionView: TextView,
        notionalCapView: TextView,
        maintenanceMarginRateView: TextView,
        rowUi: RiskDirectionRow,
    ) {
        directionView.text = rowUi.direction
        // The text colour follows the row's side and is written only when it differs from the
        // current colour.
        directionView.setTextColorIfChanged(getSideColor(rowUi.side))

        leverageView.text = rowUi.leverage
        currentPositionView.text = rowUi.currentPosition
        notionalCapView.text = rowUi.notionalCap
        maintenanceMarginRateView.text = rowUi.maintenanceMarginRate
    }

    private fun getSideColor(side: PerpPositionSide): Int {
        // Exhaustive over both sides: LONG gets the up colour and SHORT gets the down colour.
        return when (side) {
            PerpPositionSide.LONG -> ThemeColors.updownUpContentPrimaryColor()
            PerpPositionSide.SHORT -> ThemeColors.updownDownContentPrimaryColor()
        }
    }

    private fun openHelpCenter(view: View) {
        // Opens the perpetual trading help category in NewHtmlActivity, flagged as an external
        // link.
        NewHtmlActivity.openPage(
            activity,
            "https://help.example/hc/en-us/categories/17808944364047-Perpetual-Trading",
            isExternalLink = true,
        )
    }

}
