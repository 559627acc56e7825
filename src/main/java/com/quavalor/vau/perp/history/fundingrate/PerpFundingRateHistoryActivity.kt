/*
 * Shows a paged history of funding rates for one perpetual symbol, taken from an intent extra or
 * chosen in a search dialog. initView wires the list, refresh layout and picker, then initData
 * asks the view model to load. The view model answers through a loading flag, a full list, an
 * appended page and a flow of load effects, which is collected only while the screen is started. A
 * full list replaces the adapter contents and toggles the empty view, while an appended page
 * extends the list. Load more is turned off at each refresh or symbol change and turned back on
 * only by a Success effect.
 */
package com.quavalor.vau.perp.history.fundingrate

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.perp.dialog.PerpSymbolSearchBottomDialog
import com.quavalor.vau.perp.viewmodel.history.PerpFundingRateHistoryViewModel
import com.quavalor.vau.trade.databinding.TradeActivityPerpFundingRateHistoryBinding
import kotlinx.coroutines.launch
import unnamed.EmptyViewController
import unnamed.FundingRateHistoryAdapter
import unnamed.LoadState

class PerpFundingRateHistoryActivity : BaseMvvmBindingActivity<TradeActivityPerpFundingRateHistoryBinding>() {

    companion object {
        const val EXTRA_SYMBOL = "extra_symbol"
    }

    private val viewModel: PerpFundingRateHistoryViewModel by viewModels()
    private val adapter = FundingRateHistoryAdapter()
    /**
     * Empty until initView reads the extra, and an empty symbol makes loadData skip the request.
     */
    private var symbol: String = ""
    /**
     * Cleared on the first hide, so later loading cycles from refreshes never touch the skeleton
     * again.
     */
    private var skeletonShowing = true

    override fun createObserver() {
        viewModel.isLoading.observe(this) { isLoading ->
            if (!isLoading) {
                // Any false value, including one after a failed first load, ends the skeleton.
                hideSkeletonOnce()
            }
        }
        viewModel.historyList.observe(this) { list ->
            adapter.setData(list)
            // Only full lists drive the empty view, so an appended page never shows or hides it.
            EmptyViewController.setStubVisible(mBinding.mEmptyView, list.isEmpty())
        }
        viewModel.appendList.observe(this) { list ->
            adapter.appendData(list)
        }

        // Map one-shot load effects onto the refresh layout while the screen is started
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effects.collect { state ->
                    when (state) {
                        is LoadState.Failed -> {
                            // The no-more-data variant locks the footer so that further pulls stop
                            // asking for pages.
                            if (state.hasNoMoreData()) {
                                mBinding.mSmartRefreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                mBinding.mSmartRefreshLayout.finishLoadMore()
                            }
                        }
                        // Ends the pull-to-refresh, clears any earlier no-more-data lock and
                        // reopens the paging that a refresh or symbol change turned off.
                        LoadState.Success -> {
                            mBinding.mSmartRefreshLayout.finishRefresh()
                            mBinding.mSmartRefreshLayout.resetNoMoreData()
                            mBinding.mSmartRefreshLayout.setEnableLoadMore(true)
                        }

                        // These states need no change to the refresh layout.
                        LoadState.NoMore -> {}
                        LoadState.Loading -> {}
                        LoadState.Error -> {}
                    }
                }
            }
        }
    }

    override fun initData() {
        loadData()
    }

    override fun initView() {
        symbol = intent?.getStringExtra(EXTRA_SYMBOL).orEmpty()
        mBinding.skeletonView.showSkeleton()
        mBinding.mHeaderBar.setLeadingIconClickListener { finish() }
        // Underscores are removed for display only, so "BTC_USDT" shows as "BTCUSDT" while symbol
        // keeps its original form for requests.
        mBinding.tvSymbolName.text = symbol.replace("_","")
        mBinding.rvFundingRateHistory.layoutManager = WrapContentLinearLayoutManager(this)
        mBinding.rvFundingRateHistory.adapter = adapter
        mBinding.rvFundingRateHistory.itemAnimator = null
        // Paging stays off until the first Success, so a load more cannot start before a first
        // page exists.
        mBinding.mSmartRefreshLayout.setEnableLoadMore(false)
        mBinding.mSmartRefreshLayout.setOnRefreshListener {
            // Turned off again so that no load more can start until the reloaded first page
            // succeeds.
            mBinding.mSmartRefreshLayout.setEnableLoadMore(false)
            loadData()
        }
        mBinding.mSmartRefreshLayout.setOnLoadMoreListener { viewModel.loadMore() }

        EmptyViewController.setInflateListener(mBinding.mEmptyView, this)
        mBinding.layoutSymbolPicker.setOnClickListener {
            showSymbolPicker()
        }
    }

    private fun hideSkeletonOnce() {
        if (!skeletonShowing) return
        skeletonShowing = false
        if (mBinding.skeletonView.visibility == View.VISIBLE) {
            mBinding.skeletonView.hideSkeleton()
        }
    }

    private fun loadData() {
        if (symbol.isNotEmpty()) {
            viewModel.loadHistory(symbol)
        } else {
            // With no symbol there is nothing to fetch, so the skeleton and the refresh spinner
            // are ended here instead.
            hideSkeletonOnce()
            mBinding.mSmartRefreshLayout.finishRefresh()
        }
    }
    private fun showSymbolPicker() {
        // The dialog reads the current symbol through a lambda each time it needs it. A selection
        // shows baseSymbol rather than the stripped symbol and calls loadHistory directly, without
        // loadData's empty check.
        PerpSymbolSearchBottomDialog.Builder(
            mActivity = this,
            symbolProvider = { symbol },
            onSymbolSelected = { item ->
                symbol = item.symbol
                mBinding.tvSymbolName.text = item.baseSymbol
                mBinding.mSmartRefreshLayout.setEnableLoadMore(false)
                viewModel.loadHistory(symbol)
            },
            false,
        ).build().showDialog()
    }
}
