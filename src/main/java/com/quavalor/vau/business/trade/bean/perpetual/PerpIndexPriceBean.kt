package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 永续-指数价（指数成分）
 *
 * marketName: 成分名称
 * marketPrice: 成分标的现价
 * wight: 权重
 */
@Keep
data class PerpIndexPriceBean(
    @SerializedName("marketName")
    val marketName: String? = "",
    @SerializedName("marketPrice")
    val marketPrice: String? = "",
    @SerializedName("wight")
    val weight: String? = ""
)
