/*
 * Carries one order's raw fields and display strings as a mutable Serializable object; most
 * amounts and prices are strings, and non-null fields start at defaults such as "0", "" or 2
 * digits.
 */
package cn.com.torrovo.data.init

import androidx.annotation.Keep
import com.quavalor.vau.business.init.bean.PositionBean
import java.io.Serializable

@Keep
class ShareOrderData : Serializable {
    var symbol: String? = null
    var volume: String? = null
    var profit: Double = 0.0
    var closePrice: String? = null
    var stOrder: String? = ""
    var stopLimitPrice: String = "0"
    var baseSymbol: String = ""
    var bidType: Int = 0
    var askType: Int = 0
    var order: String? = null
    var priceCurrency: String? = null
    /**
     * openPrice, like stopLimitPrice, starts at "0", whereas bid and ask below are Float.
     */
    var openPrice: String = "0"
    var bid: Float = 0f
    var ask: Float = 0f
    var minvolume: String = ""
    var lasttime: String = "0"
    var digits: Int = 2
    var status: String? = ""
    var cmd: String = "0"
    var stopLoss: String? = null
    var takeProfit: String? = null
    var gapPriceUI: String? = ""   //止盈止损差价
    var currentPriceUI: String? = null
    var volumeUI: String? = null
    var profitUI: String? = null
    var commission: String? = null
    var profitCommission: String? = null
    var swap: String? = null
    var margin: String? = null
    var openTimeStr: String? = null
    var totalProfit: String? = null   //组合仓总盈亏
    var totalCommission: String? = null //组合仓总手续费
    var volumeAmount: String = ""    //组合仓仓位总额
    /**
     * A non-null positionBean must itself be Serializable, or Java serialization of this object
     * fails.
     */
    var positionBean: PositionBean? = null
    var roseType: Int = -1
    var isRefresh: Boolean = true
}
