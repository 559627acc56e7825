package cn.com.torrovo.signals.stSignal.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * desc:交易习惯数据
 */
@Keep
data class TradeObj(
    var trades: Double? = null,
    var tradesPercent: Double? = null,
    var name: String? = null
) : Serializable
