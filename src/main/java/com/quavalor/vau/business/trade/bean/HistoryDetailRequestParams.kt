/*
 * Holds the fields for one closed-order detail request. Login, server id, token and zone time
 * default to the current session values, which are read each time an instance is built without
 * them.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

import unnamed.ThemeUtils
import unnamed.UserSession

/**
 * @description 获取历史平仓单据详情入参
 */
@Keep
data class HistoryDetailRequestParams(
    val order: String = "",
    val closeOrder: String = "",
    val openTime: String = "",
    val closeTime: String = "",
    val login: String = UserSession.getLogin(),
    val serverId: String = UserSession.getServerId(),
    val token: String = UserSession.getToken(),
    val zoneTime: Int = ThemeUtils.getZoneTime()
) {
    // Serialized as a JSON object
    override fun toString(): String {
        // Each value is placed inside quotes as it stands, except zoneTime, which goes out as a
        // bare number: zoneTime 8 gives "zoneTime":8.
        return "{\"order\":\"$order\",\"closeOrder\":\"$closeOrder\",\"openTime\":\"$openTime\"," +
            "\"closeTime\":\"$closeTime\",\"login\":\"$login\",\"serverId\":\"$serverId\"," +
            "\"token\":\"$token\",\"zoneTime\":$zoneTime}"
    }
}
