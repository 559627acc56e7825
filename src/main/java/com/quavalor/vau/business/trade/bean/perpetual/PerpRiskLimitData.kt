/*
 * One risk-limit tier for a position, read from JSON by Gson and copied by
 * PerpPositionLeverageData.convertFromRiskLimit, which takes every field except updateTime.
 */
package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 逐仓全仓杠杆信息
 */
@Keep
class PerpRiskLimitData : Serializable {
    /**
     * 档位
     */
    @SerializedName("level")
    var level = 0
        private set

    /**
     * 最大张数
     */
    @SerializedName("maxVol")
    var maxVol: String? = null
        private set

    /**
     * 维持保证金率
     */
    @SerializedName("mmr")
    var mmr :String? = null
        private set

    /**
     * 初始保证金率
     */
    @SerializedName("imr")
    var imr :String? = null
        private set

    /**
     * 1.多仓，2空仓
     */
    @SerializedName("positionType")
    var positionType = 0
        private set

    /**
     * 开仓模式
     */
    @SerializedName("openType")
    var openType = 0
        private set

    /**
     * 此档位杠杆
     */
    @SerializedName("leverage")
    var leverage = 0
        private set

    /**
     * 标识系统调整过的限额档位
     */
    @SerializedName("limitBySys")
    var limitBySys = false
        private set

    /**
     * Kept as a string; when null, convertFromRiskLimit leaves the earlier maxLeverage in place.
     */
    @SerializedName("maxLeverage")
    var maxLeverage:String? = null
        private set

    @SerializedName("updateTime")
    var updateTime: Long = 0
        private set

    /**
     * The only field with a public setter; it may be null, and the leverage data copy then ignores
     * it.
     */
    @SerializedName("symbol")
    var symbol: String? = null

    /**
     * positionType values: 1 for long, 2 for short.
     */
    companion object{
        const val POSITION_TYPE_LONG = 1
        const val POSITION_TYPE_SHORT = 2
    }
}
