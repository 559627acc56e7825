/*
 * Holds a response envelope with a code, a message and an optional payload of an account's
 * stop-loss and take-profit values, all as nullable strings.
 */
package cn.com.torrovo.ui.common

import androidx.annotation.Keep

@Keep
data class StAccountGetPnlData(
    val code: String?,
    val `data`: Data?,
    val msg: String?
) {
    @Keep
    data class Data(
        val accountId: String?,
        val csl: String?,
        val ctp: String?,
        val portfolioId: String?,
        val stopLoss: String?,
        val takeProfit: String?
    )
}
