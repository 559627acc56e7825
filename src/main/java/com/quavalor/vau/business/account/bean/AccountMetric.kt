/*
 * Defines the fixed set of account card metrics as a sealed class of data objects, each holding
 * the label used to look it up. getDisplayName, toString and fromLabel together let a metric turn
 * into a string and back, and getAll lists all six metrics.
 */
package com.quavalor.vau.business.account.bean

sealed class AccountMetric(val label: String) {

    // --- 工具方法：获取指标名称 ---
    fun getDisplayName(): String {
        // Only the margin metric differs, because its label contains a slash; its display name
        // matches its toString, and every other metric returns its label.
        return when (this) {
            MarginAndFreeMarginMetric -> "MarginAndFreeMargin"
            else -> label
        }
    }

    // --- 伴生对象：支持从字符串解析 ---
    companion object {
        // 全部指标
        fun getAll(): Set<AccountMetric> = setOf(
            EquityMetric,
            FloatingPnLMetric,
            MarginLevelMetric,
            CreditMetric,
            MarginAndFreeMarginMetric,
            BalanceMetric
        )

        /**
         * Matches the label exactly and case-sensitively. The margin metric is found by both its
         * slashed label and its display name, so the output of getDisplayName and toString parses
         * back.
         */
        fun fromLabel(label: String): AccountMetric? {

            // 映射到指标对象
            return when (label) {
                EquityMetric.label -> EquityMetric
                FloatingPnLMetric.label -> FloatingPnLMetric
                MarginLevelMetric.label -> MarginLevelMetric
                CreditMetric.label -> CreditMetric
                MarginAndFreeMarginMetric.label -> MarginAndFreeMarginMetric
                "MarginAndFreeMargin" -> MarginAndFreeMarginMetric
                BalanceMetric.label -> BalanceMetric
                else -> {
                    // Any other text gives null, so callers must handle an unknown metric.
                    null
                }
            }
        }
    }

    /**
     * 净值
     */
    data object EquityMetric : AccountMetric("Equity") {
        override fun toString(): String = "Equity"
    }

    /**
     * 浮动盈亏
     */
    data object FloatingPnLMetric : AccountMetric("FloatingPnL") {
        override fun toString(): String = "FloatingPnL"
    }

    /**
     *  保证金比例
     */
    data object MarginLevelMetric : AccountMetric("MarginLevel") {
        override fun toString(): String = "MarginLevel"
    }

    /**
     *  信用
     */
    data object CreditMetric : AccountMetric("Credit") {
        override fun toString(): String = "Credit"
    }

    /**
     * 保证金/剩余保证金
     */
    data object MarginAndFreeMarginMetric : AccountMetric("Margin/FreeMargin") {
        /**
         * Here toString differs from label, so string conversion and label lookup use different
         * text for this metric.
         */
        override fun toString(): String = "MarginAndFreeMargin"
    }

    /**
     * 余额
     */
    data object BalanceMetric : AccountMetric("Balance") {
        override fun toString(): String = "Balance"
    }
}
