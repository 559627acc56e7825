/*
 * Works out margin, trade value, lot-size limits and tiered-leverage breakdowns for one product,
 * doing the arithmetic on decimal strings through shared helpers. The margin entry points split on
 * account type: futures accounts use the percentage formulas and all other accounts use the
 * leverage formulas. Each formula then branches on the product's lowercased margin mode. The tier
 * functions read the buy and sell volumes held for the symbol and measure how far a new order
 * grows the larger side. They spread that growth over the leverage tranches in lower-bound order
 * and price each slice through calcMarginForMode. Currency conversion goes through formatPrice,
 * and a missing product mostly yields a zero string.
 */
package unnamed

import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.Leverage724Bean
import com.quavalor.vau.business.trade.bean.TierMarginItem
import com.quavalor.vau.business.trade.bean.TrancheBean
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

/**
 * 保证金 / 杠杆分档 统一计算入口
 */
object MarginCalculator {

    /**
     * 订单类型名称
     */
    fun orderTypeName(orderType: String?): String {
        // Null and any code outside "0" to "7" both give an empty name; even codes are buy sides
        // and odd codes sell sides, the same split isBuyOrderType uses.
        if (orderType == null) return ""
        return when (orderType) {
            "0" -> "Buy"
            "1" -> "Sell"
            "2" -> "Buy Limit"
            "3" -> "Sell Limit"
            "4" -> "Buy Stop"
            "5" -> "Sell Stop"
            "6" -> "Buy Stop Limit"
            "7" -> "Sell Stop Limit"
            else -> ""
        }
    }

    /**
     * 计价货币换算到账户基础货币的系数，未指定货币时使用合约的计价货币
     */
    fun formatPrice(
        data: ShareProductData,
        priceCurrency: String? = data.priceCurrency,
        isMarginValue: Boolean = false
    ): String {
        // The default priceCurrency applies only when the argument is omitted; an explicit null is
        // still caught by formatPriceDefault.
        return formatPriceDefault(data, priceCurrency, isMarginValue)
    }

    fun formatPriceDefault(data: ShareProductData, priceCurrency: String?, isMarginValue: Boolean): String {
        // Returns the conversion rate as a string, from the chosen currency code to the session's
        // base unit, so callers can multiply amounts straight into account currency.
        return ExchangeRates.rate(
            (priceCurrency ?: data.priceCurrency).toCurrencyCode(),
            UserSession.baseUnit(),
            data,
            null,
            isMarginValue
        )
    }

    // ---------------- 安全代理 ----------------

    fun calcMarginSafe(
        shareProductData: ShareProductData?,
        volume: String?,
        buyOrSell: String?,
        levelRate: String
    ): String {
        // A missing product gives "0.00" here, while calcMargin itself returns "0.0" for the same
        // case.
        if (shareProductData == null) return "0.00"
        return calcMargin(shareProductData, volume, buyOrSell, levelRate)
    }

    fun calcTradeValue(
        shareProductData: ShareProductData?,
        volume: String?,
        buyOrSell: String?,
        options: String = "",
        joinSpace: Boolean = false
    ): String {
        // Any volume that does not compare greater than zero short-circuits to a formatted zero
        // before any price or rate is read.
        if (shareProductData == null || compareTo(volume, "0") != 1) {
            return "0.0".formatAmount()
        }
        // 买单取卖价，卖单取买价
        val currentLongPrice = if (isBuyOrderType(buyOrSell)) shareProductData.ask else shareProductData.bid
        var currentPrice = currentLongPrice.toString()
        // A non-empty options string replaces the live quote, so a caller can value the trade at
        // an entered order price.
        if (options.isNotEmpty()) {
            currentPrice = options
        }
        val unit = formatPrice(shareProductData, isMarginValue = joinSpace)
        // Value = volume × contractSize × rate × price; for example 2 lots, contract size 100,
        // rate 1 and price 1.5 give 300 before formatAmount.
        val result = multiply2(multiply2(multiply2(volume, shareProductData.contractSize), unit), currentPrice)
        return result.formatAmount()
    }

    /**
     * Market, limit, stop and stop-limit buys count as buy; null counts as not buy, so
     * calcTradeValue prices it at the bid.
     */
    fun isBuyOrderType(orderType: String?): Boolean {
        if (orderType == null) return false
        return when (orderType) {
            "0", "2", "4", "6" -> true
            else -> false
        }
    }

    fun isStopLimitType(orderType: String?): Boolean {
        if (orderType == null) return false
        return orderType == "6" || orderType == "7"
    }

    /**
     * Both conditions must hold; calcMaxVolume uses this to choose the tiered path.
     */
    fun isNewLeverageEnabled(): Boolean {
        return UserSession.isLoggedIn() && MarginManager.isRuleFetchEnabled()
    }

    /**
     * Smallest amount for the base unit; calcMaxVolumeSimple divides by it when the one-lot margin
     * is not positive, which keeps that division away from zero.
     */
    fun baseUnitMinUnit(): String {
        return when (UserSession.baseUnit()) {
            "BTC", "ETH" -> "0.00000001"
            "JPY", "USC" -> "1"
            else -> "0.01"
        }
    }

    /**
     * Collapses compareTo's result to exactly -1, 0 or 1, so buildTierList can test two directions
     * for equality.
     */
    fun compareVolumes(left: String, volume: String): Int {
        val result = compareTo(left, volume)
        return if (result > 0) 1 else if (result < 0) -1 else 0
    }

    fun calcMinVolume(
        balance: String,
        shareProductData: ShareProductData?,
        buyOrSell: String?,
        options: String
    ): String {
        // Without product data the result is a fixed "0.01".
        if (shareProductData == null) return "0.01"
        // Only "1" selects the bid; every other value, including null and the limit or stop codes,
        // prices at the ask.
        val currentLongPrice = if (buyOrSell == "1") shareProductData.bid else shareProductData.ask
        var currentPrice = currentLongPrice.toString()
        if (options.isNotEmpty()) {
            currentPrice = options
        }
        val units = formatPrice(shareProductData)
        val contractSize = shareProductData.contractSize
        // minVolume is the lot unit when it is positive; otherwise stepVolume is used.
        val one: String = if (compareTo(shareProductData.minVolume, "0") == 1) shareProductData.minVolume else shareProductData.stepVolume
        // The balance is divided in turn by price, rate and contractSize to get the lots it can
        // pay for, and that figure is then divided by the lot unit.
        val result = divideWithScale(
            divide(
                divide(
                    divide(balance, currentPrice, RoundingPolicy.roundingMode(), 0),
                    units, RoundingPolicy.roundingMode(), 0
                ),
                contractSize, RoundingPolicy.roundingMode(), 0
            ),
            one, 0, 1
        )
        // The count is multiplied by minVolume and floored to volumeDigit places, so the displayed
        // minimum is never rounded up.
        val data = multiply2(result, shareProductData.minVolume)
        return FormatUtils.formatString(data, shareProductData.volumeDigit, RoundingMode.FLOOR, null)
    }

    fun calcMaxVolume(
        voucherVolume: String,
        data: ShareProductData?,
        tab: String,
        balance: String
    ): String {
        // Free margin comes from the account summary and is passed on as a Double to either path.
        val freeMargin = AppContainer.holder.orders().account().summary().freeMargin
        // The tiered path needs the feature switched on, a product, and isTierLeverageExcluded
        // returning false; otherwise the flat calculation runs.
        if (isNewLeverageEnabled() && data != null && !isTierLeverageExcluded(data)) {
            LogUtil.d("Alex===uiLeverage==$balance")
            return calcMaxVolumeFromMargin(voucherVolume, data, tab, balance, freeMargin)
        }
        return calcMaxVolumeSimple(voucherVolume, data, tab, balance, freeMargin)
    }

    fun calcMargin(
        shareProductData: ShareProductData?,
        volume: String?,
        buyOrSell: String?,
        options: String
    ): String {
        if (shareProductData == null) return "0.0"
        // Futures accounts use the percentage formulas; every other account uses the leverage
        // formulas.
        return if (UserSession.isFuturesAccount()) {
            calcPercentageMargin(shareProductData, volume, buyOrSell, options)
        } else {
            calcLeverageMargin(shareProductData, volume, buyOrSell, options)
        }
    }

    fun calcPercentageMargin(
        shareProductData: ShareProductData,
        volume: String?,
        buyOrSell: String?,
        options: String
    ): String {
        val marginMode = shareProductData.marginMode
        val leverageTrade = SpManager.getLeverageTrade()
        // The product percentage is stored as a whole number, so 5 becomes 0.05.
        val percentage = divide(shareProductData.percentage, "100", RoundingPolicy.roundingMode(), 0)
        val volumePrice = multiply2(
            multiply2(volume, percentage),
            formatPrice(shareProductData, shareProductData.marginCurrency)
        )
        // Only the literal "bid" picks the bid price; every other value picks the ask.
        var c = (if (buyOrSell == "bid") shareProductData.bid else shareProductData.ask).toString()
        if (options.isNotEmpty()) {
            c = options
        }
        // futures multiplies by maintMargin. cfd uses initialMargin, or the full notional when
        // initialMargin is zero. forex and cfd-leverage also divide by the stored leverage, and
        // unknown modes give "0.0".
        return when (marginMode.lowercase(Locale.getDefault())) {
            "futures" -> multiply2(volumePrice, shareProductData.maintMargin)
            "cfd" -> {
                if (compareTo(shareProductData.initialMargin, "0") == 0) {
                    multiply2(multiply2(volumePrice, shareProductData.contractSize), c)
                } else {
                    multiply2(volumePrice, shareProductData.initialMargin)
                }
            }
            "forex" -> {
                if (compareTo(shareProductData.initialMargin, "0") == 0) {
                    divide(multiply2(volumePrice, shareProductData.contractSize), leverageTrade, RoundingPolicy.roundingMode(), 0)
                } else {
                    divide(multiply2(volumePrice, shareProductData.initialMargin), leverageTrade, RoundingPolicy.roundingMode(), 0)
                }
            }
            "cfd-leverage" -> {
                if (compareTo(shareProductData.initialMargin, "0") == 0) {
                    divide(multiply2(multiply2(volumePrice, shareProductData.contractSize), c), leverageTrade, RoundingPolicy.roundingMode(), 0)
                } else {
                    divide(multiply2(volumePrice, shareProductData.initialMargin), leverageTrade, RoundingPolicy.roundingMode(), 0)
                }
            }
            else -> "0.0"
        }
    }

    fun calcLeverageMargin(
        shareProductData: ShareProductData,
        volume: String?,
        buyOrSell: String?,
        options: String
    ): String {
        val marginMode = shareProductData.marginMode.lowercase(Locale.getDefault())
        val leverageTrade = SpManager.getLeverageTrade()
        // "bid" takes marginRateSell and any other value takes marginRateBuy.
        val leverageCfd = if (buyOrSell == "bid") shareProductData.marginRateSell else shareProductData.marginRateBuy
        val multiplier = formatPrice(shareProductData, shareProductData.marginCurrency)
        val volumePrice = multiply2(multiply2(volume, leverageCfd), multiplier)
        // maintMargin wins when it is positive; otherwise initialMargin is the factor.
        val initialMargin = if (compareTo(shareProductData.maintMargin, "0") == 1) shareProductData.maintMargin else shareProductData.initialMargin
        // With a positive factor the price is ignored, and only forex and cfd-leverage divide by
        // the stored leverage; for example volumePrice 2, factor 0.5 and leverage 100 give 0.01
        // for forex but 1 for cfd.
        if (compareTo(initialMargin, "0") == 1) {
            val mv = multiply2(volumePrice, initialMargin)
            return if (marginMode == "forex" || marginMode == "cfd-leverage") {
                divide(mv, leverageTrade, RoundingPolicy.roundingMode(), 0)
            } else {
                mv
            }
        }

        // The price is only needed on this fallback path, where the margin factor is not positive.
        var cp = (if (buyOrSell == "bid") shareProductData.bid else shareProductData.ask).toString()
        if (options.isNotEmpty()) {
            cp = options
        }
        val mv = multiply2(volumePrice, shareProductData.contractSize)
        // forex-no-leverage is the raw contract volume. cfd multiplies by price, and cfd-index
        // scales that by tickValue / tickSize. forex and cfd-leverage divide by the stored
        // leverage.
        return when (marginMode) {
            "forex-no-leverage" -> mv
            "cfd-index" -> divide(
                multiply2(multiply2(mv, cp), shareProductData.tickValue),
                shareProductData.tickSize,
                RoundingPolicy.roundingMode(),
                0
            )
            "cfd" -> multiply2(mv, cp)
            "forex" -> divide(mv, leverageTrade, RoundingPolicy.roundingMode(), 0)
            "cfd-leverage" -> divide(
                multiply2(mv, cp),
                leverageTrade,
                RoundingPolicy.roundingMode(),
                0
            )
            else -> "0.0"
        }
    }

    fun calcMarginForMode(
        shareProductData: ShareProductData?,
        volume: String?,
        buyOrSell: String?,
        options: String,
        balance: String
    ): String {
        // Same account split as calcMargin, but a non-empty balance is carried into the formulas
        // as a leverage override.
        if (shareProductData == null) return "0.0"
        return if (UserSession.isFuturesAccount()) {
            calcMarginWithPercentage(shareProductData, volume, buyOrSell, options, balance)
        } else {
            calcMarginInternal(shareProductData, volume, buyOrSell, options, balance)
        }
    }

    fun calcMarginInternal(
        shareProductData: ShareProductData,
        volume: String?,
        buyOrSell: String?,
        options: String,
        balance: String
    ): String {
        val marginMode = shareProductData.marginMode.lowercase(Locale.getDefault())
        // A non-empty balance replaces the stored leverage for the forex and cfd-leverage
        // divisions.
        val leverageTrade = balance.ifEmpty { SpManager.getLeverageTrade() }
        val leverageCfd = if (buyOrSell == "bid") shareProductData.marginRateSell else shareProductData.marginRateBuy
        // For cfd and forex-no-leverage, a non-empty balance replaces the side's margin rate with
        // its reciprocal; for example "100" gives 0.01 per unit.
        val baseLeverage = if (balance.isNotEmpty() && (marginMode == "cfd" || marginMode == "forex-no-leverage")) {
            divide("1", balance, RoundingPolicy.roundingMode(), 0)
        } else {
            leverageCfd
        }
        val multiplier = formatPrice(shareProductData, shareProductData.marginCurrency)
        val volumePrice = multiply2(multiply2(volume, baseLeverage), multiplier)
        val initialMargin = if (compareTo(shareProductData.maintMargin, "0") == 1) shareProductData.maintMargin else shareProductData.initialMargin
        // From here the steps match calcLeverageMargin, except that leverageTrade and the rate may
        // come from balance.
        if (compareTo(initialMargin, "0") == 1) {
            val mv = multiply2(volumePrice, initialMargin)
            return if (marginMode == "forex" || marginMode == "cfd-leverage") {
                divide(mv, leverageTrade, RoundingPolicy.roundingMode(), 0)
            } else {
                mv
            }
        }

        var currentPrice = if (buyOrSell == "bid") shareProductData.bid else shareProductData.ask
        var cp = currentPrice.toString()
        if (options.isNotEmpty()) {
            cp = options
        }
        val mv = multiply2(volumePrice, shareProductData.contractSize)
        return when (marginMode) {
            "cfd" -> multiply2(mv, cp)
            "cfd-index" -> divide(
                multiply2(multiply2(mv, cp), shareProductData.tickValue),
                shareProductData.tickSize,
                RoundingPolicy.roundingMode(),
                0
            )
            "forex" -> divide(mv, leverageTrade, RoundingPolicy.roundingMode(), 0)
            "forex-no-leverage" -> mv
            "cfd-leverage" -> divide(
                multiply2(mv, cp),
                leverageTrade,
                RoundingPolicy.roundingMode(),
                0
            )
            else -> "0.0"
        }
    }

    fun calcMarginWithPercentage(
        shareProductData: ShareProductData,
        volume: String?,
        buyOrSell: String?,
        options: String,
        balance: String
    ): String {
        val marginMode = shareProductData.marginMode.lowercase(Locale.getDefault())
        val leverageTrade = balance.ifEmpty { SpManager.getLeverageTrade() }
        val percentage = divide(shareProductData.percentage, "100", RoundingPolicy.roundingMode(), 0)
        // For cfd and futures, a non-empty balance turns into the rate 1 / balance in place of the
        // product percentage.
        val baseLeverage = if ((marginMode == "cfd" || marginMode == "futures") && balance.isNotEmpty()) {
            divide("1", balance, RoundingPolicy.roundingMode(), 0)
        } else {
            percentage
        }
        val multiplier = formatPrice(shareProductData, shareProductData.marginCurrency)
        val volumePrice = multiply2(multiply2(volume, baseLeverage), multiplier)
        var cp = if (buyOrSell == "bid") shareProductData.bid else shareProductData.ask
        var c = cp.toString()
        if (options.isNotEmpty()) {
            c = options
        }
        // Unlike the leverage variant, only initialMargin being zero sends cfd, forex and
        // cfd-leverage to the notional path, and maintMargin is used only for futures.
        return when (marginMode) {
            "cfd" -> {
                if (compareTo(shareProductData.initialMargin, "0") == 0) {
                    multiply2(multiply2(volumePrice, shareProductData.contractSize), c)
                } else {
                    multiply2(volumePrice, shareProductData.initialMargin)
                }
            }
            "futures" -> multiply2(volumePrice, shareProductData.maintMargin)
            "forex" -> {
                if (compareTo(shareProductData.initialMargin, "0") == 0) {
                    divide(multiply2(volumePrice, shareProductData.contractSize), leverageTrade, RoundingPolicy.roundingMode(), 0)
                } else {
                    divide(multiply2(volumePrice, shareProductData.initialMargin), leverageTrade, RoundingPolicy.roundingMode(), 0)
                }
            }
            "cfd-leverage" -> {
                if (compareTo(shareProductData.initialMargin, "0") == 0) {
                    divide(multiply2(multiply2(volumePrice, shareProductData.contractSize), c), leverageTrade, RoundingPolicy.roundingMode(), 0)
                } else {
                    divide(multiply2(volumePrice, shareProductData.initialMargin), leverageTrade, RoundingPolicy.roundingMode(), 0)
                }
            }
            else -> "0.0"
        }
    }

    fun sumPendingVolumes(data: ShareProductData): Pair<String, String> {
        // Volumes are read from the positions store for this symbol; a null map leaves both totals
        // at "0".
        val store = AppContainer.holder.orders().positions()
        val subMap = store.bySymbol(data.symbol)
        var buyVol = "0"
        var sellVol = "0"
        // An entry is skipped only when both its baseSymbol and its symbol differ, and only order
        // types "0" and "1" add to the totals.
        subMap?.forEach { (_, order) ->
            if (order.baseSymbol != data.baseSymbol && order.symbol != data.symbol) return@forEach
            if (order.orderType != "0" && order.orderType != "1") return@forEach
            when (order.orderType) {
                "0" -> buyVol = add2(buyVol, order.volume)
                "1" -> sellVol = add2(sellVol, order.volume)
            }
        }
        // The first value is the buy total and the second the sell total.
        return buyVol to sellVol
    }

    fun calcTierCap(
        volume: String,
        lastTierLower: String,
        buyVol: String,
        sellVol: String,
        buySum: String,
        sellSum: String
    ): String {
        // buildTierList passes in, in order: the larger current side, the current buy and sell
        // sums, then the sums after the order. Example: 5 long and 2 short, selling 10 makes the
        // sums 5 and 12, so the cap is 5 - 2 = 3 hedged lots.
        var cap: String = if (compareTo(buySum, sellSum) < 0) {
            subtract2(lastTierLower, sellVol)
        } else {
            subtract2(lastTierLower, buyVol)
        }
        // A negative cap is clamped to zero, and the result never exceeds volume.
        if (compareTo(cap, "0") < 0) cap = "0"
        if (compareTo(volume, cap) > 0) return cap
        return volume
    }

    fun buildTierList(
        data: ShareProductData?,
        volume: String,
        tab: String?,
        balance: String,
        schemeList: List<Leverage724Bean>?
    ): List<TierMarginItem> {
        // A null product, a non-positive volume, no scheme for the baseSymbol or an empty tranche
        // list all return an empty list.
        data ?: return emptyList()
        if (compareTo(volume, "0") <= 0) return emptyList()
        // The first scheme whose baseSymbol matches is used, with its tranches sorted by lower
        // bound, ascending.
        val sortedTranches = schemeList?.firstOrNull { it.baseSymbol == data.baseSymbol }?.trancheList
            ?.sortedWith(TrancheLowerOrderComparator())
        if (sortedTranches.isNullOrEmpty()) return emptyList()
        val (buySum, sellSum) = sumPendingVolumes(data)
        // Tab "ask" adds the order volume to the buy side and "bid" to the sell side; any other
        // tab adds it to neither.
        val effBuy = if (tab == "ask") add2(buySum, volume) else buySum
        val effSell = if (tab == "bid") add2(sellSum, volume) else sellSum
        val cmp = compareTo(buySum, sellSum)
        // baseVol is the larger current side, targetVol the larger side after the order, and
        // newVol how much the larger side grows, never negative.
        val baseVol = if (cmp >= 0) buySum else sellSum
        val targetVol = if (compareTo(effBuy, effSell) >= 0) effBuy else effSell
        val newVol = if (compareTo(targetVol, baseVol) <= 0) "0" else subtract2(targetVol, baseVol)
        val firstTranche = sortedTranches.first()
        // When the larger side does not grow, a single item is returned with zero margin and
        // leverage "0", which leverageText shows as the no-margin text.
        if (compareTo(newVol, "0") <= 0) {
            val singleVol = FormatUtils.formatString(volume, data.volumeDigit, RoundingMode.FLOOR, null)
            return listOf(TierMarginItem(lots = singleVol, margin = "0.00", leverage = "0", trancheLower = firstTranche.trancheLower, trancheUpper = firstTranche.trancheUpper))
        }
        val baseDirection = compareVolumes(buySum, sellSum)
        val targetDirection = compareVolumes(effBuy, effSell)
        // 多空方向反转时，对冲部分单独列出且不占保证金
        if (compareTo(buySum, sellSum) != 0 && baseDirection != targetDirection) {
            // Continuing the example (5 long, 2 short, selling 10): 3 lots form a zero-margin
            // hedge line, and the other 7 are tiered from baseVol 5. Sides that are equal before
            // the order never produce a hedge line.
            val tier = calcTierCap(volume, baseVol, buySum, sellSum, effBuy, effSell)
            val tierItems = buildTierItems(data, sortedTranches, baseVol, newVol, tab, balance)
            // When the cap is zero, only the tiered items are returned.
            if (compareTo(tier, "0") <= 0) return tierItems
            // Hedged lots are floored to two places, not volumeDigit, and carry the first
            // tranche's bounds ahead of the tiered items.
            val tier2 = FormatUtils.formatString(tier, 2, RoundingMode.FLOOR, null)
            return listOf(TierMarginItem(lots = tier2, margin = "0", leverage = "0", trancheLower = firstTranche.trancheLower, trancheUpper = firstTranche.trancheUpper)) +
                    tierItems
        }
        // If the direction holds, all of newVol is spread over the tranches, starting from
        // baseVol.
        return buildTierItems(data, sortedTranches, baseVol, newVol, tab, balance)
    }

    fun leverageLabelForList(
        data: ShareProductData?,
        volume: String,
        tab: String?,
        balance: String,
        schemeList: List<Leverage724Bean>?,
        noMarginStr: String
    ): String {
        // An empty list gives "", a single item gives just its leverage text, and several items
        // give per-item labels joined by commas.
        val list = buildTierList(data, volume, tab, balance, schemeList)
        if (list.isEmpty()) return ""
        if (list.size == 1) return leverageText(list.first().leverage)
        return list.joinToString(",") { tierLabel(noMarginStr, it) }
    }

    fun calcMaxVolumeFromMargin(
        voucherVolume: String,
        data: ShareProductData?,
        tab: String,
        balance: String,
        marginString: Double
    ): String {
        // This is the margin for one lot, with voucherVolume "1" pricing the bid side. tab fills
        // the options slot and balance the leverage slot of calcMarginForMode.
        val baseOneLot = calcMarginForMode(data, "1", if (voucherVolume == "1") "bid" else "ask", tab, balance)
        // The tuple holds the tier flag, the floating amount plus the tier amount, and the
        // floating amount alone.
        val tuple = computeMarginForVolume(data, "1", tab, voucherVolume)
        // Only 98% of free margin is treated as usable.
        var remaining = multiply2(marginString.toString(), "0.98")
        if (tuple.first) {
            // When the flag is set, the floating amounts cancel and only the tier amount is
            // removed; for example 980 - (30 + 20) + 30 = 960, and a result that is not positive
            // means "0".
            remaining = add2(subtract2(remaining, tuple.second), tuple.third)
            if (compareTo(remaining, "0") != 1) return "0"
        }
        // The per-lot cost adds the floating amount when the flag is set, or the floating plus
        // tier amount when it is not.
        val oneLotMargin = if (!tuple.first) add2(baseOneLot, tuple.second) else add2(baseOneLot, tuple.third)
        // A per-lot cost that is not positive, with positive free margin, returns the product's
        // maxVolume, or "0" without a product.
        if (compareTo(oneLotMargin, "0") != 1 && marginString > 0.0) {
            return data?.maxVolume ?: "0"
        }
        val result = divide(remaining, oneLotMargin, 3, 0)
        // The quotient's text is cut by one character, and a negative result becomes "0".
        val sub = result.substringOrDefault(0, result.length - 1, result)
        return if (compareTo(sub, "0") == -1) "0" else sub
    }

    /**
     * 以可用保证金的 98% 计算可开最大手数
     */
    fun calcMaxVolumeSimple(
        voucherVolume: String,
        data: ShareProductData?,
        tab: String,
        balance: String,
        marginString: Double
    ): String {
        // One-lot margin, found the same way as in calcMaxVolumeFromMargin but without tier or
        // floating adjustments.
        val margin = calcMarginForMode(data, "1", if (voucherVolume == "1") "bid" else "ask", tab, balance)
        val useMargin = if (compareTo(margin, "0") != 1) baseUnitMinUnit() else margin
        // For example free margin 1000 and one-lot margin 50 give 980 / 50.
        val result = divide(multiply2(marginString.toString(), "0.98"), useMargin, 3, 0)
        val sub = result.substringOrDefault(0, result.length - 1, result)
        return if (compareTo(sub, "0") == -1) "0" else sub
    }

    fun computeMarginForVolume(
        data: ShareProductData?,
        volume: String,
        tab: String,
        badgeText: String
    ): Triple<Boolean, String, String> {
        // Without a product the flag is false and both amounts are "--".
        if (data == null) return Triple(false, "--", "--")
        // Futures accounts take computeCurrentTier and other accounts computeTierFallback; the
        // flag and tier amount come from whichever runs.
        val tuple = if (UserSession.isFuturesAccount()) {
            MarginManager.computeCurrentTier(volume, data, tab, badgeText)
        } else {
            MarginManager.computeTierFallback(volume, data, tab, badgeText)
        }
        val currentPrice = if (badgeText == "1") data.bid else data.ask
        // The floating amount is priced at the bid when badgeText is "1" and at the ask otherwise.
        val floatingPL = RateCalculator.calcRate(data, currentPrice.toString(), volume, badgeText)
        // A leading minus is removed by multiplying by -1, so the floating amount is always used
        // as a magnitude.
        val floatingVal = if (floatingPL.startsWith("-")) multiply2(floatingPL, "-1") else floatingPL
        // The second value is the floating amount plus the tier amount, and the third is the
        // floating amount alone.
        return Triple(tuple.first, add2(floatingVal, tuple.second), floatingVal)
    }

    fun totalTierMargin(
        data: ShareProductData?,
        volume: String,
        tab: String?,
        balance: String,
        schemeList: List<Leverage724Bean>?
    ): String {
        data ?: return "0.0"
        // A volume that does not parse counts as 0 and returns "0.0".
        if ((volume.toDoubleOrNull() ?: 0.0) <= 0.0) return "0.0"
        val ok = schemeList?.firstOrNull { it.baseSymbol == data.baseSymbol }?.trancheList
        if (ok.isNullOrEmpty()) return "0.0"
        var total = "0"
        // Sums the item margins; hedge and no-margin items contribute zero.
        buildTierList(data, volume, tab, balance, schemeList).forEach {
            total = add2(total, it.margin)
        }
        return total
    }

    fun resolveTrancheValue(
        data: ShareProductData?,
        leverage724Bean: Leverage724Bean?,
        callback: (String?) -> Unit
    ) {
        // Every exit calls callback exactly once, with null on each early return.
        data ?: run { callback(null); return }
        val freeTranches = leverage724Bean?.trancheList
        if (freeTranches.isNullOrEmpty()) {
            callback(null)
            return
        }
        if (data.baseSymbol.isEmpty()) {
            callback(null)
            return
        }
        val (buy, sell) = sumPendingVolumes(data)
        // The tier is chosen by whichever held side is larger.
        var effective = if (compareTo(buy, sell) >= 0) buy else sell
        val sortedTranches = freeTranches.sortedWith(TrancheLowerComparator())
        // The first tranche, in lower-bound order, with lower ≤ effective < upper wins; with no
        // match, the last tranche in the list's given order is used.
        val bean = sortedTranches.firstOrNull {
            compareTo(effective, it.trancheLower) >= 0 && compareTo(effective, it.trancheUpper) < 0
        } ?: freeTranches.last()
        val tierValue = bean.trancheValue
        val last = freeTranches.last()
        // If effective is at or above that last listed tranche's upper bound, the result is null
        // even when a tranche matched.
        if (compareTo(effective, last.trancheUpper) >= 0) {
            callback(null)
            return
        }
        callback(tierValue)
    }

    @JvmStatic
    fun tierLabel(noMarginStr: String, item: TierMarginItem): CharSequence =
        "${item.lots} $noMarginStr → ${leverageText(item.leverage)}"

    @JvmStatic
    fun leverageText(value: String): String {
        // The no-margin text is resolved on every call and does not depend on tierLabel's
        // parameter.
        val noMarginStr = StringResolver.resolve(R.string.no_margin)
        // "0" shows the no-margin text; any other value shows as a ratio, for example "200"
        // becomes "1:200".
        return if (compareTo(value, "0") == 0) noMarginStr else "1:$value"
    }

    fun buildTierItems(
        data: ShareProductData,
        lastTranches: List<TrancheBean>,
        baseSumVolume: String,
        remaining: String,
        tab: String?,
        balance: String
    ): List<TierMarginItem> {
        // Walks the tranches in order, filling from the cursor (the larger current side) until the
        // remaining volume runs out.
        val result = mutableListOf<TierMarginItem>()
        var remain = remaining
        var cursor = baseSumVolume
        for (tranche in lastTranches) {
            if (compareTo(remain, "0") <= 0) break
            val upper = tranche.trancheUpper
            // Tranches whose upper bound is at or below the cursor are passed over.
            if (compareTo(cursor, upper) < 0) {
                val canFill = remain.toBigDecimalOrNull() ?: BigDecimal.ZERO
                val cap = subtract2(upper, cursor).toBigDecimalOrNull() ?: BigDecimal.ZERO
                // Each slice is the smaller of the remaining volume and the room left below the
                // tranche's upper bound.
                val lotsBig = minDecimal(canFill, cap)
                val volDigit = data.volumeDigit
                if (compareTo(lotsBig.toString(), "0") > 0) {
                    val value = tranche.trancheValue
                    // By position, tab becomes buyOrSell, balance fills the options slot, and the
                    // tranche value fills the balance slot that sets the leverage.
                    val marginOne = calcMarginForMode(data, FormatUtils.formatNumber(lotsBig, volDigit, RoundingMode.FLOOR, null), tab, balance, value)
                    result.add(TierMarginItem(lots = FormatUtils.formatNumber(lotsBig, volDigit, RoundingMode.FLOOR, null), margin = marginOne, leverage = value, trancheLower = tranche.trancheLower, trancheUpper = tranche.trancheUpper))
                    // Both counters advance so the next tranche starts where this one stopped;
                    // volume beyond the last upper bound produces no item.
                    remain = subtract2(remain, lotsBig.toString())
                    cursor = add2(cursor, lotsBig.toString())
                }
            }
        }
        // Example: tranches [0,10) and [10,50), cursor 8, remaining 5 give slices of 2 and 3.
        return result
    }

    /**
     * Orders tranches by numeric lower bound, with unparseable bounds treated as zero;
     * resolveTrancheValue uses this.
     */
    class TrancheLowerComparator : Comparator<TrancheBean> {
        override fun compare(o1: TrancheBean, o2: TrancheBean): Int {
            val lower1 = o1.trancheLower.toBigDecimalOrNull() ?: BigDecimal.ZERO
            val lower2 = o2.trancheLower.toBigDecimalOrNull() ?: BigDecimal.ZERO
            return Comparators.compareDecimal(lower1, lower2)
        }
    }

    /**
     * Applies the same lower-bound ordering for buildTierList.
     */
    class TrancheLowerOrderComparator : Comparator<TrancheBean> {
        override fun compare(o1: TrancheBean, o2: TrancheBean): Int {
            val lower1 = o1.trancheLower.toBigDecimalOrNull() ?: BigDecimal.ZERO
            val lower2 = o2.trancheLower.toBigDecimalOrNull() ?: BigDecimal.ZERO
            return Comparators.compareDecimal(lower1, lower2)
        }
    }
}
