/*
 * Mutable set of account figures, mostly doubles starting at zero, with followCredit and
 * followInvestmentAmount held as numeric strings and the two margin thresholds as nullable
 * strings. clear() lets one instance be emptied and refilled in place.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

/**
 * 模拟跟单账户属性
 */
@Keep
class StShareAccountInfoData {
    ///balance
    var balance = 0.0

    ///float 浮动盈亏
    var profit = 0.0

    ///equity 净值
    var equity = 0.0

    ///margin 保证金
    var margin = 0.0

    ///freeMargin 可用保证金
    var freeMargin = 0.0

    ///marginLevel 保证金比例
    var marginLevel = 0.0

    ///跟单账户已用预付款
    var followMarginUsed = 0.0

    ///跟单账户总预付款
    var followCredit = "0.0"

    ///credit
    var credit = 0.0

    ///保证金比例预警线
    var marginCall: String? = null

    ///保证金比例斩仓线
    var marginStopOut: String? = null

    ///账户历史盈亏
    var wholeHistoryProfit = 0.0

    ///跟单账户净值
    var followEquity = 0.0

    ///跟单账户浮动盈亏
    var followFloatingPl = 0.0

    ///投资总额
    var followInvestmentAmount = "0"

    ///可用资金
    var followBalance = 0.0

    ///系统累计利润
    var followTotalHistoryProfit = 0.0

    /// 平仓盈亏
    var closeProfit = 0.0

    /**
     * Resets all eighteen fields to their declared initial values, so the string fields return to
     * "0.0" and "0" rather than empty, and marginCall and marginStopOut return to null.
     */
    fun clear() {
        profit = 0.0
        marginLevel = 0.0
        followMarginUsed = 0.0
        followCredit = "0.0"
        equity = 0.0
        balance = 0.0
        credit = 0.0
        freeMargin = 0.0
        margin = 0.0
        followBalance = 0.0
        followInvestmentAmount = "0"
        followTotalHistoryProfit = 0.0
        closeProfit = 0.0
        wholeHistoryProfit = 0.0
        followEquity = 0.0
        followFloatingPl = 0.0
        marginCall = null
        marginStopOut = null
    }
}
