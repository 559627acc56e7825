/*
 * Builds the trading-rules page state for one perpetual contract from a PerpetualProductData,
 * published through a StateFlow, with a separate SharedFlow for one-off effects. onProductPushed
 * ignores null and updates silently. refreshTradingRules resets to the default state on null and
 * emits Refresh in every case. buildUiState formats the leverage range, margin rates and contract
 * unit. It sends order-size limits through formatNotionalByContracts, which turns contract counts
 * into quote-currency values at the last price.
 */
package com.quavalor.vau.trade.viewmodel.kchart

import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.language.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.DecimalMath
import unnamed.KlineEffect
import unnamed.TextHelper
import unnamed.TradingRulesUiState
import unnamed.formatDecimal
import unnamed.formatPercent
import unnamed.formatString
import unnamed.toDecimalString

/**
 * K 线页“交易规则”子页的 ViewModel。
 */
class KlineTradingRulesViewModel(
) : BaseViewModel() {

    /**
     * Replaced whole on each build; it holds the empty default until a product arrives.
     */
    private val _tradingRulesUiStateFlow = MutableStateFlow(TradingRulesUiState())
    private val tradingRulesUiStateFlow: StateFlow<TradingRulesUiState> =
        _tradingRulesUiStateFlow.asStateFlow()

    /**
     * With no replay, a Refresh emitted while nothing collects is dropped; up to 8 can queue for
     * slow collectors.
     */
    private val _effects = MutableSharedFlow<KlineEffect>(extraBufferCapacity = 8)
    private val effects: SharedFlow<KlineEffect> = _effects.asSharedFlow()

    fun getTradingRulesUiStateFlow(): StateFlow<TradingRulesUiState> = tradingRulesUiStateFlow
    fun getEffects(): SharedFlow<KlineEffect> = effects

    /**
     * 推送的产品数据非空时刷新交易规则，不发出刷新事件。
     */
    fun onProductPushed(product: PerpetualProductData?) {
        // A null push keeps the current rules on screen instead of clearing them.
        val data = product ?: return
        _tradingRulesUiStateFlow.value = buildUiState(data)
    }

    /**
     * 用传入的产品数据刷新交易规则，并发出 [KlineEffect.Refresh]。
     */
    fun refreshTradingRules(product: PerpetualProductData?) {
        // Unlike onProductPushed, a null product here clears the state to its defaults.
        _tradingRulesUiStateFlow.value = buildUiState(product)
        emitEffect(KlineEffect.Refresh)
    }

    private fun buildUiState(product: PerpetualProductData?): TradingRulesUiState {
        if (product == null) return TradingRulesUiState()

        val lastPrice = product.lastPrice?.trim().orEmpty()
        val quoteCurrency = product.qc?.trim().orEmpty()
        val baseCurrency = product.bc?.trim().orEmpty()
        val pricePrecision = product.priceScale

        val initialMargin = product.blpr.formatPercent()
        val maintenanceMargin = product.alpr.formatPercent()
        // When both rates format to NO_DATA, moplr1 is shown alone. Otherwise both appear as
        // initial/maintenance, even if one of them is NO_DATA.
        val marginDisplay = if (initialMargin == NO_DATA && maintenanceMargin == NO_DATA) {
            product.moplr1.formatPercent()
        } else {
            "$initialMargin/$maintenanceMargin"
        }
        // For example, minL 1 and maxL 100 give 1-100X.
        val maxLeverageRange = "${product.minL}-${product.maxL}X"
        val tradingPairName = "${product.showSymbolName} ${getString(R.string.perpetual)}"
        val contractQuantityUnit = "${product.contractSize} $baseCurrency"

        // Binds contract size, last price, quote currency and precision once, so each limit below
        // only supplies its contract count.
        val formatNotionalFor: (String?) -> String = { contractNum ->
            formatNotionalByContracts(
                contractNumRaw = contractNum,
                contractSizeRaw = product.contractSize,
                unitPriceRaw = lastPrice,
                quoteCurrency = quoteCurrency,
                pricePrecision = pricePrecision
            )
        }
        val formattedMinOrderValue = formatNotionalFor(product.minV)
        val formattedMaxOrderValue = formatNotionalFor(product.maxV)
        val formattedMinLimitOrderValue = formatNotionalFor(product.lmv)
        // pu is only rounded to price precision, not converted to a notional like the limits
        // above.
        val formattedMaxLimitOrderNum = TextHelper.formatRoundedString(product.pu, pricePrecision)
        // Only the first mno entry is used. A null or empty list shows NO_DATA, and the number is
        // formatted without group separators.
        val formattedContractSizeOnHand =
            product.mno?.firstOrNull()?.toDecimalString(16)?.formatDecimal(groupSep = false) ?: NO_DATA

        return TradingRulesUiState(
            tradingPairName = tradingPairName,
            maxLeverageRange = maxLeverageRange,
            contractQuantityUnit = contractQuantityUnit,
            formattedMinOrderValue = formattedMinOrderValue,
            formattedMaxOrderValue = formattedMaxOrderValue,
            formattedMinLimitOrderValue = formattedMinLimitOrderValue,
            formattedMaxLimitOrderNum = formattedMaxLimitOrderNum,
            marginDisplay = marginDisplay,
            formattedContractSizeOnHand = formattedContractSizeOnHand
        )
    }

    /**
     * Effect delivery runs on viewModelScope so callers need not suspend.
     */
    private fun emitEffect(effect: KlineEffect) {
        viewModelScope.launch { _effects.emit(effect) }
    }

    private fun formatNotionalByContracts(
        contractNumRaw: String?,
        contractSizeRaw: String?,
        unitPriceRaw: String,
        quoteCurrency: String,
        pricePrecision: Int
    ): String {
        val contractNum = contractNumRaw?.trim().orEmpty()
        val contractSize = contractSizeRaw?.trim().orEmpty()
        // Any missing input yields NO_DATA rather than a partial value; the unit price arrives
        // already trimmed from buildUiState.
        if (contractNum.isEmpty() || contractSize.isEmpty() || unitPriceRaw.isEmpty() || quoteCurrency.isEmpty()) {
            return NO_DATA
        }
        // 名义价值 = 张数 × 合约面值 × 最新价，按价格精度格式化后拼接计价币种
        val totalQuantity = DecimalMath.multiply(contractNum, contractSize)
        // For example, 10 contracts of size 0.001 at price 60000 give 600, which is formatted to
        // pricePrecision with the quote currency appended after a space.
        val totalValue = DecimalMath.multiply(totalQuantity, unitPriceRaw)
        val baseValueStr = totalValue.formatString(pricePrecision)
        val value = baseValueStr.formatDecimal(pricePrecision)
        return "$value $quoteCurrency"
    }

    private companion object {
        /**
         * Placeholder shown when a rule value cannot be computed.
         */
        const val NO_DATA = "--"
    }
}
