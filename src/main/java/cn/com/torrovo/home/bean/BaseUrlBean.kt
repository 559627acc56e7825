/*
 * Mutable set of nullable endpoint strings grouped into trading, nontrading and websocket variants
 * plus websocket API keys, all defaulting to null.
 */
package cn.com.torrovo.home.bean

import androidx.annotation.Keep

@Keep
data class BaseUrlBean(
    var h5:String? = null,
    var tradingMt4:String? = null,
    var tradingMt5:String? = null,
    var tradingSt:String? = null,
    var nontradingMt4:String? = null,
    var nontradingMt5:String? = null,
    var nontradingSt:String? = null,
    var websocketNost:String? = null,
    var websocketStmts:String? = null,
    var websocketStmsg:String? = null,
    var websocketapikeyStmts: String? = null,
    var websocketapikeyStmsg: String? = null,
)
