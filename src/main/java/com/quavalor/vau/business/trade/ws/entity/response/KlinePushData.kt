/*
 * Pushed kline batch extending the base response; key is transient, so serialization skips it.
 */
package com.quavalor.vau.business.trade.ws.entity.response

import androidx.annotation.Keep

/**
 * 通過socket 實時推送的行情model
 */
@Keep
class KlinePushData : BaseResponseEntity() {
    var barTime: Long = 0
    var data: List<KlinePushChartData>? = null
    @Transient
    var key = ""
}
