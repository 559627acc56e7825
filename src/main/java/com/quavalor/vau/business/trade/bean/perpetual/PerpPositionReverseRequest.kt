package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 反向开仓请求
 * @param symbol            symbol 交易对，
 * @param positionId        positionId 仓位id
 * @param vol               持仓数量
 */
@Keep
data class PerpPositionReverseRequest(
    @SerializedName("symbol")
    val symbol: String,

    @SerializedName("positionId")
    val positionId: String,

    @SerializedName("vol")
    val vol: String,
): Serializable
