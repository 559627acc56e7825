/*
 * Holds one batch-close result: a portfolio id and a nullable success flag.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

/**
 * 一键平仓结果，status 字段为 Boolean
 */
@Keep
class BatchCloseBean {
    var portfolioId: String? = null
    var status: Boolean? = null
}
