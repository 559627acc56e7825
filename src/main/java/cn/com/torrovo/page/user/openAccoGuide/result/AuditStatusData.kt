/*
 * Models an audit status result as nested nullable layers, data then obj then the status fields,
 * so readers must null-check each level.
 */
package cn.com.torrovo.page.user.openAccoGuide.result

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class AuditStatusData(
    var data: Data?
) : BaseData() {
    @Keep
    data class Data(
        var obj: Obj?
    )

    /**
     * The audit statuses are nullable strings, while basicInfo and tradeAccount are nullable
     * integers.
     */
    @Keep
    data class Obj(
        var accountAuditStatus: String?,
        var basicInfo: Int?,
        var ibtPoaAuditStatus: String?, // IB POA 审核状态
        var ibtPoiAuditStatus: String?, // IB POI 审核状态
        var poaAuditStatus: String?, // POA审核状态
        var poiAuditStatus: String?, // POI审核状态
        var tradeAccount: Int?
    )
}
