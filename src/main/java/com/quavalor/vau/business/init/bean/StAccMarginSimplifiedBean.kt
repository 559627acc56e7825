/*
 * Response bean whose nullable data holds account margin figures, all strings except
 * wholeHistoryProfit, a Double.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class StAccMarginSimplifiedBean(
    val data: Data?
) : BaseBean() {
    @Keep
    data class Data(
        val balance: String?, // 余额
        val closeProfit: String?,
        val credit: String?,
        val currencyType: String?, // 币种
        val equity: String?, // 净值
        val followBalance: String?,
        val followEquity: String?,
        val followFloatingPl: String?,
        val freeMargin: String?, // 可用保证金
        val leverage: String?, // 杠杆倍数
        val margin: String?, // 已用保证金
        val marginCall: String?,
        val marginStopOut: String?,
        val wholeHistoryProfit: Double? // 总盈亏(历史盈亏)
    )
}
