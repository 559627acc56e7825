/*
 * Shows the close history of one copy-trading position: a header with the symbol, closed and
 * remaining volume and PnL, then a list of partial closes. initParam copies the position id,
 * portfolio id and open time from the intent extras into the view model before initData asks it to
 * load. The result arrives through closedHistoryKmpUi and is drawn by updateHistory. Tapping a
 * row's title flips its expanded state by submitting an edited copy of the list, and tapping its
 * deal number copies that number to the clipboard.
 */
package com.quavalor.vau.copytrading.biz.order

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.copytrading.R
import com.quavalor.vau.copytrading.biz.order.viewholder.CloseHistoryViewModel
import com.quavalor.vau.copytrading.databinding.ActivityCopyCloseHistoryBinding
import com.quavalor.vau.copytrading.databinding.HeaderRecyclerCloseHistoryBinding
import com.quavalor.vau.language.R as LanguageR
import com.torrovo.kmp.network.ktor.model.copy.ClosedHistoryBean
import com.torrovo.kmp.network.ktor.model.copy.PartyCloseItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.LoopController
import unnamed.LoopScene
import unnamed.MoneyStyle
import unnamed.PartiallyClosedAdapter
import unnamed.bindItemChildClick
import unnamed.copyToClipboard
import unnamed.formatMoney
import unnamed.formatSymbol
import unnamed.formatVolume
import unnamed.observeStateForActivity
import unnamed.orDefault

class CopyCloseHistoryActivity : BaseMvvmActivity<ActivityCopyCloseHistoryBinding, CloseHistoryViewModel>() {
    /**
     * Inflated once and added as the adapter header in initRecyclerView, so bindHeader always
     * rewrites these same views.
     */
    private val headerBinding: HeaderRecyclerCloseHistoryBinding by lazy {
        HeaderRecyclerCloseHistoryBinding.inflate(layoutInflater)
    }

    /**
     * Lazy, so the view model exists before currencyType is read on first use in initRecyclerView.
     */
    private val adapter by lazy {
        PartiallyClosedAdapter(mViewModel.currencyType)
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // With no extras the view model fields are left unchanged, and a missing key falls back to
        // the given default.
        intent.extras?.let {
            mViewModel.positionId = it.getString("param_order_number", "")
            mViewModel.portfolioId = it.getString("param_order_portfolio_id", "")
            mViewModel.openTime = it.getString("param_order_open_time","")
        }
    }

    override fun initView() {
        mBinding.mHeaderBar.titleText=getString(LanguageR.string.close_history)
        // The no-data view starts visible and is hidden on an error, from the load callback, or
        // when a non-empty list arrives.
        mBinding.mVsNoData.isVisible=true
        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        LoopController.getInstance().startLoop(LoopScene.OTHER)
    }

    override fun createObserver() {
        super.createObserver()

        mViewModel.closedHistoryKmpUi.observeStateForActivity(
            activity = this,
            onSuccess = {
                updateHistory(it)
            },
            onError = {
                mBinding.mVsNoData.isGone=true
            }
        )
    }

    override fun initData() {
        super.initData()
        mViewModel.tradeListCloseHistory {
            mBinding.mVsNoData.isGone=true
        }
    }

    override fun initListener() {
        super.initListener()
    }

    private fun PartiallyClosedAdapter.setupClickListener() {

        // getOrNull skips clicks whose position no longer maps to an item in the current data.
        val onChildClick: (BaseQuickAdapter<*, *>, View, Int) -> Unit = { _, view, pos ->
            data.getOrNull(pos)?.let { item ->
                when (view.id) {
                    R.id.titleClickView -> {
                        toggleExpand(pos, item)
                    }
                    R.id.tvDealNum -> {
                        item.tradeDealId.copyToClipboard(getString(LanguageR.string.old_number_copied))
                    }
                }
            }

        }
        bindItemChildClick(
            adapter = this,
            onItemChildClick = onChildClick
        )
    }

    private fun initRecyclerView() {
        mBinding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(this)
        mBinding.mRecyclerView.adapter = adapter
        adapter.addHeaderView(headerBinding.root)
        adapter.setupClickListener()
    }

    private fun bindHeader(bean: ClosedHistoryBean) = with(headerBinding) {
        tvProduceName.text = bean.baseSymbol.formatSymbol()
        tvVolumeClosed.text = "${bean.closedVolume.formatVolume()} ${getString(LanguageR.string.lots)}"
        tvVolumeRemained.text = "${bean.remainedVolume.formatVolume()} ${getString(LanguageR.string.lots)}"
        // A null PnL is shown as a single space rather than a formatted amount.
        tvClosedPnl.text = bean.closePnl?.formatMoney(MoneyStyle.MONEY_STYLE_SPACE).orDefault(" ")
        tvClosedNetPnl.text = bean.closeNetPnl?.formatMoney(MoneyStyle.MONEY_STYLE_SPACE).orDefault(" ")
    }

    private fun updateHistory(bean: ClosedHistoryBean?){
        bean?.let {
            bindHeader(it)
            val list = it.partCloseList
            // A null or empty list leaves both the adapter contents and the no-data view as they
            // were, although the header is still rebound.
            if (!list.isNullOrEmpty()){
                mBinding.mVsNoData.isGone=true
                // A new ArrayList gives the adapter its own list rather than the bean's.
                adapter.submitList(ArrayList(list))
            }
        }
    }

    private fun PartiallyClosedAdapter.toggleExpand(
        position: Int,
        closeClosedOrderUiBean: PartyCloseItemBean,
    ) {
        // The current data is copied so the displayed list is not changed in place. For example,
        // position 2 with isExpand false becomes a copy with isExpand true, and the whole new list
        // is submitted. An index outside the data does nothing.
        val currentList = data.toMutableList()
        if (position in currentList.indices) {
            currentList[position]=closeClosedOrderUiBean.copy(isExpand = !closeClosedOrderUiBean.isExpand )
            submitList(ArrayList(currentList))
        }
    }
}
