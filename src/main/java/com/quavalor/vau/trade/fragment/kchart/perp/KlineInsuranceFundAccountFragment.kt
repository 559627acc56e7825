/*
 * Shows a perpetual contract's insurance fund screen: a daily history line chart, a headline
 * balance and a paged history list with pull-to-refresh and load-more. Three view model flows feed
 * the chart, the balance text and the adapter, and they are collected only while the view is
 * resumed. A separate effects flow controls the skeleton and the refresh layout.
 * requestInsuranceFundAccount reloads the first page and loadMore appends later pages. When the
 * product or an event changes, initDigits runs before the request so the balance is formatted with
 * current precision.
 */
package com.quavalor.vau.trade.fragment.kchart.perp

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.common.databinding.LayoutNoDataViewBaseBinding
import com.quavalor.vau.language.R.string
import com.quavalor.vau.trade.databinding.FragmentKlineInsuranceFundAccountBinding
import com.quavalor.vau.trade.viewmodel.kchart.KlineInsuranceFundAccountViewModel
import com.torrovo.ui.R.dimen
import kotlinx.coroutines.launch
import unnamed.ColorResolver
import unnamed.DecimalFormatUtils
import unnamed.DensityUtils
import unnamed.DialogUtils
import unnamed.InsuranceFundBalance
import unnamed.InsuranceFundHistoryAdapter
import unnamed.LoadState
import unnamed.PerpRiskReverseHistoryChartData
import unnamed.TradeTracker
import unnamed.setDebouncedClickListener

class KlineInsuranceFundAccountFragment : BaseKlinePerpInfoFragment<FragmentKlineInsuranceFundAccountBinding, KlineInsuranceFundAccountViewModel>() {

    companion object {
        fun newInstance(): KlineInsuranceFundAccountFragment {
            return KlineInsuranceFundAccountFragment()
        }
    }

    /**
     * Stays false until the first onResume. That call only sets the flag, and each later resume
     * re-requests the first page.
     */
    private var resumed : Boolean = false

    /**
     * Created once per fragment and attached in initView. setData replaces its rows and appendData
     * adds a further page.
     */
    private val historyAdapter = InsuranceFundHistoryAdapter()

    override fun onInitDataFinished() {
        super.onInitDataFinished()

        // Each collect suspends indefinitely, so each flow gets its own child coroutine.
        // repeatOnLifecycle cancels these below RESUMED and starts collecting again on return.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    viewModel.fundingRateHistoryOfDay.collect {
                        updateChart(it)
                    }
                }
            }
            launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    viewModel.fundingRateHistoryList.collect {
                        // The list's first element is treated as the current balance. An empty
                        // list passes null, so the text shows the placeholder.
                        renderInsuranceFundBalance(it.firstOrNull())
                        updateHistoryList(it)
                    }
                }
            }
            launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    viewModel.fundingRateHistoryAppendList.collect {
                        historyAdapter.appendData(it)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collected for the whole view lifecycle rather than only while resumed, so a result
            // arriving while paused still updates the refresh layout.
            viewModel.effects.collect { state ->
                when (state) {
                    // Re-enables load-more, which the refresh listener switched off, and clears
                    // any earlier end-of-list state.
                    LoadState.Success -> {
                        binding.skeletonView.hideSkeleton()
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.resetNoMoreData()
                        binding.refreshLayout.setEnableLoadMore(true)
                    }

                    is LoadState.Failed -> {
                        // A failed page ends the load-more spinner. When noMore is set, the layout
                        // also shows that no further pages exist.
                        if (state.noMore) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMore()
                        }
                    }

                    // These states leave the layout unchanged.
                    LoadState.Error -> {}
                    LoadState.NoMore -> {}
                    LoadState.Loading -> {}
                }
            }
        }
    }

    private fun renderInsuranceFundBalance(balance: InsuranceFundBalance?) {
        // The amount is formatted with the view model's digits. A null balance or a null amount
        // gives the placeholder instead.
        val balanceStr = balance?.amount?.let {
            DecimalFormatUtils.formatDecimal(it, viewModel.digits)
        } ?: "--"

        binding.tvInsuranceFundBalance.text = buildString {
            append(getString(string.balance_of_insurance_fund))
            append(": ")
            // The placeholder doubles as a sentinel here. With an amount, the text reads "label:
            // <amount> <currency>", and currency falls back to the product's sc, then to "--".
            // Without one, it reads "label: --".
            if (balanceStr != "--") {
                append(balanceStr)
                append(" ")
                append(balance?.currency ?: perpetualProductData?.sc ?: "--")
            } else {
                append("--")
            }
        }
    }

    private fun updateHistoryList(list: List<InsuranceFundBalance>) {
        // An empty list only swaps visibility, so the adapter keeps whatever rows it last held.
        if (list.isEmpty()) {
            binding.vsFundHistoryNoData.visibility = View.VISIBLE
            binding.rvInsuranceFundHistory.visibility = View.GONE
        } else {
            binding.vsFundHistoryNoData.visibility = View.GONE
            binding.rvInsuranceFundHistory.visibility = View.VISIBLE
            historyAdapter.setData(list)
        }
    }

    private fun updateChart(data: PerpRiskReverseHistoryChartData) {
        val floatValues = data.values
        // Null or empty values hide the chart. The non-null assertion below is reached only after
        // this check.
        if (floatValues.isNullOrEmpty()) {
            binding.lineChartView.visibility = View.GONE
            binding.vsNoData.visibility = View.VISIBLE
        } else {
            binding.lineChartView.visibility = View.VISIBLE
            binding.vsNoData.visibility = View.GONE
            // Uses an empty string when product data is missing.
            binding.lineChartView.setQuoteCurrency(perpetualProductData?.qc ?: "")
            binding.lineChartView.setData(
                data.digits,
                data.xLabels,
                data.values!!,
                data.pointTimeLabels
            )
        }
    }

    override fun onViewReady() {
        binding.refreshLayout.setOnRefreshListener {
            // Load-more stays off while the first page reloads, so no page is appended
            // mid-refresh. The Success effect turns it back on.
            binding.refreshLayout.setEnableLoadMore(false)
            viewModel.requestInsuranceFundAccount(symbol)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.loadMore(symbol)
        }
        // A ViewStub inflate listener fires once, on first inflation, to style the empty view. The
        // history stub below gets identical styling.
        binding.vsNoData.setOnInflateListener { _, inflated ->
            val viewBinding = LayoutNoDataViewBaseBinding.bind(inflated)
            viewBinding.auEmptyView.apply {
                setBackgroundColor(ColorResolver.resolve(context, attr.mainLayoutBg))
                setMessage(context.getString(string.no_data))
                setMessageSizePx(DensityUtils.getDimensionPx(dimen.typography_size_body_md))
            }
        }

        binding.vsFundHistoryNoData.setOnInflateListener { _, inflated ->
            val viewBinding = LayoutNoDataViewBaseBinding.bind(inflated)
            viewBinding.auEmptyView.apply {
                setBackgroundColor(ColorResolver.resolve(context, attr.mainLayoutBg))
                setMessage(context.getString(string.no_data))
                setMessageSizePx(DensityUtils.getDimensionPx(dimen.typography_size_body_md))
            }
        }

        // Debounced so rapid taps do not stack dialogs.
        binding.ivInsuranceFundDescriptionInfo.setDebouncedClickListener {
            DialogUtils.showMessageDialog(activity, getString(string.insurance_fund_account), getString(string.futures_insurance_fund_description))
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        // Digits are derived again from product data after a state restore, before later balance
        // formatting.
        viewModel.initDigits(perpetualProductData)
    }

    override fun initData() {
        viewModel.requestInsuranceFundAccount(symbol)
    }

    override fun initView() {
        super.initView()
        TradeTracker.trackPerpetualKlineInfoSubPageView("InsuranceFundAccount")
        // The skeleton stays until the first Success effect hides it.
        binding.skeletonView.showSkeleton()
        binding.rvInsuranceFundHistory.apply {
            layoutManager = WrapContentLinearLayoutManager(context)
            adapter = historyAdapter
            itemAnimator = null
        }
        // Shows "label: --" until the list flow delivers a balance.
        renderInsuranceFundBalance(null)
    }

    override fun onResume() {
        super.onResume()
        // The first resume is skipped because initData already issues the initial request.
        if (resumed) {
            // 刷新数据
            viewModel.requestInsuranceFundAccount(symbol)
        } else {
            resumed = true
        }
    }

    /**
     * Resets precision and the balance text, reloads the first page and drops any chart highlight
     * left over from the previous data.
     */
    override fun onEventReceived() {
        viewModel.initDigits(perpetualProductData)
        renderInsuranceFundBalance(null)
        viewModel.requestInsuranceFundAccount(symbol)
        binding.lineChartView.clearHighlight()
    }

    /**
     * Same sequence as onEventReceived, triggered when the product data changes.
     */
    override fun onProductDataUpdated() {
        viewModel.initDigits(perpetualProductData)
        renderInsuranceFundBalance(null)
        viewModel.requestInsuranceFundAccount(symbol)
        binding.lineChartView.clearHighlight()
    }
}
