package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 调整杠杆req
 * @param symbol            symbol 交易对，
 * @param leverage            leverage 杠杆 ，
 * @param openType              openType 开仓模式
 * @param positionType              positionType 持仓类型 1：多仓，2: 空仓
 * @param leverageMode              leverageMode 杠杆倍数的调整模式
 */
@Keep
data class PerpPositionChangeLeverageRequest(
    @SerializedName("symbol")
    val symbol: String,

    @SerializedName("leverage")
    val leverage: Int,

    @SerializedName("openType")
    val openType: Int,

    @SerializedName("positionType")
    val positionType: Int = 1,

    @SerializedName("leverageMode")
    val leverageMode: Int = 2,
) : Serializable
