/*
 * Mutable labels, decimal accuracy and position-line toggles for the chart; the OHLC and change
 * labels default to English, and all four position switches start enabled.
 */
package com.torrovo.kline.config

class BizConfig {
    var openText = "Open"
    var highText = "High"
    var lowText = "Low"
    var closeText = "Close"
    var changeText = "Chg"
    var changePercentText = "%Chg"
    var fluctuationText = "Fluctuation"
    /**
     * Decimal places, the same 2 as DEFAULT_PRICE_ACCURACY.
     */
    var accuracy = 2
    var lastBuyText = ""
    var lastSellText = ""
    var enablePositionLine = true
    var enablePositionTpLine = true
    var enablePositionSlLine = true
    var enablePositionTpSlTouch = true
}
