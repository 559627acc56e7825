/*
 * Turns the wallet earn payload into the earn home screen state. toHomeState first indexes product
 * holds by currency and dual-investment orders by upper-cased currency. It then walks the asset
 * list twice: once into per-currency cards whose product rows come from buildProductItem, and once
 * to collect FLEXIBLE products as holdings, while each order becomes a dual-investment holding.
 * These lists feed up to two product sections, whose totals come from the summary list and summed
 * fiat amounts. The other helpers format amounts, labels and times, mostly turning null input into
 * empty strings.
 */
package unnamed

import com.quavalor.vau.business.wallet.CurrencyProductBreakdownResp
import com.quavalor.vau.business.wallet.ProductHold
import com.quavalor.vau.business.wallet.WalletHomeEarnData
import com.quavalor.vau.language.R
import java.math.BigDecimal
import kotlin.text.Regex

class EarnHomeMapper {

    fun toHomeState(data: WalletHomeEarnData, fiatCurrency: String?): EarnHomeState {
        // Null or blank currencies are dropped, and if two holds share a currency, associateBy
        // keeps the later one. Lookups use the currency exactly as given, with no case folding.
        val hold = data.productHoldRes.orEmpty()
            .filter { it.currency.isNullOrBlank().not() }
            .associateBy { it.currency.orEmpty() }

        val dualOrdersByCurrency = data.dciHoldingDetailItemList.orEmpty()
            .groupBy { it.subscriptionCurrency.orEmpty().uppercase() }

        val assetCards = data.currencyAssetList.orEmpty().mapIndexed { cardIndex, asset ->
            val currency = asset.currency.orEmpty()
            val currencyKey = currency.uppercase()
            // Every product of an asset gets the same hold and order list; buildProductItem keeps
            // the orders only for DUAL_INVESTMENT products.
            val products = asset.products.orEmpty().mapIndexed { productIndex, product ->
                val hold = hold[currency]
                val dualOrders = dualOrdersByCurrency[currencyKey].orEmpty().map { order ->
                    DualOrderItem(
                        orderNo = order.orderNo.orEmpty(),
                        underlyingPair = order.underlyingPair.orEmpty(),
                        direction = order.direction.orEmpty(),
                        directionLabel = directionLabel(order.direction, order.directionDesc),
                        subscriptionAmount = order.subscriptionAmount.orEmpty(),
                        subscriptionCurrency = order.subscriptionCurrency.orEmpty(),
                        settlementTime = order.settlementTime.orEmpty(),
                        apr = order.apr.orEmpty(),
                        strikePrice = order.strikePrice.orEmpty(),
                        holdingStatus = order.holdingStatus.orEmpty(),
                        purchaseStatus = order.purchaseStatus
                    )
                }
                buildProductItem(product, currency, productIndex, hold, dualOrders)
            }

            CurrencyAssetItem(
                id = currency.ifEmpty { "asset-$cardIndex" },
                currency = currency,
                currencyDisplayName = currencyDisplayName(currency),
                totalAmount = formatTwoDecimals(asset.totalAmount),
                totalAmountFiat = asset.totalAmountFiat.orEmpty(),
                fiatCurrency = fiatCurrency,
                products = products
            )
        }

        val flexiblePositions = mutableListOf<FlexibleHoldingItem>()
        data.currencyAssetList.orEmpty().forEachIndexed { cardIndex, asset ->
            val currency = asset.currency.orEmpty()
            // Only FLEXIBLE products become holdings. breakdownIndex counts within those, while
            // cardIndex counts all assets, so the second FLEXIBLE product of a first asset "BTC"
            // gets id "BTC-0-1".
            val flexibleBreakdowns = asset.products.orEmpty().filter { it.productType == "FLEXIBLE" }
            flexibleBreakdowns.forEachIndexed { breakdownIndex, breakdown ->
                val productHold = hold[currency]
                flexiblePositions += FlexibleHoldingItem(
                    id = "$currency-$cardIndex-$breakdownIndex",
                    currency = currency,
                    currencyDisplayName = currencyDisplayName(currency),
                    amount = breakdown.amount.orEmpty(),
                    amountFiat = breakdown.amountFiat.orEmpty(),
                    fiatCurrency = fiatCurrency,
                    aprRange = joinNonEmpty(breakdown.aprMin, breakdown.aprMax),
                    aprMaxTag = breakdown.aprMaxTag == true,
                    totalYield = breakdown.totalYield.orEmpty(),
                    holdingNo = productHold?.holdingNo.orEmpty(),
                    productNo = productHold?.productNo.orEmpty(),
                    availableBalance = productHold?.availableBalance.orEmpty()
                )
            }
        }

        val dualOrders = data.dciHoldingDetailItemList.orEmpty().mapIndexed { orderIndex, order ->
            DualHoldingItem(
                id = order.orderNo?.takeIf { it.isNotBlank() } ?: "dual-$orderIndex",
                orderNo = order.orderNo.orEmpty(),
                underlyingPair = order.underlyingPair.orEmpty(),
                directionLabel = directionLabel(order.direction, order.directionDesc),
                subscriptionAmount = order.subscriptionAmount.orEmpty(),
                subscriptionCurrency = order.subscriptionCurrency.orEmpty(),
                subscriptionAmountFiat = order.subscriptionAmountFiat.orEmpty(),
                fiatCurrency = fiatCurrency,
                settlementTime = trimSeconds(order.settlementTime),
                apr = order.apr.orEmpty(),
                strikePrice = formatStrikePrice(order.strikePrice)
            )
        }

        // A section is added only when it has rows, FLEXIBLE first, so no rows gives an empty
        // list. Section totals come from productTypeSummaryList and the summed amountFiat of
        // matching products, not from the rows themselves.
        val productSections = buildList {
            if (flexiblePositions.isNotEmpty()) {
                add(
                    ProductSection(
                        id = "FLEXIBLE",
                        productType = "FLEXIBLE",
                        title = StringResolver.resolve(R.string.flexible),
                        totalHoldings = getHoldingsByProductType(data, "FLEXIBLE"),
                        totalMarketValueFiat = formatFiat(
                            sumFiatByProductType(data, "FLEXIBLE"),
                            fiatCurrency
                        ),
                        flexiblePositions = flexiblePositions,
                        dualOrders = emptyList()
                    )
                )
            }
            if (dualOrders.isNotEmpty()) {
                add(
                    ProductSection(
                        id = "DUAL_INVESTMENT",
                        productType = "DUAL_INVESTMENT",
                        title = StringResolver.resolve(R.string.dual_investment),
                        totalHoldings = getHoldingsByProductType(data, "DUAL_INVESTMENT"),
                        totalMarketValueFiat = formatFiat(
                            sumFiatByProductType(data, "DUAL_INVESTMENT"),
                            fiatCurrency
                        ),
                        flexiblePositions = emptyList(),
                        dualOrders = dualOrders
                    )
                )
            }
        }

        return EarnHomeState(
            totalAllFiatBalance = data.totalAllFiatBalance,
            yesterdayAllFiatYield = data.yesterdayAllFiatYield,
            totalAllFiatYield = data.totalAllFiatYield,
            highestCoin = data.highestCoin,
            highestAnnualRate = data.highestAnnualRate,
            assetCards = assetCards,
            productSections = productSections
        )
    }

    fun buildProductItem(
        product: CurrencyProductBreakdownResp,
        currency: String,
        index: Int,
        hold: ProductHold?,
        dualOrders: List<DualOrderItem>
    ): ProductBreakdownItem {
        val productType = product.productType.orEmpty()
        return ProductBreakdownItem(
            id = "$currency-${product.productType.orEmpty()}-$index",
            currency = currency,
            productType = productType,
            productTypeName = productTypeLabel(productType),
            amount = formatTwoDecimals(product.amount),
            amountFiat = product.amountFiat.orEmpty(),
            holdings = product.holdings,
            aprRange = joinNonEmpty(product.aprMin, product.aprMax),
            aprMaxTag = product.aprMaxTag == true && product.productType == "FLEXIBLE",
            totalYield = product.totalYield.orEmpty(),
            holdingNo = hold?.holdingNo.orEmpty(),
            productNo = hold?.productNo.orEmpty(),
            availableBalance = hold?.availableBalance.orEmpty(),
            dualOrders = if (product.productType == "DUAL_INVESTMENT") dualOrders else emptyList()
        )
    }

    /**
     * Sums amountFiat over products of the given type across all assets. Values for which
     * parseDecimal gives null are skipped, and no match yields zero.
     */
    fun sumFiatByProductType(data: WalletHomeEarnData, productType: String?): BigDecimal = data.currencyAssetList.orEmpty()
        .flatMap { it.products.orEmpty() }
        .filter { it.productType == productType }
        .mapNotNull { it.amountFiat.parseDecimal() }
        .fold(BigDecimal.ZERO, BigDecimal::add)

    /**
     * Matching is case-sensitive, so any other code, including lower-case ones, is returned
     * unchanged.
     */
    fun currencyDisplayName(currency: String): String = when (currency) {
        "BTC" -> "Bitcoin"
        "ETH" -> "Ethereum"
        "USDT" -> "TetherUS"
        "USDC" -> "USD Coin"
        "XAUT" -> "Tether Gold"
        else -> currency
    }

    fun productTypeLabel(productType: String?): String = when (productType) {
        "FLEXIBLE" -> StringResolver.resolve(R.string.flexible)
        "DUAL_INVESTMENT" -> StringResolver.resolve(R.string.dual_investment)
        else -> productType.orEmpty()
    }

    /**
     * Direction is compared case-insensitively. Unknown or null directions fall back to
     * directionDesc, or to an empty string when that is null.
     */
    fun directionLabel(direction: String?, directionDesc: String?): String = when (direction?.uppercase()) {
        "BUY_LOW" -> StringResolver.resolve(R.string.buy_low_2)
        "SELL_HIGH" -> StringResolver.resolve(R.string.sell_high_2)
        else -> directionDesc.orEmpty()
    }

    // Joins both values with " - ", collapsing to one value when the other is empty or both are equal
    fun joinNonEmpty(first: String?, second: String?): String {
        // For example ("3", "8") gives "3 - 8", ("5", "5") gives "5" and (null, "8") gives "8".
        val start = first.orEmpty()
        val end = second.orEmpty()
        if (start.isEmpty()) return end
        if (end.isEmpty()) return start
        if (start == end) return start
        return "$start - $end"
    }

    fun formatTwoDecimals(value: String?): String {
        // Non-numeric input is returned as is, and null as an empty string.
        val decimal = value.orEmpty().toBigDecimalOrNull() ?: return value.orEmpty()
        // Whole values gain two decimals: "5" or "5.000" become "5.00", and "1E+3" becomes
        // "1000.00". A value with a fractional part, such as "5.50", keeps its original text.
        return if (decimal.stripTrailingZeros().scale() <= 0) {
            decimal.setScale(2).toPlainString()
        } else {
            value.orEmpty()
        }
    }

    fun formatStrikePrice(value: String?): String {
        val raw = value.orEmpty()
        val decimal = raw.toBigDecimalOrNull() ?: return raw
        // A whole price such as "30000" reaches formatDecimal as "30000.00" with two decimals and
        // useUsFormat true. Other numeric values pass their raw text with eight decimals and
        // useUsFormat false.
        return if (decimal.stripTrailingZeros().scale() <= 0) {
            DecimalFormatUtils.formatDecimal(
                value = decimal.setScale(2).toPlainString(),
                decimalCount = 2,
                useUsFormat = true
            )
        } else {
            DecimalFormatUtils.formatDecimal(
                value = raw,
                decimalCount = 8,
                useUsFormat = false
            )
        }
    }

    /**
     * Drops the seconds only from a trailing hh:mm:ss, so "12:30:45" becomes "12:30"; strings
     * without that ending are unchanged.
     */
    fun trimSeconds(time: String?): String = time.orEmpty().replace(Regex("(\\d{2}:\\d{2}):\\d{2}$"), "$1")

    fun formatFiat(amount: BigDecimal, fiatCurrency: String?): String {
        val formatted = AmountFormatter.formatAmount(
            amount = amount.stripTrailingZeros().toPlainString(),
            tokenName = fiatCurrency
        )
        return CurrencyIcons.format(formatted, fiatCurrency)
    }

    /**
     * Uses the first summary entry with a matching type; no matching entry gives 0.
     */
    fun getHoldingsByProductType(data: WalletHomeEarnData, productType: String?): Int = data.productTypeSummaryList.orEmpty()
        .firstOrNull { it.productType == productType }
        ?.holdings
        ?: 0
}
