/*
 * Enumerates HTTPS DomainType entries; each constant's bizName and protocol pair identifies one
 * kind of endpoint.
 */
package com.quavalor.vau.common.net.domain.data

import androidx.annotation.Keep

@Keep
enum class DomainHttpType(override val bizName: String, override val protocol: String) :
    DomainType {
    NONTRADE_HTTPS("nontrade", "https"),        //非交易接口

    TRADE_HTTPS("trade", "https"),              //交易接口（第一版）

    /**
     * bizName trade_v2 is shared with DomainWssType.TRADE2_WSS.
     */
    TRADE2_HTTPS("trade_v2", "https"),          //交易接口（第二版）

    FUTURES_HTTPS("futures", "https"),          //期货API接口

    ST_HTTPS("st", "https");
}
