package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 典型结构：`{ currentPage, totalPage, totalNum, pageSize, resultList }`。
 */
@Keep
data class PerpCapitalFlowPageData(
    @SerializedName("currentPage")
    val currentPage: Int? = null,
    @SerializedName("pageSize")
    val pageSize: Int? = null,
    @SerializedName("totalNum")
    val totalNum: Int? = null,
    @SerializedName("totalPage")
    val totalPage: Int? = null,
    @SerializedName("resultList")
    val resultList: List<PerpCapitalFlowRecordData>? = null,
)
