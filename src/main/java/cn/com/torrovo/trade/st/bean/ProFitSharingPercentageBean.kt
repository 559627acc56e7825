/*
 * Wraps a percentage and its effective-from value, both nullable strings, in a BaseData subclass.
 */
package cn.com.torrovo.trade.st.bean

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class ProFitSharingPercentageBean(
    val data: Data
) : BaseData() {
    @Keep
    data class Data(
        val effectiveFrom: String?,
        val percentage: String?
    )
}
