/*
 * Models a response with a code, a message and optional lists of amount and order histories.
 */
package cn.com.torrovo.ui.common

data class StTradeHistoryData (
    val code: String?,
    val data: Data?,
    val msg: String?
    ) {

    data class Data (
        val amountOptHistories: List<AmountOptHistory>?,
        val orderHistories: List<OrderHistory>?
        )
}
