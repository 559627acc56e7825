/*
 * Converts a trade quantity into a settlement-currency amount, then derives display prices and
 * payable totals from it, all as decimal strings through DecimalMath4. calculateValue picks the
 * leveraged or the non-leveraged formula. calculateDisplay and calculateWithSpread feed it a
 * quantity of "1" to get a per-unit value, then pass that to calculatePrice or calculateTotal.
 * Each formula branches on the lower-cased product type, and unknown types mostly yield "0.0".
 * Divisions use the configured or requested scale, and results may lose one trailing decimal
 * through trimTrailingDecimal.
 */
package unnamed

import java.util.Locale

/**
 * 价格计算工具类
 *
 */
object PriceCalculator2 {
    /**
     * Default multiplier applied to base and total before they are divided.
     */
    private const val DEF_RATE: String = "0.98"

    /**
     * 杠杆模式下计算币值
     */
    fun calculateWithLeverage(
        currency: TradeSymbolInfo,
        value: String,
        dir: String,
        price: String,
        factor: String,
        dollar: String,
        quoteToSettleRate: String,
    ): String {
        // Division scale for every divide in this method, read from the shared precision config.
        val precision = PrecisionConfig.instance.scale()
        val marketType = currency.productType.lowercase(Locale.ROOT)
        // forex and cfd-leverage divide by this value, which falls back to dollar when no factor
        // is given.
        val divisor = if (factor.isEmpty()) dollar else factor
        // marginPercent over 100 becomes the per-unit factor; for example, marginPercent "5" gives
        // 0.05.
        val quoteCurrencyFactor = DecimalMath4.divide(currency.marginPercent, "100", precision)

        // cfd and futures with a factor use 1/factor instead, so factor "200" gives 0.005; other
        // types, or an empty factor, keep the margin-percent factor.
        val effectiveFactor =
            if ((marketType == "cfd" || marketType == "futures") && factor.isNotEmpty()) {
                DecimalMath4.divide("1", factor, precision)
            } else {
                quoteCurrencyFactor
            }

        // Quantity times the factor, then times the quote-to-settle rate, gives the base amount
        // that the branches below scale further.
        var valSF = DecimalMath4.multiply3(value, effectiveFactor)
        currency.settleCurrency
        valSF = DecimalMath4.multiply3(valSF, quoteToSettleRate)

        // Market price is the bid for dir "bid" and the ask for any other dir. It only replaces an
        // empty price, and only the contract-size branches of cfd and cfd-leverage use it.
        val marketPrice =
            if (dir == "bid") currency.bidPrice.toString() else currency.askPrice.toString()
        var tradePrice = price
        if (tradePrice.isEmpty()) {
            tradePrice = marketPrice
        }

        // A fixed margin of zero means size-based margin: amount × contractSize, also × price for
        // cfd and cfd-leverage. A nonzero fixed margin replaces that product with amount ×
        // fixedMargin. forex and cfd-leverage then divide by the divisor, while futures just
        // multiplies by futuresMargin.
        when (marketType) {
            "cfd" -> if (DecimalMath4.compare(currency.fixedMargin, "0") == 0) {
                val tempPrice =
                    DecimalMath4.multiply3(valSF, currency.contractSize)
                // Example with no factor, value 2, marginPercent 10, rate 1, contractSize 100 and
                // price 1.5: 2 × 0.1 = 0.2, × 100 = 20, × 1.5 = 30.
                valSF = DecimalMath4.multiply3(tempPrice, tradePrice)
            } else {
                valSF = DecimalMath4.multiply3(valSF, currency.fixedMargin)
            }

            "futures" -> valSF = DecimalMath4.multiply3(valSF, currency.futuresMargin)
            "forex" -> valSF = if (DecimalMath4.compare(currency.fixedMargin, "0") == 0) {
                DecimalMath4.divide(
                    DecimalMath4.multiply3(
                        valSF,
                        currency.contractSize,
                    ),
                    divisor,
                    precision,
                )
            } else {
                DecimalMath4.divide(
                    DecimalMath4.multiply3(
                        valSF,
                        currency.fixedMargin,
                    ),
                    divisor,
                    precision,
                )
            }

            "cfd-leverage" -> if (DecimalMath4.compare(currency.fixedMargin, "0") == 0) {
                val tempPrice =
                    DecimalMath4.multiply3(valSF, currency.contractSize)
                valSF = DecimalMath4.divide(
                    DecimalMath4.multiply3(
                        tempPrice,
                        tradePrice,
                    ),
                    divisor,
                    precision,
                )
            } else {
                valSF = DecimalMath4.divide(
                    DecimalMath4.multiply3(
                        valSF,
                        currency.fixedMargin,
                    ),
                    divisor,
                    precision,
                )
            }

            else -> return "0.0"
        }
        return valSF
    }

    /**
     * 非杠杆模式下计算币值
     */
    fun calculateWithoutLeverage(
        currency: TradeSymbolInfo,
        value: String,
        dir: String,
        price: String,
        factor: String,
        dollar: String,
        quoteToSettleRate: String,
    ): String {
        // Uses the same precision and divisor rules as the leveraged path.
        val precision = PrecisionConfig.instance.scale()
        val marketType = currency.productType.lowercase(Locale.ROOT)
        val divisor = if (factor.isEmpty()) dollar else factor

        // Without leverage the factor is the bid or ask exchange rate, chosen by dir in the same
        // way as the market price.
        val quoteCurrencyFactor = if (dir == "bid") currency.bidExchangeRate else currency.askExchangeRate
        // cfd and forex-no-leverage with a factor use 1/factor instead of the exchange rate.
        val effectiveFactor =
            if (factor.isNotEmpty() && (marketType == "cfd" || marketType == "forex-no-leverage")) {
                DecimalMath4.divide("1", factor, precision)
            } else {
                quoteCurrencyFactor
            }

        currency.settleCurrency
        var valSF = DecimalMath4.multiply3(value, effectiveFactor)
        valSF = DecimalMath4.multiply3(valSF, quoteToSettleRate)

        // When futuresMargin is not above zero, fixedMargin is tried instead.
        var margin = currency.futuresMargin
        if (DecimalMath4.compare(margin, "0") != 1) {
            margin = currency.fixedMargin
        }
        // A positive margin overrides the product-type formulas: the result is amount × margin,
        // divided by the divisor only for forex and cfd-leverage. Unknown types also get the plain
        // product here rather than "0.0".
        if (DecimalMath4.compare(margin, "0") == 1) {
            val tempPrice = DecimalMath4.multiply3(valSF, margin)
            return when (marketType) {
                "forex", "cfd-leverage" -> DecimalMath4.divide(tempPrice, divisor, precision)
                else -> tempPrice
            }
        } else {
            // With no positive margin, the value is amount × contractSize, priced by the given
            // price or else by the bid or ask price.
            var usdMarker =
                if (dir == "bid") currency.bidPrice.toString() else currency.askPrice.toString()
            if (price.isNotEmpty()) {
                usdMarker = price
            }
            val tempPrice = DecimalMath4.multiply3(valSF, currency.contractSize)
            when (marketType) {
                "cfd" -> valSF = DecimalMath4.multiply3(tempPrice, usdMarker)
                "cfd-index" -> {
                    // cfd-index also scales by indexMultiplier / indexDivisor; for example, 30 ×
                    // 10 / 100 = 3.
                    val tempPriceA = DecimalMath4.multiply3(tempPrice, usdMarker)
                    valSF =
                        DecimalMath4.divide(
                            DecimalMath4.multiply3(tempPriceA, currency.indexMultiplier),
                            currency.indexDivisor,
                            precision,
                        )
                }

                "forex-no-leverage" -> valSF = tempPrice
                "forex" -> valSF = DecimalMath4.divide(tempPrice, divisor, precision)
                "cfd-leverage" -> {
                    val tempPriceA = DecimalMath4.multiply3(tempPrice, usdMarker)
                    valSF = DecimalMath4.divide(tempPriceA, divisor, precision)
                }

                else -> return "0.0"
            }
            return valSF
        }
    }

    /**
     * 小数位数不少于3位时去掉最后一位
     */
    fun trimTrailingDecimal(price: String): String {
        // Example: "1.2345" has four decimals and becomes "1.234", while "1.23" and "12" are
        // returned unchanged. Only the last character is dropped; nothing is rounded.
        val decimalPointIndex = price.indexOf(".")
        val isDecimal =
            if (price.isEmpty()) (false) else (decimalPointIndex != -1 && price.length - decimalPointIndex - 1 >= 3)
        return if (isDecimal) {
            price.substring(0, price.length - 1)
        } else {
            price
        }
    }

    /**
     * 计算显示价格
     *
     * @param price 币值，不大于0时使用 percent 作为除数
     * @param base 基数
     * @param percent 备用除数
     * @param rate 比例
     * @param scale 精度
     */
    fun calculatePrice(
        price: String,
        base: String,
        percent: String,
        rate: String = DEF_RATE,
        scale: Int = 3,
    ): String {
        // price is used as the divisor only when it is above zero; otherwise percent is used.
        val settleCurrencyBySettleCount = if (DecimalMath4.compare(
                price,
                "0",
            ) != 1
        ) {
            percent
        } else {
            price
        }
        // Example with the defaults, base 100 and price 49: 100 × 0.98 = 98, and 98 / 49 = 2 at
        // scale 3, then one decimal is trimmed if three or more remain.
        val value = DecimalMath4.multiply3(base, rate)
        val valueX = DecimalMath4.divide(
            value,
            settleCurrencyBySettleCount,
            scale,
        )
        val price = trimTrailingDecimal(valueX)
        // Negative results are clamped to "0".
        return if (DecimalMath4.compare(price, "0") == -1) return "0" else price
    }

    /**
     * 计算支付总额（经过spread调整）
     *
     * @param currency 产品信息
     * @param dir 方向
     * @param price 指定价格，为空时使用买卖价
     * @param factor 因子
     * @param dollar 点值
     * @param quoteToSettleRate 汇率
     * @param tradeType 是否杠杆模式
     * @param total 总额
     * @param deductSpread 是否扣减价差
     * @param spread 价差
     * @param commission 附加值
     * @param defaultPrice 除数无效时返回的默认值
     * @param rate 比例
     * @param scale 精度
     * @return 支付总额
     */
    fun calculateWithSpread(
        currency: TradeSymbolInfo?,
        dir: String,
        price: String,
        factor: String,
        dollar: String,
        quoteToSettleRate: String,
        tradeType: Boolean,
        total: String,
        deductSpread: Boolean,
        spread: String,
        commission: String,
        defaultPrice: String,
        rate: String = DEF_RATE,
        scale: Int = 3,
    ): String {
        // The value is computed for a quantity of "1", so calculateTotal divides the adjusted
        // total by a per-unit amount.
        return calculateTotal(
            calculateValue(
                currency,
                "1",
                dir,
                price,
                factor,
                dollar,
                quoteToSettleRate,
                tradeType,
            ),
            total,
            deductSpread,
            spread,
            commission,
            defaultPrice,
            rate,
            scale,
        )
    }

    /**
     * 计算显示价格（无spread）
     *
     * @param currency 产品信息
     * @param dir 方向
     * @param price 指定价格，为空时使用买卖价
     * @param factor 因子
     * @param dollar 点值
     * @param quoteToSettleRate 汇率
     * @param tradeType 是否杠杆模式
     * @param base 基数
     * @param percent 备用除数
     * @return 显示价格
     */
    fun calculateDisplay(
        currency: TradeSymbolInfo?,
        dir: String,
        price: String,
        factor: String,
        dollar: String,
        quoteToSettleRate: String,
        tradeType: Boolean,
        base: String,
        percent: String,
    ): String = calculatePrice(
        calculateValue(
            currency,
            "1",
            dir,
            price,
            factor,
            dollar,
            quoteToSettleRate,
            tradeType,
        ),
        base,
        percent,
    )

    /**
     * 计算币值
     *
     * @param currency 产品信息
     * @param value 数量
     * @param dir 方向
     * @param price 指定价格，为空时使用买卖价
     * @param factor 因子
     * @param dollar 点值
     * @param quoteToSettleRate 汇率
     * @param tradeType 是否杠杆模式
     * @return 币值
     */
    fun calculateValue(
        currency: TradeSymbolInfo?,
        value: String,
        dir: String,
        price: String,
        factor: String,
        dollar: String,
        quoteToSettleRate: String,
        tradeType: Boolean,
    ): String = if (currency == null) {
        "0.0"
    } else {
        // tradeType true selects the margin-percent formula; false selects the exchange-rate
        // formula.
        if (tradeType) {
            calculateWithLeverage(
                currency,
                value,
                dir,
                price,
                factor,
                dollar,
                quoteToSettleRate,
            )
        } else {
            calculateWithoutLeverage(
                currency,
                value,
                dir,
                price,
                factor,
                dollar,
                quoteToSettleRate,
            )
        }
    }

    /**
     * 计算支付总额
     *
     * @param value 币值
     * @param total 总额
     * @param deductSpread 是否扣减价差
     * @param spread 价差
     * @param commission 附加值
     * @param defaultPrice 除数无效时返回的默认值
     * @param rate 比例
     * @param scale 精度
     * @return 支付总额
     */
    fun calculateTotal(
        value: String,
        total: String,
        deductSpread: Boolean,
        spread: String,
        commission: String,
        defaultPrice: String,
        rate: String,
        scale: Int,
    ): String {
        // total × rate is the amount to divide. With deductSpread, the spread is subtracted and
        // the commission added, and a result not above zero returns "0" at once.
        var payTotal = DecimalMath4.multiply3(total, rate)
        if (deductSpread) {
            payTotal = DecimalMath4.add3(DecimalMath4.subtract3(payTotal, spread), commission)
            if (DecimalMath4.compare(payTotal, "0") != 1) {
                return "0"
            }
        }
        // The per-unit divisor is value + spread without deduction, or value + commission with it.
        val unitPrice = if (!deductSpread) {
            DecimalMath4.add3(value, spread)
        } else {
            DecimalMath4.add3(value, commission)
        }
        // A unit price not above zero combined with a positive total returns defaultPrice instead
        // of dividing.
        if (DecimalMath4.compare(unitPrice, "0") != 1 && DecimalMath4.compare(total, "0") == 1) {
            return defaultPrice
        }
        // Example: total 100, rate 0.98, deductSpread false, value 9 and spread 1 give 98 / 10 =
        // 9.8. One decimal is trimmed only if three or more remain, and negatives become "0".
        val calVal = DecimalMath4.divide(payTotal, unitPrice, scale)
        val calValX = trimTrailingDecimal(calVal)
        return if (DecimalMath4.compare(calValX, "0") == -1) "0" else calValX
    }
}
