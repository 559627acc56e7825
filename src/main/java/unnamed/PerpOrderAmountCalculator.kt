/*
 * Works out the order amounts shown on a perpetual-contract order form: the maximum cost to buy or
 * sell, the openable amount on the long or short side, and the closable amount of an existing
 * position. Each path follows the same order of steps. It gets the contract size, picks a price
 * from the order type, turns the input into a contract count, caps or checks that count, then
 * converts it into the chosen unit through formatAmount. Any missing or non-positive input ends
 * early with formatZeroAmount instead of an error. Shared state is read from AppContainer.store:
 * leverage entries, open positions, market products and the order book.
 */
package unnamed

import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpPositionType
import com.quavalor.vau.perp.constant.PerpMarginMode
import com.quavalor.vau.perp.constant.PerpOrderAmountUnitOption
import java.math.RoundingMode

/**
 * Stateless object, so every result depends only on the arguments and on what AppContainer.store
 * holds at the moment of the call.
 */
object PerpOrderAmountCalculator {

    /**
     * Gives the total cost, including fee, of a buy. It returns "--" when data is null, or when
     * the non-max path has no selectedUnit. Every other early exit returns a zero in the cost
     * unit, whatever selectedUnit is.
     */
    fun calculateBuyMaxAmount(
        data: PerpetualProductData?,
        maxAvailableAmount: String,
        unmodifiedAmountText: String,
        isMaxLongPositionAvailable: Boolean,
        selectedUnit: PerpOrderAmountUnitOption?,
        costUnit: String,
        orderType: OrderType?,
        entryPriceText: String,
        priceSource: PriceSource?,
        lastPrice: String,
        markPrice: String,
    ): String {
        // "--" marks a missing product, which the form shows differently from a computed zero.
        if (data == null) return "--"
        val inputAmountText = unmodifiedAmountText.trim()
        if (inputAmountText.isEmpty()) {
            return formatZeroAmount(data, PerpOrderAmountUnitOption.BY_COST)
        }

        // Without a contract size no count can be turned into a cost, so the result is zero.
        val contractSize = ContractSizeUtils.extractContractSize(data)
            ?: return formatZeroAmount(data, PerpOrderAmountUnitOption.BY_COST)

        // For LIMIT this only checks that the entry text is non-blank. A text such as "0" or "-1"
        // gets through here and is rejected by the positive check just below.
        val buyPrice = when (orderType) {
            OrderType.LIMIT -> entryPriceText.trim().takeIf { it.length > 0 }
            // A MARKET buy is priced at the effective ask, because that is the side a buy fills
            // against.
            OrderType.MARKET -> data.getEffectiveAsk1()
            OrderType.TRIGGER -> OrderBoundsRules.resolvePrice(priceSource, lastPrice, markPrice)
                .takeIf { it.length > 0 }
            null -> null
        } ?: return formatZeroAmount(data, PerpOrderAmountUnitOption.BY_COST)

        if (DecimalMath.compare(buyPrice, "0") <= 0) {
            return formatZeroAmount(data, PerpOrderAmountUnitOption.BY_COST)
        }
        if (DecimalMath.compare(inputAmountText, "0") <= 0) {
            return formatZeroAmount(data, PerpOrderAmountUnitOption.BY_COST)
        }

        // A product with no fee rate passes an empty string, and PerpTradeMath gets that empty
        // rate as is.
        val feeRate = data.getTfr()?.trim() ?: ""
        // In max mode the input is read as a whole contract count and priced against
        // maxAvailableAmount. Otherwise the input is converted from selectedUnit into a count at
        // buyPrice.
        val displayCount =
            if (isMaxLongPositionAvailable) {
                // toIntOrNull rejects decimals and overflow. An input like "1.5" or one above
                // Int.MAX_VALUE therefore gives a zero cost, not a rounded count.
                val count = inputAmountText.toIntOrNull()
                    ?: return formatZeroAmount(data, PerpOrderAmountUnitOption.BY_COST)
                OrderAmountFormatter.formatAmount(
                    availableBalance = maxAvailableAmount,
                    count = count,
                    price = buyPrice,
                    contractSize = contractSize,
                    amountUnit = costUnit,
                    feeRate = feeRate,
                    isBuy = true
                )
            } else {
                selectedUnit
                    ?: return "--"
                AmountFormatter4.formatAmount(
                    value = inputAmountText,
                    targetOption = selectedUnit,
                    price = buyPrice,
                    contractSize = contractSize,
                    costUnit = costUnit
                )
            }

        // Guards against the formatters giving back an empty or non-positive count, for example
        // when the balance covers less than one contract.
        if (displayCount.isEmpty() || DecimalMath.compare(displayCount, "0") <= 0) {
            return formatZeroAmount(data, PerpOrderAmountUnitOption.BY_COST)
        }

        val totalCost =
            PerpTradeMath.calculateTotalCost(
                buyPrice,
                displayCount,
                contractSize,
                costUnit,
                feeRate
            ).trim()
        // Uses the product's scale and cost unit even when selectedUnit is another option, since
        // this figure is always a cost.
        return formatAmount(
            totalCost,
            ContractValueCalculator.scale(data),
            ContractValueCalculator.costUnit(data)
        )
    }

    /**
     * Mirror of calculateBuyMaxAmount for the sell side. The differences are the price source and
     * the extra maintenance margin rate, which is read from the Short leverage entry and included
     * in both the count and the cost.
     */
    fun calculateSellMaxAmount(
        data: PerpetualProductData?,
        maxAvailableAmount: String,
        unmodifiedAmountText: String,
        isMaxLongPositionAvailable: Boolean,
        selectedUnit: PerpOrderAmountUnitOption?,
        costUnit: String,
        orderType: OrderType?,
        entryPriceText: String,
        priceSource: PriceSource?,
        lastPrice: String,
        markPrice: String,
    ): String {
        if (data == null) return "--"
        val inputAmountText = unmodifiedAmountText.trim()
        if (inputAmountText.isEmpty()) {
            return formatZeroAmount(data, PerpOrderAmountUnitOption.BY_COST)
        }

        val contractSize = ContractSizeUtils.extractContractSize(data)
            ?: return formatZeroAmount(data, PerpOrderAmountUnitOption.BY_COST)
        // When there is no Short leverage entry for the symbol, the rate becomes an empty string
        // instead of stopping the calculation.
        val shortPositionData =
            AppContainer.store.leverage()
                .findLeverage(data.getSymbol(), PerpPositionType.Short)
        val maintenanceMarginRate = shortPositionData?.getMmr()?.trim() ?: ""

        val orderPrice = when (orderType) {
            // A LIMIT sell lets bestPrice choose between the user's entry price (null when blank)
            // and the effective bid.
            OrderType.LIMIT -> OrderBoundsRules.bestPrice(
                userSetPrice = entryPriceText.trim().takeIf { it.length > 0 },
                systemPrice = data.getEffectiveBid1()
            )
            OrderType.MARKET -> data.getEffectiveBid1()
            OrderType.TRIGGER -> OrderBoundsRules.resolvePrice(priceSource, lastPrice, markPrice)
                .takeIf { it.length > 0 }
            null -> null
        } ?: return formatZeroAmount(data, PerpOrderAmountUnitOption.BY_COST)

        if (DecimalMath.compare(orderPrice, "0") <= 0) {
            return formatZeroAmount(data, PerpOrderAmountUnitOption.BY_COST)
        }
        if (DecimalMath.compare(inputAmountText, "0") <= 0) {
            return formatZeroAmount(data, PerpOrderAmountUnitOption.BY_COST)
        }

        val feeRate = data.getTfr()?.trim() ?: ""
        val displayCount =
            if (isMaxLongPositionAvailable) {
                val count = inputAmountText.toIntOrNull()
                    ?: return formatZeroAmount(data, PerpOrderAmountUnitOption.BY_COST)
                OrderAmountFormatter.formatAmount(
                    availableBalance = maxAvailableAmount,
                    count = count,
                    price = orderPrice,
                    contractSize = contractSize,
                    amountUnit = costUnit,
                    feeRate = feeRate,
                    isBuy = false,
                    mmr = maintenanceMarginRate
                )
            } else {
                selectedUnit
                    ?: return "--"
                AmountFormatter4.formatAmount(
                    value = inputAmountText,
                    targetOption = selectedUnit,
                    price = orderPrice,
                    contractSize = contractSize,
                    costUnit = costUnit
                )
            }

        if (displayCount.isEmpty() || DecimalMath.compare(displayCount, "0") <= 0) {
            return formatZeroAmount(data, PerpOrderAmountUnitOption.BY_COST)
        }

        val totalCost =
            PerpTradeMath.calculateCostWithMmr(
                orderPrice,
                displayCount,
                contractSize,
                costUnit,
                feeRate,
                maintenanceMarginRate
            ).trim()
        return formatAmount(
            totalCost,
            ContractValueCalculator.scale(data),
            ContractValueCalculator.costUnit(data)
        )
    }

    /**
     * Works out how many more contracts may be opened on one side: a base capacity minus the
     * volume already held and the volume in pending orders, never below "0". It returns null when
     * no base capacity can be found, and callers then leave their count uncapped.
     */
    fun calculateAvailableBalance(
        data: PerpetualProductData,
        isShortSide: Boolean,
        precision: Int,
        orderType: OrderType?,
        entryPriceText: String,
        priceSource: PriceSource?,
        lastPrice: String,
        markPrice: String,
    ): String? {
        val symbol = data.getSymbol()?.trim() ?: ""
        val contractSize = data.getContractSize()?.trim() ?: ""
        // Products that use fair price take a base from FairPriceCalc and turn it into contracts
        // by dividing by the value of one contract, contractSize times the fair price. Other
        // products take the mark-price base directly.
        val base = if (FairPriceCalc.usesFairPrice(data)) {
            // The fair price is read live from the market store by symbol, not from data, so it
            // can differ from the snapshot passed in.
            val fairPriceBase = FairPriceCalc.fairPriceBase(data, precision) ?: return null
            val fairPrice = AppContainer.store.markets().productBySymbol(symbol)?.getFairPrice()
            // A blank or non-positive fair price or an empty contract size returns null, which
            // keeps the division below away from a zero or empty divisor.
            if (fairPrice == null || fairPrice.length == 0 || contractSize.isEmpty() || DecimalMath.compare(fairPrice, "0") <= 0) {
                return null
            }
            val contractValue = DecimalMath.multiply2(contractSize, fairPrice)
            // Guards the divisor again, since the product can still be zero, for example when
            // contractSize is "0".
            if (DecimalMath.compare(contractValue, "0") <= 0) return null
            DecimalMath.divide(
                fairPriceBase,
                contractValue,
                0,
                1
            )
        } else {
            FairPriceCalc.markPriceBase(data, precision) ?: return null
        }

        val holdVolume = FairPriceCalc.holdingVolume(symbol, isShortSide)
        val pendingVolume = sumPendingOrderVolume(symbol, isShortSide)
        // Example: base 100, held 30 and pending 80 give -10, which is clamped to "0". Base 100,
        // held 30 and pending 20 give "50".
        val result = DecimalMath.subtract2(DecimalMath.subtract2(base, holdVolume), pendingVolume)
        return if (DecimalMath.compare(result, "0") < 0) "0" else result
    }

    /**
     * Gives the openable long amount in selectedUnit. A null data or unit returns a bare "0" with
     * no unit, unlike the formatted zeros that later exits return.
     */
    fun calculateOpenAmount(
        data: PerpetualProductData?,
        amountText: String,
        selectedUnit: PerpOrderAmountUnitOption?,
        usableBalanceText: String,
        orderType: OrderType?,
        entryPriceText: String,
        priceSource: PriceSource?,
        lastPrice: String,
        markPrice: String,
    ): String {
        if (data == null) return "0"
        selectedUnit ?: return "0"
        val contractSize = ContractSizeUtils.extractContractSize(data)
            ?: return formatZeroAmount(data, selectedUnit)

        // Checks the price inputs before any work is done. MARKET needs no user price, and a null
        // order type counts as invalid.
        val areInputsValid = when (orderType) {
            OrderType.LIMIT -> {
                val text = entryPriceText.trim()
                text.isNotEmpty() && DecimalMath.compare(text, "0") > 0
            }

            OrderType.TRIGGER -> {
                val text = OrderBoundsRules.resolvePrice(priceSource, lastPrice, markPrice)
                text.isNotEmpty() && DecimalMath.compare(text, "0") > 0
            }
            OrderType.MARKET -> true
            else -> false
        }

        if (!areInputsValid) return formatZeroAmount(data, selectedUnit)

        val amountTextTrim = amountText.trim()
        if (amountTextTrim.isEmpty() || DecimalMath.compare(amountTextTrim, "0") <= 0) {
            return formatZeroAmount(data, selectedUnit)
        }

        // The price is resolved again because for MARKET the check above accepted the order
        // without looking at a price, and the ask can still be missing or non-positive.
        val priceForCalculation = resolveBuyPrice(
            data = data,
            orderType = orderType,
            entryPriceText = entryPriceText,
            priceSource = priceSource,
            lastPrice = lastPrice,
            markPrice = markPrice
        )
        if (priceForCalculation == null) {
            return formatZeroAmount(data, selectedUnit)
        }
        if (DecimalMath.compare(priceForCalculation, "0") <= 0) {
            return formatZeroAmount(data, selectedUnit)
        }

        // A missing fee rate becomes an empty string, the same as in the max-cost methods.
        val feeRate = data.getTfr()?.trim() ?: ""
        // usableBalanceText is the balance for calculateAmount here. Below, the same text is also
        // parsed as the precision for calculateAvailableBalance and passed as the last argument of
        // calculateCost.
        var displayCount =
            PerpTradeMath.calculateAmount(
                amountTextTrim,
                priceForCalculation,
                contractSize,
                usableBalanceText,
                feeRate
            ).trim()
        // Rounds the count down to a whole number of contracts, so 12.9 becomes 12. The raw count
        // is passed as the last argument.
        displayCount =
            DecimalFormatUtils.formatString(
                displayCount,
                0,
                RoundingMode.DOWN,
                displayCount
            )

        // Only non-trigger orders are capped by the remaining open capacity. A trigger order is
        // checked against the balance alone.
        if (orderType != OrderType.TRIGGER) {
            // A balance text that is not a whole number, such as "250.5", gives precision 0.
            val precision = usableBalanceText.toIntOrNull() ?: 0
            val maxAvailableCountText =
                calculateAvailableBalance(
                    data = data,
                    precision = precision,
                    isShortSide = false,
                    orderType = orderType,
                    entryPriceText = entryPriceText,
                    priceSource = priceSource,
                    lastPrice = lastPrice,
                    markPrice = markPrice
                )
            // Example: a count of 12 against a capacity of 8 gives 8. A null capacity leaves 12
            // unchanged.
            displayCount = minValue(displayCount, maxAvailableCountText)
        }

        // A capacity of "0" from the clamp in calculateAvailableBalance ends here as a zero
        // amount.
        if (displayCount.isEmpty() || DecimalMath.compare(displayCount, "0") <= 0) {
            return formatZeroAmount(data, selectedUnit)
        }

        // Value in the underlying equals count times contract size. Example: 8 contracts of size
        // 0.01 give 0.08.
        val displayValue =
            PerpTradeMath.multiply(displayCount, contractSize)
                .trim()

        return when (selectedUnit) {
            PerpOrderAmountUnitOption.BY_VALUE_UNDERLYING ->
                formatAmount(
                    displayValue,
                    AmountFormatter4.countDecimalPlaces(data),
                    ContractValueCalculator.underlyingUnit(data)
                )

            // The USD option divides the underlying value by the price. priceForCalculation is
            // known to be positive here, so the divisor is never zero.
            PerpOrderAmountUnitOption.BY_VALUE_USD -> {
                val usdtValue =
                    PerpTradeMath.divide(displayValue, priceForCalculation)
                        .trim()
                formatAmount(
                    usdtValue,
                    ContractValueCalculator.scale(data),
                    ContractValueCalculator.usdUnit(data)
                )
            }

            PerpOrderAmountUnitOption.BY_COST -> {
                val totalCost =
                    PerpTradeMath.calculateCost(
                        priceForCalculation,
                        displayCount,
                        contractSize,
                        usableBalanceText
                    ).trim()
                formatAmount(
                    totalCost,
                    ContractValueCalculator.scale(data),
                    ContractValueCalculator.costUnit(data)
                )
            }
        }
    }

    /**
     * Short-side version of calculateOpenAmount. The price comes from resolveSellPrice, the count
     * includes the maintenance margin rate from the Short leverage entry, and the cap uses the
     * short side.
     */
    fun calculateOpenAmountWithMmr(
        data: PerpetualProductData?,
        amountText: String,
        selectedUnit: PerpOrderAmountUnitOption?,
        usableBalanceText: String,
        orderType: OrderType?,
        entryPriceText: String,
        priceSource: PriceSource?,
        lastPrice: String,
        markPrice: String,
    ): String {
        if (data == null) return "0"
        selectedUnit ?: return "0"
        val contractSize = ContractSizeUtils.extractContractSize(data)
            ?: return formatZeroAmount(data, selectedUnit)
        val leverage =
            AppContainer.store.leverage()
                .findLeverage(data.getSymbol(), PerpPositionType.Short)
        val mmr = leverage?.getMmr()?.trim() ?: ""

        // Accepts a zero price where calculateOpenAmount requires a positive one. A "0" entry
        // passes here, and resolveSellPrice then turns it into a null user price before bestPrice.
        val isPriceValid = when (orderType) {
            OrderType.LIMIT -> {
                val text = entryPriceText.trim()
                text.isNotEmpty() && DecimalMath.compare(text, "0") >= 0
            }
            OrderType.TRIGGER -> {
                val text = OrderBoundsRules.resolvePrice(priceSource, lastPrice, markPrice)
                text.isNotEmpty() && DecimalMath.compare(text, "0") >= 0
            }
            OrderType.MARKET -> true
            else -> false
        }

        if (!isPriceValid) return formatZeroAmount(data, selectedUnit)

        val amountTextTrim = amountText.trim()
        if (amountTextTrim.isEmpty() || DecimalMath.compare(amountTextTrim, "0") <= 0) {
            return formatZeroAmount(data, selectedUnit)
        }

        val priceForCalculation = resolveSellPrice(
            data = data,
            orderType = orderType,
            entryPriceText = entryPriceText,
            priceSource = priceSource,
            lastPrice = lastPrice,
            markPrice = markPrice
        )
        if (priceForCalculation == null) {
            return formatZeroAmount(data, selectedUnit)
        }
        // The positive check that still applies after the looser check above, so a price of zero
        // can never reach the division or cost below.
        if (DecimalMath.compare(priceForCalculation, "0") <= 0) {
            return formatZeroAmount(data, selectedUnit)
        }

        val feeRate = data.getTfr()?.trim() ?: ""
        var displayCount =
            PerpTradeMath.calculateAmountWithMmr(
                amountTextTrim,
                priceForCalculation,
                contractSize,
                usableBalanceText,
                feeRate,
                mmr
            ).trim()

        displayCount =
            DecimalFormatUtils.formatString(
                displayCount,
                0,
                RoundingMode.DOWN,
                displayCount
            )

        // Same cap as in calculateOpenAmount, but counted against held and pending volume on the
        // short side.
        if (orderType != OrderType.TRIGGER) {
            val precision = usableBalanceText.toIntOrNull() ?: 0
            val maxAvailableCountText =
                calculateAvailableBalance(
                    data = data,
                    precision = precision,
                    isShortSide = true,
                    orderType = orderType,
                    entryPriceText = entryPriceText,
                    priceSource = priceSource,
                    lastPrice = lastPrice,
                    markPrice = markPrice
                )
            displayCount =
                minValue(
                    displayCount,
                    maxAvailableCountText
                )
        }

        if (displayCount.isEmpty() || DecimalMath.compare(displayCount, "0") <= 0) {
            return formatZeroAmount(data, selectedUnit)
        }

        val displayValue =
            PerpTradeMath.multiply(displayCount, contractSize)
                .trim()

        return when (selectedUnit) {
            PerpOrderAmountUnitOption.BY_VALUE_UNDERLYING ->
                formatAmount(
                    displayValue,
                    AmountFormatter4.countDecimalPlaces(data),
                    ContractValueCalculator.underlyingUnit(data)
                )

            PerpOrderAmountUnitOption.BY_VALUE_USD -> {
                val usdtValue =
                    PerpTradeMath.divide(displayValue, priceForCalculation)
                        .trim()
                formatAmount(
                    usdtValue,
                    ContractValueCalculator.scale(data),
                    ContractValueCalculator.usdUnit(data)
                )
            }

            PerpOrderAmountUnitOption.BY_COST -> {
                val totalCost =
                    PerpTradeMath.calculateCost(
                        priceForCalculation,
                        displayCount,
                        contractSize,
                        usableBalanceText
                    ).trim()
                formatAmount(
                    totalCost,
                    ContractValueCalculator.scale(data),
                    ContractValueCalculator.costUnit(data)
                )
            }
        }
    }

    /**
     * Closing a long is a close on the non-short side, so this passes isShortOrder = false.
     */
    fun calculateCloseLongAmount(
        data: PerpetualProductData?,
        selectedUnit: PerpOrderAmountUnitOption?,
        marginMode: PerpMarginMode,
        orderType: OrderType?,
        amountText: String,
        entryPriceText: String,
        priceSource: PriceSource?,
        lastPrice: String,
        markPrice: String,
    ): String = calculateCloseAmount(
        data = data,
        selectedUnit = selectedUnit,
        marginMode = marginMode,
        orderType = orderType,
        isShortOrder = false,
        amountText = amountText,
        entryPriceText = entryPriceText,
        priceSource = priceSource,
        lastPrice = lastPrice,
        markPrice = markPrice
    )

    /**
     * Closing a short passes isShortOrder = true, which makes a market close priced at the ask in
     * resolveFillPrice.
     */
    fun calculateCloseShortAmount(
        data: PerpetualProductData?,
        selectedUnit: PerpOrderAmountUnitOption?,
        marginMode: PerpMarginMode,
        orderType: OrderType?,
        amountText: String,
        entryPriceText: String,
        priceSource: PriceSource?,
        lastPrice: String,
        markPrice: String,
    ): String = calculateCloseAmount(
        data = data,
        selectedUnit = selectedUnit,
        marginMode = marginMode,
        orderType = orderType,
        isShortOrder = true,
        amountText = amountText,
        entryPriceText = entryPriceText,
        priceSource = priceSource,
        lastPrice = lastPrice,
        markPrice = markPrice
    )

    /**
     * Gives the full closable size of the matching open position in selectedUnit. It does not size
     * the close from user input: amountText is used only as the last argument of calculateCost.
     */
    fun calculateCloseAmount(
        data: PerpetualProductData?,
        selectedUnit: PerpOrderAmountUnitOption?,
        marginMode: PerpMarginMode,
        orderType: OrderType?,
        isShortOrder: Boolean,
        amountText: String,
        entryPriceText: String,
        priceSource: PriceSource?,
        lastPrice: String,
        markPrice: String,
    ): String {
        if (selectedUnit == null) return "0"
        if (data == null) return "0"
        val contractSize = ContractSizeUtils.extractContractSize(data)
            ?: return formatZeroAmount(data, selectedUnit)

        // 查找同一合约、同一保证金模式、对应方向的持仓
        val openPosition =
            AppContainer.store.orders().openPositionList().firstOrNull {
                // Takes only the first match, so a second position with the same symbol, margin
                // mode and direction is not counted.
                it.getSymbol() == data.getSymbol() &&
                    it.isIsolated() == (marginMode == PerpMarginMode.ISOLATED) &&
                    it.isLong() == !isShortOrder
            }
        // A missing position or hold volume leaves availableQuantity empty or non-positive, which
        // returns a zero amount.
        val availableQuantity = (openPosition?.getHoldVol()).numberToStringOrDefault()
        if (availableQuantity.isEmpty() || DecimalMath.compare(availableQuantity, "0") <= 0) {
            return formatZeroAmount(data, selectedUnit)
        }

        // A missing or non-positive price becomes null here instead of ending early, because the
        // underlying unit does not need a price.
        val priceForCalculation = resolveFillPrice(
            data = data,
            orderType = orderType,
            isShortOrder = isShortOrder,
            entryPriceText = entryPriceText,
            priceSource = priceSource,
            lastPrice = lastPrice,
            markPrice = markPrice
        ).takeIf { it != null && DecimalMath.compare(it, "0") > 0 }

        val valueText = PerpTradeMath.multiply(availableQuantity, contractSize).trim()
        return when (selectedUnit) {
            // Needs only quantity and contract size, so it works even when no price is available.
            PerpOrderAmountUnitOption.BY_VALUE_UNDERLYING ->
                formatAmount(
                    valueText,
                    AmountFormatter4.countDecimalPlaces(data),
                    ContractValueCalculator.underlyingUnit(data)
                )

            // Returns zero when there is no usable price, and only for this unit and the cost
            // unit.
            PerpOrderAmountUnitOption.BY_VALUE_USD -> {
                if (priceForCalculation == null) {
                    return formatZeroAmount(data, selectedUnit)
                }
                val usdtValue =
                    PerpTradeMath.divide(valueText, priceForCalculation)
                        .trim()
                formatAmount(
                    usdtValue,
                    ContractValueCalculator.scale(data),
                    ContractValueCalculator.usdUnit(data)
                )
            }

            PerpOrderAmountUnitOption.BY_COST -> {
                if (priceForCalculation == null) {
                    return formatZeroAmount(data, selectedUnit)
                }
                val totalCost =
                    PerpTradeMath.calculateCost(
                        priceForCalculation,
                        availableQuantity,
                        contractSize,
                        amountText
                    ).trim()
                formatAmount(
                    totalCost,
                    ContractValueCalculator.scale(data),
                    ContractValueCalculator.costUnit(data)
                )
            }
        }
    }

    /**
     * LIMIT and TRIGGER return a price only when it is positive. The MARKET ask is returned
     * unchecked, so callers must test it themselves.
     */
    fun resolveBuyPrice(
        data: PerpetualProductData,
        orderType: OrderType?,
        entryPriceText: String,
        priceSource: PriceSource?,
        lastPrice: String,
        markPrice: String,
    ): String? = when (orderType) {
        OrderType.LIMIT -> entryPriceText.trim().takeIf { it.isNotEmpty() && DecimalMath.compare(it, "0") > 0 }
        OrderType.TRIGGER -> OrderBoundsRules.resolvePrice(priceSource, lastPrice, markPrice).takeIf { it.isNotEmpty() && DecimalMath.compare(it, "0") > 0 }
        OrderType.MARKET -> data.getEffectiveAsk1()
        null -> null
    }

    /**
     * For a MARKET close, a short is bought back at the ask and a long is sold at the bid, so the
     * price is taken from the side the closing order fills against.
     */
    fun resolveFillPrice(
        data: PerpetualProductData,
        orderType: OrderType?,
        isShortOrder: Boolean,
        entryPriceText: String,
        priceSource: PriceSource?,
        lastPrice: String,
        markPrice: String,
    ): String? = when (orderType) {
        OrderType.LIMIT -> entryPriceText.trim().takeIf { it.isNotEmpty() && DecimalMath.compare(it, "0") > 0 }
        OrderType.TRIGGER -> OrderBoundsRules.resolvePrice(priceSource, lastPrice, markPrice).takeIf { it.isNotEmpty() && DecimalMath.compare(it, "0") > 0 }
        OrderType.MARKET -> if (isShortOrder) data.getEffectiveAsk1() else data.getEffectiveBid1()
        null -> null
    }

    /**
     * A LIMIT sell gives the choice to bestPrice, comparing a positive user price, or null, with
     * the effective bid. MARKET uses the bid unchecked.
     */
    fun resolveSellPrice(
        data: PerpetualProductData,
        orderType: OrderType?,
        entryPriceText: String,
        priceSource: PriceSource?,
        lastPrice: String,
        markPrice: String,
    ): String? = when (orderType) {
        OrderType.LIMIT -> {
            val userSetPrice = entryPriceText.trim().takeIf { it.isNotEmpty() && DecimalMath.compare(it, "0") > 0 }
            OrderBoundsRules.bestPrice(userSetPrice, data.getEffectiveBid1())
        }
        OrderType.TRIGGER -> OrderBoundsRules.resolvePrice(priceSource, lastPrice, markPrice).takeIf { it.isNotEmpty() && DecimalMath.compare(it, "0") > 0 }
        OrderType.MARKET -> data.getEffectiveBid1()
        null -> null
    }

    /**
     * Adds up the remaining volume of pending orders for a symbol that match one side. It returns
     * "0" for a blank symbol or an empty or missing order list.
     */
    fun sumPendingOrderVolume(symbol: String, isShortSide: Boolean): String {
        val normalizedSymbol = symbol.trim()
        if (normalizedSymbol.isEmpty()) return "0"
        val orders = AppContainer.store.orderBook().ordersBySymbol(normalizedSymbol)
        if (orders.isNullOrEmpty()) return "0"

        // The side code is 3 when counting the short side and 1 otherwise. Only orders whose order
        // type is 1 are counted.
        val targetSide = if (isShortSide) 3 else 1
        var total = "0"
        for (order in orders.values) {
            if (order.getOrderType() != 1 || order.getSide() != targetSide) continue
            val remainVol = order.getRemainVol()
            // Skips zero or negative remaining volumes, so a finished order adds nothing. Example:
            // remaining volumes 5, 0 and 2 sum to "7".
            if (DecimalMath.compare(remainVol, "0") > 0) {
                total = DecimalMath.add2(total, remainVol)
            }
        }
        return total
    }

    /**
     * Rounds down to precision, with "0" as the fallback, trims trailing zeros and adds the unit
     * after one space. Example: "12.3456" at precision 2 becomes "12.34", and "1.50" becomes
     * "1.5".
     */
    fun formatAmount(amount: String, precision: Int, unit: String): String {
        val trimmed =
            DecimalFormatUtils.formatString(
                amount,
                precision,
                RoundingMode.DOWN,
                "0"
            ).trimTrailingZeros()
        return "$trimmed $unit"
    }

    /**
     * The zero that goes with each unit, shown at the same precision and with the same unit label
     * as a real amount. USD and cost share the product scale but use different unit labels.
     */
    fun formatZeroAmount(data: PerpetualProductData, selectedUnit: PerpOrderAmountUnitOption): String =
        when (selectedUnit) {
            PerpOrderAmountUnitOption.BY_VALUE_UNDERLYING ->
                formatAmount(
                    "0",
                    AmountFormatter4.countDecimalPlaces(data),
                    ContractValueCalculator.underlyingUnit(data)
                )

            PerpOrderAmountUnitOption.BY_VALUE_USD ->
                formatAmount(
                    "0",
                    ContractValueCalculator.scale(data),
                    ContractValueCalculator.usdUnit(data)
                )

            PerpOrderAmountUnitOption.BY_COST ->
                formatAmount(
                    "0",
                    ContractValueCalculator.scale(data),
                    ContractValueCalculator.costUnit(data)
                )
        }

    /**
     * Returns the smaller of the two amounts. A null maximum means no cap, and on a tie value is
     * returned.
     */
    fun minValue(value: String, maxValue: String?): String {
        if (maxValue == null) return value
        return if (DecimalMath.compare(value, maxValue) <= 0) value else maxValue
    }
}
