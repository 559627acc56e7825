/*
 * Groups optional MaData, EmaData, BollData, MacdData and KdjData values into one serializable
 * object.
 */
package cn.com.torrovo.trade.bean.kchart

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Every nested type also implements Serializable, so Java serialization reaches them.
 */
@Keep
data class TradingViewIndicatorData(
    var ma: MaData? = null,
    var ema: EmaData? = null,
    var boll: BollData? = null,
    var macd: MacdData? = null,
    var kdj: KdjData? = null,
) : Serializable
