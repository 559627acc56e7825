package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 永续 风险接盘 履历 — 分页结果。
 *
 * @property currentPage 当前页码
 * @property pageSize 每页条数
 * @property totalCount 总条数
 * @property resultList 当页风险接盘 履历 明细
 */
@Keep
data class PerpRiskReverseHistoryPage(
    @SerializedName("currentPage") val currentPage: Int = 0,
    @SerializedName("pageSize") val pageSize: Int = 0,
    @SerializedName("totalCount") val totalCount: Int = 0,
    @SerializedName("resultList") val resultList: List<PerpRiskReverseHistoryItem> = emptyList(),
)
