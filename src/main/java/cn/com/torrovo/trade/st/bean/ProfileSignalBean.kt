/*
 * Holds signal profit-sharing settlement amounts, dates and receiving account as read-only
 * nullable strings under BaseData.
 */
package cn.com.torrovo.trade.st.bean

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class ProfileSignalBean(
    val data: Data?
) : BaseData() {

    /**
     * The percentage and dates are text too, not numbers or date types.
     */
    @Keep
    data class Data(
        val lastSettleDate: String?,
        val netProfit: String?,
        val nextSettleDate: String?,
        val pendingProfit: String?,
        val profitSharePercentage: String?,
        val receivableProfit: String?,
        val totalReceivedProfit: String?,
        val receiveAccount: String?
    )
}
