/*
 * Shows the trading details of the chart's current symbol: contract and margin settings read from
 * the quotation config, swap and pending-order info fetched through the fragment's view model, and
 * the 24/7 exposure limits, which are shown for CFD products only. refreshProductDetails is the
 * single reload path. It runs from initData, on symbol-change and refresh events, and whenever the
 * quotation connection reaches Success. It starts the fetches, then binds the static data at once,
 * while fetched results arrive later through the observers registered in createObserver. The
 * mutable symbol field is shared by all these paths and must be current before a reload.
 */
package com.quavalor.vau.trade.fragment.kchart

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.business.trade.bean.Exposure724Bean
import com.quavalor.vau.business.trade.bean.kchart.ProductInfoBean
import com.quavalor.vau.trade.databinding.FragmentKlineInfoBinding
import com.quavalor.vau.trade.viewmodel.kchart.KLineInfoViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KLineViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KlineCfdsViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KlineChartDataViewModel
import unnamed.AppContainer
import unnamed.ConnectionState
import unnamed.FeatureFlags
import unnamed.FlowCache
import unnamed.ProductDataWrapSuccess
import unnamed.RefreshEvent
import unnamed.Resource
import unnamed.SymbolChangedEvent
import unnamed.UserSession
import unnamed.bindLifecycle
import unnamed.formatDecimal
import unnamed.isCFDsProduct
import unnamed.observeIn
import unnamed.stringOrDefault

class KLineInfoFragment : BaseMvvmFragment<FragmentKlineInfoBinding, KLineInfoViewModel>() {
    val klineCfdsViewModel: KlineCfdsViewModel by activityViewModels()
    private val kLineViewModel: KLineViewModel by activityViewModels()
    private val chartDataViewModel: KlineChartDataViewModel by activityViewModels()
    var symbol = ""

    override fun createObserver() {
        // Both Success and Error stop the pull-to-refresh spinner, so a failed request does not
        // leave it running. Loading changes nothing on screen.
        viewModel.productInfoUiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is Resource.Loading -> Unit
                is Resource.Success -> {
                    binding.refreshLayout.finishRefresh()
                    bindProductInfo(state.data)
                }

                is Resource.Error -> {
                    binding.refreshLayout.finishRefresh()
                }
            }
        }

        viewModel.exposure724LiveData.observe(viewLifecycleOwner) { exposureLimit ->
            bindExposureLimit(exposureLimit)
        }

        // Exposure pushed over the websocket is applied only while the chart's current product is
        // a CFD. For other products the exposure fields keep whatever was last bound.
        klineCfdsViewModel.exposure724WsLiveData.observe(viewLifecycleOwner) { exposuredata ->
            val productData =
                (chartDataViewModel.getProductDataWrap(kLineViewModel.getSymbol()) as? ProductDataWrapSuccess)
                    ?.data
            if (isCFDsProduct(productData)) {
                bindExposureLimit(exposuredata)
            }
        }
        
        setupLifecycleStateFlows()
    }

    override fun onViewReady() {
        binding.refreshLayout.setEnableLoadMore(false)
        // Pull-to-refresh re-requests only product info and, for CFDs, exposure. The static
        // contract data from bindProductData is not rebound here.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.tradeProductDetailApi(symbol)
            val productData =
                (chartDataViewModel.getProductDataWrap(kLineViewModel.getSymbol()) as? ProductDataWrapSuccess)
                    ?.data
            if (isCFDsProduct(productData)) {
                // The product's own base symbol is preferred, and the chart view model's base
                // symbol is the fallback when the product data is missing.
                val base = productData?.baseSymbol ?: kLineViewModel.getBaseSymbol()
                viewModel.fetch724ExposureLimit(base)
            }
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        // The symbol is taken from the shared kline view model rather than from fragment
        // arguments. newInstance passes none.
        symbol = kLineViewModel.getSymbol()
    }

    override fun initData() {
        refreshProductDetails()
    }
    override fun initView() {}

    companion object {
        fun newInstance(): KLineInfoFragment {
            val fragment = KLineInfoFragment()
            return fragment
        }
    }

    /**
     * Fields fall back to "-" through stringOrDefault. A null bean therefore shows "-" for each of
     * these fields.
     */
    fun bindProductInfo(productInfoBean: ProductInfoBean?) {
        binding.tvPendingsGTC.text = productInfoBean?.gtc.stringOrDefault("-")
        binding.tvMarginHedge.text = productInfoBean?.marginLock

        // 隔夜利息
        binding.tvSwapType.text = productInfoBean?.swapMode.stringOrDefault("-")
        binding.tvSwapLong.text = productInfoBean?.swapBuy.stringOrDefault("-")
        binding.tvSwapShort.text = productInfoBean?.swapSell.stringOrDefault("-")
        binding.tvDaySwap.text = productInfoBean?.swap.stringOrDefault("-")
    }
    fun bindProductData() {
        val productData = AppContainer.getInstance().quotationConfig()
            .getProductDataBySymbol(symbol)
        // With no config entry for the symbol, nothing is bound and the views keep their previous
        // text.
        if (productData == null) return

        binding.tvSymbol.text = symbol.stringOrDefault("-")
        binding.tvDesc.text = productData.comment.stringOrDefault("-")
        binding.tvDigits.text = productData.digits.toString()

        // 交易设置
        binding.tvStopsLevel.text = productData.stopLevel.stringOrDefault("-")
        binding.tvContractSize.text = productData.contractSize.stringOrDefault("-")
        binding.tvMinimumVolume.text = productData.minVolume.stringOrDefault("-")
        binding.tvMaximumVolume.text = productData.maxVolume.stringOrDefault("-")
        binding.tvProfitCalculation.text = productData.stopLossMode.stringOrDefault("-")

        // 保证金设置
        binding.tvMarginCalculation.text = productData.marginMode.stringOrDefault("-")
        binding.tvMarginInitial.text = productData.initialMargin.stringOrDefault("-")
        binding.tvMaintenance.text = productData.maintMargin.stringOrDefault("-")


        // 根据交易模式显示不同的保证金比例UI
        val isMt5Only = UserSession.supportsMt5() && !UserSession.supportsMt4()
        if (isMt5Only) {
            // MT5单模式：显示分开的买入/卖出比例
            binding.tvMarginPercentageTitle.visibility = View.GONE
            binding.tvMarginPercentage.visibility = View.GONE
            binding.mt5Group.visibility = View.VISIBLE

            // 填充买入/卖出保证金比例数据
            binding.tvMaintenanceRateBuy.text = productData.maintMarginRateBuy.stringOrDefault("-")
            binding.tvMaintenanceRateSell.text = productData.maintMarginRateSell.stringOrDefault("-")
            binding.tvInitialRateBuy.text = productData.initialMarginRateBuy.stringOrDefault("-")
            binding.tvInitialRateSell.text = productData.initialMarginRateSell.stringOrDefault("-")
        } else {
            // 其他情况：显示统一的保证金比例
            binding.tvMarginPercentageTitle.visibility = View.VISIBLE
            binding.tvMarginPercentage.visibility = View.VISIBLE
            binding.mt5Group.visibility = View.GONE

            // A percentage of "50" displays as "50(%)". A blank value displays as "-".
            binding.tvMarginPercentage.text = if (productData.percentage.isNotBlank()) {
                "${productData.percentage}(%)"
            } else "-"
        }
        binding.tvMarginCurrency.text = productData.marginCurrency.stringOrDefault("-")

        // 交易时间
        val timezone = FeatureFlags.gmtOffset
        // With an offset of 3 the title reads as the trading_time string followed by "(GMT+3)".
        binding.tvTradingTimeGMT.text =
            getString(com.quavalor.vau.language.R.string.trading_time) + "(GMT+$timezone)"

        val tradeTimeViews = arrayOf(
            binding.tvMonDate,
            binding.tvTuesDate,
            binding.tvWedDate,
            binding.tvThurDate,
            binding.tvFriDate,
            binding.tvSatDate,
            binding.tvSunDate
        )


        // 先把每天的时间用换行拼接
        val perDayContents = ArrayList<String>()
        // Each tradeTime entry becomes one day's text, with its time ranges joined by newlines.
        // For ranges "00:00-12:00" and "13:00-24:00" the result is "00:00-12:00\n13:00-24:00". An
        // empty timeList yields "".
        for (i in productData.tradeTime) {
            val timeList = i.timeList
            var timeStr = ""
            for ((index, subTime) in timeList.withIndex()) {
                timeStr += subTime
                // No newline follows the last range. The size-1 case is also covered by the index
                // check.
                if (timeList.size == 1 || index == timeList.size - 1) continue
                timeStr += "\n"
            }
            perDayContents.add(timeStr)
        }

        // 填充到对应的星期显示（前7天）
        perDayContents.forEachIndexed { dayIndex, text ->
            if (dayIndex < 7) {
                // An empty day string means no sessions, and the no_trading label is shown
                // instead.
                if (text.isEmpty()) {
                    tradeTimeViews[dayIndex].text =getString(com.quavalor.vau.language.R.string.no_trading)
                } else {
                    tradeTimeViews[dayIndex].text = text
                }
            }

        }
    }

    /**
     * The CFD check uses the chart view model's symbol, while the product-detail request and
     * bindProductData use the fragment's symbol field.
     */
    fun refreshProductDetails() {
        // 仅CFDS显示724交易限额
        val productData = (chartDataViewModel.getProductDataWrap(kLineViewModel.getSymbol()) as? ProductDataWrapSuccess)?.data
        val isCfds = isCFDsProduct(productData)

        // 交易基本信息
        binding.swapGroup.visibility = View.VISIBLE

        if (isCfds) {
            binding.exposureLimitGroup.visibility = View.VISIBLE
            val base = productData?.baseSymbol ?: kLineViewModel.getBaseSymbol()
            viewModel.fetch724ExposureLimit(base)

        } else {
            binding.exposureLimitGroup.visibility = View.GONE
            // Clearing the stored limits when the product is not a CFD keeps old exposure values
            // from reappearing.
            viewModel.clear724ExposureLimit()
        }

        viewModel.tradeProductDetailApi(symbol)

        bindProductData()
    }

    /**
     * Counts the digits after the first dot, capped at max. For "12.3456", index is 2 and length
     * 7, so 7 - 1 - 2 = 4. "100" gives 0, and null gives 0. "0.123456789" gives 9, which max 8
     * caps to 8.
     */
    fun getDecimalDigits(str: String?, max:Int): Int {
        if(str == null) return 0
        val index = str.indexOf(".")
        var res = 0
        if (index != -1) {
            res = str.length - 1 - index
        }
        return res.coerceAtMost(max)
    }
    fun bindExposureLimit(exposureLimit: Exposure724Bean?) {
        // The value is formatted to its own number of decimals, up to 8. A null bean, null field
        // or blank string shows "-".
        binding.tvNetExposureLimit.text = exposureLimit?.netExposure?.takeIf { it.isNotBlank() }
            ?.let { it.formatDecimal(getDecimalDigits(it, 8)) }
            ?: "-"

        binding.tvGrossExposureLimit.text = exposureLimit?.grossExposure?.takeIf { it.isNotBlank() }
            ?.let { it.formatDecimal(getDecimalDigits(it, 8)) }
            ?: "-"
    }

    private fun setupLifecycleStateFlows() {
        with(viewLifecycleOwner) {

            // A symbol change first copies the new symbol into the field and then reloads. The
            // order matters because refreshProductDetails reads the field for the API request and
            // the config lookup.
            FlowCache.instance.asReadOnlyFlow(SymbolChangedEvent::class)
                .bindLifecycle(this, Lifecycle.State.CREATED, null) {
                    symbol = kLineViewModel.getSymbol()
                    refreshProductDetails()
                }

            FlowCache.instance.asReadOnlyFlow(RefreshEvent::class)
                .bindLifecycle(this, Lifecycle.State.CREATED, null) {
                    refreshProductDetails()
                }

            // Only the Success state triggers a reload, so details are fetched again after each
            // reconnect. Other connection states are ignored.
            AppContainer.getInstance().quotationConfig().connectionState().observeIn(this) { state ->
                if (state == ConnectionState.Success) {
                    refreshProductDetails()
                }
            }
        }
    }
}
