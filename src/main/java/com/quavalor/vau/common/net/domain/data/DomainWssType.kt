/*
 * WebSocket DomainType entries using protocol wss; bizName values match DomainHttpType's trade_v2
 * and futures.
 */
package com.quavalor.vau.common.net.domain.data

import androidx.annotation.Keep

@Keep
enum class DomainWssType(override val bizName: String, override val protocol: String) :
    DomainType {
    TRADE2_WSS("trade_v2", "wss"),              //长链接（第二版）

    FUTURES_WSS("futures", "wss")               //期货API接口
}
