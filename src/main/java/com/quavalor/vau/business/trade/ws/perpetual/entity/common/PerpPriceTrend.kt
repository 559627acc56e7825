package com.quavalor.vau.business.trade.ws.perpetual.entity.common

/**
 * Last covers either the best bid or the best ask. The constant does not say which side.
 */
enum class PerpPriceTrend {
    // 最佳 Bid 价|最佳 Ask 价
    Last,

    // 公允价
    Fair,

    // 指数价
    Index
}
