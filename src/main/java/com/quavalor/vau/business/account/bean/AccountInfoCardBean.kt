/*
 * Holds an account's raw figures, each paired with a display string that defaults to "..." until
 * set, plus a set of metrics marked as changed. Margin call and stop-out levels are nullable
 * strings with no numeric twin. Every newly built instance starts with six metrics already in that
 * set.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class AccountInfoCardBean(
    // 账户净值
    var equity: Double = 0.0,
    var equityUi: String = "...",
    // 浮动盈亏
    var profit: Double = 0.0,
    var profitUi: String = "...",
    // 保证金比例
    var marginLevel: Double = 0.0,
    var marginLevelUi: String = "...",
    // 追保水平（marginCall）
    var marginCall: String? = null,
    // 平仓水平（marginStopOut）
    var marginStopOut: String? = null,
    // 信贷值
    var credit: Double = 0.0,
    var creditUi: String = "...",
    // 已用保证金
    var margin: Double = 0.0,
    var marginUi: String = "...",
    // 自由保证金
    var freeMargin: Double = 0.0,
    var freeMarginUi: String = "...",
    // 余额
    var balance: Double = 0.0,
    var balanceUi: String = "...",
) {
    /**
     * Declared in the body, not the constructor, so equals, hashCode, toString and copy ignore it;
     * copy calls the constructor, so the copy starts from the init set.
     */
    var changedFields: MutableSet<AccountMetric> = mutableSetOf()

    init {
        // Used margin and free margin share one metric, so six entries cover eight figures.
        // Marginal call and stop-out levels get none.
        changedFields.addAll(listOf(
            AccountMetric.EquityMetric.instance,                      //净值
            AccountMetric.FloatingPnLMetric.instance,                 //浮动盈亏
            AccountMetric.MarginLevelMetric.instance,                 //保证金比例
            AccountMetric.CreditMetric.instance,                      //信贷
            AccountMetric.MarginAndFreeMarginMetric.instance,         //已用保证金+自由保证金
            AccountMetric.BalanceMetric.instance                      //余额
        ))
    }
}
