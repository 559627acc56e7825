/*
 * Works out four display strings for a perpetual order form: the largest long and short amounts
 * and the long and short cost amounts. calculate picks a path from the chosen side and the
 * available balance. It hands the maximum amounts to PerpOrderAmountCalculator and works out the
 * costs on their own. With no product data, every field gets a placeholder. formatOrderAmount
 * builds a zero amount followed by a unit text for the chosen unit option, and it serves the case
 * where the open side has an empty balance.
 */
package unnamed

import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.perp.constant.PerpMarginMode
import com.quavalor.vau.perp.constant.PerpOrderAmountUnitOption

object PerpMetricsCalculator {
    fun calculate(input: MetricsInput): MetricsResult {
        val perp = input.perp
        // Every branch below reassigns all four variables, so these starting values never reach
        // the result.
        var maxLong = "0"
        var maxShort = "0"
        var costLong = "--"
        var costShort = "0"
        if (perp != null) {
            // Only the close-side calls receive marginMode; the open-side calls below do not take
            // it.
            if (!input.isOpenSide) {
                maxLong = PerpOrderAmountCalculator.calculateCloseLongAmount(
                    perp = perp,
                    option = input.unitOption,
                    marginMode = input.marginMode,
                    orderType = input.orderType,
                    leverage = input.leverage,
                    limitPrice = input.limitPrice,
                    triggerUnitType = input.triggerUnitType,
                    triggerLimitPrice = input.triggerLimitPrice,
                    triggerPrice = input.triggerPrice
                )
                maxShort = PerpOrderAmountCalculator.calculateCloseShortAmount(
                    perp = perp,
                    option = input.unitOption,
                    marginMode = input.marginMode,
                    orderType = input.orderType,
                    leverage = input.leverage,
                    limitPrice = input.limitPrice,
                    triggerUnitType = input.triggerUnitType,
                    triggerLimitPrice = input.triggerLimitPrice,
                    triggerPrice = input.triggerPrice
                )
            } else if (input.available.isEmpty()) {
                // When the balance string is empty, both maxima become the same formatted zero, so
                // the long and short figures match.
                maxLong = formatOrderAmount(perp, input.unitOption)
                maxShort = maxLong
            } else {
                // Long and short use different calculators, so the two maxima can differ for
                // identical inputs.
                maxLong = PerpOrderAmountCalculator.calculateOpenAmount(
                    perp = perp,
                    amountStr = input.available,
                    option = input.unitOption,
                    leverage = input.leverage,
                    orderType = input.orderType,
                    limitPrice = input.limitPrice,
                    triggerUnitType = input.triggerUnitType,
                    triggerLimitPrice = input.triggerLimitPrice,
                    triggerPrice = input.triggerPrice
                )
                maxShort = PerpOrderAmountCalculator.calculateOpenAmountWithMmr(
                    perp = perp,
                    amountStr = input.available,
                    option = input.unitOption,
                    leverage = input.leverage,
                    orderType = input.orderType,
                    limitPrice = input.limitPrice,
                    triggerUnitType = input.triggerUnitType,
                    triggerLimitPrice = input.triggerLimitPrice,
                    triggerPrice = input.triggerPrice
                )
            }
        } else {
            // Without product data the close side shows zero, the open side a placeholder
            maxLong = if (!input.isOpenSide) "0" else "--"
            maxShort = maxLong
        }
        // The cost figures do not depend on isOpenSide, so they are computed for the close side
        // too, even when available is empty.
        if (perp == null) {
            costLong = "--"
            costShort = "--"
        } else {
            // Only the cost calls take rawInput and isSlider.
            costLong = PerpOrderAmountCalculator.calculateBuyMaxAmount(
                perp = perp,
                amountStr = input.available,
                input = input.rawInput,
                isSlider = input.isSlider,
                option = input.unitOption,
                leverage = input.leverage,
                orderType = input.orderType,
                limitPrice = input.limitPrice,
                triggerUnitType = input.triggerUnitType,
                triggerLimitPrice = input.triggerLimitPrice,
                triggerPrice = input.triggerPrice
            )
            costShort = PerpOrderAmountCalculator.calculateSellMaxAmount(
                perp = perp,
                amountStr = input.available,
                input = input.rawInput,
                isSlider = input.isSlider,
                option = input.unitOption,
                leverage = input.leverage,
                orderType = input.orderType,
                limitPrice = input.limitPrice,
                triggerUnitType = input.triggerUnitType,
                triggerLimitPrice = input.triggerLimitPrice,
                triggerPrice = input.triggerPrice
            )
        }
        // The arguments are positional and must follow MetricsResult's field order: maxLong,
        // maxShort, costLong, costShort.
        return MetricsResult(maxLong, maxShort, costLong, costShort)
    }

    fun formatOrderAmount(
        perp: PerpetualProductData,
        option: PerpOrderAmountUnitOption
    ): String {
        // The when has no else branch, so adding a unit option constant stops compilation until it
        // gets a branch here. BY_VALUE_UNDERLYING reads perp.contractScale directly, while the
        // other two options use contractScaleOf.
        val (value, scale) = when (option) {
            PerpOrderAmountUnitOption.BY_VALUE_UNDERLYING -> Pair(
                ContractValueCalculator.underlyingValue(perp),
                perp.contractScale
            )
            PerpOrderAmountUnitOption.BY_VALUE_USD -> Pair(
                ContractValueCalculator.usdValue(perp),
                ContractValueCalculator.contractScaleOf(perp)
            )
            PerpOrderAmountUnitOption.BY_COST -> Pair(
                ContractValueCalculator.costValue(perp),
                ContractValueCalculator.contractScaleOf(perp)
            )
        }
        // The "0" is padded to the option's scale and then trimmed by trimTrailingZeros, so the
        // scale changes how the zero looks.
        val zero = DecimalFormatUtils.formatFixed("0", scale)
        // A space separates the trimmed zero from the text the when picked.
        return NumberFormats.trimTrailingZeros(zero) + " $value"
    }

    /**
     * Every string is passed on unparsed, and an empty available string sends the open side to the
     * formatted-zero path.
     */
    data class MetricsInput(
        val perp: PerpetualProductData?,
        val isOpenSide: Boolean,
        val available: String,
        val unitOption: PerpOrderAmountUnitOption,
        val leverage: String,
        val orderType: OrderType,
        val triggerUnitType: TriggerConfig,
        val marginMode: PerpMarginMode,
        val limitPrice: String,
        val triggerLimitPrice: String,
        val triggerPrice: String,
        val rawInput: String,
        val isSlider: Boolean
    )

    /**
     * All four fields are display strings, and "--" marks a figure that could not be computed
     * without product data.
     */
    data class MetricsResult(
        val maxLong: String,
        val maxShort: String,
        val costLong: String,
        val costShort: String
    )
}
