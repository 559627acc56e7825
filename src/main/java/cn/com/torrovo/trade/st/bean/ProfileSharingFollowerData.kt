/*
 * Carries follower profit figures in a BaseData subclass; the outer data and every field are
 * nullable.
 */
package cn.com.torrovo.trade.st.bean

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class ProfileSharingFollowerData(
    var data: Data?
) : BaseData() {

    /**
     * Amounts stay text, so callers parse them before computing.
     */
    @Keep
    data class Data(
        var currentTotalProfit: String?,
        var lastTotalProfit: String?,
        var netProfit: String?,
        var pendingProfit: String?,
        var sharableProfit: String?,
        var totalSharedProfit: String?
    )
}
