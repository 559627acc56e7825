/*
 * Estimates liquidation prices for a prospective perpetual order, one figure for the long side and
 * one for the short side, as display strings. buildEstimatePair is the entry point: it picks cross
 * or isolated builders from the margin mode. Each builder checks the inputs, takes a price from
 * resolvePrice and a volume from resolveOrderSize, then gathers the positions, margins and
 * balances it needs. It passes these to one of DecimalMath2's liquidation formulas and hands the
 * raw result to formatEstimate. All numbers travel as decimal strings, and any missing or
 * non-positive input short-circuits to "--". No state is kept between calls, so each call reads
 * positions, products and leverage settings afresh.
 */
package unnamed

import com.quavalor.vau.business.trade.bean.perpetual.PerpOpenPositionData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpPositionType
import com.quavalor.vau.perp.constant.PerpMarginMode
import com.quavalor.vau.perp.constant.PerpOrderAmountUnitOption
import java.math.RoundingMode

/**
 * Holds no fields; each call goes through AppContainer and AppContainerHolder, so two calls can
 * see different data if those stores change in between.
 */
object PerpRiskCalculator {

    /**
     * Sums maintenance margin over the given positions and then adds the prospective order. Each
     * existing position uses its own product's contract size and the currentMmr stored for its
     * symbol and side. The new order uses the caller's price, volume, size and the currentMmr for
     * symbol and isLong. A position whose product cannot be fetched contributes with contract size
     * "0", and a missing leverage entry passes an empty mmr string.
     */
    fun sumPositionMargin(
        positions: List<PerpOpenPositionData>,
        symbol: String,
        price: String,
        volume: String,
        size: String,
        isLong: Boolean,
    ): String {
        // Running total kept as a decimal string; with an empty list only the new order's margin
        // is returned.
        var total = "0"
        for (position in positions) {
            val contractSize =
                AppContainer.perpetual().getTradeModule().fetchProduct(position.symbol)?.contractSize ?: "0"
            // Each position is valued at its fully scaled open average price and held volume, each
            // defaulting to "0" when null.
            total = DecimalMath.add2(
                total,
                DecimalMath2.maintenanceMargin(
                    position.openAvgPriceFullyScale ?: "0",
                    position.holdVol ?: "0",
                    contractSize,
                    (
                        AppContainerHolder
                            .perpData()
                            .leverageRepository()
                            .findLeverage(
                                position.symbol,
                                if (position.isLong) {
                                    PerpPositionType.Long
                                } else {
                                    PerpPositionType.Short
                                },
                            )
                            ?.currentMmr
                            ?.trim()
                        )
                        .orEmpty(),
                ),
            )
        }
        // The new order is added last, valued at the resolved order price rather than at any
        // blended average.
        return DecimalMath.add2(
            total,
            DecimalMath2.maintenanceMargin(
                price,
                volume,
                size,
                (
                    AppContainerHolder
                        .perpData()
                        .leverageRepository()
                        .findLeverage(
                            symbol,
                            if (isLong) {
                                PerpPositionType.Long
                            } else {
                                PerpPositionType.Short
                            },
                        )
                        ?.currentMmr
                        ?.trim()
                    )
                    .orEmpty(),
            ),
        )
    }

    /**
     * Takes the account's available balance without floating PnL and subtracts price × volume ×
     * size × feeRate. Example: price 20000, volume 3, size 0.001 and feeRate 0.0006 give 60000,
     * then 60, then 0.036, so an available 100 becomes 99.964. An account with no asset data
     * starts from "0", so the result can be negative.
     */
    fun calcAvailableAfterCost(
        account: String,
        price: String,
        volume: String,
        size: String,
        feeRate: String,
    ): String =
        DecimalMath.subtract2(
            AppContainer.perpetual().getPerpAccountModule().getAccountAssetData(account)?.availableBalanceWithoutFloatingPNL ?: "0",
            DecimalMath.multiply2(
                DecimalMath.multiply2(
                    DecimalMath.multiply2(price, volume),
                    size,
                ),
                feeRate,
            ),
        )

    /**
     * Long-side estimate in cross mode. It resolves the price with forAsk true and sizes the order
     * with isLong true. It then collects every cross position in the product's quote currency and
     * feeds the aggregates to DecimalMath2.crossLiquidationPrice. A missing product, quote
     * currency, contract size, price or volume returns "--" before any position data is read.
     */
    fun buildAskCrossEstimate(
        data: PerpetualProductData?,
        balance: String,
        amount: String,
        enabled: Boolean,
        option: PerpOrderAmountUnitOption?,
        side: String,
        orderType: OrderType?,
        typedPrice: String,
        triggerPriceType: TriggerPriceType?,
        entrustPrice: String,
        fallbackPrice: String,
    ): String {
        val base = data ?: return "--"
        // The quote currency is required because both the cross position set and the available
        // balance are keyed by it.
        val qc: String = base.qc ?: return "--"
        val trimmedValue = amount.trim()
        // An empty or all-blank amount yields "--" straight away.
        if (trimmedValue.length <= 0) {
            return "--"
        }
        // With enabled false, a zero or negative amount is rejected here. With enabled true, the
        // whole-number check in resolveOrderSize does that job instead.
        if (!enabled && DecimalMath.compare(
                trimmedValue,
                "0",
            ) <= 0
        ) {
            return "--"
        }

        val size = ContractSizeUtils.extractContractSize(base) ?: return "--"
        // An absent fee rate becomes an empty string and is passed on as is to the sizing and
        // margin formulas.
        val feeRate = base.tfr?.trim().orEmpty()
        val price = resolvePrice(
            base,
            true,
            orderType,
            typedPrice,
            triggerPriceType,
            entrustPrice,
            fallbackPrice,
        ) ?: return "--"
        val volume = resolveOrderSize(
            amount = trimmedValue,
            balance = balance,
            enabled = enabled,
            option = option,
            price = price,
            size = size,
            side = side,
            feeRate = feeRate,
            isLong = true,
        ) ?: return "--"
        // Only cross positions quoted in the same currency, across all symbols, make up the shared
        // margin pool.
        val positions = positionsOf(qc)
        // Falls back to the resolved order price when the product has no positive last price.
        val lastPrice = resolveLastPrice(base, price)
        val symbol = base.symbol
        val availableAfterCost = calcAvailableAfterCost(
            qc,
            price,
            volume,
            size,
            feeRate,
        )
        // Adds oim of every position in the pool, including ones on this symbol, whereas fairPnl
        // and fairPrice below skip this symbol.
        val positionMargin = sumOpenInterestMargin(positions)
        val fairPnl = sumFairPnl(positions, symbol)
        val fairPrice = sumFairPriceMargin(positions, symbol)
        // The new order's maintenance margin uses the long-side currentMmr here because isLong is
        // true.
        val positionValue = sumPositionMargin(
            positions,
            symbol,
            price,
            volume,
            size,
            true,
        )
        // On this side the existing long leg on the symbol is blended with the new order into one
        // price and a whole-number volume.
        val breakEvenPrice = calcLongBreakEven(
            positions,
            symbol,
            price,
            volume,
            lastPrice,
        )
        val closeDepth = calcLongCloseVol(
            positions,
            symbol,
            volume,
        )
        // The opposite short leg enters unchanged: its open average price and floored held volume,
        // each "0" when there is no short position.
        val shortEntryPrice = getShortOpenAvgPrice(positions, symbol)
        val shortClosableVolume = getShortHoldVolFloor(positions, symbol)
        // Argument order matters. The blended long price and volume come before the short leg's
        // price and volume. buildBidCrossEstimate mirrors this, with the existing long leg first
        // and the blended short leg second.
        val estimate = DecimalMath2.crossLiquidationPrice(
            availableAfterCost,
            positionMargin,
            fairPnl,
            fairPrice,
            positionValue,
            breakEvenPrice,
            closeDepth,
            shortEntryPrice,
            shortClosableVolume,
            size,
            feeRate,
        )
        // formatEstimate drops a long estimate that is not below the order price.
        return formatEstimate(
            raw = estimate.trim(),
            data = base,
            price = price,
            isLong = true,
        )
    }

    /**
     * Adds oim over every position given, with no symbol filter; an empty list gives "0".
     */
    fun sumOpenInterestMargin(positions: List<PerpOpenPositionData>): String {
        var total = "0"
        for (position in positions) {
            total = DecimalMath.add2(total, position.oim)
        }

        return total
    }

    /**
     * Short-side estimate in cross mode, mirroring buildAskCrossEstimate. It differs in three
     * ways: the price is resolved with forAsk false, the short leverage entry's mmr goes to
     * resolveOrderSize, and the new order is blended into the existing short leg while the long
     * leg passes through unchanged.
     */
    fun buildBidCrossEstimate(
        data: PerpetualProductData?,
        balance: String,
        amount: String,
        enabled: Boolean,
        option: PerpOrderAmountUnitOption?,
        side: String,
        orderType: OrderType?,
        typedPrice: String,
        triggerPriceType: TriggerPriceType?,
        entrustPrice: String,
        fallbackPrice: String,
    ): String {
        val base = data ?: return "--"
        val qc: String = base.qc ?: return "--"
        val trimmedValue = amount.trim()
        if (trimmedValue.length <= 0) {
            return "--"
        }
        if (!enabled && DecimalMath.compare(
                trimmedValue,
                "0",
            ) <= 0
        ) {
            return "--"
        }

        val size = ContractSizeUtils.extractContractSize(base) ?: return "--"
        // Reads mmr, not currentMmr, from the short leverage entry and uses it only for sizing the
        // order. The margin sums below still use currentMmr. An absent entry gives an empty
        // string.
        val mmr = AppContainerHolder
            .perpData()
            .leverageRepository()
            .findLeverage(
                base.symbol,
                PerpPositionType.Short,
            )?.mmr
            ?.trim()
            .orEmpty()
        val feeRate = base.tfr?.trim().orEmpty()
        val symbol = base.symbol
        val price = resolvePrice(
            base,
            false,
            orderType,
            typedPrice,
            triggerPriceType,
            entrustPrice,
            fallbackPrice,
        ) ?: return "--"
        val volume = resolveOrderSize(
            amount = trimmedValue,
            balance = balance,
            enabled = enabled,
            option = option,
            price = price,
            size = size,
            side = side,
            feeRate = feeRate,
            isLong = false,
            mmr = mmr,
        ) ?: return "--"
        val positions = positionsOf(qc)
        val lastPrice = resolveLastPrice(base, price)
        val availableAfterCost = calcAvailableAfterCost(
            qc,
            price,
            volume,
            size,
            feeRate,
        )
        val positionMargin = sumOpenInterestMargin(positions)
        val fairPnl = sumFairPnl(positions, symbol)
        val fairPrice = sumFairPriceMargin(positions, symbol)
        // isLong false, so the new order's maintenance margin uses the short-side currentMmr.
        val positionValue = sumPositionMargin(
            positions,
            symbol,
            price,
            volume,
            size,
            false,
        )
        val longEntryPrice = getLongOpenAvgPrice(positions, symbol)
        val longClosableVolume = getLongHoldVolFloor(positions, symbol)
        val shortBreakEvenPrice = calcShortBreakEven(
            positions,
            symbol,
            price,
            volume,
            lastPrice,
        )
        val shortCloseDepth = calcShortCloseVol(
            positions,
            symbol,
            volume,
        )
        // The raw estimate is trimmed here and then checked by formatEstimate, which drops it
        // unless it lies above the order price.
        val estimate = DecimalMath2.crossLiquidationPrice(
            availableAfterCost,
            positionMargin,
            fairPnl,
            fairPrice,
            positionValue,
            longEntryPrice,
            longClosableVolume,
            shortBreakEvenPrice,
            shortCloseDepth,
            size,
            feeRate,
        ).trim()
        return formatEstimate(
            raw = estimate,
            data = base,
            price = price,
            isLong = false,
        )
    }

    /**
     * Blends the first long position on the symbol with the new order as (lastPrice × holdVol +
     * price × volume) / (holdVol + volume), dividing with 20 as the third argument. Example:
     * holdVol 2 at lastPrice 100 and volume 3 at price 110 give (200 + 330) / 5 = 106. With no
     * long position, or a held volume of zero or less, the order price is returned unchanged. The
     * existing volume is weighted by lastPrice, not by its open average price.
     */
    fun calcLongBreakEven(
        positions: List<PerpOpenPositionData>,
        symbol: String,
        price: String,
        volume: String,
        lastPrice: String,
    ): String {
        val holdVol = positions
            .firstOrNull { it.symbol == symbol && it.isLong }
            ?.holdVol
            ?: "0"
        if (DecimalMath.compare(holdVol, "0") <= 0) {
            return price
        }
        val totalVol = DecimalMath.add2(holdVol, volume)
        return DecimalMath.divide2(
            DecimalMath.add2(
                DecimalMath.multiply2(lastPrice, holdVol),
                DecimalMath.multiply2(price, volume),
            ),
            totalVol,
            20,
        )
    }

    /**
     * Fully scaled open average price of the first long position on the symbol, or "0" when there
     * is none or it is null.
     */
    fun getLongOpenAvgPrice(
        positions: List<PerpOpenPositionData>,
        symbol: String,
    ): String =
        positions
            .firstOrNull { it.symbol == symbol && it.isLong }
            ?.openAvgPriceFullyScale
            ?: "0"

    /**
     * Long held volume plus the new volume, cut to whole contracts with RoundingMode.DOWN; for
     * example 2.5 + 1.8 = 4.3 becomes 4. With no long position this is just the new volume
     * floored.
     */
    fun calcLongCloseVol(
        positions: List<PerpOpenPositionData>,
        symbol: String,
        volume: String,
    ): String {
        val holdVol = positions
            .firstOrNull { it.symbol == symbol && it.isLong }
            ?.holdVol
            ?: "0"
        val totalVol = DecimalMath.add2(holdVol, volume)
        return DecimalFormatUtils.formatString(totalVol, 0, RoundingMode.DOWN, totalVol)
    }

    /**
     * Held volume of the first long position on the symbol, floored to a whole number, or "0" when
     * absent. The short-side cross estimate uses it as the untouched opposite leg.
     */
    fun getLongHoldVolFloor(
        positions: List<PerpOpenPositionData>,
        symbol: String,
    ): String {
        val holdVol = positions
            .firstOrNull { it.symbol == symbol && it.isLong }
            ?.holdVol
            ?: "0"
        return DecimalFormatUtils.formatString(holdVol, 0, RoundingMode.DOWN, holdVol)
    }

    /**
     * Short counterpart of getLongOpenAvgPrice; matches the first position on the symbol whose
     * isLong is false.
     */
    fun getShortOpenAvgPrice(
        positions: List<PerpOpenPositionData>,
        symbol: String,
    ): String =
        positions
            .firstOrNull { it.symbol == symbol && !it.isLong }
            ?.openAvgPriceFullyScale
            ?: "0"

    /**
     * Same weighted blend as calcLongBreakEven, applied to the first short position on the symbol.
     * Like the long version, it returns the order price when there is no short holding or its
     * volume is zero or less.
     */
    fun calcShortBreakEven(
        positions: List<PerpOpenPositionData>,
        symbol: String,
        price: String,
        volume: String,
        lastPrice: String,
    ): String {
        val holdVol = positions
            .firstOrNull { it.symbol == symbol && !it.isLong }
            ?.holdVol
            ?: "0"
        if (DecimalMath.compare(holdVol, "0") <= 0) {
            return price
        }
        val totalVol = DecimalMath.add2(holdVol, volume)
        return DecimalMath.divide2(
            DecimalMath.add2(
                DecimalMath.multiply2(lastPrice, holdVol),
                DecimalMath.multiply2(price, volume),
            ),
            totalVol,
            20,
        )
    }

    /**
     * Floored held volume of the short leg, or "0" when absent; the long-side cross estimate
     * passes it through as the opposite leg.
     */
    fun getShortHoldVolFloor(
        positions: List<PerpOpenPositionData>,
        symbol: String,
    ): String {
        val holdVol = positions
            .firstOrNull { it.symbol == symbol && !it.isLong }
            ?.holdVol
            ?: "0"
        return DecimalFormatUtils.formatString(holdVol, 0, RoundingMode.DOWN, holdVol)
    }

    /**
     * Short held volume plus the new volume, rounded down to whole contracts.
     */
    fun calcShortCloseVol(
        positions: List<PerpOpenPositionData>,
        symbol: String,
        volume: String,
    ): String {
        val holdVol = positions
            .firstOrNull { it.symbol == symbol && !it.isLong }
            ?.holdVol
            ?: "0"
        val totalVol = DecimalMath.add2(holdVol, volume)
        return DecimalFormatUtils.formatString(totalVol, 0, RoundingMode.DOWN, totalVol)
    }

    /**
     * Isolated long estimate used when no isolated long with positive volume exists. Only the new
     * order at its own price and volume goes into isolatedLongLiquidationPrice, together with the
     * long currentMmr, side and fee rate. Balance and other positions only matter through the
     * sizing step.
     */
    fun buildAskLongEstimate(
        data: PerpetualProductData?,
        balance: String,
        amount: String,
        enabled: Boolean,
        option: PerpOrderAmountUnitOption?,
        side: String,
        orderType: OrderType?,
        typedPrice: String,
        triggerPriceType: TriggerPriceType?,
        entrustPrice: String,
        fallbackPrice: String,
    ): String {
        val base = data ?: return "--"
        val trimmedValue = amount.trim()
        if (trimmedValue.length <= 0) {
            return "--"
        }
        if (!enabled && DecimalMath.compare(
                trimmedValue,
                "0",
            ) <= 0
        ) {
            return "--"
        }

        val size = ContractSizeUtils.extractContractSize(base) ?: return "--"
        val feeRate = base.tfr?.trim().orEmpty()
        val price = resolvePrice(
            base,
            true,
            orderType,
            typedPrice,
            triggerPriceType,
            entrustPrice,
            fallbackPrice,
        ) ?: return "--"
        val volume = resolveOrderSize(
            amount = trimmedValue,
            balance = balance,
            enabled = enabled,
            option = option,
            price = price,
            size = size,
            side = side,
            feeRate = feeRate,
            isLong = true,
        ) ?: return "--"
        return formatEstimate(
            raw = DecimalMath2
                .isolatedLongLiquidationPrice(
                    price,
                    volume,
                    size,
                    (
                        AppContainerHolder
                            .perpData()
                            .leverageRepository()
                            .findLeverage(
                                base.symbol,
                                PerpPositionType.Long,
                            )
                            ?.currentMmr
                            ?.trim()
                        )
                        .orEmpty(),
                    side,
                    feeRate,
                ).trim(),
            data = base,
            price = price,
            isLong = true,
        )
    }

    /**
     * Isolated long estimate used when an isolated long on this symbol already holds volume. It
     * blends that holding with the new order into one open price and a whole-number total volume
     * before applying the isolated long formula.
     */
    fun buildAskIsolatedLongEstimate(
        data: PerpetualProductData?,
        balance: String,
        amount: String,
        enabled: Boolean,
        option: PerpOrderAmountUnitOption?,
        side: String,
        orderType: OrderType?,
        typedPrice: String,
        triggerPriceType: TriggerPriceType?,
        entrustPrice: String,
        fallbackPrice: String,
    ): String {
        val base = data ?: return "--"
        val trimmedValue = amount.trim()
        if (trimmedValue.length <= 0) {
            return "--"
        }
        if (!enabled && DecimalMath.compare(
                trimmedValue,
                "0",
            ) <= 0
        ) {
            return "--"
        }

        val size = ContractSizeUtils.extractContractSize(base) ?: return "--"
        val feeRate = base.tfr?.trim().orEmpty()
        val price = resolvePrice(
            base,
            true,
            orderType,
            typedPrice,
            triggerPriceType,
            entrustPrice,
            fallbackPrice,
        ) ?: return "--"
        val volume = resolveOrderSize(
            amount = trimmedValue,
            balance = balance,
            enabled = enabled,
            option = option,
            price = price,
            size = size,
            side = side,
            feeRate = feeRate,
            isLong = true,
        ) ?: return "--"
        // Searches all open positions for an isolated long on the symbol. Cross positions are not
        // considered here, which is the reverse of positionsOf.
        val holdVol = AppContainer
            .perpetual()
            .getPositionModule()
            .getOpenPositions()
            .firstOrNull { it.symbol == base.symbol && it.isIsolated && it.isLong }
            ?.holdVol
            ?: "0"
        val lastPrice = resolveLastPrice(base, price)
        val totalVol = DecimalMath.add2(holdVol, volume)
        // Same weighting as calcLongBreakEven: existing volume at lastPrice, new volume at the
        // order price. It is skipped when holdVol is zero or less.
        val openAvgPrice = if (DecimalMath.compare(holdVol, "0") <= 0) {
            price
        } else {
            DecimalMath.divide2(
                DecimalMath.add2(
                    DecimalMath.multiply2(lastPrice, holdVol),
                    DecimalMath.multiply2(price, volume),
                ),
                totalVol,
                20,
            )
        }
        // The total is floored to whole contracts for the formula; the unfloored total only serves
        // as the divisor above.
        val totalVolText = DecimalFormatUtils.formatString(
            totalVol,
            0,
            RoundingMode.DOWN,
            totalVol,
        )
        // The bound check in formatEstimate still compares against the new order price, not the
        // blended open price.
        return formatEstimate(
            raw = DecimalMath2
                .isolatedLongLiquidationPrice(
                    openAvgPrice,
                    totalVolText,
                    size,
                    (
                        AppContainerHolder
                            .perpData()
                            .leverageRepository()
                            .findLeverage(
                                base.symbol,
                                PerpPositionType.Long,
                            )
                            ?.currentMmr
                            ?.trim()
                        )
                        .orEmpty(),
                    side,
                    feeRate,
                ).trim(),
            data = base,
            price = price,
            isLong = true,
        )
    }

    /**
     * Isolated short estimate used when no isolated short with positive volume exists. It models
     * only the new order with the short currentMmr, after sizing the order with the short mmr.
     */
    fun buildBidShortEstimate(
        data: PerpetualProductData?,
        balance: String,
        amount: String,
        enabled: Boolean,
        option: PerpOrderAmountUnitOption?,
        side: String,
        orderType: OrderType?,
        typedPrice: String,
        triggerPriceType: TriggerPriceType?,
        entrustPrice: String,
        fallbackPrice: String,
    ): String {
        val base = data ?: return "--"
        val trimmedValue = amount.trim()
        if (trimmedValue.length <= 0) {
            return "--"
        }
        if (!enabled && DecimalMath.compare(
                trimmedValue,
                "0",
            ) <= 0
        ) {
            return "--"
        }

        val size = ContractSizeUtils.extractContractSize(base) ?: return "--"
        // mmr is used only for order sizing; the formula below receives currentMmr.
        val mmr = AppContainerHolder
            .perpData()
            .leverageRepository()
            .findLeverage(
                base.symbol,
                PerpPositionType.Short,
            )?.mmr
            ?.trim()
            .orEmpty()
        val feeRate = base.tfr?.trim().orEmpty()
        val price = resolvePrice(
            base,
            false,
            orderType,
            typedPrice,
            triggerPriceType,
            entrustPrice,
            fallbackPrice,
        ) ?: return "--"
        val volume = resolveOrderSize(
            amount = trimmedValue,
            balance = balance,
            enabled = enabled,
            option = option,
            price = price,
            size = size,
            side = side,
            feeRate = feeRate,
            isLong = false,
            mmr = mmr,
        ) ?: return "--"
        return formatEstimate(
            raw = DecimalMath2
                .isolatedShortLiquidationPrice(
                    price,
                    volume,
                    size,
                    (
                        AppContainerHolder
                            .perpData()
                            .leverageRepository()
                            .findLeverage(
                                base.symbol,
                                PerpPositionType.Short,
                            )
                            ?.currentMmr
                            ?.trim()
                        )
                        .orEmpty(),
                    side,
                    feeRate,
                ).trim(),
            data = base,
            price = price,
            isLong = false,
        )
    }

    /**
     * Isolated short estimate used when an isolated short on this symbol already holds volume. It
     * blends the holding and the new order the same way as buildAskIsolatedLongEstimate, then
     * applies isolatedShortLiquidationPrice.
     */
    fun buildBidIsolatedShortEstimate(
        data: PerpetualProductData?,
        balance: String,
        amount: String,
        enabled: Boolean,
        option: PerpOrderAmountUnitOption?,
        side: String,
        orderType: OrderType?,
        typedPrice: String,
        triggerPriceType: TriggerPriceType?,
        entrustPrice: String,
        fallbackPrice: String,
    ): String {
        val base = data ?: return "--"
        val trimmedValue = amount.trim()
        if (trimmedValue.length <= 0) {
            return "--"
        }
        if (!enabled && DecimalMath.compare(
                trimmedValue,
                "0",
            ) <= 0
        ) {
            return "--"
        }

        val size = ContractSizeUtils.extractContractSize(base) ?: return "--"
        val mmr = AppContainerHolder
            .perpData()
            .leverageRepository()
            .findLeverage(
                base.symbol,
                PerpPositionType.Short,
            )?.mmr
            ?.trim()
            .orEmpty()
        val feeRate = base.tfr?.trim().orEmpty()
        val price = resolvePrice(
            base,
            false,
            orderType,
            typedPrice,
            triggerPriceType,
            entrustPrice,
            fallbackPrice,
        ) ?: return "--"
        val volume = resolveOrderSize(
            amount = trimmedValue,
            balance = balance,
            enabled = enabled,
            option = option,
            price = price,
            size = size,
            side = side,
            feeRate = feeRate,
            isLong = false,
            mmr = mmr,
        ) ?: return "--"
        // Matches only isolated positions whose isLong is false on this symbol.
        val holdVol = AppContainer
            .perpetual()
            .getPositionModule()
            .getOpenPositions()
            .firstOrNull { it.symbol == base.symbol && it.isIsolated && !it.isLong }
            ?.holdVol
            ?: "0"
        val lastPrice = resolveLastPrice(base, price)
        val totalVol = DecimalMath.add2(holdVol, volume)
        val openAvgPrice = if (DecimalMath.compare(holdVol, "0") <= 0) {
            price
        } else {
            DecimalMath.divide2(
                DecimalMath.add2(
                    DecimalMath.multiply2(lastPrice, holdVol),
                    DecimalMath.multiply2(price, volume),
                ),
                totalVol,
                20,
            )
        }
        val totalVolText = DecimalFormatUtils.formatString(
            totalVol,
            0,
            RoundingMode.DOWN,
            totalVol,
        )
        // The raw estimate must end up above the order price to survive formatEstimate's
        // short-side bound.
        return formatEstimate(
            raw = DecimalMath2
                .isolatedShortLiquidationPrice(
                    openAvgPrice,
                    totalVolText,
                    size,
                    (
                        AppContainerHolder
                            .perpData()
                            .leverageRepository()
                            .findLeverage(
                                base.symbol,
                                PerpPositionType.Short,
                            )
                            ?.currentMmr
                            ?.trim()
                        )
                        .orEmpty(),
                    side,
                    feeRate,
                ).trim(),
            data = base,
            price = price,
            isLong = false,
        )
    }

    /**
     * Returns the pair (long estimate, short estimate). In ISOLATED mode each side separately
     * picks either the builder that blends in an existing isolated position with positive holdVol,
     * or the builder that models the new order alone. Any other mode uses the two cross builders.
     * A null product gives "--" for both sides.
     */
    fun buildEstimatePair(
        data: PerpetualProductData?,
        balance: String,
        amount: String,
        enabled: Boolean,
        option: PerpOrderAmountUnitOption?,
        side: String,
        marginMode: PerpMarginMode,
        orderType: OrderType?,
        typedPrice: String,
        triggerPriceType: TriggerPriceType?,
        entrustPrice: String,
        fallbackPrice: String,
    ): Pair<String, String> {
        val base = data ?: return "--" to "--"
        if (marginMode == PerpMarginMode.ISOLATED) {
            val symbol = base.symbol
            val positions = AppContainer.perpetual().getPositionModule().getOpenPositions()
            // A null holdVol counts as "0", so such a position sends that side to the order-only
            // builder.
            val hasIsolatedLong = positions.any {
                it.symbol == symbol && it.isIsolated && it.isLong && DecimalMath.compare(
                    it.holdVol ?: "0",
                    "0",
                ) > 0
            }
            val hasIsolatedShort = positions.any {
                it.symbol == symbol && it.isIsolated && !it.isLong && DecimalMath.compare(
                    it.holdVol ?: "0",
                    "0",
                ) > 0
            }
            val longValue = if (hasIsolatedLong) {
                buildAskIsolatedLongEstimate(
                    base,
                    balance,
                    amount,
                    enabled,
                    option,
                    side,
                    orderType,
                    typedPrice,
                    triggerPriceType,
                    entrustPrice,
                    fallbackPrice,
                )
            } else {
                buildAskLongEstimate(
                    base,
                    balance,
                    amount,
                    enabled,
                    option,
                    side,
                    orderType,
                    typedPrice,
                    triggerPriceType,
                    entrustPrice,
                    fallbackPrice,
                )
            }
            val shortValue = if (hasIsolatedShort) {
                buildBidIsolatedShortEstimate(
                    base,
                    balance,
                    amount,
                    enabled,
                    option,
                    side,
                    orderType,
                    typedPrice,
                    triggerPriceType,
                    entrustPrice,
                    fallbackPrice,
                )
            } else {
                buildBidShortEstimate(
                    base,
                    balance,
                    amount,
                    enabled,
                    option,
                    side,
                    orderType,
                    typedPrice,
                    triggerPriceType,
                    entrustPrice,
                    fallbackPrice,
                )
            }
            return longValue to shortValue
        }
        // Both cross builders run on each call, each reading positions and balances on its own.
        return buildAskCrossEstimate(
            base,
            balance,
            amount,
            enabled,
            option,
            side,
            orderType,
            typedPrice,
            triggerPriceType,
            entrustPrice,
            fallbackPrice,
        ) to buildBidCrossEstimate(
            base,
            balance,
            amount,
            enabled,
            option,
            side,
            orderType,
            typedPrice,
            triggerPriceType,
            entrustPrice,
            fallbackPrice,
        )
    }

    /**
     * For each position on a symbol other than the given one, adds DecimalMath2.closeFee of that
     * product's fairPrice, the held volume, the contract size and tfr. A product that cannot be
     * fetched contributes with all these values set to "0". An empty list, or one holding only the
     * given symbol, returns "0".
     */
    fun sumFairPriceMargin(
        positions: List<PerpOpenPositionData>,
        symbol: String,
    ): String {
        var total = "0"
        for (position in positions.filter { it.symbol != symbol }) {
            val base = AppContainer.perpetual().getTradeModule().fetchProduct(position.symbol)
            total = DecimalMath.add2(
                total,
                DecimalMath2.closeFee(
                    base?.fairPrice ?: "0",
                    position.holdVol ?: "0",
                    base?.contractSize ?: "0",
                    base?.tfr ?: "0",
                ),
            )
        }

        return total
    }

    /**
     * Adds pnlFair of every position whose symbol differs from the given one; positions on the
     * order's own symbol are left out.
     */
    fun sumFairPnl(
        positions: List<PerpOpenPositionData>,
        symbol: String,
    ): String {
        var total = "0"
        for (position in positions.filter { it.symbol != symbol }) {
            total = DecimalMath.add2(total, position.pnlFair)
        }

        return total
    }

    /**
     * Turns a raw estimate into display text or "--". It rejects empty input and values of zero or
     * less, as well as 1000000 or more. It then cuts the value to the product's price scale with
     * RoundingMode.DOWN and applies a side bound against the order price. Example: raw 25123.456
     * at scale 2 becomes 25123.45, which is kept for a long at price 26000 but dropped at price
     * 25000.
     */
    fun formatEstimate(
        raw: String,
        data: PerpetualProductData,
        price: String,
        isLong: Boolean,
    ): String {
        if (raw.length <= 0 ||
            DecimalMath.compare(
                raw,
                "0",
            ) <= 0 ||
            DecimalMath.compare(
                raw,
                "1000000",
            ) >= 0
        ) {
            return "--"
        }

        val formatted = DecimalFormatUtils.formatString(
            raw,
            ContractValueCalculator.priceScale(data),
            RoundingMode.DOWN,
            "0",
        )
        // Catches a formatted result that does not parse as a number. The zero check catches
        // values that round down to zero at the price scale, such as 0.004 at scale 2 becoming
        // 0.00.
        val numeric = formatted.toDoubleOrNull()
        if (numeric == null || numeric <= 0.0) {
            return "--"
        }
        // The side bound is applied only when the order price is positive.
        if (DecimalMath.compare(
                price,
                "0",
            ) > 0
        ) {
            // A long estimate has to stay below the price, a short one above it
            val outOfBound = if (isLong) {
                // An estimate equal to the price also counts as out of bound, on both sides.
                DecimalMath.compare(formatted, price) >= 0
            } else {
                DecimalMath.compare(formatted, price) <= 0
            }
            if (outOfBound) {
                return "--"
            }
        }
        // Trailing zeros are trimmed from the formatted figure, and the product's price unit
        // follows after a single space.
        return "${NumberFormats.trimTrailingZeros(formatted)} ${ContractValueCalculator.priceUnit(
            data,
        )}"
    }

    // Cross-margin positions whose product is quoted in the given currency
    fun positionsOf(qc: String): List<PerpOpenPositionData> =
        AppContainer
            .perpetual()
            .getPositionModule()
            .getOpenPositions()
            .filter { position ->
                !position.isIsolated &&
                    AppContainer.perpetual().getTradeModule().fetchProduct(position.symbol)?.qc == qc
            }

    /**
     * Chooses the price used for the estimate by order type. It returns null when orderType is
     * null or when no positive price results. The final filter after the when applies to every
     * branch, so a market price of zero or less also gives null.
     */
    fun resolvePrice(
        data: PerpetualProductData,
        forAsk: Boolean,
        orderType: OrderType?,
        typedPrice: String,
        triggerPriceType: TriggerPriceType?,
        entrustPrice: String,
        fallbackPrice: String,
    ): String? =
        when (orderType ?: return null) {
            // Long-side limit orders use the typed price only when it is positive. The short side
            // hands the typed price, or null, together with effectiveBid1 to
            // OrderBoundsRules.resolveShortLimitPrice, which decides the result.
            OrderType.LIMIT ->
                if (forAsk) {
                    typedPrice
                        .trim()
                        .takeIf { it.length > 0 && DecimalMath.compare(it, "0") > 0 }
                } else {
                    OrderBoundsRules
                        .resolveShortLimitPrice(
                            typedPrice
                                .trim()
                                .takeIf { it.length > 0 && DecimalMath.compare(it, "0") > 0 },
                            data.effectiveBid1,
                        )
                }

            // Market orders take effectiveAsk1 when forAsk is true and effectiveBid1 otherwise;
            // the typed price is ignored.
            OrderType.MARKET ->
                if (forAsk) {
                    data.effectiveAsk1
                } else {
                    data.effectiveBid1
                }

            // Trigger orders ignore forAsk and the typed price; the trigger price type, entrust
            // price and fallback price decide the result.
            OrderType.TRIGGER ->
                OrderBoundsRules
                    .resolveTriggerPrice(
                        triggerPriceType,
                        entrustPrice,
                        fallbackPrice,
                    ).takeIf { it.length > 0 && DecimalMath.compare(it, "0") > 0 }
        }?.takeIf { DecimalMath.compare(it, "0") > 0 }

    /**
     * Converts the user's amount into an order volume string, or null when it cannot. mmr defaults
     * to empty; only the short-side builders pass one.
     */
    fun resolveOrderSize(
        amount: String,
        balance: String,
        enabled: Boolean,
        option: PerpOrderAmountUnitOption?,
        price: String,
        size: String,
        side: String,
        feeRate: String,
        isLong: Boolean,
        mmr: String = "",
    ): String? {
        // With enabled true, the amount must parse as a positive Int, so "5.0" or "2.5" returns
        // null. The balance must also be non-empty and positive.
        val volume = if (enabled) {
            // In this mode the amount has to be a positive whole number
            val wholeAmount = amount.toIntOrNull() ?: return null
            if (wholeAmount <= 0) {
                return null
            }
            val trimmedBalance = balance.trim()
            if (trimmedBalance.length <= 0 || DecimalMath.compare(
                    trimmedBalance,
                    "0",
                ) <= 0
            ) {
                return null
            }
            // The trimmed balance and the whole amount go to OrderAmountFormatter together with
            // price, size, side, fee rate, direction and mmr.
            OrderAmountFormatter.formatAmount(
                trimmedBalance,
                wholeAmount,
                price,
                size,
                side,
                feeRate,
                isLong,
                mmr,
            )
        } else {
            // With enabled false, a unit option is required. The amount goes to AmountFormatter4
            // without the balance, fee rate or mmr.
            option ?: return null
            AmountFormatter4.formatAmount(
                amount,
                option,
                price,
                size,
                side,
            )
        }.takeIf { it.length > 0 && DecimalMath.compare(it, "0") > 0 }
        // Null when either formatter gives an empty or non-positive volume.
        return volume
    }

    /**
     * Uses the product's trimmed last price when it is positive, otherwise the fallback. The
     * builders use the result to weight existing holdings in the blended open price.
     */
    fun resolveLastPrice(
        data: PerpetualProductData,
        fallbackPrice: String,
    ): String = data.lastPrice?.trim()?.takeIf { it.length > 0 && DecimalMath.compare(it, "0") > 0 } ?: fallbackPrice
}
