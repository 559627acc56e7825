/*
 * Plain enum without numeric codes, choosing base-currency, quote-currency or cost calculation.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.common

enum class PerpCalcType {
    // 基础币
    BaseCurrency,

    // 计价币
    QuoteCurrency,

    // 成本
    Cost,
}
