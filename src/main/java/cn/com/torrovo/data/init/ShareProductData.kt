/*
 * Holds one tradable symbol's record: raw quote prices, UI-ready strings, contract settings kept
 * as strings, trading-time entries and flags. Fields are mutable with zero, empty or null
 * defaults. isMatch searches enabled products by symbol or by any multiLang entry.
 */
package cn.com.torrovo.data.init

import androidx.annotation.Keep
import java.io.Serializable
import unnamed.ifNull
import cn.com.torrovo.common.socket.data.TradetimeData

@Keep
class ShareProductData: Serializable {
    var multiLang: List<String>? = null
    var closePrice: String = ""
    /**
     * Defaults to "0", not empty.
     */
    var lasttime: String = "0"
    var trendList: ArrayList<String>? = null

    var diff = 0.0f
    var rose:Float = 0.0f //涨跌
    var maxprice: Float = 0f
    var minprice: Float = 0f
    var leverage: String? = null
    var contractsize: String? = null
    var marginpercent: String? = null
    var stopslevel: String? = null
    var minvolume: String? = null
    var refresh:Boolean = false
    var open: Float = 0f
    var bid:Float = 0f
    var ask:Float = 0f
    var spread:Float = 0f
    var bidUI:String= ""
    var askUI:String= ""
    var roseUI:String = ""
    var spreadUI:String = ""
    var diffUI:String = ""
    var description: String? = null
    var digits: Int = 0
    var pips: Int = 0
    var bidPips: Float = 0f
    var askPips: Float = 0f
    var originalBid: Float = 0f
    var originalAsk: Float = 0f
    var bidType: Int = 0
    var askType: Int = 0
    var symbol: String = ""
    var baseSymbol: String = ""
    var img_url: String= ""
    /**
     * While this is "0", isMatch returns false, so a new instance never matches.
     */
    var enable: String = "0"
    var margin_currency: String? = null
    var priceCurrency: String? = null
    var currency: String? = null
    var profit_currency:String? = null
    var margininit:String = ""
    var marginmodel:String = ""
    var tickSize: String = ""
    var tickValue: String = ""
    var stepvolume: String = ""
    var stoplossmodel: String = ""
    var maxvolume: String = ""
    var tradetime: List<TradetimeData> = arrayListOf()
    var isOptionSelected: Boolean = false
    var marketClose: Boolean = false

    /**
     * Lowercases both sides, so matching ignores case.
     */
    fun isMatch(key: String): Boolean {
        if (enable == "0")  return false

        // An empty key matches every enabled symbol, since "" is in any string; "EUR" matches
        // "eurusd".
        val matchByKey = symbol.lowercase().contains(key.lowercase())
        // langMatch is null when multiLang is null, and each entry's nullable result goes through
        // ifNull.
        var langMatch: Boolean? = multiLang?.any { it?.lowercase()?.contains(key.lowercase()).ifNull() }

        return matchByKey  || langMatch.ifNull()
    }
}
