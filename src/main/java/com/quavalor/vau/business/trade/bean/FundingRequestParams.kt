/*
 * Holds a funding history query whose login, serverId, token and zoneTime defaults are read from
 * the session and theme utilities each time an instance is built. toString hand-builds a JSON
 * object from every field.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import unnamed.ThemeUtils
import unnamed.UserSession

@Keep
data class FundingRequestParams(
    val selectType: String = "",
    val from: String = "", // 起始时间
    val to: String = "", // 终止时间
    val pageNum: Int = 1, // 页数
    val pageSize: Int = 0, // 每页数量
    val login: String = UserSession.getAccount(), // 账户
    val serverId: String = UserSession.getServerId(), // 服务器ID
    val token: String = UserSession.getToken(), // Token
    val zoneTime: Int = ThemeUtils.getZoneTime() // 时区
) {
    // 以JSON格式输出请求参数
    override fun toString(): String {
        // pageNum, pageSize and zoneTime go out unquoted as JSON numbers while the rest are quoted
        // strings; for example, pageNum 2 gives "pageNum":2.
        return "{\"selectType\":\"$selectType\",\"from\":\"$from\",\"to\":\"$to\",\"pageNum\":$pageNum" +
                ",\"pageSize\":$pageSize,\"login\":\"$login\",\"serverId\":\"$serverId\"" +
                ",\"token\":\"$token\",\"zoneTime\":$zoneTime}"
    }
}
