/*
 * Holds the paging and filter values for a contract capital-flow query and flattens them through
 * toQueryMap into string parameters. Only currentPage and pageSize are always sent; every other
 * value is added only when it is set.
 */
package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep

/**
 * 合约资金流水查询参数
 * 可选参数由调用方按需决定是否传入。
 */
@Keep
data class PerpCapitalFlowBookRequest(
    val currentPage: Int,
    val pageSize: Int,
    val language: String,
    val currency: String? = null,
    val beginTime: Long? = null,
    val endTime: Long? = null,
    val type: String? = null,
    val symbol: String? = null,
    val inOutType: Int? = null
) {
    /**
     * Null values and blank strings are left out, so the key is absent rather than empty. Numbers
     * are kept even when zero: page 1, size 20, language "" and beginTime 0 give currentPage=1,
     * pageSize=20, beginTime=0.
     */
    fun toQueryMap(): Map<String, String> {
        return buildMap<String, String> {
            put("currentPage", currentPage.toString())
            put("pageSize", pageSize.toString())
            if (language.isNotBlank()) {
                put("language", language)
            }
            currency?.takeIf { it.isNotBlank() }?.let { put("currency", it) }
            beginTime?.let { put("beginTime", it.toString()) }
            endTime?.let { put("endTime", it.toString()) }
            type?.takeIf { it.isNotBlank() }?.let { put("type", it) }
            symbol?.takeIf { it.isNotBlank() }?.let { put("symbol", it) }
            inOutType?.let { put("inOutType", it.toString()) }
        }
    }
}
