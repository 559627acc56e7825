/*
 * Holds a response envelope whose payload is a list of entries. Each entry holds an account's
 * figures and the signal it follows.
 */
package cn.com.torrovo.ui.common

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class StFollowHistoryOrderData(
    val code: String?,
    val `data`: List<Data>?,
    val msg: String?
) {
    /**
     * Each entry implements Serializable, so it can go through Java serialization. Every field is
     * nullable, and the var fields can be changed after the object is built.
     */
    @Keep
    data class Data(
        val accountId: String?,
        val amount: Double?,
        val balance: Double?,
        var accountLevel: Int?,
        val currentAmount: Double?,
        val equity: Double?,
        val followingStatus: String?,
        var leverage: Double?,
        val marginUsed: Double?,
        var portfolioId: String?,
        var profilePictureUrl: String?,
        val profit: Double?, // 跟单
        val totalHistoryProfit: Double?, // 跟单历史
        val profitPercent: Double?,
        var signalAccountId: String?,
        val signalId: String?,
        var signalName: String?,
        val totalAmount: Double?
    ) : Serializable
}
