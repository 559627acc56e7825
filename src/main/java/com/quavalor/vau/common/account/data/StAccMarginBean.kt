/*
 * Wraps a nullable list of per-account margin and equity records on top of BaseBean, with the bean
 * and each record Serializable. Most amounts are nullable strings, so callers must parse them
 * before doing arithmetic.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

import com.quavalor.vau.common.model.BaseBean

import java.io.Serializable

@Keep
data class StAccMarginBean(
    val data: List<Data>?
) : BaseBean(), Serializable {
    @Keep
    class Data : Serializable {
        var accountId: String? = null
        var serverAccountId: String? = null
        var serverId: String? = null
        var accountTypeName: String? = null   // 账户 名称
        /**
         * Defaults to 0 rather than null, so an unset time cannot be told apart from a zero
         * timestamp.
         */
        var createTime: Long = 0                 // 账户 创建 时间
        var currencyType: String? = null      // 账户 币种
        var leverage: String? = null        //  杠杆
        var publicTrade: Boolean? = null       // 是否公开持仓
        var returnRate: String? = null      // 收益率
        var balance: String? = null         // 交易账户的 余额
        var floatingPl: String? = null      // 未平仓 浮动盈亏（未实现总盈亏）
        var equity: String? = null         // 净值
        var freeMargin: String? = null          // 可用保证金
        var marginLevel: String? = null         // 保证金比例
        var lastLogin: Long = 0
        var lastLoginDate: String? = null
        var nickName: String? = null
        var credit: String? = null
        var frozen: String? = null
        var totalCredit: String? = null
        var occupied: String? = null
        var profit: String? = null

        var marginUsed: String? = null            // 占用保证金
        var followEquity: String? = null
        var followMarginUsed: String? = null
        var followFreeMargin: String? = null

        var totalEquity: String? = null
        var followBalance: String? = null

        var followFloatingPl: String? = null

        /**
         * Unlike its string neighbours, this is a non-null Double starting at 0.0.
         */
        var wholeHistoryProfit: Double = 0.0
        var totalHistoryProfit: String? = null
        var followProfit: String? = null
        var isSignal = false
        /**
         * These are nullable but start as false, so they are null only when null is assigned.
         */
        var readOnly: Boolean? = false
        var recommend: Boolean? = false
        var masterPortfolioId: String? = null

        /**
         * These are declared val with a null default, so Kotlin code cannot change them after
         * construction.
         */
        val marginCall: String? = null
        val marginStopOut: String? = null
    }
}
