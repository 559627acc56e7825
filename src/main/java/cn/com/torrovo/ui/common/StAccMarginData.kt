/*
 * Wraps a code, a message and an optional list of account records; wrapper and records both
 * implement Serializable.
 */
package cn.com.torrovo.ui.common

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class StAccMarginData(
    val code: String?,
    val `data`: List<Data>?,
    val msg: String?
): Serializable {

    @Keep
    class Data: Serializable {
        var accountId: String? = null
        var balance: String? = null
        /**
         * Non-null with a zero default, as are lastLogin, leverage and wholeHistoryProfit, so an
         * unset value reads as zero, not null.
         */
        var createTime: Long = 0
        var currencyType: String? = null
        var equity: String? = null
        var credit: String? = null
        var followBalance: String? = null
        var followEquity: String? = null
        var followMarginUsed: String? = null
        var followProfit: String? = null
        var followFloatingPl: String? = null
        var followFreeMargin: String? = null
        var floatingPl: String? = null
        var freeMargin: String? = null
        var leverage: Int = 0
        var marginLevel: String? = null
        var marginUsed: String? = null
        var masterPortfolioId: String? = null
        var nickName: String? = null
        var profilePictureUrl: String? = null
        var profit: String? = null
        var isSignal: Boolean = false
        var lastLogin: Long = 0
        var lastLoginDate: String? = null
        var returnRate: String? = null
        var serverId: String? = null
        var serverAccountId: String? = null
        var totalHistoryProfit: String? = null
        var wholeHistoryProfit: Double = 0.0
        var isStarSignal: String? = null
        /**
         * Unlike isSignal, which defaults to false, publicTrade starts as null when unset.
         */
        var publicTrade : Boolean? = null
    }
}
