/*
 * Sets the WR sub-plot defaults: a 14-day period, no index formatter, and background color and
 * alpha percent left unset.
 */
package com.torrovo.kline.config

class WrLayerConfigs : AbsSubPlotLayerConfigs<WrIndexConfig>() {

    override var indexConfig: WrIndexConfig = WrIndexConfig(14)

    override var indexFormatter: ((Double, Int) -> String)? = null

    var backgroundColor: Int? = null
    var backgroundAlphaPercent: Int? = null
}
