/*
 * Writes the display strings of an account card bean for one chosen metric and leaves the other
 * display fields as they are. The currency scale and currency code are read from CurrencyDigits
 * once per call and shared by every monetary branch. Each of those branches passes the raw value
 * through formatNumber, then through formatDecimal, and stores the result in the matching Ui
 * field. The object at the end only forwards to the top-level function.
 */
package com.quavalor.vau.business.account.bean

import java.math.RoundingMode
import unnamed.CurrencyDigits
import unnamed.formatDecimal
import unnamed.formatLevel
import unnamed.formatNumber

fun applyMetricFormat(bean: AccountInfoCardBean, metric: AccountMetric) {
    val scale = CurrencyDigits.scale()
    val roundingMode = RoundingMode.HALF_UP
    val sourceCode = CurrencyDigits.currencyCode()
    // The when covers every object of the sealed AccountMetric, so any new metric must get its own
    // branch here.
    when (metric) {
        AccountMetric.BalanceMetric -> {
            // Monetary values use HALF_UP with the currency scale, then formatDecimal with scale
            // -1; the credit, equity, profit and margin branches below repeat this pattern.
            bean.balanceUi = formatDecimal(
                formatNumber(
                    value = bean.balance,
                    scale = scale,
                    roundingMode = roundingMode,
                    sourceCode = sourceCode
                ),
                scale = -1
            )
        }

        AccountMetric.CreditMetric -> {
            bean.creditUi = formatDecimal(
                formatNumber(
                    value = bean.credit,
                    scale = scale,
                    roundingMode = roundingMode,
                    sourceCode = sourceCode
                ),
                scale = -1
            )
        }

        AccountMetric.EquityMetric -> {
            bean.equityUi = formatDecimal(
                formatNumber(
                    value = bean.equity,
                    scale = scale,
                    roundingMode = roundingMode,
                    sourceCode = sourceCode
                ),
                scale = -1
            )
        }

        AccountMetric.FloatingPnLMetric -> {
            bean.profitUi = formatDecimal(
                formatNumber(
                    value = bean.profit,
                    scale = scale,
                    roundingMode = roundingMode,
                    sourceCode = sourceCode
                ),
                scale = -1
            )
        }

        // This is the one metric that fills two fields, margin and free margin, both with the same
        // monetary formatting.
        AccountMetric.MarginAndFreeMarginMetric -> {
            bean.marginUi = formatDecimal(
                formatNumber(
                    value = bean.margin,
                    scale = scale,
                    roundingMode = roundingMode,
                    sourceCode = sourceCode
                ),
                scale = -1
            )
            bean.freeMarginUi = formatDecimal(
                formatNumber(
                    value = bean.freeMargin,
                    scale = scale,
                    roundingMode = roundingMode,
                    sourceCode = sourceCode
                ),
                scale = -1
            )
        }

        // Margin level does not use the currency scale. It rounds at a fixed precision of 2 with
        // RoundingMode.FLOOR, which rounds toward negative infinity: at two places 150.129 becomes
        // 150.12, where HALF_UP would give 150.13. It then calls formatDecimal with scale 2
        // instead of -1.
        AccountMetric.MarginLevelMetric -> {
            bean.marginLevelUi = formatDecimal(
                formatLevel(
                    value = bean.marginLevel,
                    precision = 2,
                    roundingMode = RoundingMode.FLOOR
                ),
                scale = 2
            )
        }
    }
}

/**
 * applyMetricFormat as a member, for callers that reach it through AccountInfoFormatter.
 */
object AccountInfoFormatter {
    /**
     * The fully qualified call is needed because an unqualified applyMetricFormat inside the
     * object would resolve to this member and recurse without end.
     */
    fun applyMetricFormat(bean: AccountInfoCardBean, metric: AccountMetric) = com.quavalor.vau.business.account.bean.applyMetricFormat(bean, metric)
}
