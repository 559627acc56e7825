/*
 * Converts price-alert records into the shared wrapper types used for display, for both CFD alerts
 * and perpetual alerts. CFD groups go through toGroupWrappers, which calls from() for each symbol
 * and toAlterDataWrap for each alert, taking decimal places from the market quote. Perpetual
 * alerts go through groupBySymbol, which buckets a flat list by symbol and calls toPerpAlterWrap.
 * toPerpAlterWrap uses toAlertCode and toFrequencyCode to turn numeric fields into the string
 * codes the CFD data already carries. Both paths format an alert as a price when its code is "0"
 * or "1" and treat other codes differently.
 */
package unnamed

import com.quavalor.vau.business.data.PriceAlertProductType
import com.quavalor.vau.business.trade.bean.alter.PerpProductAlterManageData
import com.quavalor.vau.business.trade.bean.alter.ProduceAlterData
import com.quavalor.vau.business.trade.bean.alter.ProduceAlterDataWrap
import com.quavalor.vau.business.trade.bean.alter.ProduceAlterGroupListData
import com.quavalor.vau.business.trade.bean.alter.ProduceAlterSymbolListData
import com.quavalor.vau.business.trade.bean.alter.ProductAlterManageDataWrap
import com.quavalor.vau.business.trade.bean.alter.ProductAlterSymbolListDataWrap

object AlertWrapMapper {

    /**
     * Maps the (ruleType, side) pair to a code: (0,0) gives "0", (0,1) gives "1" and (1,0) gives
     * "2". Every other pair, including (1,1) and any unexpected values, gives "3".
     */
    fun toAlertCode(ruleType: Int, side: Int): String {
        return when {
            ruleType == 0 && side == 0 -> "0"
            ruleType == 0 && side == 1 -> "1"
            ruleType == 1 && side == 0 -> "2"
            else -> "3"
        }
    }

    /**
     * Types 0 and 1 keep their own digit; any other value, such as 5 or -1, collapses to "2".
     */
    fun toFrequencyCode(type: Int): String {
        return when (type) {
            0 -> "0"
            1 -> "1"
            else -> "2"
        }
    }

    fun toGroupWrappers(
        items: List<ProduceAlterGroupListData>?,
    ): List<ProductAlterManageDataWrap>? {
        // A null input list yields null rather than an empty list, and a group whose inner list is
        // null yields a wrapper with an empty symbol list.
        return items?.map { g ->
            ProductAlterManageDataWrap(
                g.groupName,
                g.count,
                (g.list ?: emptyList()).map { symbolSource ->
                    symbolSource.from()
                },
            )
        }
    }

    fun groupBySymbol(
        source: List<PerpProductAlterManageData>?,
    ): List<ProductAlterManageDataWrap>? {
        // Null and empty input are kept apart: null stays null and empty becomes an empty list, so
        // callers can tell no data from no alerts.
        if (source == null) {
            return null
        }
        if (source.isEmpty()) {
            return emptyList()
        }
        // Each distinct symbol becomes one group named after the symbol, with its alert count as
        // the count; for example, three alerts on one symbol give "3". groupBy keeps the order in
        // which symbols first appear.
        return source.groupBy { it.symbol }.map { (symbol, items) ->
            val product = AppContainer.perpetual().getTradeModule().fetchProduct(symbol)
            // When the product is not found, prices fall back to 2 decimal places and the display
            // name falls back to the raw symbol.
            val priceScale = product?.priceScale ?: 2
            val symbolName = product?.showSymbolName ?: symbol

            // The three "--" values fill the bid, ask and rate positions, matching the argument
            // order used in from(), since no quote is looked up for perpetual alerts here.
            ProductAlterManageDataWrap(
                symbol,
                items.size.toString(),
                listOf(
                    ProductAlterSymbolListDataWrap(
                        items.map {
                            it.toPerpAlterWrap(priceScale)
                        },
                        symbol,
                        symbolName,
                        "--",
                        "--",
                        "--",
                        true,
                        PriceAlertProductType.PERP,
                    )
                ),
            )
        }
    }

    fun ProduceAlterData.toAlterDataWrap(
        digits: Int,
    ): ProduceAlterDataWrap {
        return ProduceAlterDataWrap(
            alertType,
            direction,
            enable,
            id,
            if (alertType == "0" || alertType == "1") {
                // Codes "0" and "1" hold a price, formatted to the quote's digits, with
                // orFallback("--") covering a null value; other codes keep the raw value string.
                value?.formatNumber(
                    digits,
                ).orFallback(
                    "--"
                )
            } else {
                value
            },
            frequency,
            isExecute,
            isSelect,
            PriceAlertProductType.CFDS,
        )
    }


    /**
     * 将产品告警列表数据转换为统一的展示数据
     */
    fun ProduceAlterSymbolListData.from(
    ): ProductAlterSymbolListDataWrap {
        // Digits come from the current quote for the symbol and default to 2 when there is no
        // quote.
        val digits = symbol.let {
            AppContainer.dataCenter().shareMarket().getQuote(it)?.digits
        } ?: 2
        return ProductAlterSymbolListDataWrap(
            (list ?: emptyList()).map {
                it.toAlterDataWrap(digits)
            },
            symbol,
            baseSymbol,
            bid,
            ask,
            rate,
            isShowList,
            PriceAlertProductType.CFDS,
        )
    }

    fun PerpProductAlterManageData.toPerpAlterWrap(priceScale: Int): ProduceAlterDataWrap {
        // The enabled and triggered booleans are encoded as "1"/"0" strings and isSelect starts
        // false, matching the string fields of the CFD record.
        val alert = toAlertCode(ruleType, side)
        return ProduceAlterDataWrap(
            alert,
            side.toString(),
            if (enabled) "1" else "0",
            id.toString(),
            if (alert != "0" && alert != "1") {
                // Codes "2" and "3" go through mathMul("100"), formatScale(2) and appendPercent.
                // Codes "0" and "1" are prices formatted to the product's priceScale.
                value.mathMul("100").formatScale(2).appendPercent()
            } else {
                value.formatNumber(priceScale)
            },
            toFrequencyCode(frequencyType),
            if (triggered) "1" else "0",
            false,
            PriceAlertProductType.PERP,
        )
    }
}
