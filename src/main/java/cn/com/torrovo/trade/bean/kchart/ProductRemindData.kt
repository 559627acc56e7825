/*
 * Holds one product reminder with its times and message text.
 */
package cn.com.torrovo.trade.bean.kchart

data class ProductRemindData(
    val id: Int,
    val productName: String,
    val remindTime: String,
    val timeShow: String,
    val content: String
)
