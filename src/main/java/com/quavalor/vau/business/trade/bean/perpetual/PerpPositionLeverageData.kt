/*
 * Holds one position's leverage and risk-limit tier state, filled from JSON by Gson and afterwards
 * changed only through its internal update methods, since every setter is private.
 * convertFromRiskLimit copies a PerpRiskLimitData tier in, updateWsInfo copies from another
 * instance of this class, and updateCurrentMmr reports whether the live maintenance margin rate
 * changed. Several setters drop null and equal values, so those fields keep their last non-null
 * value; Gson writes fields directly, so these guards act only in the update methods.
 */
package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import unnamed.RiskLimitTrackerLogger

@Keep
class PerpPositionLeverageData : Serializable {
    @SerializedName("level")
    var level = 0
        private set

    @SerializedName("limitBySys")
    var limitBySys = false
        private set

    @SerializedName("maxLeverage")
    var maxLeverage:String? = null
        /**
         * A null never overwrites: updateWsInfo passes wsInfo.maxLeverage straight in, so a null
         * there keeps the previous value.
         */
        private set(value) {
            if (field != value) {
                if (null != value){
                    field = value
                }
            }
        }

    @SerializedName("maxVol")
    var maxVol :String? = null
        private set

    @SerializedName("maxVolView")
    var maxVolView :String? = null
        private set(value) {
            if (field != value) {
                if (null != value){
                    field = value
                }
            }
        }

    @SerializedName("mmr")
    var mmr :String? = null
        private set

    @SerializedName("openType")
    var openType = 0
        private set

    /**
     * 用户实时的维持保证金率
     */
    @SerializedName("currentMmr")
    @Volatile
    var currentMmr: String? = null
        /**
         * The flag is raised only on a real non-null change, e.g. "0.005" to "0.006" sets it,
         * while a repeated "0.005" or a null does not.
         */
        private set(value) {
            if (field != value) {
                if (null != value) {
                    field = value
                    currentMmrChanged = true
                }
            }
        }

    /**
     * 初始保证金率
     */
    @SerializedName("imr")
    var imr :String? = null
        private set


    /** 记录本次更新中 currentMmr 是否发生变化 **/
    private var currentMmrChanged = false

    @SerializedName("positionType")
    var positionType = 0
        private set

    @SerializedName("leverage")
    var leverage = 0
        private set

    @SerializedName("symbol")
    var symbol: String = ""
        private set(value) {
            if (field != value) {
                field = value
            }
        }

    /**
     * A leverage of 0 and a null symbol or maxLeverage from the tier are skipped so existing
     * values stay; currentMmr and maxVolView are not touched here.
     */
    internal fun convertFromRiskLimit(data: PerpRiskLimitData) {
        level = data.level
        maxVol = data.maxVol
        mmr = data.mmr
        imr = data.imr
        positionType = data.positionType
        openType = data.openType
        if (data.leverage != 0) {
            leverage = data.leverage
        }
        limitBySys = data.limitBySys
        data.symbol?.let {
            symbol = it
        }
        data.maxLeverage?.let {
            maxLeverage = it
        }
    }

    /**
     * The flag is reset before assigning so the result reflects only this call; the log prints the
     * argument, not the stored value.
     */
    internal fun updateCurrentMmr(currentMmr: String?): Boolean {
        currentMmrChanged = false
        this.currentMmr = currentMmr
        RiskLimitTrackerLogger.log(this.symbol) {
            "symbol:${this.symbol} posType:${this.positionType}  updateCurrentMmr currentMmr=${currentMmr} level=${this.level}"
        }
        return currentMmrChanged
    }

    internal fun updateSymbol(symbol: String){
        this.symbol = symbol
    }

    /**
     * Unlike convertFromRiskLimit, leverage 0 is copied as is, and currentMmrChanged is not reset
     * here, so it may stay true.
     */
    internal fun updateWsInfo(wsInfo: PerpPositionLeverageData) {
        level = wsInfo.level
        maxVol = wsInfo.maxVol
        mmr = wsInfo.mmr
        imr = wsInfo.imr
        positionType = wsInfo.positionType
        openType = wsInfo.openType
        leverage = wsInfo.leverage
        limitBySys = wsInfo.limitBySys
        currentMmr = wsInfo.currentMmr
        RiskLimitTrackerLogger.log(
            this.symbol
        ) { "symbol:${this.symbol} posType:${this.positionType}  updateWsInfo currentMmr=${wsInfo.currentMmr} level=${this.level}" }
        maxVolView = wsInfo.maxVolView
        symbol = wsInfo.symbol
        maxLeverage = wsInfo.maxLeverage
    }
}
