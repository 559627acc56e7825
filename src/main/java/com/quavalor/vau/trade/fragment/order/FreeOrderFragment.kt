/*
 * Shows a list of order items from FreeOrderViewModel in a RecyclerView and fills each item's
 * profit and ask price from the live quote before display. Many triggers call
 * stockListDetail(false) to reload: first data load, every resume, successful product, position or
 * order cache updates, and StockListEvent. Each result passes through showOrders, which swaps the
 * adapter items and then re-subscribes quotes and currency rates for exactly the symbols shown.
 * Closing an item goes through the view model, and its confirmation removes the row, shows a
 * dialog and forces a position refresh. TradeViewModel and OrderViewModel are shared with the host
 * activity, which receives the item count and the refresh-finished signal.
 */
package com.quavalor.vau.trade.fragment.order

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog
import com.quavalor.vau.business.trade.bean.FreeOrdersBean
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.common.databinding.VsLayoutNoDataScrollBinding
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.FragmentFreeOrderBinding
import com.quavalor.vau.trade.fragment.OrderThemeNavigation
import com.quavalor.vau.trade.viewmodel.FreeOrderViewModel
import com.quavalor.vau.trade.viewmodel.OrderViewModel
import com.quavalor.vau.trade.viewmodel.TradeViewModel
import unnamed.AppContainer
import unnamed.ConnectionState3
import unnamed.CurrencyPairCollector
import unnamed.DataType
import unnamed.DefaultAction
import unnamed.ExposureTracker
import unnamed.ExposureTrackers
import unnamed.FlowCache
import unnamed.FreeOrderAdapter
import unnamed.MarketChannelSubscription
import unnamed.OrderUpdateEvent
import unnamed.PageType
import unnamed.PullRefreshable
import unnamed.RecommendCallback
import unnamed.StockListEvent
import unnamed.StringResolver
import unnamed.TextHelper
import unnamed.TopScrollable
import unnamed.Analytics
import unnamed.ProfitCalculator
import unnamed.bindLifecycle
import unnamed.observeEvents
import unnamed.stringOrDefault

@StabilityInferred(parameters = 0)
class FreeOrderFragment :BaseMvvmFragment<FragmentFreeOrderBinding,FreeOrderViewModel>(),TopScrollable,PullRefreshable {

    companion object {
        fun createFragment(): FreeOrderFragment {
            return FreeOrderFragment()
        }
    }
    /**
     * Activity-scoped, so the item count written here reaches any other screen holding the same
     * TradeViewModel.
     */
    private val tradeViewModel: TradeViewModel by activityViewModels()
    /**
     * Activity-scoped; its refreshFinished flag tells the host that a pull refresh has ended.
     */
    val orderViewModel: OrderViewModel by activityViewModels()

    /**
     * Created in initView and used by the click listener, the exposure callback and showOrders,
     * which all do nothing while it is null.
     */
    private var adapter: FreeOrderAdapter? = null
    private var exposureTracker: ExposureTracker? = null

    private var productSubscription: MarketChannelSubscription? = null

    private fun getAdapter() = adapter
    private fun getFreeOrderViewModel() = getViewModel<FreeOrderViewModel>()





    override fun onInitDataFinished() {
        super.onInitDataFinished()
        // The value is a pair of a success flag and a response that may be null. A null response
        // or null data becomes an empty list, so the screen and the count both fall to zero.
        getFreeOrderViewModel().stockListLiveData.observe(viewLifecycleOwner){
            val success = it.first
            val stockListBean = it.second
            val list:MutableList<FreeOrdersBean.Obj> = stockListBean?.data?.obj ?: mutableListOf()
            list.forEach {
                val productInfo = AppContainer.dataCenter().shareMarket().getQuote(it.symbol)
                // Items whose symbol has no quote keep whatever profit and ask price the response
                // already carried.
                if(productInfo != null){
                    // 按当前产品行情计算每单盈亏
                    it.profit = ProfitCalculator.calculate(productInfo,"0",it.volume.stringOrDefault(),"0").toDouble()
                    it.askUI = productInfo.getAskUI()
                }
            }
            showOrders(list)
            // refreshFinished is set only on success, so a failed load does not signal the end of
            // a refresh.
            if (success) orderViewModel.refreshFinished.value = true
            // The count is the full list size, including items without a quote.
            tradeViewModel.updateFreeOrderCount(list.size)
        }
        // The emitted value is a symbol, and removeItem drops that row before the dialog confirms
        // the close.
        getFreeOrderViewModel().closeStockLiveData.observe(viewLifecycleOwner){
            removeItem(it)
            CenterActionWithIconDialog
                .Builder(requireActivity())
                .setTitle(getString(R.string.close_confirmed))
                .setIconRes(CommonR.raw.lottie_dialog_ok)
                .setSingleButton(true)
                .setEndButtonText(getString(R.string.ok))
                .build().showDialog()
            // Forces a position refresh after the close; a successful position update then reloads
            // this list through the observer below.
            AppContainer.dataCenter().refresh(DataType.Positions, true)
        }
        //产品数据更新成功后，重新请求列表
        AppContainer.holder.current().productCache().productsLiveData().observe(viewLifecycleOwner){ errorCode->
            if(errorCode == ConnectionState3.Success){
                getFreeOrderViewModel().stockListDetail(false)
            }
        }
        FlowCache.instance
            .asReadOnlyFlow(StockListEvent::class)
            .bindLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED, null) {
                getFreeOrderViewModel().stockListDetail(false)
            }

        // 观察持仓变化，刷新列表
        AppContainer.holder.current().positionCache().positionsLiveData().observe(viewLifecycleOwner){ errorCode->
            if(errorCode == ConnectionState3.Success){
                getFreeOrderViewModel().stockListDetail(false)
            }
        }
        // 观察委托变化，刷新列表
        AppContainer.holder.current().orderCache().ordersLiveData().observe(viewLifecycleOwner){errorCode->
            if(errorCode == ConnectionState3.Success){
                getFreeOrderViewModel().stockListDetail(false)
            }
        }

        // 收到事件后清空列表
        viewLifecycleOwner.observeEvents(DefaultAction::class,OrderUpdateEvent::class){
            // Clears the rows and, through showOrders, drops the quote and rate subscriptions. The
            // count held by tradeViewModel is left unchanged.
            showOrders(emptyList())
        }

    }

    override fun onViewReady() {
        super.onViewReady()
        // Each handler reads the symbol by position with getOrNull, so a stale or out-of-range
        // position gives null rather than an exception.
        getAdapter()?.setOnItemClickListener(object : FreeOrderAdapter.ActionListener {
            override fun onItemClick(position1: Int) {
                val symbol = getAdapter()?.getItems()?.getOrNull(position1)?.symbol
                OrderThemeNavigation.setSymbol(this@FreeOrderFragment,symbol.stringOrDefault())
            }

            override fun onDetailClick(position2: Int) {
                val data = Bundle()
                val symbol = getAdapter()?.getItems()?.getOrNull(position2)?.symbol
                data.putString("symbol", symbol.stringOrDefault())
                OrderThemeNavigation.navigateToKline(this@FreeOrderFragment,data)
            }

            override fun onCloseClick(position: Int) {
                val adapter1 = getAdapter() ?: return
                // The whole current item list goes to the view model together with the position,
                // and the view model picks the item to close.
                getFreeOrderViewModel().closeStock(position, adapter1.getItems())
            }

            override fun onCopyOrderClick(position3: Int) {
                // The copy is skipped when there is no adapter, the position is out of range, or
                // the item has no order number.
                val orderId = getAdapter()?.getItems()?.getOrNull(position3)?.order ?: return
                TextHelper.copyToClipboard(orderId.stringOrDefault(),StringResolver.resolve(R.string.old_number_copied))
            }

        })
    }

    override fun initData() {
        super.initData()
        getFreeOrderViewModel().stockListDetail(false)
    }




    private fun setFreeInfoVisible(isVisible: Boolean) {
        // The value comes from the empty-view callback set up in initView.
        getBinding().tvFreeInfo.visibility = if (isVisible) View.INVISIBLE else View.VISIBLE
    }

    override fun initView() {
        // The no-data layout is a view stub, so its hint text is set only once it inflates.
        getBinding().mVsNoDataScroll.setOnInflateListener { stub, inflated ->
            (VsLayoutNoDataScrollBinding.bind(inflated).mNoDataScrollView.setHintMessage(getString(R.string.old_no_positions)))
        }

        adapter = FreeOrderAdapter(
            requireContext(),
            tradeViewModel.bottomNavigationBarHeight
        )
        getBinding().mRecyclerView.setAdapter(
            adapter
        )
        // The second argument is called with the empty state, which drives the info text.
        getBinding().mRecyclerView.setEmptyView(getBinding().mVsNoDataScroll, {
            setFreeInfoVisible(
                it
            )
        })
        getAdapter()?.let {
            exposureTracker = ExposureTrackers.create(
                ExposureTrackers.CFD_PRODUCTS,
                viewLifecycleOwner,
                getBinding().mRecyclerView,
                it,
                PageType.TradeFreeOrderPageProduct,
                callback = object : RecommendCallback {
                    override fun getSymbol(position: Int): String? {
                        return getAdapter()?.getItems()?.getOrNull(position)?.symbol
                    }

                    override fun getPayload(position: Int): Any? {
                        // Every position reports the same fixed payload; only the symbol varies
                        // per row.
                        return "vau_payload"
                    }
                }
            )
        }

    }

    override fun refreshData() {
        // When the fragment cannot load, it still reports the refresh as finished, so the host is
        // not left waiting on a request that never started.
        if (!isResumed || isDetached || isInvalidState() || isRemoving) {
            orderViewModel.refreshFinished.value = true
            return
        }
        // Only this pull-refresh path passes true; every other reload passes false.
        getFreeOrderViewModel().stockListDetail(true)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every resume, not just on first display, so returning to the page shows
        // current orders.
        getFreeOrderViewModel().stockListDetail(false)
    }

    override fun scrollToTop() {
        // Stopping the running scroll first keeps an ongoing fling from moving the list after the
        // jump to the top.
        if (isDetached||isInvalidState() || isRemoving) return
        getBinding().mRecyclerView.stopScroll()
        getBinding().mRecyclerView.scrollToPosition(0)
    }

    fun removeItem(symbol:String?){
        getAdapter()?.remove(symbol)
    }

    private fun showOrders(list:List<FreeOrdersBean.Obj>){
        val adapter1 = adapter ?: return
        // The exposure tracker is detached before the items change and attached again afterwards.
        exposureTracker?.detach()
        adapter1.setItems(list)
        exposureTracker?.attach()
        // 重新订阅当前页产品（行情 + 汇率）
        val symbols: MutableList<String> = mutableListOf()
        // Items with a null symbol are skipped. An empty list still leads to both subscribe calls
        // with no symbols.
        if(list.isNotEmpty()){
            for (accountInfo in list) {
                val symbol = accountInfo.symbol
                symbol?.let { symbols.add(symbol) }
            }
        }
        subscribeProducts(contractSymbols = symbols)
        subscribeProductRate(contractSymbols = symbols)
    }



    fun subscribeProductRate(contractSymbols: List<String>) {
        // Rate subscriptions are keyed to the view lifecycle and this page type, so each call
        // replaces the set of symbols for this page.
        CurrencyPairCollector.updateForSymbols(
            this@FreeOrderFragment.viewLifecycleOwner,
            PageType.TradeFreeOrderPageProductRate,
            contractSymbols
        )
    }

    fun subscribeProducts(contractSymbols: List<String>) {
        // Builds market channels for the given symbols, registers them under this page and view
        // lifecycle, and keeps the newest subscription in productSubscription.
        MarketChannelSubscription.create(symbols = contractSymbols).also { channels ->
            Analytics.subscribe(
                this@FreeOrderFragment.viewLifecycleOwner,
                PageType.TradeFreeOrderPageProduct,
                channels
            )
        }.also {
            productSubscription = it
        }
    }
}
