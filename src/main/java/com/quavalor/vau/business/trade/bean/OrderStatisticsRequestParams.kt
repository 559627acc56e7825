/*
 * Order statistics query parameters whose login, serverId, token and zoneTime default to values
 * read from UserSession and AppInfo each time an instance is built; toJson hands the whole
 * instance to GsonUtil.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.util.GsonUtil
import unnamed.AppInfo
import unnamed.UserSession

@Keep
data class OrderStatisticsRequestParams(
    val symbol: String = "",
    val from: String = "",
    val to: String = "",
    val pageNum: Int = 1,
    val login: String = UserSession.getAccount(),
    val serverId: String = UserSession.getServerId(),
    val token: String = UserSession.getToken(),
    val zoneTime: Int = AppInfo.getZoneTime(),
) {
    fun toJson(): String {
        return GsonUtil.toJson(this)
    }
}
