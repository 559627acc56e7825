/*
 * Builds the risk-limit dialog state for one perpetual contract: a table of risk tiers plus a long
 * and a short position summary. The state is published through a StateFlow, and a separate
 * SharedFlow carries one-off effects. Both entry points funnel into buildUiState, which reads open
 * positions from the order cache and calls buildPositionCondition once per side. Amounts are
 * converted to quote-currency values from contract counts, contract size and the product's last
 * price, unless the product limits risk by value. Only the overload that receives leverage data
 * emits a Refresh effect.
 */
package com.quavalor.vau.trade.viewmodel.kchart

import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.perpetual.PerpOpenPositionData
import com.quavalor.vau.business.trade.bean.perpetual.PerpPositionLeverageData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpPositionType
import com.quavalor.vau.perp.constant.PerpPositionSide
import java.math.RoundingMode
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.DecimalMath
import unnamed.KlineEffect
import unnamed.PositionCondition
import unnamed.RiskLimitUiState
import unnamed.RiskTierInfo
import unnamed.formatDecimal
import unnamed.formatPercent
import unnamed.formatString

/**
 * K 线页“风险限额”弹窗的 ViewModel。
 */
class KlineRiskLimitViewModel : BaseViewModel() {

    /**
     * Starts as a default RiskLimitUiState and is only ever replaced whole by a freshly built
     * state, never patched field by field.
     */
    private val _riskLimitUiStateFlow = MutableStateFlow(RiskLimitUiState())
    private val riskLimitUiStateFlow: StateFlow<RiskLimitUiState> = _riskLimitUiStateFlow.asStateFlow()

    /**
     * Replay is zero, so an effect emitted while nothing collects is dropped. The extra buffer of
     * 8 lets emit return without waiting on slow collectors until eight effects are queued.
     */
    private val _effects = MutableSharedFlow<KlineEffect>(extraBufferCapacity = 8)
    private val effects: SharedFlow<KlineEffect> = _effects.asSharedFlow()

    fun getRiskLimitUiStateFlow(): StateFlow<RiskLimitUiState> = riskLimitUiStateFlow
    fun getEffects(): SharedFlow<KlineEffect> = effects

    /**
     * 处理当前合约的仓位杠杆更新数据
     */
    fun handlePositionLeverageData(
        riskLimitData: List<PerpPositionLeverageData>,
        product: PerpetualProductData?
    ) {
        // The state is assigned synchronously before the effect is launched, so a collector
        // reacting to Refresh already sees the new state.
        _riskLimitUiStateFlow.value = buildUiState(product = product, riskLimitData = riskLimitData)
        emitEffect(KlineEffect.Refresh)
    }

    /**
     * 从仓位缓存读取当前合约空、多两侧的杠杆数据并刷新 UI 状态（不发出刷新事件）。
     */
    fun handlePositionLeverageData(product: PerpetualProductData?) {
        // A null product or blank symbol returns early and leaves the previous state untouched,
        // whereas buildUiState would reset it to defaults.
        val perpetualProductData = product ?: return
        val symbol = perpetualProductData.symbol.trim()
        if (symbol.isEmpty()) return

        // The list holds the short entry and then the long one, and may hold nulls when the repo
        // has no leverage for a side. buildPositionCondition matches entries by positionType, so
        // their order does not matter.
        val perpPositionLeverageData = mutableListOf<PerpPositionLeverageData?>().apply {
            add(AppContainer.getManager().getPositionRepo().getPositionLeverage(symbol, PerpPositionType.Short))
            add(AppContainer.getManager().getPositionRepo().getPositionLeverage(symbol, PerpPositionType.Long))
        }

        _riskLimitUiStateFlow.value = buildUiState(
            product = product,
            riskLimitData = perpPositionLeverageData
        )
    }

    /**
     * Launching keeps callers non-suspending; the effect is delivered asynchronously on
     * viewModelScope and is not sent once that scope is cancelled.
     */
    private fun emitEffect(effect: KlineEffect) {
        viewModelScope.launch { _effects.emit(effect) }
    }

    private fun buildUiState(
        product: PerpetualProductData?,
        riskLimitData: List<PerpPositionLeverageData?>
    ): RiskLimitUiState {
        // Without a product every section falls back to the defaults of RiskLimitUiState.
        if (product == null) return RiskLimitUiState()
        val symbol = product.symbol.trim()
        // The trimmed last price is used both for tier conversion and, passed as markPrice, for
        // both position summaries. When it is empty, convertVolToNotional leaves tier values as
        // raw contract counts.
        val unitPrice = product.lastPrice?.trim().orEmpty()
        // 从缓存取当前合约的开仓数据
        val ordersForSymbol = AppContainer.getManager()
            .getOrderCache().getOpenPositions(symbol)?.values ?: emptyList()
        val contractSize = product.contractSize?.trim().orEmpty()
        val riskLevels = mutableListOf<RiskTierInfo>()
        // Tier levels are numbered from 1 in the iteration order of riskLeverageInfo.values, so
        // the third tier becomes level 3.
        product.riskLeverageInfo.values.forEachIndexed { index, tier ->
            val notionalLimit = if (product.isRiskLimitByValue) {
                // By-value products already carry deduction as an amount, which only needs
                // formatting at priceScale; otherwise it is a contract count converted to a
                // notional.
                tier.deduction.formatDecimal(product.priceScale)
            } else {
                convertVolToNotional(tier.deduction, contractSize, unitPrice, product.priceScale)
            }
            val maxPositionLimit = if (product.isRiskLimitByValue) {
                tier.positionValueLimit.formatDecimal(product.priceScale)
            } else {
                convertVolToNotional(tier.positionValueLimit, contractSize, unitPrice, product.priceScale)
            }
            riskLevels.add(
                RiskTierInfo(
                    level = index + 1,
                    deduction = notionalLimit,
                    positionLimit = maxPositionLimit,
                    maxLeverage = tier.maxLeverage,
                    maintenanceMarginRatio = tier.maintenanceMarginRate.formatPercent()
                )
            )
        }

        // Both sides share the same product, prices and open positions; only isShort differs.
        val longPositionCondition = buildPositionCondition(
            product = product,
            riskLimitData = riskLimitData,
            isShort = false,
            markPrice = unitPrice,
            openOrders = ordersForSymbol
        )
        val shortPositionCondition = buildPositionCondition(
            product = product,
            riskLimitData = riskLimitData,
            isShort = true,
            markPrice = unitPrice,
            openOrders = ordersForSymbol
        )
        return RiskLimitUiState(
            longPositionCondition = longPositionCondition,
            shortPositionCondition = shortPositionCondition,
            riskLevels = riskLevels
        )
    }

    private fun buildPositionCondition(
        product: PerpetualProductData,
        riskLimitData: List<PerpPositionLeverageData?>,
        isShort: Boolean,
        markPrice: String,
        openOrders: Collection<PerpOpenPositionData>
    ): PositionCondition {
        val side = if (isShort) PerpPositionSide.SHORT else PerpPositionSide.LONG
        // Leverage data and open positions both encode the side as 1 for long and 2 for short, so
        // this one number filters both sources.
        val positionType = if (isShort) 2 else 1
        // The first matching entry wins, and null entries in the list never match.
        val item = riskLimitData.firstOrNull { data -> data?.positionType == positionType }
        val positionOrders = openOrders.filter { order -> order.positionType == positionType }
        // Without leverage data for this side every field shows NO_DATA, even when open positions
        // exist.
        if (item == null) {
            return PositionCondition(
                side = side,
                title = PerpPositionSide.getTitle(side.value),
                currentLeverage = NO_DATA,
                usedMargin = NO_DATA,
                remainingPosition = NO_DATA,
                maintenanceMarginRatio = NO_DATA
            )
        }

        val maxVolRaw = item.maxVol.toString()
        val contractSizeStr = product.contractSize?.trim().orEmpty()
        val currencyStr = product.qc?.trim().orEmpty()
        val priceScaleStr = product.priceScale

        // 已用仓位：持仓量合计 × 合约面值 × 标记价格
        val usedMarginStr = if (positionOrders.isEmpty()) {
            // A side with no open positions shows NO_DATA rather than zero.
            NO_DATA
        } else {
            // Hold volumes are summed and valued at the last price. For example, holdVol 3 and 2
            // with contract size 0.01 at price 30000 gives 5 × 0.01 × 30000 = 1500.
            var totalAmount = "0"
            positionOrders.forEach { order ->
                totalAmount = DecimalMath.add(totalAmount, order.holdVol)
            }
            val amount = DecimalMath.multiply(DecimalMath.multiply(totalAmount, contractSizeStr), markPrice)
            formatAmountWithCurrency(amount, currencyStr, priceScaleStr)
        }

        // For by-value products maxVol is already an amount. Otherwise it is converted, so maxVol
        // 200 with contract size 0.01 at price 30000 gives 60000 in the quote currency.
        val remainingPositionStr = if (product.isRiskLimitByValue) {
            // 按价值限额：maxVol 本身即为价值
            formatAmountWithCurrency(
                amountRaw = maxVolRaw,
                quoteCurrency = currencyStr,
                priceScale = priceScaleStr
            )
        } else {
            // 按张数限额：maxVol × 合约面值 × 标记价格
            val quantity = DecimalMath.multiply(maxVolRaw, contractSizeStr)
            val remainingAmount = DecimalMath.multiply(quantity, markPrice)
            formatAmountWithCurrency(remainingAmount, currencyStr, priceScaleStr)
        }

        // The maintenance-margin ratio shown here is the side's current one from the leverage
        // data, not a tier's rate.
        return PositionCondition(
            side = side,
            title = PerpPositionSide.getTitle(side.value),
            currentLeverage = formatLeverageValue(item.leverage),
            usedMargin = usedMarginStr,
            remainingPosition = remainingPositionStr,
            maintenanceMarginRatio = item.currentMmr.formatPercent()
        )
    }

    // 张数 × 合约面值 × 最新价；任一输入为空时原样返回张数
    private fun convertVolToNotional(
        volRaw: String,
        contractSize: String,
        unitPrice: String,
        scale: Int
    ): String {
        // Any fallback returns the trimmed count unconverted, so a missing price or contract size
        // leaves that tier column in contracts. With all inputs present, vol 100, size 0.01 and
        // price 30000 give 30000, formatted at scale.
        val vol = volRaw.trim()
        if (vol.isEmpty()) return vol
        if (contractSize.isEmpty()) return vol
        if (unitPrice.isEmpty()) return vol
        return DecimalMath.multiply(DecimalMath.multiply(vol, contractSize), unitPrice).formatDecimal(scale)
    }

    private fun formatAmountWithCurrency(amountRaw: String, quoteCurrency: String, priceScale: Int): String {
        val amount = amountRaw.trim()
        // An empty amount or missing quote currency yields NO_DATA, so a number is never shown
        // without its unit.
        if (amount.isEmpty() || quoteCurrency.isEmpty()) return NO_DATA
        // The amount goes through formatString with HALF_UP at priceScale, then through
        // formatDecimal at the same scale, before the currency is appended after a space.
        val value = amount.formatString(priceScale, RoundingMode.HALF_UP).formatDecimal(priceScale)
        return "$value $quoteCurrency"
    }

    private fun formatLeverageValue(leverage: Int): String {
        // Zero or negative leverage counts as unset; otherwise 20, for example, renders as 20X.
        if (leverage <= 0) return NO_DATA
        return "${leverage}X"
    }

    private companion object {
        /**
         * Placeholder shown for any field that cannot be computed.
         */
        const val NO_DATA = "--"
    }
}
