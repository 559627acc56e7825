package cn.com.torrovo.trade.bean

import androidx.annotation.Keep

/**
 * desc:订单id
 */
@Keep
data class NewOrderObj(var order: String?)
