package cn.com.torrovo.trade.bean

import androidx.annotation.Keep

/**
 * @packageName cn.com.torrovo.trade.bean
 */
@Keep
data class CheckDepositedData(val isDepositMoney: String? = null)
