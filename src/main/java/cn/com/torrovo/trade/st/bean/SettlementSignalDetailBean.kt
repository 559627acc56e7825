/*
 * Gson-mapped response for a signal provider's settlement detail: a code and msg envelope around
 * Data, which holds the period, the share percentage, receivable and received amounts and the
 * receiving account, all as strings.
 */
package cn.com.torrovo.trade.st.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 信号源详情数据
 */
@Keep
data class SettlementSignalDetailBean(
    @SerializedName("code")
    val code: String,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("msg")
    val msg: String
) {
    /**
     * Unlike the follower bean, these fields are declared non-null, and Breakdown is an abstract
     * class with no members.
     */
    @Keep
    data class Data(
        @SerializedName("breakdown")
        val breakdown: List<Breakdown>,
        @SerializedName("netProfit")
        val netProfit: String,
        @SerializedName("pendingProfit")
        val pendingProfit: String,
        @SerializedName("profitSharePercentage")
        val profitSharePercentage: String,
        @SerializedName("receivableProfit")
        val receivableProfit: String,
        @SerializedName("receiveAccount")
        val receiveAccount: String,
        @SerializedName("settlementEnd")
        val settlementEnd: String,
        @SerializedName("settlementStart")
        val settlementStart: String,
        @SerializedName("totalReceivedProfit")
        val totalReceivedProfit: String
    ) {
        /**
         * 信号源详情分解数据
         */
        abstract class Breakdown
    }
}
