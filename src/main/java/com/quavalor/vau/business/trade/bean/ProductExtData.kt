/*
 * Wraps a nullable list of ProductExt records, each a set of nullable per-symbol fields such as
 * leverage, server ID and status.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
class ProductExtData{
    @Keep
    class ProductExt{
        var createTime: String? = null
        var id: String? = null
        var leverage: String? = null
        var serverId: String? = null
        var status: Int? = null
        var symbol: String? = null
        var updateTime: String? = null
    }
    var data:ArrayList<ProductExt>? = null
}
